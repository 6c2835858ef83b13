/*
 * Declares synchronous insert and update of ReadStatistic rows and a read returned as a Single.
 */
package com.huawei.meldevik.libdatabase.statistic;

import io.reactivex.rxjava3.core.Single;

public interface ReadStatisticDao {
    long insertReadStatistic(ReadStatistic readStatistic);

    Single<ReadStatistic> queryReadStatistic();

    void updateReadStatistic(ReadStatistic readStatistic);
}
