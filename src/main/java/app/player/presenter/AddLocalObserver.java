package app.player.presenter;

import app.util.Logger;

import f.a.d.b.t;
import f.a.d.c.c_2;

/**
 * Logs the local add result; the presenter passed in is not kept.
 */
public class AddLocalObserver implements t {

    public AddLocalObserver(PlayerPresenter presenter) {
    }

    @Override
    public void c(c_2 disposable) {
    }

    @Override
    public void h(Object result) {
        // The result must be a non-null Boolean, since null throws NullPointerException on
        // unboxing. False is logged at the higher level 4.
        if ((Boolean) result) {
            Logger.log(3, "PlayerPresenter", "addBookCollectionLocal success");
        } else {
            Logger.log(4, "PlayerPresenter", "addBookCollectionLocal failure");
        }

    }

    @Override
    public void b(Throwable th) {
        Logger.log(4, "PlayerPresenter", "addBookCollectionLocal error");
    }
}
