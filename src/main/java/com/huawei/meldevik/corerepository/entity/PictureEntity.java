/*
 * Wraps a list of PictureSquarePosterEntity entries, with one getter, one setter and a toString
 * for logging.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 推荐图片
 */
public class PictureEntity {

    /**
     * 方形海报集合
     */
    private List<PictureSquarePosterEntity> squarePoster;

    public List<PictureSquarePosterEntity> getSquarePoster() {
        return squarePoster;
    }

    public void setSquarePoster(List<PictureSquarePosterEntity> squarePoster) {
        this.squarePoster = squarePoster;
    }

    @Override
    public String toString() {
        // Appending the list uses List.toString, which prints each element's own toString; a null
        // list prints as null.
        return new StringBuilder("PictureEntity{").append("squarePoster=").append(squarePoster)
            .append('}')
            .toString();
    }
}
