/*
 * Holds one book's display data, built either from a database UiBookInfo row or field by field,
 * and passed between Android components as a Parcelable. The nine-argument constructor is the only
 * place fields are set. The UiBookInfo constructor and the Parcel creator both go through it, so
 * their argument order must match its signature. Equality and hashing cover all nine fields, so
 * lists of books can be compared by content.
 */
package app.bookinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.meldevik.libdatabase.UiBookInfo;

import java.util.Objects;
import java.util.StringJoiner;

public class BookInfo implements Parcelable {
    public String bookId;

    public String picture;
    public String bookName;
    public String spId;

    public String spBookId;


    public int chapterCount;

    public String lastPushTime;

    public boolean collected;

    public int withdrew;

    /**
     * Delegates to the main constructor. The getters follow that constructor's parameter order
     * (spId, spBookId, then bookName), not the order the fields are declared in.
     */
    public BookInfo(UiBookInfo uiBookInfo) {
        this(uiBookInfo.getBookId(), uiBookInfo.getSpId(), uiBookInfo.getSpBookId(), uiBookInfo.getBookName(),
            uiBookInfo.getPictureUrl(), uiBookInfo.getChapterCount(), uiBookInfo.getLastPushTime(), uiBookInfo.isCollected(),
            uiBookInfo.getWithdrew());
    }

    public BookInfo(String bookId, String spId, String spBookId, String bookName,
                String picture, int chapterCount, String lastPushTime,
                boolean collected, int withdrew) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.picture = picture;
        this.spId = spId;
        this.spBookId = spBookId;
        this.chapterCount = chapterCount;
        this.lastPushTime = lastPushTime;
        this.collected = collected;
        this.withdrew = withdrew;

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof BookInfo)) {
            return false;
        }
        BookInfo bookInfo = (BookInfo) o;
        // This is true as soon as any one field differs. Strings go through Objects.equals, so two
        // null values count as equal.
        boolean isAttrEqual = chapterCount != bookInfo.chapterCount
                || collected != bookInfo.collected
                || withdrew != bookInfo.withdrew
                || !Objects.equals(bookId, bookInfo.bookId)
                || !Objects.equals(spBookId, bookInfo.spBookId)
                || !Objects.equals(spId, bookInfo.spId)
                || !Objects.equals(bookName, bookInfo.bookName)
                || !Objects.equals(picture, bookInfo.picture)
                || !Objects.equals(lastPushTime, bookInfo.lastPushTime);
        return !isAttrEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so books that compare equal always share a hash.
        return Objects.hash(bookId, spBookId, spId, bookName, picture, chapterCount, lastPushTime, collected, withdrew);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", BookInfo.class.getSimpleName() + "[", "]")
                .add("bookId='" + bookId + "'")
                .add("bookSpId='" + spId + "'")
                .add("name='" + bookName + "'")
                .add("picture='" + picture + "'")
                .add("chapterCount=" + chapterCount)
                .add("lastPushTime='" + lastPushTime + "'")
                .add("isCollection=" + collected)
                .toString();
    }
    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel source) {
            // Reads in exactly the order writeToParcel writes. Java evaluates arguments left to
            // right, which is what lines each read up with its parameter. The collected flag comes
            // back true for any non-zero byte.
            return new BookInfo(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                source.readInt(), source.readString(), source.readByte() != 0, source.readInt());
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the parcel layout and must stay in step with createFromParcel. The
        // flags argument is ignored.
        parcel.writeString(this.bookId);
        parcel.writeString(this.spId);
        parcel.writeString(this.spBookId);
        parcel.writeString(this.bookName);
        parcel.writeString(this.picture);
        parcel.writeInt(this.chapterCount);
        parcel.writeString(this.lastPushTime);
        parcel.writeByte(this.collected ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.withdrew);
    }
}
