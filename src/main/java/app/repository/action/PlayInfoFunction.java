/*
 * Requests playback info for a chapter on behalf of the signed-in user. apply receives the
 * UserInfoEntity and places it in a new BaseRequestBodyEntity. The body also holds the
 * PlayInfoRequestEntity given at construction and the repository's app and device info. apply
 * returns getPlayInfoRx for the getPlayInfo path.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;

import io.reactivex.rxjava3.functions.Function;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

public final class PlayInfoFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public final PlayInfoRequestEntity request;

    public PlayInfoFunction(BookListRepositoryImpl bookListRepository, PlayInfoRequestEntity playInfoRequestEntity) {
        this.bookListRepository = bookListRepository;
        this.request = playInfoRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // The body is created per apply, so app and device info are read anew on each emission.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.bookListRepository.appInfoRepository.getAppInfo());
        requestBody.setDeviceInfo(this.bookListRepository.deviceInfoRepository.getDeviceInfo());
        requestBody.setUserInfo(userInfo);
        // The host comes from the play entry of GrsUrlProvider on port 443.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("play", ":443",
                "/readplayserverservice/v1/play/getPlayInfo");
        return ServiceProvider.getBookService().getPlayInfoRx(url, requestBody);
    }
}
