package app.repository.action;

import app.network.api.ServiceProvider;
import app.shared.request.support.RequestHelper;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

/**
 * Receives the user info from upstream and returns the book-right call for the request held here.
 */
public final class BookRightFunction implements f.a.d.e.e_2 {
    public final ContentRepository service;

    public final BookCharacterRightRequestEntity request;

    public BookRightFunction(ContentRepository contentRepository, BookCharacterRightRequestEntity bookCharacterRightRequestEntity) {
        this.service = contentRepository;
        this.request = bookCharacterRightRequestEntity;
    }

    @Override
    public final Object apply(Object obj) {
        UserInfoEntity userInfo = (UserInfoEntity) obj;
        // The body carries the request data, the app info and the user fields. The URL is built on
        // the "right" host with port 443.
        BaseRequestBodyEntity requestBody = new BaseRequestBodyEntity<>();
        requestBody.setData(this.request);
        requestBody.setAppInfo(this.service.appInfoManager.getAppInfo());
        RequestHelper.applyUserInfo(this.service.userHelper, requestBody, userInfo);
        String url = RequestHelper.buildUrl(this.service.hostConfig, "right", ":443",
                "/readuserrightservice/v1/right/getUserBookRight");
        return ServiceProvider.readingService.getUserBookRight(url, requestBody);
    }
}
