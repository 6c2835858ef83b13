/*
 * Handles one unhandled network-unavailable event by showing the disconnect toast and playing the
 * no-network sound. NetworkEventObserver passes it to Optional.ifPresent.
 */
package app.bookshelf;

import android.util.Log;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;

import java.util.function.Consumer;

public final class NetworkErrorConsumer implements Consumer {
    public final BookShelfActivity activity;

    public NetworkErrorConsumer(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        String action = (String) o;
        AppUtils.showToast(activity.getResources().getString(R.string.network_disconnect));

        // 连不上网则播放提示音
        Logger.log(Log.DEBUG, "BookShelfActivity", "sound playConnectError: book shelf onCreate");
        // The sound player is shared through getInstance and gets the activity as its context.
        SoundPlayer.getInstance().playNoNetSound(activity);
    }
}
