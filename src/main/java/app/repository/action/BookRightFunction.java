/*
 * Asks the right service which rights the signed-in user holds for a book. apply receives the
 * UserInfoEntity from the stream. It combines that user info, the BookCharacterRightRequestEntity
 * given at construction, and the repository's app and device info into one BaseRequestBodyEntity.
 * It returns the getBookCharacterRight call aimed at the getUserBookRight path.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;

import io.reactivex.rxjava3.functions.Function;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

public final class BookRightFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public final BookCharacterRightRequestEntity request;

    public BookRightFunction(BookListRepositoryImpl bookListRepository, BookCharacterRightRequestEntity bookCharacterRightRequestEntity) {
        this.bookListRepository = bookListRepository;
        this.request = bookCharacterRightRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // A new body is made per apply, so no state carries over between emissions.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.bookListRepository.appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(this.bookListRepository.deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfo);
        // The host comes from the right entry of GrsUrlProvider on port 443, and the path picks
        // the user book right query.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("right", ":443",
                "/readuserrightservice/v1/right/getUserBookRight");
        return ServiceProvider.getBookService().getBookCharacterRight(url, requestBody);
    }
}
