/*
 * observeReadStatistic yields one value as a Single, requestReadStatistic streams wrapped
 * responses, and two void methods write statistics.
 */
package app.remote.api;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public interface ReadStatisticApi {
    Single<ReadStatistic> observeReadStatistic();
    
    /**
     * Response comes wrapped in BaseResponseBodyEntity, unlike observeReadStatistic's bare value.
     */
    Flowable<BaseResponseBodyEntity<ReadStatisticResponseEntity>> requestReadStatistic();
    
    /**
     * Save and insert return void, so only unchecked exceptions can signal failure.
     */
    void saveReadStatistic(ReadStatistic readStatistic);
    
    void insertReadStatistic(ReadStatistic readStatistic);
}
