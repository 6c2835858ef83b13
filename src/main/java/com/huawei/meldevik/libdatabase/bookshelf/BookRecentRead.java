/*
 * Holds a recently read book's id, creation time and withdrew value. It can be built from a
 * PlayHistory entry, and toString prints all three fields.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import com.huawei.meldevik.libdatabase.playhistory.PlayHistory;

public class BookRecentRead {
    public String bookId;

    private long createTime;

    private int withdrew;

    public String getBookId() {
        return bookId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getWithdrew() {
        return withdrew;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setWithdrew(int withdrew) {
        this.withdrew = withdrew;
    }

    /**
     * Creates a new entry holding only the bookId, createTime and withdrew values copied from the
     * given PlayHistory, and drops every other history field. A null playHistory throws a
     * NullPointerException at the first getter.
     */
    public static BookRecentRead wrapPlayHistory(PlayHistory playHistory) {
        BookRecentRead bookRecentRead = new BookRecentRead();
        bookRecentRead.setBookId(playHistory.getBookId());
        bookRecentRead.setCreateTime(playHistory.getCreateTime());
        bookRecentRead.setWithdrew(playHistory.getWithdrew());
        return bookRecentRead;
    }

    @Override
    public String toString() {
        return "BookRecentRead{" +
                "bookId='" + bookId + '\'' +
                ", createTime=" + createTime +
                ", withdrew=" + withdrew +
                '}';
    }
}
