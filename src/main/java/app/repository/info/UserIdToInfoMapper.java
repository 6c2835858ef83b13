package app.repository.info;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import d.d.a.a.k2.g_2;

import f.a.d.b.d_2;
import f.a.d.e.e_2;
import f.a.d.f.d.a.p;

/**
 * 根据用户ID构建用户信息
 */
public final class UserIdToInfoMapper implements e_2<String, d_2<UserInfoEntity>> {
    public final AccountRepositoryImpl repository;

    /**
     * UserIdToInfoMapper 构造方法
     *
     * @param repository 账号仓库
     */
    public UserIdToInfoMapper(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * The access token is fetched each time apply runs, not when the mapper is created. The
     * injected repository is not consulted.
     */
    @Override
    public d_2<UserInfoEntity> apply(String uuid) {
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserId(uuid);
        entity.setAccessToken(g_2.J(false).getAccessToken());
        return new p<>(entity);
    }
}
