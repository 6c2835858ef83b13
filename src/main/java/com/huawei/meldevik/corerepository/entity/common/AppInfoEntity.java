/*
 * Plain holder for app identity: operator id, distribution app id, app version, country code, i18n
 * value and package name. All six are strings that start null and change only through their
 * setters. Nothing validates or derives a value, so each getter returns exactly what was last set.
 */
package com.huawei.meldevik.corerepository.entity.common;

public class AppInfoEntity {
    /**
     * 运营ID
     */
    private String beId;
    /**
     * 应用分发ID
     */
    private String appId;
    /**
     * 应用版本号
     */
    private String appVer;
    /**
     * 国家码
     */
    private String country;
    /**
     * I18n
     */
    private String i18n;
    /**
     * APK包名
     */
    private String packageName;

    public String getAppId() {
        return appId;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getBeId() {
        return beId;
    }

    public String getCountry() {
        return country;
    }

    public String getI18n() {
        return i18n;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a field never set prints as 'null' in quotes rather
        // than as an empty value.
        return "AppInfoEntity{" + "beId='" + beId + '\'' + ", appId='" + appId + '\'' + ", appVer='" + appVer + '\''
            + ", country='" + country + '\'' + ", i18n='" + i18n + '\'' + ", packageName='" + packageName + '\'' + '}';
    }
}
