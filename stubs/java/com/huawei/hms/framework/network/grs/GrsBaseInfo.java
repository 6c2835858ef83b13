// Stand-in for the HMS URL-lookup SDK (com.huawei.hms:network-grs, not served by any public
// registry): the lookup parameters, with only the members the app calls.
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    private String appName;

    private String serCountry;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }
}
