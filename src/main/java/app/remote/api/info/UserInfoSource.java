package app.remote.api.info;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import f.a.d.b.d_2;

import java.util.List;
import java.util.Optional;

/**
 * 用户信息数据源
 */
public interface UserInfoSource {
    /**
     * findUserId signals absence with an empty Optional; getUserIdValue returns a plain string
     * that callers must check.
     */
    Optional<String> findUserId();
    
    d_2<String> observeAccessToken();
    
    d_2<UserInfoEntity> observeUserInfo();
    
    d_2<String> observeUserId();
    
    d_2<List<String>> observeUserTags();

    String getUserSetting(String key);
    String getUserIdValue();

    UserInfoEntity getUserInfo();
}
