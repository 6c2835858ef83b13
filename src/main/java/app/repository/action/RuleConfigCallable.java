/*
 * Fetches the point rules configuration synchronously and returns the value of the first default
 * config detail. call() fills a RuleConfigRequest with the device type, fixed app and locale
 * fields, the device id, the current time in milliseconds and the user's access token. It then
 * posts the request to the getDefaultConfigDetails endpoint. Because both the token lookup and the
 * HTTP call block, call() must run on a background thread.
 */
package app.repository.action;

import android.os.Build;
import android.text.TextUtils;

import app.platform.base.core.config.PropertyReader;
import app.meldevik.AppUtils;
import app.meldevik.MeldeVikApp;
import app.network.api.ServiceProvider;

import com.huawei.meldevik.corerepository.entity.childcloud.RuleConfigRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RuleConfigCallable implements Callable {
    public final BonusPointRepositoryImpl repository;

    public RuleConfigCallable(BonusPointRepositoryImpl bonusPointRepository) {
        this.repository = bonusPointRepository;
    }

    @Override
    public final Object call() throws IOException {
        RuleConfigRequest request = new RuleConfigRequest();
        // The device type falls back from model to product to device name when the earlier value
        // is empty.
        String deviceType = Build.MODEL;
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = Build.PRODUCT;
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = Build.DEVICE;
            }
        }
        request.setDeviceType(deviceType);
        request.setiVersion(1);
        request.setAppId("YOUR_APP_ID");
        request.setLanguage("zh");
        request.setSource(8);
        request.setDeviceId(AppUtils.getUdid());
        request.setTs(System.currentTimeMillis());
        // blockingFirst waits for the first access token the user source emits.
        request.setToken(this.repository.userInfoSource.observeAccessToken().blockingFirst());
        request.setNationalCode("CN");
        ArrayList<String> attributes = new ArrayList<>();
        // pointRules is the only attribute requested, so the first detail in the response is read
        // as the answer.
        attributes.add("pointRules");
        request.setAttributes(attributes);
        ServiceProvider.getChildCloudService();
        // The base URL is read from the commonAbility key of a properties file loaded through the
        // app context.
        String url = PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties",
                "commonAbility") + "/commonAbility/defaultconfig/getDefaultConfigDetails";
        // execute() runs the request on the calling thread, and an empty detail list makes get(0)
        // throw.
        return ServiceProvider.childCloudService
                .getRuleConfig(url, request).execute().body().getDefaultConfigDetails().get(0).getValue();
    }
}
