/*
 * RxJava function that turns each emitted value into a one-item Flowable of a fresh UserInfoEntity
 * with an empty user id and the token service's access token; observeUserInfo uses it with
 * flatMap.
 */
package app.user.repository;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

public final class UserInfoMapper implements Function {
    public final UserInfoRepository repository;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserId("");
        // The token is read when apply runs, once per mapped item.
        userInfoEntity.setAccessToken(RepositoryFactory.getTokenService(false).getAccessToken());
        return Flowable.just(userInfoEntity);
    }

    public UserInfoMapper(UserInfoRepository userInfoRepository) {
        this.repository = userInfoRepository;
    }
}
