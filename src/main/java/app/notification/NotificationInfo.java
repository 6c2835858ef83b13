/*
 * Plain mutable data carrier for a notification's title, text, optional tap PendingIntent and the
 * visible flag that adapters pass to setAutoCancel.
 */
package app.notification;

import android.app.PendingIntent;

public class NotificationInfo {
    public String title;

    public String content;

    public PendingIntent pendingIntent;

    public boolean visible = true;

    public NotificationInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
