/*
 * Builds the device info sent with requests from Build.DEVICE, the id that AppUtils.getUdid
 * returns and the fixed TERMINAL_ID_TYPE, then logs it. A new entity is made on each call.
 */
package app.repository.info;

import android.os.Build;

import com.huawei.meldevik.corerepository.entity.common.DeviceInfoEntity;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.remote.api.info.DeviceInfoProvider;

public class DeviceInfoRepositoryImpl implements DeviceInfoProvider {
    private static final String TAG = "DeviceInfoRepositoryImpl";

    private static final String TERMINAL_ID_TYPE = "9";

    public DeviceInfoRepositoryImpl() {
    }

    @Override
    public DeviceInfoEntity getDeviceInfo() {
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.setTerminalType(Build.DEVICE);
        entity.setDeviceId(AppUtils.getUdid());
        entity.setDeviceIdType(TERMINAL_ID_TYPE);
        Logger.log(2, TAG, "deviceInfo : %s", new String[]{entity.toString()});
        return entity;
    }
}
