/*
 * Builds book-list notifications with the same title, text, icon and time as the base adapter, and
 * also attaches the tap intent from NotificationInfo when one is present.
 */
package app.notification.adapter;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationInfo;
import app.util.Logger;

import com.huawei.readinghabits.R;

/**
 * 书籍列表通知adapter
 */
public class BookNotificationAdapter extends BaseNotificationAdapter {
    @Override
    public Notification buildNotification(Context context, String channelId, NotificationInfo info) {
        // 创建通知
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // 设置标题
        mBuilder.setContentTitle(info.title);
        // 设置内容
        mBuilder.setContentText(info.content);
        // 设置通知小图标
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        // 设置通知发送时间为调用通知的时间
        mBuilder.setWhen(System.currentTimeMillis());

        // Auto-cancel is applied only together with a content intent; without one, setAutoCancel
        // is never called and info.visible has no effect.
        if (info.pendingIntent != null) {
            Logger.log(2, "NotificationBookAdapter", "has pending intent");
            mBuilder.setContentIntent(info.pendingIntent);
            mBuilder.setAutoCancel(info.visible);
        } else {
            // The notification is still built and returned in this branch; only the log records
            // that it has no tap action.
            Logger.log(2, "NotificationBookAdapter", "pending intent is null ");
        }
        // 创建通知并返回
        return mBuilder.build();
    }

    public BookNotificationAdapter(Context context) {
        super(context);
    }
}
