/*
 * Holds a collected book's id, creation time and withdrew value. toString prints all three fields.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

public class BookCollection {
    /**
     * Public, so the id can be written directly as well as through setBookId.
     */
    public String bookId;

    private int withdrew;

    /**
     * A long whose unit is not fixed here. The 3→4 migration gives existing collections 0.
     */
    private long createTime;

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

    @Override
    public String toString() {
        return "BookCollection{" +
                "bookId='" + bookId + '\'' +
                ", withdrew=" + withdrew +
                ", createTime=" + createTime +
                '}';
    }
}
