/*
 * Gives the bookshelf activity a lazily built injection component, and registers BookShelfCallback
 * in the constructor so the activity is injected once a context is available.
 */
package app.bookshelf;

import androidx.lifecycle.ViewModelProvider;

import app.meldevik.BaseRxActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import player.chapter.RxUtils;

public abstract class BookShelfBase extends BaseRxActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    public BookShelfBase() {
        addOnContextAvailableListener(new BookShelfCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock keeps two threads from creating separate ones.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return RxUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
