package host;

import android.content.Context;

import com.huawei.readinghabits.push.entity.PushData;

import app.push.adapter.BookPushAdapter;

/**
 * The watch's push service, a host part: it hands the app a push message for a new book, which the
 * app shows through its BookPushAdapter.
 */
public final class PushHost {
    private PushHost() {
    }

    public static void deliverNewBook(Context context, String title, String subTitle) {
        PushData pushData = new PushData();
        pushData.setTitle(title);
        pushData.setSubTitle(subTitle);
        new BookPushAdapter(context).show(pushData);
    }
}
