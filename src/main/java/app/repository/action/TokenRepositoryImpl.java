/*
 * Gives out the access token kept in app preferences and fetches a new one from the token
 * endpoint. getTokenResponse sends a parameter map made of fixed values, a configured scope, and
 * the first user id and access token from the user info source. It then saves the returned access
 * token under access_token, the same key getAccessToken reads.
 */
package app.repository.action;

import android.text.TextUtils;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;
import app.network.interceptor.RetrofitClientHolder;
import app.meldevik.MeldeVikApp;
import app.platform.base.core.config.PropertyReader;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.util.AppPreferences;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;
import com.support.data.repository.factory.RepositoryFactory;

import java.util.HashMap;
import java.util.Objects;

public class TokenRepositoryImpl implements TokenService {
    public final ServiceProvider apiService;

    public TokenRepositoryImpl(ServiceProvider serviceProvider) {
        this.apiService = serviceProvider;
    }

    @Override
    public String getAccessToken() {
        String storedToken = AppPreferences.getInstance().preferences.getString("access_token", "");
        Logger.log(2, "TokenRepositoryImpl", "getTokenString");
        // TextUtils.isEmpty treats null and the empty string alike, so a missing or blank stored
        // value returns the literal defaulttoken.
        return TextUtils.isEmpty(storedToken) ? "defaulttoken" : storedToken;
    }

    @Override
    public TokenResponseEntity getTokenResponse() {
        HashMap params = new HashMap();
        params.put("Version", "26400");
        params.put("cVersion", "HwID_2.6.3.300");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("grant_type", "service_token");
        params.put("scope", PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties", "scope"));
        params.put("device_type", "6");
        params.put("package_name", "com.huawei.wearable.featurewatch");
        params.put("siteId", "1");
        // The user info source is resolved again on each call. Both blockingFirst calls hold this
        // thread until their source emits.
        UserInfoSource userInfoSource = RepositoryFactory.getUserInfoSource(false);
        params.put("device_id", userInfoSource.observeUserId().blockingFirst());
        params.put("service_token", userInfoSource.observeAccessToken().blockingFirst());
        params.put("need_code", "true");
        Objects.requireNonNull(this.apiService);
        // Create the token service only once, on first use
        if (ServiceProvider.tokenService == null) {
            synchronized (app.network.api.TokenService.class) {
                if (ServiceProvider.tokenService == null) {
                    ServiceProvider.tokenService = RetrofitClientHolder.SingletonHolder.INSTANCE.getPlayClient().create(app.network.api.TokenService.class);
                }
            }
        }
        // blockingFirst waits on the calling thread for the first response.
        TokenResponseEntity tokenResponseEntity = (TokenResponseEntity) ServiceProvider.tokenService.getToken(GrsUrlProvider.getInstance().getUrl("token", "oauth2/v3/silent_token"), params).blockingFirst();
        AppPreferences appPreferences = AppPreferences.getInstance();
        String accessToken = tokenResponseEntity.getAccessToken();
        // Storing the new token here lets the next getAccessToken call return it instead of
        // defaulttoken.
        appPreferences.editor.putString("access_token", accessToken);
        appPreferences.editor.commit();
        return tokenResponseEntity;
    }
}
