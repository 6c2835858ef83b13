/*
 * Mutable holder for one row of t_read_statistic: an id plus book, chapter and received counts and
 * a total duration, each an int with a getter and setter. ReadStatisticDao_Impl fills it from the
 * book_count, chapter_count, all_duration and received_count columns and binds it back through the
 * getters.
 */
package com.huawei.meldevik.libdatabase.statistic;

public class ReadStatistic {
    /**
     * Must stay equal to the table name spelled out in the SQL strings of ReadStatisticDao_Impl,
     * which do not refer to this constant.
     */
    public static final String TABLE_NAME = "t_read_statistic";
    private int allDuration;
    private int bookCount;
    private int chapterCount;
    private int id;
    private int receivedCount;

    public int getAllDuration() {
        return this.allDuration;
    }

    public int getBookCount() {
        return this.bookCount;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public int getId() {
        return this.id;
    }

    public int getReceivedCount() {
        return this.receivedCount;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    /**
     * Leaves out id and prints only the four counters, e.g. ReadStatistic{bookCount=3,
     * chapterCount=12, allDuration=540, receivedCount=1}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReadStatistic{bookCount=");
        sb.append(this.bookCount);
        sb.append(", chapterCount=");
        sb.append(this.chapterCount);
        sb.append(", allDuration=");
        sb.append(this.allDuration);
        sb.append(", receivedCount=");
        sb.append(this.receivedCount);
        sb.append('}');
        return sb.toString();
    }
}
