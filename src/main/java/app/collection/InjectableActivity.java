package app.collection;

import app.meldevik.BaseRxActivity;
import c.j.c0;
import player.chapter.RxUtils;

public abstract class InjectableActivity extends BaseRxActivity implements e.a.b.b_2 {

    /**
     * volatile is required for the double-checked lock, so other threads never see a partly built
     * manager.
     */
    public volatile e.a.a.c.c.a componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by InjectionCallback to stop a repeat injection.
     */
    public boolean injected = false;

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object e() {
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
    public c0.b_2 k() {
        // Wraps the inherited factory rather than replacing it.
        return RxUtils.createViewModelFactory(this, super.k());
    }

    public InjectableActivity() {
        p(new InjectionCallback(this));
    }
}
