/*
 * Carries the state of the play header (book and chapter ids, title, description, cover, playing
 * flag, progress and chapter count) and moves it between components as a Parcelable. The
 * eleven-argument constructor sets every field, and both the empty constructor and the Parcel
 * creator go through it. Because equals is not overridden, two instances compare by identity.
 */
package app.bookinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayHeaderInfo implements Parcelable {
    public String bookId;
    public String spId;
    public String spBookId;
    public String chapterId;
    public boolean showPlayView;
    public String playTitle;
    public String playDescription;
    public boolean playing;
    public String urlBookCover;
    public int progress;
    public int chapterCount;

    public PlayHeaderInfo() {
        // Starts with every reference null, both flags false and both counters zero.
        this(null, null, null, null, false, null, null, false, null, 0, 0);
    }

    public PlayHeaderInfo(String bookId, String spId, String spBookId, String chapterId, boolean showPlayView,
                          String playTitle, String playDescription, boolean playing, String urlBookCover,
                          int progress, int chapterCount) {
        this.bookId = bookId;
        this.spId = spId;
        this.spBookId = spBookId;
        this.chapterId = chapterId;
        this.showPlayView = showPlayView;
        this.playTitle = playTitle;
        this.playDescription = playDescription;
        this.playing = playing;
        this.urlBookCover = urlBookCover;
        this.progress = progress;
        this.chapterCount = chapterCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The prefix reads BookPlayHeaderInfo and the booleans are labelled isShowPlayView and
        // isPlaying, so log text does not match the class and field names exactly.
        return "BookPlayHeaderInfo{" + "bookId='" + bookId + '\'' + ", spId='" + spId + '\'' + ", spBookId='" + spBookId + '\'' + ", chapterId='" + chapterId + '\''
                + ", isShowPlayView=" + showPlayView + ", playTitle='" + playTitle + '\'' + ", playDescription='" + playDescription + '\'' + ", isPlaying=" + playing
                + ", urlBookCover='" + urlBookCover + '\'' + ", progress=" + progress + ", chapterCount=" + chapterCount + '}';
    }

    public static final Creator<PlayHeaderInfo> CREATOR = new Creator<PlayHeaderInfo>() {
        @Override
        public PlayHeaderInfo createFromParcel(Parcel source) {
            // Reads must follow writeToParcel's order, including the two booleans stored as bytes
            // in the fifth and eighth positions. Any non-zero byte reads as true.
            return new PlayHeaderInfo(source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readByte() != 0, source.readString(), source.readString(), source.readByte() != 0, source.readString(), source.readInt(), source.readInt());
        }

        @Override
        public PlayHeaderInfo[] newArray(int size) {
            return new PlayHeaderInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here defines the parcel layout, so change it only together with
        // createFromParcel.
        parcel.writeString(this.bookId);
        parcel.writeString(this.spId);
        parcel.writeString(this.spBookId);
        parcel.writeString(this.chapterId);
        parcel.writeByte(this.showPlayView ? (byte) 1 : (byte) 0);
        parcel.writeString(this.playTitle);
        parcel.writeString(this.playDescription);
        parcel.writeByte(this.playing ? (byte) 1 : (byte) 0);
        parcel.writeString(this.urlBookCover);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.chapterCount);
    }
}
