package app.user.repository;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Builds the entity that observeUserInfo emits; the user id is always set to empty, whatever
 * string comes in.
 */
public final class UserInfoMapper implements Function {
    public final UserInfoRepository repository;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        UserInfoRepository repository2 = this.repository;
        // Throws ClassCastException if the incoming value is not a String.
        String str = (String) obj;
        Objects.requireNonNull(repository2);
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserId("");
        // The access token is read again on every apply call, never cached here.
        userInfoEntity.setAccessToken(RepositoryFactory.getTokenService(false).getAccessToken());
        int ignored = Flowable.bufferSize();
        return Flowable.just(userInfoEntity);
    }

    public UserInfoMapper(UserInfoRepository userInfoRepository) {
        this.repository = userInfoRepository;
    }
}
