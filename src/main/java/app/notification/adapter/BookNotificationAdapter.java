package app.notification.adapter;

import android.app.Notification;
import android.content.Context;

import c.f.c.g_2;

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
        g_2 mBuilder = new g_2(context, channelId);
        // 设置标题
        mBuilder.c(info.title);
        // 设置内容
        mBuilder.b(info.content);
        // 设置通知小图标
        mBuilder.n.icon = R.drawable.ic_notification;
        // 设置通知发送时间为调用通知的时间
        mBuilder.n.when = System.currentTimeMillis();

        // The visible flag is applied only together with a pending intent; without an intent,
        // neither is set on the notification.
        if (info.pendingIntent != null) {
            Logger.log(2, "NotificationBookAdapter", "has pending intent");
            mBuilder.g = info.pendingIntent;
            mBuilder.d(Notification.FLAG_AUTO_CANCEL, info.visible);
        } else {
            Logger.log(2, "NotificationBookAdapter", "pending intent is null ");
        }
        // 创建通知并返回
        return mBuilder.a();
    }

    /**
     * The context is passed up, but the base constructor does not use it.
     */
    public BookNotificationAdapter(Context context) {
        super(context);
    }
}
