/*
 * Gives the current access token alone or the full token response.
 */
package app.remote.api;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;

public interface TokenService {
    String getAccessToken();
    TokenResponseEntity getTokenResponse();
}
