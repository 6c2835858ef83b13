/*
 * Request body with the token fields of BaseRequestBodyEntity.TokenData plus a list of Favorite
 * records, the same type the collection response returns; the list is stored and returned by
 * reference.
 */
package com.huawei.meldevik.corerepository.entity.collection;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;

import java.util.List;

public class BookCollectRequestEntity extends BaseRequestBodyEntity.TokenData {
    /**
     * favorites
     */
    private List<CollectionsBookResponseEntity.Favorite> favorites;

    public List<CollectionsBookResponseEntity.Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<CollectionsBookResponseEntity.Favorite> favorites) {
        this.favorites = favorites;
    }
}
