/*
 * Base activity that lazily creates a Hilt ActivityComponentManager and injects dependencies once
 * its context is available. The constructor registers InjectionCallback, which relies on
 * generatedComponent and the injected flag. RxUtils.createViewModelFactory wraps the default
 * ViewModel factory.
 */
package app.collection;

import androidx.lifecycle.ViewModelProvider;

import app.meldevik.BaseRxActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import player.chapter.RxUtils;

public abstract class InjectableActivity extends BaseRxActivity implements GeneratedComponentManager {

    /**
     * volatile lets the double-checked read in generatedComponent see a fully built manager
     * created on another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by InjectionCallback so that injection runs only once.
     */
    public boolean injected = false;

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return RxUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public InjectableActivity() {
        addOnContextAvailableListener(new InjectionCallback(this));
    }
}
