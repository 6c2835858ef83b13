/*
 * Declares one Retrofit POST that sends a ReadStatisticRequestEntity envelope to the URL given
 * through @Url and emits the reply, with ReadStatisticResponseEntity data, through a Flowable.
 */
package app.network.api;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticRequestEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReadStatisticService {
    @POST
    Flowable<BaseResponseBodyEntity<ReadStatisticResponseEntity>> reportReadStatistic(@Url String url, @Body BaseRequestBodyEntity<ReadStatisticRequestEntity> body);
}
