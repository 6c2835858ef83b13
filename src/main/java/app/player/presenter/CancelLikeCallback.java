/*
 * Handles the server reply to cancelling a like on a book. On success it clears the like button on
 * PlayerActivity and then deletes the book's collection entry through presenter.bookRepository on
 * an IO thread. That delete is observed on the main thread, bound to the activity's DESTROY event
 * and logged by DeleteLocalObserver. On failure it logs the error code and shows a like error.
 */
package app.player.presenter;

import app.network.subscriber.BaseRequestSubscriber;
import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.readinghabits.moduleplayer.PlayerActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CancelLikeCallback extends BaseRequestSubscriber<Object> {
    public final PlayerPresenter presenter;
    public final String bookId;

    public CancelLikeCallback(PlayerPresenter playerPresenter, String bookId) {
        this.presenter = playerPresenter;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(Object responseEntity) {
        Logger.log(3, "PlayerPresenter", "cancelLikeBook success");
        PlayerActivity activity = (PlayerActivity) this.presenter.view;
        Logger.log(3, "PlayerActivity", "notifyCancelLikeSuccess");
        // The button is cleared before the delete starts, so the screen follows the server reply
        // even if the delete later fails.
        activity.likeButton.setSelected(false);
        this.presenter.bookRepository.deleteBookCollection(this.bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppUtils.bindToLifecycle(this.presenter.view, ActivityEvent.DESTROY)).subscribe(new DeleteLocalObserver(this.presenter));
    }

    @Override
    public void onRequestFailure(int errCode, String err) {
        Logger.log(3, "PlayerPresenter", "cancelLikeBook error " + errCode + ":" + err);
        ((PlayerActivity) this.presenter.view).showLikeError();

    }
}
