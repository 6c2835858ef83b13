/*
 * Request body that adds a category string and a lastVersion string to the
 * BaseRequestBodyEntity.TokenData fields it extends; both stay null until set.
 */
package com.huawei.meldevik.corerepository.entity;

/**
 * 阅读记录请求实体
 */
public class PlayRecordRequestEntity extends BaseRequestBodyEntity.TokenData {
    private String category;
    private String lastVersion;

    public PlayRecordRequestEntity() {
    }

    public String getCategory() {
        return category;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }
}
