/*
 * Shows the outcome of an unlock request. The network case gives a message with an error sound,
 * success gives a message and closes the unlock screen, and a request error gives its own message.
 */
package chapterlist;

import io.reactivex.rxjava3.functions.Consumer;

import com.huawei.readinghabits.R;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.readinghabits.moduleplayer.chapter.RequestUnlockChapterActivity;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;

/**
 * 根据申请解锁章节的结果进行提示
 */
public final class UnlockResultConsumer implements Consumer {
    public final RequestUnlockChapterActivity activity;

    public UnlockResultConsumer(RequestUnlockChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        SendPushMessageEntity.RequestResult requestResult = (SendPushMessageEntity.RequestResult) value;
        Logger.log(3, "RequestUnlockChapterActivity", "requestUnlockChapter() requestResult is:%s",
                new SendPushMessageEntity.RequestResult[]{requestResult});
        // Cases follow the enum's declaration order, so reordering the RequestResult constants
        // changes which branch runs. Any ordinal above 2 does nothing.
        switch (requestResult.ordinal()) {
            case 0:
                AppUtils.showToast(activity.getString(R.string.network_disconnect));
                Logger.log(3, "RequestUnlockChapterActivity",
                        "sound playConnectError: handleRequestResult chapter");
                // The sound plays only in the network case.
                SoundPlayer.getInstance().playNoNetSound(activity);
                break;
            case 1:
                AppUtils.showToast(activity.getString(R.string.request_unlock_chapter_success));
                // Only success closes the screen; the other outcomes leave it open.
                activity.finish();
                break;
            case 2:
                AppUtils.showToast(activity.getString(R.string.player_request_error));
                break;
            default:
                break;
        }
    }
}
