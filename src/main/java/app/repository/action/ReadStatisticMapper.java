/*
 * Builds the read-statistic request for one user and returns the response stream from the
 * statistic service. The request carries an empty ReadStatisticRequestEntity, the repository's app
 * and device info, and the user info that was emitted. The service is created lazily from the play
 * client and kept in a static ServiceProvider field that all callers share.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ReadStatisticService;
import app.network.api.ServiceProvider;
import app.network.interceptor.RetrofitClientHolder;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticRequestEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Turns each emitted UserInfoEntity into the read-statistic network call.
 * StatisticRepositoryImpl.requestReadStatistic chains it after observeUserInfo and passes the
 * repository in.
 */
public final class ReadStatisticMapper implements Function {
    /**
     * Supplies the app info, device info and the apiService that is null-checked before the call.
     */
    public final StatisticRepositoryImpl statisticRepository;

    @Override
    public final Object apply(Object obj) {
        StatisticRepositoryImpl statisticRepositoryImpl = this.statisticRepository;
        UserInfoEntity userInfoEntity = (UserInfoEntity) obj;
        // Fails with NullPointerException if the mapper was built without a repository.
        Objects.requireNonNull(statisticRepositoryImpl);
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(new ReadStatisticRequestEntity());
        baseRequestBodyEntity.setAppInfo(statisticRepositoryImpl.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(statisticRepositoryImpl.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        Objects.requireNonNull(statisticRepositoryImpl.apiService);
        // Create the statistic service only once, on first use
        if (ServiceProvider.readStatisticService == null) {
            synchronized (ReadStatisticService.class) {
                if (ServiceProvider.readStatisticService == null) {
                    ServiceProvider.readStatisticService = RetrofitClientHolder.SingletonHolder.INSTANCE.getPlayClient().create(ReadStatisticService.class);
                }
            }
        }
        return ServiceProvider.readStatisticService.reportReadStatistic(GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/statistic/getReadStatistics"), baseRequestBodyEntity);
    }

    public ReadStatisticMapper(StatisticRepositoryImpl statisticRepositoryImpl) {
        this.statisticRepository = statisticRepositoryImpl;
    }
}
