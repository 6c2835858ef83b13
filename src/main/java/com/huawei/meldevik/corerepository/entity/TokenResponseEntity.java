/*
 * Gson-mapped holder for a token response. Each field carries @SerializedName, so snake_case JSON
 * keys such as access_token fill the camelCase fields, and the accessors only read and write those
 * fields. Keys missing from the JSON leave their field null.
 */
package com.huawei.meldevik.corerepository.entity;

import com.google.gson.annotations.SerializedName;

public class TokenResponseEntity {
    /**
     * Without this annotation Gson would look for the key "accessToken", and a response using
     * access_token would leave this field null.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("agency_client_id")
    private String agencyClientId;
    @SerializedName("agency_client_secret")
    private String agencyClientSecret;
    @SerializedName("open_id")
    private String openId;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * For scope and uid the JSON names equal the field names, so these two annotations leave the
     * mapping unchanged and only keep every field declared the same way.
     */
    @SerializedName("scope")
    private String scope;
    @SerializedName("uid")
    private String uid;
    @SerializedName("union_id")
    private String unionId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAgencyClientId() {
        return agencyClientId;
    }

    public String getAgencyClientSecret() {
        return agencyClientSecret;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAgencyClientId(String agencyClientId) {
        this.agencyClientId = agencyClientId;
    }

    public void setAgencyClientSecret(String agencyClientSecret) {
        this.agencyClientSecret = agencyClientSecret;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
