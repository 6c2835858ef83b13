/*
 * Request body with token fields and a list of Favorite records, matching BookCollectRequestEntity
 * field for field; the list is kept by reference with no null or empty check.
 */
package com.huawei.meldevik.corerepository.entity.collection;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;

import java.util.List;

public class CancelCollectRequestEntity extends BaseRequestBodyEntity.TokenData {
    /**
     * 收藏列表
     */
    private List<CollectionsBookResponseEntity.Favorite> favorites;

    public List<CollectionsBookResponseEntity.Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<CollectionsBookResponseEntity.Favorite> favorites) {
        this.favorites = favorites;
    }
}
