/*
 * Holds one book's display data: ids, name, chapter count, picture URL, last push time, a
 * collected marker and a withdrew value. The fields are set and read through plain accessors, and
 * none of the setters validates its input.
 */
package com.huawei.meldevik.libdatabase;

import android.text.TextUtils;

public class UiBookInfo {

    private String bookId;

    private String bookName;

    private int chapterCount;

    /**
     * Stored as a string. Any non-empty value counts as collected.
     */
    private String isCollected;

    /**
     * Kept as text, with no parsing into a time value.
     */
    private String lastPushTime;

    private String pictureUrl;

    private String spBookId;

    private String spId;

    private int withdrew;


    public String getBookId() {
        return bookId;
    }


    public String getBookName() {
        return bookName;
    }


    public int getChapterCount() {
        return chapterCount;
    }


    public String getIsCollected() {
        return isCollected;
    }


    public String getLastPushTime() {
        return lastPushTime;
    }


    public String getPictureUrl() {
        return pictureUrl;
    }


    public String getSpBookId() {
        return spBookId;
    }


    public String getSpId() {
        return spId;
    }


    public int getWithdrew() {
        return withdrew;
    }

    /**
     * Returns true for any non-empty string, including "0" or "false". Null and "" return false.
     */
    public boolean isCollected() {
        return !TextUtils.isEmpty(isCollected);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSpBookId(String spBookId) {
        this.spBookId = spBookId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setWithdrew(int withdrew) {
        this.withdrew = withdrew;
    }
}
