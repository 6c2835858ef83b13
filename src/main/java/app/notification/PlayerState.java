/*
 * Mutable playback snapshot of book name, state code, progress, index flag and chapter count;
 * PlayerNotificationInfo copies every field except bookName.
 */
package app.notification;

public class PlayerState {

    public String bookName;

    public int state;

    public int progress;

    public int indexFlag;

    public int chapterCount;

    public PlayerState(String bookName, int state, int progress, int indexFlag, int chapterCount) {
        this.bookName = bookName;
        this.state = state;
        this.progress = progress;
        this.indexFlag = indexFlag;
        this.chapterCount = chapterCount;
    }
}
