/*
 * Wraps a response's list of ReadStatistic records, with one getter, one setter and a toString;
 * the list is null until set.
 */
package com.huawei.meldevik.corerepository.entity;

import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;

import java.util.List;

/**
 * 阅读时长
 */
public class ReadStatisticResponseEntity {

    /**
     * 用户读书阅读时长
     */
    private List<ReadStatistic> statisticList;

    public List<ReadStatistic> getStatisticList() {
        return statisticList;
    }

    public void setStatisticList(List<ReadStatistic> statisticList) {
        this.statisticList = statisticList;
    }

    @Override
    public String toString() {
        // Appending the list prints each ReadStatistic's own toString, and a null list prints as
        // null.
        return new StringBuilder("ReadStatisticResponseEntity{").append("statisticList=")
            .append(statisticList)
            .append('}')
            .toString();
    }
}
