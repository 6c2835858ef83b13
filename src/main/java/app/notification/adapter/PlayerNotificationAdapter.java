/*
 * Builds the ongoing audio-player notification around a custom RemoteViews layout. When the info
 * is a PlayerNotificationInfo, buildNotification fills in the book and chapter text and makes the
 * whole card reopen the bookshelf activity. It then enables or greys the previous and next buttons
 * from chapter count and index flag, picks the play/pause icon and broadcast action from the state
 * code, and sets the progress bar as a value out of 100. The button helpers bind each click
 * through setClickIntent as an implicit broadcast, one action string per button.
 */
package app.notification.adapter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.huawei.readinghabits.R;

import app.notification.NotificationInfo;
import app.notification.PlayerNotificationInfo;
import app.util.Logger;

/**
 * 播放器通知adapter
 */
public class PlayerNotificationAdapter extends BaseNotificationAdapter {

    @Override
    public Notification buildNotification(Context context, String channelId, NotificationInfo info) {
        Logger.log(3, "PlayerNotificationAdapter", "buildNotificationWithContext");
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.player_notification_layout);
        // Any other NotificationInfo skips all view setup, so the notification shows the bare
        // layout and info.title and info.content go unused.
        if (info instanceof PlayerNotificationInfo) {
            // 书籍名
            String bookName = info.title;
            // 章节名
            String chapterName = info.content;
            // 播放状态
            PlayerNotificationInfo playerInfo = (PlayerNotificationInfo) info;
            int state = playerInfo.state;
            int progress = playerInfo.progress;
            int indexFlag = playerInfo.indexFlag;
            int chapterCount = playerInfo.chapterCount;
            // 设置书籍图标
            view.setImageViewResource(R.id.notification_book_icon, R.drawable.ic_player_icon);
            // 设置书籍名称
            view.setTextViewText(R.id.notification_book_name_text, bookName);
            // 设置章节名称
            view.setTextViewText(R.id.notification_chapter_name_text, chapterName);
            // 设置点击事件 拉起主页，并关闭通知页面
            Intent bookShelfIntent = Intent.makeMainActivity(new ComponentName(context.getPackageName(),
                    "com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity"));
            // CLEAR_TASK only takes effect together with NEW_TASK; combined, they empty the target
            // task and start the bookshelf activity as its new root.
            bookShelfIntent.setFlags(
                    // 这个flag：如果该Activity已经位于栈顶，则不会重新创建
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // 这个flag：如果该Activity在栈中已经存在，则在它之上的Activity都将被关闭
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            // 设置了此标志位后，新的Activity会变成新的Task的根Activity，如果已经有对应的Task存在，则Task将被带到前台；
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            // 这个flag：启动Activity前先清空它所在的Task
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            bookShelfIntent.putExtra("close_notification_page_key", "close_notification_page");
            // Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse the existing
            // PendingIntent for this intent and refresh its extras, instead of piling up new ones.
            PendingIntent backToBookShelfPendingIntent = PendingIntent.getActivity(context, 0, bookShelfIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.notification_container, backToBookShelfPendingIntent);
            /*
             * 设置按钮事件 分四种情况
             * case1：book chapter count == 1，不可播放上一章节，不可播放下一章节
             * case2：index flag == 1 已经是第一章节，不可播放上一章节，可播放下一章节
             * case3：index flag == 2 已经是最后一章节，不可播放下一章节，可播放上一章节
             * case4：其他情况，可播放上一章节，可播放下一章节
             */
            Logger.log(2, "PlayerNotificationAdapter", "now chapter count is: %d, index flag is: %d", chapterCount, indexFlag);
            // The chapter count is checked first, so a one-chapter book greys both buttons
            // whatever indexFlag is. Example: chapterCount 5 with indexFlag 2 enables previous and
            // greys next, and chapterCount 0 falls through to the flag checks.
            if (chapterCount == 1) {
                setPreviousButton(context, view, false);
                setNextButton(context, view, false);
            } else if (indexFlag == 1) {
                setPreviousButton(context, view, false);
                setNextButton(context, view, true);
            } else if (indexFlag == 2) {
                setNextButton(context, view, false);
                setPreviousButton(context, view, true);
            } else {
                setPreviousButton(context, view, true);
                setNextButton(context, view, true);
            }
            // 关闭按钮事件
            setClickIntent(context, view, "com.huawei.readinghabits.close", R.id.notification_btn_close);
            // 播放/暂停按钮事件
            Logger.log(3, "PlayerNotificationAdapter", "current state is :%s", state);
            // The icon and action are paired per state: codes 4 and 5 show btn_noti_pause and bind
            // the notifyPlay action, code 3 shows btn_noti_play and binds notifyPause. Any other
            // code shows btn_noti_pause and binds no click action, so that button does nothing.
            switch (state) {
                case 5:
                case 4:
                    view.setImageViewResource(R.id.notification_btn_play_pause, R.drawable.btn_noti_pause);
                    setClickIntent(context, view, "com.huawei.readinghabits.notifyPlay", R.id.notification_btn_play_pause);
                    break;
                case 3:
                    view.setImageViewResource(R.id.notification_btn_play_pause, R.drawable.btn_noti_play);
                    setClickIntent(context, view, "com.huawei.readinghabits.notifyPause", R.id.notification_btn_play_pause);
                    break;
                default:
                    view.setImageViewResource(R.id.notification_btn_play_pause, R.drawable.btn_noti_pause);
                    Logger.log(3, "PlayerNotificationAdapter", "invalid state");
                    break;
            }
            // 设置播放进度条
            view.setProgressBar(R.id.notification_progress_bar, 100, progress, false);
        }
        // 创建通知并返回
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

        // 设置通知小图标
        mBuilder.setSmallIcon(R.drawable.ic_player_icon);
        // 设置为常驻通知
        mBuilder.setOngoing(true);
        // 设置自定义样式
        NotificationCompat.Style style = new NotificationCompat.DecoratedCustomViewStyle();
        // DecoratedCustomViewStyle keeps the system header and icon around the custom view set
        // next, instead of letting the layout fill the whole notification.
        mBuilder.setStyle(style);
        // 设置通知自定义布局
        mBuilder.setCustomContentView(view);
        // 设置点击后是否自动取消通知
        mBuilder.setAutoCancel(info.visible);
        // 创建通知并返回
        return mBuilder.build();
    }

