/*
 * Holds one play-history record as mutable fields, with a getter and a setter for each field. The
 * table name t_history is kept as a constant. PlayHistoryDao inserts, updates and queries these
 * objects, and it looks one up by uid. The class does no validation: fields start at null or zero
 * and keep whatever value is set.
 */
package com.huawei.meldevik.libdatabase.playhistory;

public class PlayHistory {

    /**
     * Name of the table this record belongs to; getTableName returns this same constant, so both
     * always agree.
     */
    public static final String TABLE_NAME = "t_history";

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The key that PlayHistoryDao.queryHistoryById takes; it stays 0 until set.
     */
    private int uid;

    private String bookId;

    private String characterId;

    private int playedDuration;

    private int playProgress;

    private String spId;

    private String bookName;

    private String chapterName;

    /**
     * Declared long, unlike the int counters around it, so it can hold values beyond the int
     * range.
     */
    private long createTime;

    private String playId;

    private int chapterCount;

    private String urlCover;

    private int indexFlag;

    private int chapterIndex;

    private int totalDuration;

    private String playUrl;

    private int withdrew;

    private String spBookId;

    public int getUid() {
        return uid;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCharacterId() {
        return characterId;
    }

    public int getPlayedDuration() {
        return playedDuration;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPlayId() {
        return playId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getUrlCover() {
        return urlCover;
    }

    public int getIndexFlag() {
        return indexFlag;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getWithdrew() {
        return withdrew;
    }

    public String getSpBookId() {
        return spBookId;
    }

    /**
     * Each setter stores its argument as given, with no range or null check.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public void setPlayedDuration(int playedDuration) {
        this.playedDuration = playedDuration;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setUrlCover(String urlCover) {
        this.urlCover = urlCover;
    }

    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setWithdrew(int withdrew) {
        this.withdrew = withdrew;
    }

    public void setSpBookId(String spBookId) {
        this.spBookId = spBookId;
    }

    /**
     * spId's accessors sit apart from the others but behave the same way.
     */
    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    /**
     * Lists the fields in declaration order for logging, but spId and spBookId are not included,
     * so neither appears in the output; a new field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "PlayHistory{" +
                "uid=" + uid +
                ", bookId='" + bookId + '\'' +
                ", characterId='" + characterId + '\'' +
                ", playedDuration=" + playedDuration +
                ", playProgress=" + playProgress +
                ", bookName='" + bookName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", createTime=" + createTime +
                ", playId='" + playId + '\'' +
                ", chapterCount=" + chapterCount +
                ", urlCover='" + urlCover + '\'' +
                ", indexFlag=" + indexFlag +
                ", chapterIndex=" + chapterIndex +
                ", totalDuration=" + totalDuration +
                ", playUrl='" + playUrl + '\'' +
                ", withdrew=" + withdrew +
                '}';
    }
}
