package app.bookshelf;

import app.meldevik.BaseRxActivity;
import player.chapter.RxUtils;

public abstract class BookShelfBase extends BaseRxActivity implements e.a.b.b_2 {
    /**
     * Double-checked locking. volatile makes the instance built inside the lock visible to threads
     * that skip the lock.
     */
    public volatile e.a.a.c.c.a component;
    public final Object lock = new Object();
    public boolean injected = false;

    public BookShelfBase() {
        p(new BookShelfCallback(this));
    }

    @Override
    public final Object e() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new e.a.a.c.c.a(this);
                }
            }
        }
        return component.e();
    }

    @Override
    public c.j.c0.b_2 k() {
        return RxUtils.createViewModelFactory(this, super.k());
    }
}
