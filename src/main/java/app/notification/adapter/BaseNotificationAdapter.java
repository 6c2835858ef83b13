package app.notification.adapter;

import android.app.Notification;
import android.content.Context;

import c.f.c.g_2;

import app.notification.NotificationInfo;

import com.huawei.readinghabits.R;

/**
 * 基础通知栏适配器
 */
public class BaseNotificationAdapter {
    /**
     * No click intent is set here, and the timestamp is the time of building, not the time the
     * notification is shown.
     */
    public Notification buildNotification(Context context, String channelId, NotificationInfo info) {
        // 创建通知
        g_2 mBuilder = new g_2(context, channelId);
        // 设置点击后是否自动取消通知
        mBuilder.d(Notification.FLAG_AUTO_CANCEL, info.visible);
        // 设置标题
        mBuilder.c(info.title);
        // 设置内容
        mBuilder.b(info.content);
        // 设置通知小图标
        mBuilder.n.icon = R.drawable.ic_notification;
        // 设置通知发送时间为调用通知的时间
        mBuilder.n.when = System.currentTimeMillis();
        return mBuilder.a();
    }

    /**
     * The context argument is not stored.
     */
    public BaseNotificationAdapter(Context context) {}
}
