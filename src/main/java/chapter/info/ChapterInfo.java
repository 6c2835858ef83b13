/*
 * Plain mutable holder for one chapter's identity, position, pay type and per-user flags such as
 * playing, read and paid, with a copy constructor and value-based equality over every field.
 */
package chapter.info;

import java.util.Objects;

/**
 * ChapterInfo
 */
public class ChapterInfo {
    public String bookId;
    public String chapterId;
    public int index;
    public int chapterPayType;
    public String name;
    public boolean isPlaying;
    public boolean isRead;
    /**
     * Set by ChapterInfoMapper to true when the user's rights cover this chapter's serial or grant
     * full access.
     */
    public boolean isPay;
    public int indexFlag;

    /**
     * Constructor
     * @param chapterId String
     * @param index int
     * @param name String
     * @param chapterPayType int
     */
    public ChapterInfo(String chapterId, int index, String name, int chapterPayType) {
        this.chapterId = chapterId;
        this.index = index;
        this.name = name;
        this.chapterPayType = chapterPayType;
    }

    /**
     * Constructor
     * @param source ChapterInfo
     */
    public ChapterInfo(ChapterInfo source) {
        // Chains to the four-argument constructor, then copies the remaining fields so the new
        // object equals its source.
        this(source.chapterId, source.index, source.name, source.chapterPayType);
        this.bookId = source.bookId;
        this.isPlaying = source.isPlaying;
        this.isRead = source.isRead;
        this.chapterPayType = source.chapterPayType;
        this.isPay = source.isPay;
        this.indexFlag = source.indexFlag;
    }

    /**
     * equals
     * @param obj Object
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // ChapterInfo, even with identical fields.
        if (obj == null || ChapterInfo.class != obj.getClass()) {
            return false;
        }
        ChapterInfo that = (ChapterInfo) obj;
        // All nine fields take part, so two chapters with the same id but different isPlaying or
        // isRead flags are not equal; keep this list in step with hashCode.
        return index == that.index && isPlaying == that.isPlaying && isRead == that.isRead
            && chapterPayType == that.chapterPayType && isPay == that.isPay
            && indexFlag == that.indexFlag
            && Objects.equals(bookId, that.bookId) && Objects.equals(chapterId, that.chapterId)
            && Objects.equals(name, that.name);
    }

    /**
     * hashCode
     * @return int
     */
    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, so equal objects share a hash; changing a
        // flag after insertion into a hash set changes its bucket.
        return Objects.hash(bookId, chapterId, index, name, isPlaying, isRead, chapterPayType, isPay, indexFlag);
    }

    /**
     * toString
     * @return String
     */
    @Override
    public String toString() {
        return "ChapterInfo{"
            + "bookId='" + bookId + '\'' + ", chapterId='" + chapterId + '\'' + ", index=" + index
            + ", name='" + name + '\'' + ", isPlaying=" + isPlaying + ", isRead=" + isRead
            + ", chapterPayType=" + chapterPayType + ", isPay=" + isPay
            + ", indexFlag=" + indexFlag
            + '}';
    }
}
