/*
 * Handles the reply to a play-info request for one chapter: on success it stores the returned play
 * URL and provider ids in the chapter and, if the chapter still belongs to the book the presenter
 * tracks, makes it the play service queue and starts playback. A failed request and an empty URL
 * get the same handling: an error toast and the retry sound, with the queue left as it was.
 */
package app.play.binder;

import android.text.TextUtils;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.meldevik.corerepository.entity.PlayInfoEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoResponseEntity;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;
import content.PlayContent;
import app.network.subscriber.BaseRequestSubscriber;

public class PlayInfoCallback extends BaseRequestSubscriber {

    private static final String TAG = "PlayingChapterListPresenter";

    /**
     * Mutated in onSuccess, and it is this same object that gets added to the play queue.
     */
    public final PlayContent chapter;
    public final PlayingChapterListPresenter presenter;

    @Override
    public void onRequestFailure(int errCode, String message) {
        Logger.log(4, TAG, "requestPlayInfo error %s", message);
        AppUtils.showToast(presenter.context.getString(R.string.player_request_error));
        Logger.log(3, TAG, "sound playConnectRetry: requestUri");
        SoundPlayer.getInstance().playRetrySound(presenter.context);
    }

    @Override
    public void onSuccess(Object res) {
        PlayInfoResponseEntity responseEntity = (PlayInfoResponseEntity) res;
        Logger.log(2,
                TAG,
                "query playInfo responseEntity is %s",
                responseEntity);
        PlayInfoEntity playInfo = responseEntity.getPlayInfo();
        String playUrl = playInfo.getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            Logger.log(4, TAG, "get blank play url");
            AppUtils.showToast(presenter.context.getString(R.string.player_request_error));
            Logger.log(3, TAG, "sound playConnectRetry: handlePlayInfoResponse");
            SoundPlayer.getInstance().playRetrySound(presenter.context);
            return;
        }
        // A missing spBookId is only logged; the chapter still plays.
        if (TextUtils.isEmpty(chapter.spBookId)) {
            Logger.log(4, TAG, "spbookid is null");
        }
        chapter.urlPlaySource = playUrl;
        chapter.spId = playInfo.getSpId();
        chapter.spChapterId = playInfo.getSpChapterId();
        // playController must be a PlayBinder or the cast throws ClassCastException; the presenter
        // read back from the binder, not this.presenter, decides whether the reply is still
        // wanted.
        PlayBinder playBinder = (PlayBinder) presenter.playController;
        PlayingChapterListPresenter currentPresenter = playBinder.presenter;
        // A reply for book A that arrives after the user has moved to book B is dropped here, so
        // it cannot replace B's queue.
        if (!TextUtils.equals(chapter.bookId, currentPresenter.currentBookId)) {
            Logger.log(3, "PlayBinder", "readyPlay return coz not calling");
            return;
        }
        // Clearing before adding means playNextFromQueue starts from this chapter rather than from
        // anything queued earlier.
        playBinder.service.clearQueue();
        ((PlayService) playBinder.service).playQueue.items.add(chapter);
        ((PlayService) playBinder.service).playNextFromQueue();
    }

    public PlayInfoCallback(PlayingChapterListPresenter presenter, PlayContent chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }
}
