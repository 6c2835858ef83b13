/*
 * Base activity that builds its Hilt component lazily and registers RecentReadInjector, so
 * injection runs when a context becomes available. It also wraps the default view model factory
 * with RxUtils.
 */
package app.recentread;

import androidx.lifecycle.ViewModelProvider;

import app.meldevik.BaseRxActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import player.chapter.RxUtils;

public abstract class RecentReadBaseActivity extends BaseRxActivity
        implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by RecentReadInjector so that injection runs only once.
     */
    public boolean injected = false;

    public RecentReadBaseActivity() {
        addOnContextAvailableListener(new RecentReadInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return RxUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
