/*
 * Sends a push message and waits for the reply. The given entity is wrapped in a request body
 * together with app, device and user info taken from BaseRepository's sources. The shared
 * PushService proxy is created if needed, the endpoint URL is resolved through GrsUrlProvider, and
 * the calling thread blocks until the first response arrives. The proxy lives in a static field on
 * ServiceProvider, so every instance uses the same one and it is built at most once.
 */
package app.repository.action;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import app.repository.BaseRepository;
import app.remote.api.PushApi;
import app.network.interceptor.RetrofitClientHolder;
import app.network.api.GrsUrlProvider;
import app.network.api.PushService;
import app.network.api.ServiceProvider;

public class PushRepositoryImpl extends BaseRepository implements PushApi {
    public final ServiceProvider apiService;

    public PushRepositoryImpl(ServiceProvider serviceProvider) {
        this.apiService = serviceProvider;
    }

    @Override
    public BaseResponseBodyEntity sendPushMessageSync(SendPushMessageEntity pushMessageEntity) {
        UserInfoEntity userInfoEntity = userInfoSource.getUserInfo();

        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity();
        requestBody.setData(pushMessageEntity);
        requestBody.setAppInfo(appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfoEntity);

        // 推送服务接口懒加载（双重检查）
        if (ServiceProvider.pushService == null) {
            // Locking on the PushService class object lets only one thread create the proxy at a
            // time. The second null check inside the lock stops a thread that waited on the lock
            // from building another proxy after the first thread has already set it.
            synchronized (PushService.class) {
                if (ServiceProvider.pushService == null) {
                    ServiceProvider.pushService = RetrofitClientHolder.SingletonHolder.INSTANCE.getPlayClient().create(PushService.class);
                }
            }
        }
        // The "behavior" service name, the ":443" port and the fixed send path are all handed to
        // GrsUrlProvider, which assembles the full URL.
        String url = GrsUrlProvider.getInstance()
                .getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/message/sendPushMessage");
        // blockingFirst waits for the first item of the stream, so this method blocks its caller
        // and must not run on a thread that cannot wait. An error signalled by the stream is
        // rethrown from here.
        return (BaseResponseBodyEntity) ServiceProvider.pushService
                .sendPush(url, requestBody)
                .blockingFirst();
    }
}
