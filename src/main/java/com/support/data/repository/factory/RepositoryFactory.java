package com.support.data.repository.factory;

import app.network.api.ServiceProvider;
import app.remote.api.BookCloudApi;
import app.remote.api.HeaderProvider;
import app.remote.api.PushApi;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.repository.action.BookListRepositoryImpl;
import app.repository.action.PushRepositoryImpl;
import app.repository.action.TokenRepositoryImpl;
import app.repository.impl.MockBookRepositoryImpl;
import app.repository.impl.PushRepositoryMock;
import app.repository.impl.RequestHeaderRepositoryMock;
import app.repository.info.AccountRepositoryImpl;
import app.user.repository.UserInfoRepository;
import app.util.Logger;

/**
 * Hands out the repositories. isMock picks the local mock implementations instead of the ones that
 * reach the servers; every caller passes false.
 */
public class RepositoryFactory {
    private static final String TAG = "RepositoryFactory";

    public static BookCloudApi getBookCloudApi(boolean isMock) {
        Logger.log(2, TAG, "getBookCloudApi%s", isMock);
        return isMock ? new MockBookRepositoryImpl() : new BookListRepositoryImpl(getServiceProvider(isMock));
    }

    public static UserInfoSource getUserInfoSource(boolean isMock) {
        Logger.log(2, TAG, "getUserInfoSource%s", isMock);
        return isMock ? new UserInfoRepository() : new AccountRepositoryImpl();
    }

    /**
     * There is no mock token service, so isMock only reaches the log.
     */
    public static TokenService getTokenService(boolean isMock) {
        Logger.log(2, TAG, "getTokenService%s", isMock);
        return new TokenRepositoryImpl(getServiceProvider(isMock));
    }

    public static PushApi getPushApi(boolean isMock) {
        Logger.log(2, TAG, "getPushApi%s", isMock);
        return isMock ? new PushRepositoryMock() : new PushRepositoryImpl(getServiceProvider(isMock));
    }

    /**
     * RequestHeaderRepositoryMock is the only header provider, so it serves both cases.
     */
    public static HeaderProvider getHeaderProvider(boolean isMock) {
        Logger.log(2, TAG, "getHeaderProvider%s", isMock);
        return new RequestHeaderRepositoryMock();
    }

    /**
     * ServiceProvider keeps its services in static fields, so every instance reaches the same ones.
     */
    public static ServiceProvider getServiceProvider(boolean isMock) {
        Logger.log(2, TAG, "getServiceProvider%s", isMock);
        return new ServiceProvider();
    }
}
