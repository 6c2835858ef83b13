/*
 * Turns a user id into a one-item stream of UserInfoEntity that holds that id and the token from
 * the token service given by RepositoryFactory. It is meant for flatMap, as used by
 * AccountRepositoryImpl.observeUserInfo.
 */
package app.repository.info;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

/**
 * 根据用户ID构建用户信息
 */
public final class UserIdToInfoMapper implements Function<String, Flowable<UserInfoEntity>> {
    public final AccountRepositoryImpl repository;

    /**
     * UserIdToInfoMapper 构造方法
     *
     * @param repository 账号仓库
     */
    public UserIdToInfoMapper(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Flowable<UserInfoEntity> apply(String userId) {
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(userId);
        // The token is read again on every apply call, so each emitted id is paired with the token
        // stored at that moment rather than one captured when the mapper was created.
        entity.setAccessToken(RepositoryFactory.getTokenService(false).getAccessToken());
        return Flowable.just(entity);
    }
}
