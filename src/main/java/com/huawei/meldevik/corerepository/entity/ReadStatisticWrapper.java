/*
 * Holds reading statistics for display: readingTimeData and bookCount as public floats, a public
 * isShowStatisticData flag that starts false, and a private receivedCount reached through
 * accessors. bookCount and the flag have no accessors, so callers read and write those fields
 * directly.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.StringJoiner;

public class ReadStatisticWrapper {
    public float readingTimeData;
    public float bookCount;

    /**
     * 判断统计数据是否展示
     */
    public boolean isShowStatisticData = false;
    private int receivedCount;

    public float getReadingTimeData() {
        return readingTimeData;
    }

    /**
     * 上报次数合计
     *
     * @return  上报次数
     */
    public int getReceivedCount() {
        return receivedCount;
    }

    /**
     * 设置上报次数合计
     *
     * @param receivedCount  上报次数合计
     */
    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    @Override
    public String toString() {
        // Produces ReadStatisticWrapper[readingTimeData=1.5, bookCount=2.0,
        // isShowStatisticData=false, receivedCount=3]; the float fields always print with a
        // decimal part, such as 2.0.
        return new StringJoiner(", ", ReadStatisticWrapper.class.getSimpleName() + "[", "]").add(
            "readingTimeData=" + readingTimeData)
            .add("bookCount=" + bookCount)
            .add("isShowStatisticData=" + isShowStatisticData)
            .add("receivedCount=" + receivedCount)
            .toString();
    }
}
