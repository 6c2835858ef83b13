package app.user.repository;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import d.d.a.a.k2.g_2;
import app.remote.api.info.UserInfoSource;

import f.a.d.b.d_2;
import f.a.d.f.d.a.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Every member returns a fixed value: empty strings, an empty Optional, or an empty tag list.
 */
public class UserInfoRepository implements UserInfoSource {
    @Override // app.remote.api.info.UserInfoSource
    public d_2<UserInfoEntity> observeUserInfo() {
        // Each emitted user id is passed through UserInfoMapper, so the entity carries the access
        // token read at that moment.
        return observeUserId().d(new UserInfoMapper(this));
    }

    @Override // app.remote.api.info.UserInfoSource
    public d_2<String> observeAccessToken() {
        int ignored = d_2.f_4;
        return new p<>("");
    }

    @Override // app.remote.api.info.UserInfoSource
    public d_2<String> observeUserId() {
        int ignored = d_2.f_4;
        return new p<>("");
    }

    @Override // app.remote.api.info.UserInfoSource
    public Optional<String> findUserId() {
        return Optional.empty();
    }

    @Override // app.remote.api.info.UserInfoSource
    public String getUserIdValue() {
        return "";
    }

    @Override // app.remote.api.info.UserInfoSource
    public UserInfoEntity getUserInfo() {
        // Builds the same entity as UserInfoMapper; keep the two in step when fields change.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserId("");
        userInfoEntity.setAccessToken(g_2.J(false).getAccessToken());
        return userInfoEntity;
    }

    @Override // app.remote.api.info.UserInfoSource
    public String getUserSetting(String str) {
        return "";
    }

    @Override // app.remote.api.info.UserInfoSource
    public d_2<List<String>> observeUserTags() {
        // A new list on every call, so callers never share one instance.
        ArrayList arrayList = new ArrayList<>();
        int ignored = d_2.f_4;
        return new p<>(arrayList);
    }
}
