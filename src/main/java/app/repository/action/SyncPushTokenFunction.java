package app.repository.action;

import app.network.api.ServiceProvider;
import app.shared.request.support.RequestHelper;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.SyncPushTokenRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

/**
 * Receives the user info from upstream and returns the push-token sync call for the request held
 * here.
 */
public final class SyncPushTokenFunction implements f.a.d.e.e_2 {
    public final ContentRepository service;

    public final SyncPushTokenRequestEntity request;

    public SyncPushTokenFunction(ContentRepository contentRepository, SyncPushTokenRequestEntity syncPushTokenRequestEntity) {
        this.service = contentRepository;
        this.request = syncPushTokenRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // The body carries the request data, the app info and the user fields. The URL is built on
        // the "auth" host with port 443.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.service.appInfoManager.getAppInfo());
        RequestHelper.applyUserInfo(this.service.userHelper, requestBody, userInfo);
        String url = RequestHelper.buildUrl(this.service.hostConfig, "auth", ":443",
                "/readuserauthservice/v1/push/syncPushToken");
        return ServiceProvider.readingService.syncPushToken(url, requestBody);
    }
}
