/*
 * Request body built on ChildCloudBaseRequestEntity that adds a read date, a country and an i18n
 * value, each bound by @SerializedName to a JSON key of the same name. Its toString reads
 * inherited fields such as deviceType, token and ts directly, so those fields must stay visible to
 * subclasses. Renaming or hiding them in the base class breaks this class.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import com.google.gson.annotations.SerializedName;
import com.huawei.meldevik.corerepository.entity.childcloud.common.ChildCloudBaseRequestEntity;

public class ReadUpToStandardRequestEntity extends ChildCloudBaseRequestEntity {
    @SerializedName("readDate")
    private String readDate;

    @SerializedName("country")
    private String country;

    @SerializedName("i18n")
    private String i18n;

    public String getCountry() {
        return country;
    }

    public String getI18n() {
        return i18n;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    @Override
    public String toString() {
        // Lists the three own fields first and then thirteen inherited ones. String fields are
        // quoted, while iVersion, source, productType and ts are printed without quotes.
        return "ReadUpToStandardRequestEntity{" +
            "readDate='" + readDate + '\'' +
            ", country='" + country + '\'' +
            ", i18n='" + i18n + '\'' +
            ", deviceType='" + deviceType + '\'' +
            ", sysVersion='" + sysVersion + '\'' +
            ", iVersion=" + iVersion +
            ", appId='" + appId + '\'' +
            ", timeZone='" + timeZone + '\'' +
            ", language='" + language + '\'' +
            ", source=" + source +
            ", upDeviceType='" + upDeviceType + '\'' +
            ", productType=" + productType +
            ", deviceId='" + deviceId + '\'' +
            ", ts=" + ts +
            ", token='" + token + '\'' +
            ", siteId='" + siteId + '\'' +
            '}';
    }
}
