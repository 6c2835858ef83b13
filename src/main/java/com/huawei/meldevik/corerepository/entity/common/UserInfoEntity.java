package com.huawei.meldevik.corerepository.entity.common;

/**
 * The userInfo object of every request envelope: who asks, and the access token the servers check.
 */
public class UserInfoEntity {
    private String userId;

    private String accessToken;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
