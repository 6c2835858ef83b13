/*
 * Resolves a base URL for a key through GrsClient and joins it with a path. getServerUrl builds
 * routing info from a fixed app name and the country code stored in the device's secure settings,
 * falling back to "CN" when that setting is missing or empty. It then asks the client
 * synchronously for the address registered under a fixed service name. getUrl and getUrlWithParams
 * only concatenate that address with the path and parameter text.
 */
package app.network.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.meldevik.MeldeVikApp;
import app.util.Logger;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import java.util.Locale;

public class GrsUrlProvider {
    private static final String TAG = "NetworkGRSClient";
    private static final String ROUTER_SERVICE_NAME = "com.huawei.meldevik";

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile GrsUrlProvider sInstance;

    public String getServerUrl(String grsKey) {
        Logger.log(3, TAG, "getServerUrl start");
        Context context = MeldeVikApp.appContext;
        Logger.log(3, TAG, "initGrsBaseInfo");
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName("kidMeldeVik");
        String countryCode = Settings.Secure.getString(MeldeVikApp.appContext.getContentResolver(), "countryCode");
        Logger.log(3, TAG, "AccountUtil countryCode == %s",countryCode);

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "CN";
        }
        Logger.log(3, TAG, "countryCode end == %s",countryCode);
        grsBaseInfo.setSerCountry(countryCode);
        // A new GrsClient is built on every call, so this class holds nothing from an earlier
        // lookup.
        GrsClient grsClient = new GrsClient(context, grsBaseInfo);
        String grsUrl = grsClient.synGetGrsUrl(ROUTER_SERVICE_NAME, grsKey);
        Logger.log(3, TAG, "getServerUrl key: %s, grsUrl: %s", grsKey, grsUrl);
        return grsUrl;
    }

    public static GrsUrlProvider getInstance() {
        if (sInstance == null) {
            synchronized (GrsUrlProvider.class) {
                if (sInstance == null) {
                    sInstance = new GrsUrlProvider();
                }
            }
        }
        return sInstance;
    }

    public String getUrl(String grsKey, String path) {
        // Nothing is inserted between the parts; for example, base "B" and path "/p" give "B/p",
        // so any separator must already be in path.
        return String.format(Locale.ROOT, "%s%s", GrsUrlProvider.getInstance().getServerUrl(grsKey), path);
    }
    public String getUrlWithParams(String grsKey, String path, String params) {
        return String.format(Locale.ROOT,"%s%s%s", GrsUrlProvider.getInstance().getServerUrl(grsKey), path, params);
    }
}
