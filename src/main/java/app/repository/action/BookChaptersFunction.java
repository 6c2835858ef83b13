/*
 * Builds the book chapter list request for the signed-in user and returns the book service's
 * getBookCharacter call for it. apply casts the stream value to UserInfoEntity and puts it in a
 * fresh BaseRequestBodyEntity. The body also holds the stored chapter request and the app and
 * device info from the repository. The body is sent to the getBookChapters path on the content
 * host.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;

import io.reactivex.rxjava3.functions.Function;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

public final class BookChaptersFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public final BookCharacterRequestEntity request;

    public BookChaptersFunction(BookListRepositoryImpl bookListRepository, BookCharacterRequestEntity bookCharacterRequestEntity) {
        this.bookListRepository = bookListRepository;
        this.request = bookCharacterRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // The body is rebuilt on every apply, so each emission picks up the repository's current
        // app and device info.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.bookListRepository.appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(this.bookListRepository.deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfo);
        // The content entry of GrsUrlProvider gives the host on port 443.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("content", ":443",
                "/readcontentserverservice/v1/content/getBookChapters");
        return ServiceProvider.getBookService().getBookCharacter(url, requestBody);
    }
}
