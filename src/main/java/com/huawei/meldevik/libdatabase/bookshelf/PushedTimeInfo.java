/*
 * Holds a book id and that book's last push time as text, the row shape that
 * PushedTimeInfoDao_Impl writes into the pushed_time_info table.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

public class PushedTimeInfo {
    public static final String TABLE_NAME = "pushed_time_info";

    /**
     * Public as well as exposed through accessors; the insertion adapter reads this field directly
     * rather than through getBookId.
     */
    public String bookId;

    private String lastPushTime;

    public PushedTimeInfo(String bookId, String lastPushTime) {
        this.bookId = bookId;
        this.lastPushTime = lastPushTime;
    }

    public String getBookId() {
        return bookId;
    }

    public String getLastPushTime() {
        return lastPushTime;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    @Override
    public String toString() {
        return "PushedTimeInfo{" +
                "bookId='" + bookId + '\'' +
                ", lastPushTime='" + lastPushTime + '\'' +
                '}';
    }
}
