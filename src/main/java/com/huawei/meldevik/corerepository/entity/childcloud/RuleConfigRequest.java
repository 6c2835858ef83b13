/*
 * Request for rule configuration whose fields are mostly pre-filled by initializers. A new
 * instance already carries fixed app, language, source, product and country defaults, plus a
 * device id and a timestamp taken at construction. Callers then set deviceType, token and
 * attributes, which stay null otherwise, and may override any default through its setter. The
 * class has no base type and no behavior beyond accessors and toString.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import app.meldevik.AppUtils;

import java.util.List;

public class RuleConfigRequest {
    private String deviceType;

    private int iVersion = 1;

    private String appId = "com.huawei.wearable.featurewatch";

    private String language = "zh";

    private int source = 8;

    /**
     * AppUtils.getUdid() runs once for each new instance, during field initialization, not when
     * the id is read.
     */
    private String deviceId = AppUtils.getUdid();

    /**
     * The timestamp is fixed when the object is built, so a request reused later keeps the old
     * value unless setTs is called.
     */
    private long ts = System.currentTimeMillis();

    private String token;

    /**
     * String.valueOf(201) stores the text "201", so productType is a String even though it is
     * written here as a number.
     */
    private String productType = String.valueOf(201);

    private String nationalCode = "CN";

    /**
     * Left null until setAttributes is called, in which case toString prints attributes=null.
     */
    private List<String> attributes;

    public String getAppId() {
        return appId;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLanguage() {
        return language;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getProductType() {
        return productType;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public long getTs() {
        return ts;
    }

    public int getiVersion() {
        return iVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setiVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    @Override
    public String toString() {
        return "RuleConfigRequest{" +
            "deviceType='" + deviceType + '\'' +
            ", iVersion=" + iVersion +
            ", appId='" + appId + '\'' +
            ", language='" + language + '\'' +
            ", source=" + source +
            ", deviceId='" + deviceId + '\'' +
            ", ts=" + ts +
            ", token='" + token + '\'' +
            ", productType='" + productType + '\'' +
            ", nationalCode='" + nationalCode + '\'' +
            ", attributes=" + attributes +
            '}';
    }
}
