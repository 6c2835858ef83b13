/*
 * Sends the device's push token to the auth service for the signed-in user. apply casts the stream
 * value to UserInfoEntity and wraps the SyncPushTokenRequestEntity held since construction in a
 * fresh BaseRequestBodyEntity. The body also carries the repository's app and device info. apply
 * returns the syncPushToken call for the syncPushToken path.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;

import io.reactivex.rxjava3.functions.Function;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.SyncPushTokenRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

public final class SyncPushTokenFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public final SyncPushTokenRequestEntity request;

    public SyncPushTokenFunction(BookListRepositoryImpl bookListRepository, SyncPushTokenRequestEntity syncPushTokenRequestEntity) {
        this.bookListRepository = bookListRepository;
        this.request = syncPushTokenRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // A new body per apply keeps each sync independent and reads app and device info at that
        // moment.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.bookListRepository.appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(this.bookListRepository.deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfo);
        // The host comes from the auth entry of GrsUrlProvider on port 443.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("auth", ":443",
                "/readuserauthservice/v1/push/syncPushToken");
        return ServiceProvider.getBookService().syncPushToken(url, requestBody);
    }
}
