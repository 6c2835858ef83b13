package app.remote.api;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;

import f.a.d.b.d_2;
import f.a.d.b.r;

public interface ReadStatisticApi {
    r<ReadStatistic> observeReadStatistic();
    
    d_2<BaseResponseBodyEntity<ReadStatisticResponseEntity>> queryReadStatistic2();
    
    /**
     * Save and upload return void, so only unchecked exceptions can signal failure.
     */
    void saveReadStatistic(ReadStatistic readStatistic);
    
    void uploadReadStatistic(ReadStatistic readStatistic);
}
