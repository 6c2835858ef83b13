/*
 * Fetches whether today's reading target was reached, loads bonus point rules and stores a point
 * count. queryReadUpToStandard builds its request from the current day, fixed locale and site
 * values, the device id and an access token from userInfoSource, then calls the child cloud
 * service synchronously. requestPointRules runs a rule-loading callable on the IO scheduler,
 * replaces any error with a fallback value, and hands the result to a consumer.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;
import app.remote.api.ReadUpToStandardApi;
import app.remote.api.info.UserInfoSource;
import app.meldevik.AppUtils;
import app.meldevik.account.AccountHelper;
import app.util.AppPreferences;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardRequestEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;
import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class BonusPointRepositoryImpl implements ReadUpToStandardApi {
    /**
     * Within this class it is only null-checked before the service call. The call itself goes
     * through static members of ServiceProvider.
     */
    public final ServiceProvider apiService;
    /**
     * The source is resolved once, when the repository is built. Each query then reads the access
     * token from it.
     */
    public UserInfoSource userInfoSource = RepositoryFactory.getUserInfoSource(false);

    public BonusPointRepositoryImpl(ServiceProvider serviceProvider) {
        this.apiService = serviceProvider;
    }

    @Override
    public ReadUpToStandardResponseEntity queryReadUpToStandard() throws IOException {
        ReadUpToStandardRequestEntity readUpToStandardRequestEntity = new ReadUpToStandardRequestEntity();
        // Formats the current time in the default time zone as an eight-digit yyyyMMdd string, so
        // the server sees the calendar day on which the call is made.
        readUpToStandardRequestEntity.setReadDate(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
        readUpToStandardRequestEntity.setCountry("CN");
        readUpToStandardRequestEntity.setI18n("zh_CN");
        readUpToStandardRequestEntity.setDeviceId(AppUtils.getUdid());
        // Fails with NullPointerException before anything is sent if no AccountHelper instance is
        // available.
        Objects.requireNonNull(AccountHelper.getInstance());
        readUpToStandardRequestEntity.setSiteId("1");
        // Blocks the calling thread until the token source emits, and uses only its first value.
        readUpToStandardRequestEntity.setToken(this.userInfoSource.observeAccessToken().blockingFirst());
        Logger.log(2, "BonusPointRepositoryImpl", readUpToStandardRequestEntity.toString());
        Objects.requireNonNull(this.apiService);
        // Its return value is discarded; the static childCloudService field is read in the next
        // statement.
        ServiceProvider.getChildCloudService();
        // Runs synchronously on the calling thread and returns only the body of the response.
        // Network failures surface as IOException.
        return ServiceProvider.childCloudService.getReadUpToStandard(GrsUrlProvider.getInstance().getUrl("childCloud", "/childcloudserver/watch/read/readUpToStandard"), readUpToStandardRequestEntity).execute().body();
    }

    @Override
    public Disposable requestPointRules() {
        // Loading and consuming both run on IO threads. Errors are replaced by the fallback value,
        // so the consumer receives a result even when loading fails. Disposing the returned
        // Disposable first cancels the work.
        return Single.fromCallable(new RuleConfigCallable(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onErrorReturn(new ConfigFallbackFunction(this)).subscribe(new BonusPointConfigConsumer(this));
    }

    public final void saveBonusPoint(int bonusPoint) {
        AppPreferences appPreferences = AppPreferences.getInstance();
        // The count is stored under the key bonusPointNum and committed before the method returns.
        appPreferences.editor.putInt("bonusPointNum", bonusPoint);
        appPreferences.editor.commit();
    }
}
