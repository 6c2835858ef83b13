/*
 * Holds one row of pushed_book_info: a book pushed to the shelf, the user who pushed it last, its
 * first and last push times as text, and whether it was read to the end. The DAO writes it with
 * INSERT OR REPLACE and passes the id through nullif, so an object still at id 0 is stored under a
 * newly generated id.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 书架推送表
 */
@Entity(tableName = PushedBookInfo.TABLE_NAME)
public class PushedBookInfo {

    public static final String TABLE_NAME = "pushed_book_info";

    /**
     * Left at 0 by the constructor; on insert, 0 becomes NULL so SQLite assigns the value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "book_id")
    private String bookId;

    @ColumnInfo(name = "last_push_userId")
    private String lastPushUserId;

    @ColumnInfo(name = "first_push_time")
    // 首次推送
    private String firstPushTime;

    /**
     * Stored as text, so ordering by it compares strings: "9" sorts after "10".
     */
    @ColumnInfo(name = "last_push_time")
    // 最后一次推送
    private String lastPushTime;

    /**
     * Persisted as 0 or 1; the constructor always starts it as false.
     */
    @ColumnInfo(name = "is_read_complete")
    private boolean isReadComplete;

    public PushedBookInfo(String bookId, String lastPushUserId, String firstPushTime, String lastPushTime) {
        this.bookId = bookId;
        this.firstPushTime = firstPushTime;
        this.lastPushTime = lastPushTime;
        this.lastPushUserId = lastPushUserId;
        isReadComplete = false;
    }

    public String getBookId() {
        return bookId;
    }

    public String getFirstPushTime() {
        return firstPushTime;
    }

    public int getId() {
        return id;
    }

    public String getLastPushTime() {
        return lastPushTime;
    }

    public String getLastPushUserId() {
        return lastPushUserId;
    }

    public boolean isReadComplete() {
        return isReadComplete;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFirstPushTime(String firstPushTime) {
        this.firstPushTime = firstPushTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public void setLastPushUserId(String lastPushUserId) {
        this.lastPushUserId = lastPushUserId;
    }

    public void setReadComplete(boolean readComplete) {
        isReadComplete = readComplete;
    }

    @Override
    public String toString() {
        return "PushedBookInfo{" +
            "id=" + id +
            ", bookId='" + bookId + '\'' +
            ", lastPushUserId='" + lastPushUserId + '\'' +
            ", firstPushTime='" + firstPushTime + '\'' +
            ", lastPushTime='" + lastPushTime + '\'' +
            ", isReadComplete=" + isReadComplete +
            '}';
    }
}