    public PlayerNotificationAdapter(Context context) {
        super(context);
    }

    /**
     * Every broadcast uses request code 0, so the action string is what separates them; intents
     * with different actions get distinct PendingIntents, while rebuilding with the same action
     * reuses one. The intent names no package or component, so any receiver registered for the
     * action can get it.
     */
    public final void setClickIntent(Context context, RemoteViews view, String action, int id) {
        Intent notificationIntent = new Intent(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        view.setOnClickPendingIntent(id, pendingIntent);
    }

    /**
     * When disabled, only the greyed icon is set; since each build starts from a fresh
     * RemoteViews, the button then has no click action at all.
     */
    public final void setNextButton(Context context, RemoteViews view, boolean isEnable) {
        if (!isEnable) {
            view.setImageViewResource(R.id.notification_btn_next, R.drawable.btn_play_unavailable_next);
            return;
        }
        // next按钮事件
        view.setImageViewResource(R.id.notification_btn_next, R.drawable.btn_play_available_next);
        setClickIntent(context, view, "com.huawei.readinghabits.playNext", R.id.notification_btn_next);
    }

    /**
     * Mirrors setNextButton for the previous button, using the playPrevious action.
     */
    public final void setPreviousButton(Context context, RemoteViews view, boolean isEnable) {
        if (!isEnable) {
            view.setImageViewResource(R.id.notification_btn_previous, R.drawable.btn_play_unavailable_pre);
            return;
        }
        // previous按钮事件
        view.setImageViewResource(R.id.notification_btn_previous, R.drawable.btn_play_available_pre);
        setClickIntent(context, view, "com.huawei.readinghabits.playPrevious", R.id.notification_btn_previous);
    }
}
