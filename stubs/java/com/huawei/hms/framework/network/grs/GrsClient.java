// Stand-in for the HMS URL-lookup SDK (com.huawei.hms:network-grs, not served by any public
// registry). It answers every key with "http://localhost:18080/grs/<key>/", so all services resolve to the
// local server.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public class GrsClient {
    private static final String DEFAULT_BASE_URL = "http://localhost:18080";

    private final GrsBaseInfo grsBaseInfo;

    public GrsClient(Context context, GrsBaseInfo grsBaseInfo) {
        this.grsBaseInfo = grsBaseInfo;
    }

    public String synGetGrsUrl(String serviceName, String key) {
        return DEFAULT_BASE_URL + "/grs/" + key + "/";
    }
}
