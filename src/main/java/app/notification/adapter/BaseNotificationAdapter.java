/*
 * Default notification builder that turns a NotificationInfo into a plain title-and-text
 * notification on the given channel, with the app icon and the current time. The pendingIntent
 * field is not used here, so tapping the notification opens nothing. Subclasses override
 * buildNotification for other layouts, and the constructor takes a Context but keeps nothing.
 */
package app.notification.adapter;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationInfo;

import com.huawei.readinghabits.R;

/**
 * 基础通知栏适配器
 */
public class BaseNotificationAdapter {
    public Notification buildNotification(Context context, String channelId, NotificationInfo info) {
        // 创建通知
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // 设置点击后是否自动取消通知
        mBuilder.setAutoCancel(info.visible);
        // 设置标题
        mBuilder.setContentTitle(info.title);
        // 设置内容
        mBuilder.setContentText(info.content);
        // 设置通知小图标
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        // 设置通知发送时间为调用通知的时间
        mBuilder.setWhen(System.currentTimeMillis());
        return mBuilder.build();
    }

    public BaseNotificationAdapter(Context context) {}
}
