/*
 * Holds the system NotificationManager for the whole process and registers one channel for every
 * ChannelType the first time the manager is needed. getInstance lazily creates the shared instance
 * with double-checked locking. getNotificationManager fetches the manager from
 * MeldeVikApp.appContext on first use and creates the channels, and both getNotification and
 * cancelAllNotification go through it, so channels exist before anything is built or cancelled.
 * getNotification hands the actual building to the adapter that AppUtils.createNotificationAdapter
 * returns for the type. MeldeVikApp.appContext must be set before the first call.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.meldevik.AppUtils;
import app.meldevik.MeldeVikApp;

import java.util.Arrays;
import java.util.List;

public class NotificationChannels {

    public static volatile NotificationChannels instance;

    public NotificationManager notificationManager;


    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * racing threads from both constructing one; the field is volatile so other threads see the
     * fully built object.
     */
    public static NotificationChannels getInstance() {
        if (instance == null) {
            synchronized (NotificationChannels.class) {
                if (instance == null) {
                    instance = new NotificationChannels();
                }
            }
        }
        return instance;
    }

    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // The field is assigned before the channel loop runs, so the getNotificationManager
            // call inside createNotificationChannel sees a non-null manager and returns it instead
            // of re-entering this block.
            notificationManager = (NotificationManager) MeldeVikApp.appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建Android8.0及以上必须要创建的通知渠道
            List<ChannelType> channelList = Arrays.asList(ChannelType.values());
            // Covers every enum constant, including OTHER with id "-1", so adding a constant to
            // ChannelType is enough to get its channel registered.
            for (ChannelType type : channelList) {
                createNotificationChannel(
                        type.channelId,
                        type.channelName,
                        type.importance);
            }
        }
        return notificationManager;
    }

    /**
     * Builds the notification of the given type on channelId; the channels are created first.
     */
    public final Notification getNotification(Context context, ChannelType type, String channelId,
                                              NotificationInfo info) {
        // Called only so that the channels are created; its return value is not needed. The
        // channelId argument is used as given and is not checked against type.channelId.
        getNotificationManager();
        return AppUtils.createNotificationAdapter(context, type).buildNotification(context, channelId, info);
    }

    public final void cancelAllNotification() {
        getNotificationManager().cancelAll();
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(
                channelId,
                channelName,
                importance);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * 通知渠道类型
     */
    public enum ChannelType {
        /**
         * 书籍通知
         */
        BOOK("CHANNEL_NAME_BOOK", "1001", NotificationManager.IMPORTANCE_DEFAULT),
        
        /**
         * 章节通知
         */
        CHAPTER("CHANNEL_NAME_CHAPTER", "1002", NotificationManager.IMPORTANCE_DEFAULT),
        
        /**
         * 播放器通知
         */
        PLAYER("CHANNEL_NAME_PLAYER", "1003", NotificationManager.IMPORTANCE_LOW),
        
        /**
         * 其他类型
         */
        OTHER("CHANNEL_NAME_OTHER", "-1", NotificationManager.IMPORTANCE_MIN);

        public final String channelName;
        public final String channelId;
        public final int importance;

        ChannelType(String channelName, String channelId, int importance) {
            this.channelName = channelName;
            this.channelId = channelId;
            this.importance = importance;
        }
    }
}
