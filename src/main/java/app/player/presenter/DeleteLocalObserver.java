/*
 * Observes the deletion of a book's collection entry started by CancelLikeCallback and logs
 * success at level 3 or an error at level 4; it changes no state and ignores the result value.
 */
package app.player.presenter;

import app.util.Logger;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class DeleteLocalObserver implements SingleObserver<Object> {

    public DeleteLocalObserver(PlayerPresenter presenter) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object result) {
        Logger.log(3, "PlayerPresenter", "deleteBookCollectionLocal success");

    }

    @Override
    public void onError(Throwable th) {
        Logger.log(4, "PlayerPresenter", "deleteBookCollectionLocal error");

    }
}
