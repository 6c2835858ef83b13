/*
 * Builds the app info sent with requests from a fixed app id, version and BE id, the package name
 * from the application context, and a country read from secure settings. The country falls back to
 * "CN" when the setting is missing. A new entity is made on every call.
 */
package app.repository.info;

import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.meldevik.corerepository.entity.common.AppInfoEntity;

import app.meldevik.MeldeVikApp;
import app.util.Logger;
import app.remote.api.info.AppInfoProvider;

public class AppInfoRepositoryImpl implements AppInfoProvider {
    private static final String TAG = "AppInfoRepositoryImpl";

    private static final String APP_BE_ID = "10010001";

    private static final String APP_I18N = "zh";

    private static final String APP_COUNTRY = "CN";

    public AppInfoRepositoryImpl() {
    }

    @Override
    public AppInfoEntity getAppInfo() {
        AppInfoEntity entity = new AppInfoEntity();
        entity.setAppId("YOUR_APP_ID");
        entity.setAppVer(String.valueOf(10000014));
        entity.setBeId(APP_BE_ID);
        // The "countryCode" setting may be missing, which gives null; isEmpty covers both null and
        // "", so either one falls back to APP_COUNTRY.
        String country = Settings.Secure.getString(MeldeVikApp.appContext.getContentResolver(), "countryCode");
        Logger.log(3, TAG, "AppInfoRepositoryImpl getCountry == %s", new String[]{country});
        entity.setCountry(TextUtils.isEmpty(country) ? APP_COUNTRY : country);
        entity.setI18n(APP_I18N);
        entity.setPackageName(MeldeVikApp.appContext.getPackageName());
        Logger.log(2, TAG, "get app info: %s", new String[]{entity.toString()});
        return entity;
    }
}
