/*
 * Declares Retrofit calls that send bare request objects and read bare response entities, without
 * the BaseRequestBodyEntity and BaseResponseBodyEntity envelope. Each takes its target URL through
 * @Url and returns a Call.
 */
package app.network.api;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardRequestEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.RuleConfigRequest;
import com.huawei.meldevik.corerepository.entity.childcloud.RuleConfigResponseEntity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ChildCloudService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String downloadUrl);

    @POST
    Call<RuleConfigResponseEntity> getRuleConfig(@Url String accessUrl, @Body RuleConfigRequest request);

    @POST
    Call<ReadUpToStandardResponseEntity> getReadUpToStandard(
            @Url String accessUrl, @Body ReadUpToStandardRequestEntity request);
}
