/*
 * Handles the server reply to liking a book. On success it selects the like button on
 * PlayerActivity and inserts a BookCollection for the book through presenter.bookRepository on an
 * IO thread. The insert is observed on the main thread, bound to the activity's DESTROY event and
 * logged by AddLocalObserver. On failure it logs the error, reports interface event 5 with the
 * error code and shows a like error.
 */
package app.player.presenter;

import app.network.subscriber.BaseRequestSubscriber;
import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LikeCallback extends BaseRequestSubscriber<Object> {

    public final String bookId;
    public final PlayerPresenter presenter;

    public LikeCallback(PlayerPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override // app.network.subscriber.BaseRequestSubscriber
    public void onRequestFailure(int errCode, String err) {
        Logger.log(3, "PlayerPresenter", "likeBook error " + errCode + ":" + err);
        AppUtils.reportGetInterfaceEvent(5, errCode);
        ((PlayerActivity) this.presenter.view).showLikeError();

    }

    @Override
    public void onSuccess(Object responseEntity) {
        Logger.log(3, "PlayerPresenter", "likeBook success");
        PlayerActivity activity = (PlayerActivity) this.presenter.view;
        Logger.log(3, "PlayerActivity", "notifyLikeSuccess");
        activity.likeButton.setSelected(true);
        BookCollection collection = new BookCollection();
        collection.setBookId(this.bookId);
        // The creation time is wall-clock milliseconds taken when the success reply arrives, not
        // when the like was requested.
        collection.setCreateTime(System.currentTimeMillis());
        this.presenter.bookRepository.insertBookCollection(collection).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AppUtils.bindToLifecycle(this.presenter.view, ActivityEvent.DESTROY)).subscribe(new AddLocalObserver(this.presenter));
    }
}
