/*
 * Gives subclasses ready-made app info, device info and user info sources, plus a
 * CompositeDisposable for their subscriptions. The constructor builds all three sources with
 * isMock fixed to false.
 */
package app.repository;

import com.support.data.repository.factory.RepositoryFactory;

import app.util.Logger;
import app.remote.api.info.AppInfoProvider;
import app.remote.api.info.DeviceInfoProvider;
import app.remote.api.info.UserInfoSource;
import app.repository.info.AppInfoRepositoryImpl;
import app.repository.info.DeviceInfoRepositoryImpl;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * BaseRepository
 *
 */
public class BaseRepository {

    public final UserInfoSource userInfoSource;

    /**
     * appInfoRepository
     */
    public final AppInfoProvider appInfoRepository;

    /**
     * deviceInfoRepository
     */
    public final DeviceInfoProvider deviceInfoRepository;

    /**
     * CompositeDisposable
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * get App Info Repository
     *
     * @param isMock is Mock
     * @return repository
     */
    private AppInfoProvider getAppInfoRepository(boolean isMock) {
        // isMock only reaches the log; AppInfoRepositoryImpl is returned in either case.
        Logger.log(2, "RepositoryFactory", "getAppInfoRepository%s", isMock);
        return new AppInfoRepositoryImpl();
    }

    /**
     * get Device Info Repository
     *
     * @param isMock boolean
     * @return repository
     */
    private DeviceInfoProvider getDeviceInfoRepository(boolean isMock) {
        // isMock only reaches the log; DeviceInfoRepositoryImpl is returned in either case.
        Logger.log(2, "RepositoryFactory", "getDeviceInfoRepository%s", isMock);
        return new DeviceInfoRepositoryImpl();
    }

    public BaseRepository() {
        boolean isMock = false;
        appInfoRepository = getAppInfoRepository(isMock);
        deviceInfoRepository = getDeviceInfoRepository(isMock);
        // Unlike the two sources above, this one comes from RepositoryFactory, where false selects
        // AccountRepositoryImpl.
        userInfoSource = RepositoryFactory.getUserInfoSource(isMock);
    }
}
