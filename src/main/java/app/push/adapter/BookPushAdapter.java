/*
 * Shows a book push message as a system notification and then flags new content. The push title
 * and subtitle become a NotificationInfo whose immutable PendingIntent opens the bookshelf
 * activity by class name. A notification adapter for the BOOK channel builds the notification with
 * channel id "1001", and the same string is parsed as the notification id. Afterwards the
 * newContent preference is set to true and committed.
 */
package app.push.adapter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.readinghabits.push.entity.PushData;

import app.notification.NotificationChannels;
import app.notification.NotificationInfo;
import app.meldevik.AppUtils;
import app.util.AppPreferences;
import app.util.Logger;

public class BookPushAdapter extends PushAdapter {

    public BookPushAdapter(Context context) {
        super(context);
    }


    @Override
    public void show(PushData pushData) {
        Logger.log(2, "PushMessageBookAdapter", "showOnNotificationCenter =title=%s =subtitle=%s", pushData.getTitle(), pushData.getSubTitle());
        NotificationInfo notificationInfo = new NotificationInfo(pushData.getTitle(), pushData.getSubTitle());
        Intent intent =Intent.makeMainActivity(new ComponentName(context.getPackageName(),"com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity"));
        intent.setFlags(872448000);
        // With request code 0 and FLAG_UPDATE_CURRENT, a repeat push reuses the same pending
        // intent, updated with this intent's extras; FLAG_IMMUTABLE keeps receivers from altering
        // it.
        notificationInfo.pendingIntent =PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //显示业务通知
        NotificationChannels notificationManager = NotificationChannels.getInstance();
        Context appContext = this.context;
        NotificationChannels.ChannelType type = NotificationChannels.ChannelType.BOOK;
        Logger.log(2, "HwNotificationManager", "showNotification");
        Notification notification = AppUtils.createNotificationAdapter(appContext, type).buildNotification(appContext, "1001", notificationInfo);
        try {
            // Posting under a fixed id means a later book push replaces the earlier notification
            // instead of adding another.
            int notificationId = Integer.parseInt("1001");
            notificationManager.getNotificationManager().notify(notificationId, notification);
        } catch (NumberFormatException e) {
            Logger.log(5, "HwNotificationManager", "ChannelId format error");
        }

        AppPreferences preferences = AppPreferences.getInstance();
        preferences.editor.putBoolean("newContent", true);
        // commit writes synchronously, so the flag is stored before show returns.
        preferences.editor.commit();
    }
}
