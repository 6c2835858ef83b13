/*
 * Base activity for the chapter list that handles Hilt injection. The constructor registers a
 * callback that runs once a context is available; the callback asks generatedComponent for the
 * component and injects the activity. The component manager is created on first use and then
 * shared by every later call.
 */
package chapterlist;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import player.chapter.RxUtils;

public abstract class ChapterListBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The injector callback sets this flag before it injects, so injection happens at most once
     * per instance.
     */
    public boolean injected = false;

    public ChapterListBaseActivity() {
        addOnContextAvailableListener(new ChapterListInjectorCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under componentLock stops two threads from each building a manager.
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
        // The superclass default factory is passed to RxUtils.createViewModelFactory, and its
        // result serves view models requested without an explicit factory.
        return RxUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
