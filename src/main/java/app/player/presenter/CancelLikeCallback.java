package app.player.presenter;

import app.network.subscriber.BaseRequestSubscriber;
import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.readinghabits.moduleplayer.PlayerActivity;

/**
 * Handles the server's cancel-like result. The presenter's view must be a PlayerActivity.
 */
public class CancelLikeCallback extends BaseRequestSubscriber<Object> {
    public final PlayerPresenter presenter;
    public final String bookId;

    public CancelLikeCallback(PlayerPresenter playerPresenter, String str) {
        this.presenter = playerPresenter;
        this.bookId = str;
    }

    @Override
    public void onSuccess(Object responseEntity) {
        Logger.log(3, "PlayerPresenter", "cancelLikeBook success");
        PlayerActivity activity = (PlayerActivity) this.presenter.view;
        Logger.log(3, "PlayerActivity", "notifyCancelLikeSuccess");
        // The button is deselected only after the server confirms the cancel.
        activity.likeButton.setSelected(false);
        // Starts after the UI update and is tied to the view's DESTROY event, so it stops with the
        // activity. Its result is only logged.
        this.presenter.bookRepository.queryBookChapterCount(this.bookId).k(f.a.d.i.a.c).f(f.a.d.a.a.b_2.a()).b(AppUtils.bindToLifecycle(this.presenter.view, d.f.a.c.a.DESTROY)).a(new DeleteLocalObserver(this.presenter));
    }

    @Override
    public void onRequestFailure(int errCode, String err) {
        Logger.log(3, "PlayerPresenter", "cancelLikeBook error " + errCode + ":" + err);
        ((PlayerActivity) this.presenter.view).showLikeError();

    }
}
