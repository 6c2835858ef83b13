/*
 * NotificationInfo extended with playback fields copied from a PlayerState at construction, so
 * later changes to that PlayerState do not reach this object.
 */
package app.notification;

public class PlayerNotificationInfo extends NotificationInfo {
    public int state;

    public int progress;

    public int indexFlag;

    public int chapterCount;

    public PlayerNotificationInfo(String title, String content, PlayerState playerState) {
        super(title, content);
        this.state = playerState.state;
        this.progress = playerState.progress;
        this.indexFlag = playerState.indexFlag;
        this.chapterCount = playerState.chapterCount;
    }
}
