/*
 * Supplies app details as one AppInfoEntity through a single getter.
 */
package app.remote.api.info;

import com.huawei.meldevik.corerepository.entity.common.AppInfoEntity;

public interface AppInfoProvider {
    AppInfoEntity getAppInfo();
}
