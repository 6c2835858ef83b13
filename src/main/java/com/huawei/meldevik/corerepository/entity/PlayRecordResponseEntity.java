/*
 * Response that carries a lastVersion string and a list of PlayRecordEntity records, using the
 * JSON names fixed by the Gson @SerializedName annotations.
 */
package com.huawei.meldevik.corerepository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 阅读记录响应实体类
 */
public class PlayRecordResponseEntity {

    /**
     * 版本号
     */
    @SerializedName("lastVersion")
    private String lastVersion;

    /**
     * 播放记录
     */
    @SerializedName("records")
    private List<PlayRecordEntity> records;

    public PlayRecordResponseEntity() {
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public List<PlayRecordEntity> getPlayRecordEntityList() {
        return records;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setPlayRecordEntityList(List<PlayRecordEntity> records) {
        this.records = records;
    }
}
