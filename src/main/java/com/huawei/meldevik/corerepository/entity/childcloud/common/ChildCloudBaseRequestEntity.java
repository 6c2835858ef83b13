/*
 * Base request body for child-cloud calls. Field initializers fill each new instance with fixed
 * app, locale, protocol and product values. They also read the phone's model and OS release from
 * android.os.Build and take a millisecond timestamp when the object is built. Only deviceId, token
 * and siteId start null, and they change through their setters or by direct access, since every
 * instance field is public.
 */
package com.huawei.meldevik.corerepository.entity.childcloud.common;

import android.os.Build;

public class ChildCloudBaseRequestEntity {
    private static final String APP_ID = "com.huawei.wearable.featurewatch";

    private static final String LANGUAGE = "zh-CN";

    private static final int PRODUCT_TYPE = 201;

    private static final int SOURCE = 8;

    /**
     * This fixed offset string is sent whatever zone the phone uses; ts comes from
     * System.currentTimeMillis, which is epoch milliseconds and does not depend on it.
     */
    private static final String TIME_ZONE = "+0800";

    /**
     * Kept as a String, unlike the int source and productType, so it serializes as text.
     */
    private static final String UP_DEVICE_TYPE = "9";

    private static final int PROTOCOL_VERSION = 1;

    /**
     * 设备型号
     */
    public String deviceType = getDeviceType();
    /**
     * 手机操作系统版本号
     */
    public String sysVersion = getSystemVersion();

    /**
     * 协议版本号
     */
    public int iVersion = PROTOCOL_VERSION;

    /**
     * APP ID
     */
    public String appId = APP_ID;

    /**
     * 时区
     */
    public String timeZone = TIME_ZONE;

    /**
     * 语言
     */
    public String language = LANGUAGE;

    /**
     * 包来源
     */
    public int source = SOURCE;

    /**
     * 上行设备类型
     */
    public String upDeviceType = UP_DEVICE_TYPE;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 商品类型
     */
    public int productType = PRODUCT_TYPE;

    /**
     * 时间戳
     */
    public long ts = System.currentTimeMillis();

    /**
     * 令牌
     */
    public String token;

    /**
     * 站点ID
     */
    public String siteId;

    /**
     * Called from a field initializer, so deviceType is the model of the phone running the code at
     * the moment the object is built.
     */
    private String getDeviceType() {
        return Build.MODEL;
    }

    private String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Every instance field is printed, token and deviceId included; siteId is the only string
        // value printed without quotes.
        return "RequestBean{" + "deviceType='" + deviceType + '\'' + ", sysVersion='" + sysVersion + '\''
            + ", iVersion=" + iVersion + ", appId='" + appId + '\'' + ", timeZone='" + timeZone + '\''
            + ", language='" + language + '\'' + ", source=" + source + ", upDeviceType='" + upDeviceType + '\''
            + ", deviceId='" + deviceId + '\'' + ", productType=" + productType + ", ts=" + ts + ", token='" + token
            + '\'' + ", siteId=" + siteId + '}';
    }
}
