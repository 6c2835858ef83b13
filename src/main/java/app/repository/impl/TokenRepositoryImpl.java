/*
 * Fetches an access token from the token server and caches it in preferences. The constructor
 * makes sure the shared token Retrofit client exists on RetrofitClientHolder and builds a
 * TokenService proxy from it. getTokenResponse posts a fixed form plus the device id and service
 * token from the user info source, blocks for the reply, and writes its access token under
 * "access_token". getAccessToken reads that key back and returns "defaulttoken" until a token has
 * been stored.
 */
package app.repository.impl;

import android.text.TextUtils;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;

import app.meldevik.MeldeVikApp;
import app.util.AppPreferences;
import app.util.Logger;
import app.platform.base.core.config.PropertyReader;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.network.interceptor.RetrofitClientHolder;
import app.network.interceptor.RetrofitFactory;
import app.network.api.GrsUrlProvider;

import com.support.data.repository.factory.RepositoryFactory;

import java.util.HashMap;
import java.util.Locale;

public class TokenRepositoryImpl implements TokenService {

    /** token的Api */
    public final app.network.api.TokenService tokenApi;

    /**
     * TokenRepositoryImpl 构造方法
     */
    public TokenRepositoryImpl() {
        RetrofitClientHolder holder = RetrofitClientHolder.SingletonHolder.INSTANCE;
        if (holder.tokenClient == null) {
            // Locking on the shared holder and checking again inside the lock means two instances
            // constructed at once still create only one token client.
            synchronized (holder) {
                if (holder.tokenClient == null) {
                    holder.tokenClient = RetrofitFactory.createTokenClient();
                }
            }
        }
        // The client is shared, but each instance builds its own API proxy from it.
        this.tokenApi = holder.tokenClient.create(app.network.api.TokenService.class);
    }

    /**
     * 获取token
     *
     * @return token
     */
    @Override
    public String getAccessToken() {
        // An empty string is the default for a missing key, so a missing key and an empty stored
        // value are handled the same way below.
        String token = AppPreferences.getInstance().preferences.getString("access_token", "");
        // Only whether the token is empty is logged, never the token itself.
        Logger.log(2, "TokenRepositoryImpl", "TOKEN is empty: %s", new String[]{String.valueOf(TextUtils.isEmpty(token))});
        return TextUtils.isEmpty(token) ? "defaulttoken" : token;
    }

    /**
     * 获取token response
     *
     * @return 获取token response
     */
    @Override
    public TokenResponseEntity getTokenResponse() {
        HashMap<String, String> data = new HashMap<>();
        data.put("Version", "26400");
        data.put("cVersion", "HwID_2.6.3.300");
        data.put("client_id", "YOUR_CLIENT_ID");
        data.put("grant_type", "service_token");
        data.put("scope", PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties", "scope"));
        data.put("device_type", "6");
        data.put("package_name", "com.example.wearable.featurewatch");
        data.put("siteId", "1");

        UserInfoSource userInfoSource = RepositoryFactory.getUserInfoSource(true);
        // Both values are taken by blocking on the first item of each stream, so this method
        // blocks the calling thread and rethrows any error from those streams.
        data.put("device_id", userInfoSource.observeUserId().blockingFirst());
        data.put("service_token", userInfoSource.observeAccessToken().blockingFirst());
        data.put("need_code", "true");
        // The base URL and the "oauth2/v3/silent_token" path are joined directly, with no slash
        // inserted between them.
        String url = String.format(Locale.ROOT, "%s%s", GrsUrlProvider.getInstance().getServerUrl("token"), "oauth2/v3/silent_token");
        TokenResponseEntity entity = tokenApi.getToken(url, data).blockingFirst();
        AppPreferences preferences = AppPreferences.getInstance();
        String accessToken = entity.getAccessToken();
        // The token is written and committed before the entity is returned, so a getAccessToken
        // call made after this method returns reads the new value.
        preferences.editor.putString("access_token", accessToken);
        preferences.editor.commit();
        return entity;
    }
}
