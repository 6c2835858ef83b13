/*
 * Plain mutable holder for one row of the chapter_info table, filled field by field through its
 * setters when ChapterInfoDao_Impl reads rows back.
 */
package com.huawei.meldevik.libdatabase.chapter;

public class ChapterDBInfo {
    public static final String TABLE_NAME = "chapter_info";

    /**
     * Left at 0, this id is inserted as NULL because the insert statement wraps it in nullif(?,
     * 0).
     */
    private int id;

    private String chapterId;  //绑定章节信息目录id

    private String bookId; //绑定书籍id

    /**
     * Stored in chapter_name.
     */
    private String chapterName;   //章节名称

    private int chapterIndex;    //绑定章节在目录的下标

    /**
     * Stored as 1 or 0 in is_read and read back as true for any nonzero value.
     */
    private boolean isRead;

    /**
     * Written and read as a plain integer with no conversion.
     */
    private int chapterPayType;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterPayType() {
        return chapterPayType;
    }

    public int getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterPayType(int chapterPayType) {
        this.chapterPayType = chapterPayType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

}
