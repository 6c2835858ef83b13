/*
 * Supplies device details as one DeviceInfoEntity through a single getter.
 */
package app.remote.api.info;

import com.huawei.meldevik.corerepository.entity.common.DeviceInfoEntity;

public interface DeviceInfoProvider {
    DeviceInfoEntity getDeviceInfo();
}
