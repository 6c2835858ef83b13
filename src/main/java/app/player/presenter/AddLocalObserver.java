/*
 * Receives the result of saving a liked book's collection entry, which LikeCallback subscribes,
 * and only logs the outcome.
 */
package app.player.presenter;

import app.util.Logger;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class AddLocalObserver implements SingleObserver<Object> {

    public AddLocalObserver(PlayerPresenter presenter) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to Boolean: true logs success at level 3 and false logs failure at
        // level 4.
        if ((Boolean) result) {
            Logger.log(3, "PlayerPresenter", "addBookCollectionLocal success");
        } else {
            Logger.log(4, "PlayerPresenter", "addBookCollectionLocal failure");
        }

    }

    @Override
    public void onError(Throwable th) {
        Logger.log(4, "PlayerPresenter", "addBookCollectionLocal error");
    }
}
