/*
 * Request body with token fields plus category and lastVersion strings, both null until set;
 * lastVersion has the same name and type as the value returned in CollectionsBookResponseEntity.
 */
package com.huawei.meldevik.corerepository.entity.collection;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;

public class CollectionBookRequestEntity extends BaseRequestBodyEntity.TokenData {
    private String category;
    private String lastVersion;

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
