/*
 * Holder for three strings describing a device: terminal type, device id and the type of that id.
 * Each is null until set and is returned exactly as stored.
 */
package com.huawei.meldevik.corerepository.entity.common;

public class DeviceInfoEntity {
    /**
     * 终端类型
     */
    private String terminalType;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 设备ID类型
     */
    private String deviceIdType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    @Override
    public String toString() {
        // Values are quoted, so an unset field prints as 'null'; the device id appears in full.
        return "DeviceInfoEntity{" + "terminalType='" + terminalType + '\'' + ", deviceId='" + deviceId + '\''
            + ", deviceIdType='" + deviceIdType + '\'' + '}';
    }
}
