package app.repository.action;

import app.network.api.ServiceProvider;
import app.shared.request.support.RequestHelper;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.collection.BookCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

/**
 * Receives the user info from upstream and returns the add-collection call for the request held
 * here.
 */
public final class AddCollectionFunction implements f.a.d.e.e_2 {
    public final ContentRepository service;

    public final BookCollectRequestEntity request;

    public AddCollectionFunction(ContentRepository contentRepository, BookCollectRequestEntity bookCollectRequestEntity) {
        this.service = contentRepository;
        this.request = bookCollectRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // The body carries the request data, the app info and the user fields. The URL is built on
        // the "behavior" host with port 443.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.service.appInfoManager.getAppInfo());
        RequestHelper.applyUserInfo(this.service.userHelper, requestBody, userInfo);
        String url = RequestHelper.buildUrl(this.service.hostConfig, "behavior", ":443",
                "/readuserbehaviorservice/v1/collect/addCollection");
        return ServiceProvider.readingService.addCollection(url, requestBody);
    }
}
