package app.player.presenter;

import app.util.Logger;

import f.a.d.b.t;
import f.a.d.c.c_2;

/**
 * Only logs the outcome; the presenter passed in is not kept.
 */
public class DeleteLocalObserver implements t {

    public DeleteLocalObserver(PlayerPresenter presenter) {
    }

    @Override
    public void c(c_2 disposable) {
    }

    @Override
    public void h(Object result) {
        // The result value itself is ignored.
        Logger.log(3, "PlayerPresenter", "deleteBookCollectionLocal success");

    }

    @Override
    public void b(Throwable th) {
        Logger.log(4, "PlayerPresenter", "deleteBookCollectionLocal error");

    }
}
