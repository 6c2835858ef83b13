package app.repository.action;

import app.network.api.ServiceProvider;
import app.shared.request.support.RequestHelper;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

/**
 * Receives the user info from upstream and returns the get-collections call for the request held
 * here.
 */
public final class CollectionsFunction implements f.a.d.e.e_2 {
    public final ContentRepository service;

    public final CollectionBookRequestEntity request;

    public CollectionsFunction(ContentRepository contentRepository, CollectionBookRequestEntity collectionBookRequestEntity) {
        this.service = contentRepository;
        this.request = collectionBookRequestEntity;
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
                "/readuserbehaviorservice/v1/collect/getCollections");
        return ServiceProvider.readingService.getCollections(url, requestBody);
    }
}
