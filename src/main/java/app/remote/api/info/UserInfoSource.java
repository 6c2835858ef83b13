package app.remote.api.info;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Optional;

/**
 * 用户信息数据源
 */
public interface UserInfoSource {
    /**
     * findNickname signals absence with an empty Optional; getUserIdValue returns a plain string
     * that callers must check.
     */
    Optional<String> findNickname();
    
    Flowable<String> observeAccessToken();
    
    Flowable<UserInfoEntity> observeUserInfo();
    
    Flowable<String> observeUserId();
    
    Flowable<List<String>> observeManagerUserIds();

    String getContactNickname(String contactHuid);
    String getUserIdValue();

    UserInfoEntity getUserInfo();
}
