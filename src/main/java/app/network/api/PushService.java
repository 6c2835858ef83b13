/*
 * Declares one Retrofit POST that sends a SendPushMessageEntity envelope to the URL given through
 * @Url and returns the untyped reply envelope as a Flowable.
 */
package app.network.api;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushService {
    @POST
    Flowable<BaseResponseBodyEntity> sendPush(@Url String url, @Body BaseRequestBodyEntity<SendPushMessageEntity> body);
}
