package app.repository.impl;

import android.text.TextUtils;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;

import app.meldevik.MeldeVikApp;
import app.util.AppPreferences;
import app.util.Logger;
import com.app.reading.repository.api.TokenRepository;
import app.remote.api.info.UserInfoSource;
import app.network.interceptor.RetrofitClientHolder;
import app.network.interceptor.RetrofitFactory;
import app.network.api.GrsUrlProvider;
import com.app.reading.repository.network.api.TokenService;

import d.d.a.a.k2.g_2;

import java.util.HashMap;
import java.util.Locale;

public class TokenRepositoryImpl implements TokenRepository {

    /** token的Api */
    public final TokenService tokenApi;

    /**
     * TokenRepositoryImpl 构造方法
     */
    public TokenRepositoryImpl() {
        RetrofitClientHolder holder = RetrofitClientHolder.Holder.INSTANCE;
        if (holder.tokenClient == null) {
            // Locks on the shared holder so only one token client is created, even when several
            // repositories are constructed at once.
            synchronized (holder) {
                if (holder.tokenClient == null) {
                    holder.tokenClient = RetrofitFactory.createTokenClient();
                }
            }
        }
        this.tokenApi = holder.tokenClient.b(TokenService.class);
    }

    /**
     * 获取token
     *
     * @return token
     */
    @Override
    public String getAccessToken() {
        // A missing or empty stored token falls back to "defaulttoken", so callers never get null
        // or an empty string.
        String token = AppPreferences.getInstance().preferences.getString("access_token", "");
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
        // Form fields for the token request. All except scope, device_id and service_token are
        // fixed.
        HashMap<String, String> data = new HashMap<>();
        data.put("Version", "26400");
        data.put("cVersion", "HwID_2.6.3.300");
        data.put("client_id", "YOUR_CLIENT_ID");
        data.put("grant_type", "service_token");
        data.put("scope", g_2.I(MeldeVikApp.context, "test_http_url_config.properties", "scope"));
        data.put("device_type", "6");
        data.put("package_name", "com.example.wearable.featurewatch");
        data.put("siteId", "1");

        UserInfoSource userInfoEntity = g_2.M(true);
        // device_id takes the source's user ID, not a hardware identifier.
        data.put("device_id", userInfoEntity.getUserId().b());
        data.put("service_token", userInfoEntity.getServiceToken().b());
        data.put("need_code", "true");
        // No separator is inserted, so the base URL must end with "/". For example, a base of
        // ".../" yields ".../oauth2/v3/silent_token".
        String url = String.format(Locale.ROOT, "%s%s", GrsUrlProvider.getInstance().getServerUrl("token"), "oauth2/v3/silent_token");
        TokenResponseEntity entity = tokenApi.getToken(url, data).b();
        AppPreferences preferences = AppPreferences.getInstance();
        String accessToken = entity.getAccessToken();
        // Stored before returning so that getAccessToken sees it. commit writes synchronously. A
        // null token removes the key, and getAccessToken then falls back to "defaulttoken".
        preferences.editor.putString("access_token", accessToken);
        preferences.editor.commit();
        return entity;
    }
}
