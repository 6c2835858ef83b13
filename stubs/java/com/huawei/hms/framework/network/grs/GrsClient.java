// Stand-in for the HMS URL-lookup SDK (com.huawei.hms:network-grs, not served by any public
// registry). It answers every key with "<base>/grs/<key>/", where <base> is the system property
// grs.base.url (default http://localhost:18080), so all services resolve to the local server.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public class GrsClient {
    private static final String BASE_URL_PROPERTY = "grs.base.url";

    private static final String DEFAULT_BASE_URL = "http://localhost:18080";

    private final GrsBaseInfo grsBaseInfo;

    public GrsClient(Context context, GrsBaseInfo grsBaseInfo) {
        this.grsBaseInfo = grsBaseInfo;
    }

    public String synGetGrsUrl(String serviceName, String key) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return baseUrl + "/grs/" + key + "/";
    }
}
