package chapterlist;

import player.chapter.RxUtils;

public abstract class ChapterListBaseActivity extends c.b.c.g_2 implements e.a.b.b_2 {
    public volatile e.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChapterListBaseActivity() {
        p(new ChapterListInjectorCallback(this));
    }

    @Override
    public final Object e() {
        // Double-checked locking on a volatile field ensures only one component manager is ever
        // created, even with concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e.a.a.c.c.a(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public c.j.c0.b_2 k() {
        return RxUtils.createViewModelFactory(this, super.k());
    }
}
