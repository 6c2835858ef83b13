/*
 * UserInfoSource implementation in which observeUserInfo chains observeUserId through
 * UserInfoMapper and getUserInfo builds the same kind of entity directly. Both take the access
 * token from the token service, while the user id is empty.
 */
package app.user.repository;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import com.support.data.repository.factory.RepositoryFactory;
import app.remote.api.info.UserInfoSource;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Every member returns a fixed value: empty strings, an empty Optional, or an empty id list.
 */
public class UserInfoRepository implements UserInfoSource {
    @Override // app.remote.api.info.UserInfoSource
    public Flowable<UserInfoEntity> observeUserInfo() {
        // observeUserId emits a single "" and completes, so flatMap yields exactly one entity per
        // subscription, built when the subscriber arrives.
        return observeUserId().flatMap(new UserInfoMapper(this));
    }

    @Override // app.remote.api.info.UserInfoSource
    public Flowable<String> observeAccessToken() {
        return Flowable.just("");
    }

    @Override // app.remote.api.info.UserInfoSource
    public Flowable<String> observeUserId() {
        return Flowable.just("");
    }

    @Override // app.remote.api.info.UserInfoSource
    public Optional<String> findNickname() {
        return Optional.empty();
    }

    @Override // app.remote.api.info.UserInfoSource
    public String getUserIdValue() {
        return "";
    }

    @Override // app.remote.api.info.UserInfoSource
    public UserInfoEntity getUserInfo() {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserId("");
        // Fetched on each call, so a refreshed token shows up in the next entity.
        userInfoEntity.setAccessToken(RepositoryFactory.getTokenService(false).getAccessToken());
        return userInfoEntity;
    }

    @Override // app.remote.api.info.UserInfoSource
    public String getContactNickname(String contactHuid) {
        return "";
    }

    @Override // app.remote.api.info.UserInfoSource
    public Flowable<List<String>> observeManagerUserIds() {
        // A new empty list per call, emitted once; changing it does not affect later calls.
        ArrayList arrayList = new ArrayList<>();
        return Flowable.just(arrayList);
    }
}
