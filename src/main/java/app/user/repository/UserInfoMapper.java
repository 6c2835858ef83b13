package app.user.repository;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import d.d.a.a.k2.g_2;

import f.a.d.b.d_2;
import f.a.d.e.e_2;
import f.a.d.f.d.a.p;

import java.util.Objects;

/**
 * Builds the entity that observeUserInfo emits; the user id is always set to empty, whatever
 * string comes in.
 */
public final class UserInfoMapper implements e_2 {
    public final UserInfoRepository repository;

    @Override // f.a.d.e.e_2
    public final Object apply(Object obj) {
        UserInfoRepository repository2 = this.repository;
        // Throws ClassCastException if the incoming value is not a String.
        String str = (String) obj;
        Objects.requireNonNull(repository2);
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserId("");
        // The access token is read again on every apply call, never cached here.
        userInfoEntity.setAccessToken(g_2.J(false).getAccessToken());
        int ignored = d_2.f_4;
        return new p<>(userInfoEntity);
    }

    public UserInfoMapper(UserInfoRepository userInfoRepository) {
        this.repository = userInfoRepository;
    }
}
