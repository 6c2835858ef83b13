/*
 * Turns a restore request result into feedback on the restore page. Each result shows its own
 * toast, and a lost network also plays the no-network sound. Only success finishes the page, so
 * the user can retry after a failure.
 */
package app.paging;

import com.huawei.readinghabits.R;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.readinghabits.modulebook.RequestRestoreBookActivity;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Shows the toast prompt for the restore request result and closes the page on success
 */
public final class RestoreResultHandler implements Consumer {
    public final RequestRestoreBookActivity activity;


    @Override
    public final void accept(Object result) {

        SendPushMessageEntity.RequestResult requestResult = (SendPushMessageEntity.RequestResult) result;

        // Fails fast with NullPointerException if the handler was built without an activity,
        // before any toast is attempted.
        Objects.requireNonNull(activity);
        Logger.log(3, "RequestRestoreBookActivity", "requestUnlockChapter() requestResult is:%s", requestResult);
        // A null result throws NullPointerException at the switch; any result not listed here
        // leaves the page untouched.
        switch (requestResult) {
            case NETWORK_DISCONNECT:
                AppUtils.showToast(activity.getString(R.string.network_disconnect));
                Logger.log(3, "RequestRestoreBookActivity", "sound playConnectError: handleRequestResult restore book");
                SoundPlayer.getInstance().playNoNetSound(activity);
                return;
            case REQUEST_SUCCESS:
                AppUtils.showToast(activity.getString(R.string.repush_book_success));
                activity.finish();
                return;
            case REQUEST_ERROR:
                AppUtils.showToast(activity.getString(R.string.player_request_error));
                return;
        }
    }

    public RestoreResultHandler(RequestRestoreBookActivity activity) {
        this.activity = activity;
    }
}
