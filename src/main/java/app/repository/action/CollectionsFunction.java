/*
 * Fetches the signed-in user's collected books from the behavior service. apply turns the incoming
 * UserInfoEntity into a BaseRequestBodyEntity. The body carries the CollectionBookRequestEntity
 * passed at construction and the app and device info from the repository. It then returns the
 * getCollectionsRx call for the getCollections path.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;

import io.reactivex.rxjava3.functions.Function;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

public final class CollectionsFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public final CollectionBookRequestEntity request;

    public CollectionsFunction(BookListRepositoryImpl bookListRepository, CollectionBookRequestEntity collectionBookRequestEntity) {
        this.bookListRepository = bookListRepository;
        this.request = collectionBookRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // Each apply builds its own body, so app and device info reflect the repository's state at
        // emission time.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.bookListRepository.appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(this.bookListRepository.deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfo);
        // The host comes from the behavior entry of GrsUrlProvider on port 443, and the path
        // selects the getCollections query.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443",
                "/readuserbehaviorservice/v1/collect/getCollections");
        return ServiceProvider.getBookService().getCollectionsRx(url, requestBody);
    }
}
