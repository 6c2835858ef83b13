/*
 * Carries the data needed to play one book chapter: book and chapter ids, source URL, cover, text,
 * play positions and durations, navigation flags, and a second set of source-specific ids. Only
 * three ids are required. The sole constructor takes them and rejects null or empty values, and
 * every other public field is set by the caller after construction. toString renders every field
 * as one string.
 */
package content;

import android.text.TextUtils;

public class PlayContent {
    /*------------------------------公共属性----------------------------------*/
    //书籍所在源获取的PlayUrl
    public String urlPlaySource;
    //标签
    public String tag;
    //封面图
    public String urlCover;
    //书名
    public String bookName;
    //书籍id
    public String bookId;
    //章节id
    public String chapterId;
    //章节名
    public String chapterName;
    //章节内容
    public String chapterContent;
    //播放ID
    public String playId;
    //当前播放位置
    public long currentPlayPosition;
    //起始播放位置
    public long startPlayPosition;
    //当前资源的总时长
    public long totalDuration;
    //章节购买类型
    public int chapterPayType;
    //索引标记
    public int indexFlag;
    // 本书章节总数
    public int chapterCount;
    //是否存在下一节
    public boolean hasNext;
    //是否存在上一节
    public boolean hasPre;
    /*------------------------------专用属性----------------------------------*/
    //Spid
    public String spId;
    //spbookid
    public String spBookId;
    //进度
    public int progress;
    //序号
    public int chapterIndex;
    //spchapterId
    public String spChapterId;
    //第几章
    public int chapterSerial;

    //专用
    public PlayContent(String bookId, String spId, String spBookId) {
        // Fields are assigned before the checks, but an empty value still makes the constructor
        // throw, so no instance is returned with a missing id.
        this.bookId = bookId;
        this.spId = spId;
        this.spBookId = spBookId;
        // The checks run in order bookId, spId, spBookId, and the first empty one throws. The
        // message does not say which id failed.
        checkNotEmpty(bookId);
        checkNotEmpty(spId);
        checkNotEmpty(spBookId);
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both throw. A string of
     * spaces such as " " passes.
     */
    public static void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException("value can't be empty or null");
        }
    }

    @Override
    public String toString() {
        // The full chapterContent is included, so the result can be as long as the chapter text
        // itself.
        return "PlayContent{" +
                "urlPlaySource='" + urlPlaySource + '\'' +
                ", tag='" + tag + '\'' +
                ", urlCover='" + urlCover + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", chapterContent='" + chapterContent + '\'' +
                ", playId='" + playId + '\'' +
                ", currentPlayPosition=" + currentPlayPosition +
                ", startPlayPosition=" + startPlayPosition +
                ", totalDuration=" + totalDuration +
                ", chapterPayType=" + chapterPayType +
                ", indexFlag=" + indexFlag +
                ", chapterCount=" + chapterCount +
                ", hasNext=" + hasNext +
                ", hasPre=" + hasPre +
                ", spId='" + spId + '\'' +
                ", spBookId='" + spBookId + '\'' +
                ", progress=" + progress +
                ", chapterIndex=" + chapterIndex +
                ", spChapterId='" + spChapterId + '\'' +
                ", chapterSerial='" + chapterSerial + '\'' +
                '}';
    }
}
