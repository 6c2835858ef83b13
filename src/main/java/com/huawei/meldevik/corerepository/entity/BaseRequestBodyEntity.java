/*
 * Generic request envelope that pairs app, device and user info objects with a payload of type T.
 * T is bounded to the nested TokenData, so every payload carries an access token string. Request
 * payload classes extend TokenData to add their own fields. All state is plain fields that stay
 * null until their setter is called.
 */
package com.huawei.meldevik.corerepository.entity;

import com.huawei.meldevik.corerepository.entity.common.AppInfoEntity;
import com.huawei.meldevik.corerepository.entity.common.DeviceInfoEntity;
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

/**
 * 通用请求体实体类 <br>
 *
 */
public class BaseRequestBodyEntity<T extends BaseRequestBodyEntity.TokenData>
{
    private AppInfoEntity appInfo;

    private T data;

    private DeviceInfoEntity deviceInfo;

    private UserInfoEntity userInfo;

    public AppInfoEntity getAppInfo()
    {
        return appInfo;
    }

    public T getData()
    {
        return data;
    }

    public DeviceInfoEntity getDeviceInfo()
    {
        return deviceInfo;
    }

    public UserInfoEntity getUserInfo()
    {
        return userInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo)
    {
        this.appInfo = appInfo;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setDeviceInfo(DeviceInfoEntity deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo)
    {
        this.userInfo = userInfo;
    }

    /**
     * Base for payload classes; each request payload in this package inherits its access token
     * field, including the chapter list and chapter rights requests.
     */
    public static class TokenData
    {
        private String accessToken;

        public String getAccessToken()
        {
            return accessToken;
        }

        public void setAccessToken(String accessToken)
        {
            this.accessToken = accessToken;
        }
    }
}
