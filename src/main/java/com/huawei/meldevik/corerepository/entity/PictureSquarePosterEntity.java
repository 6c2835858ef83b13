/*
 * Pairs one size string with a list of URL strings for a square poster, with plain accessors and a
 * debug toString.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 推荐图片尺寸
 */
public class PictureSquarePosterEntity {

    /**
     * 推荐原图尺寸
     */
    private String size;

    /**
     * 推荐原图url集合
     */
    private List<String> url;

    public String getSize() {
        return size;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The url list is put in single quotes like a string, so two entries print as url='[a,
        // b]'; null fields print as null.
        return new StringBuilder("PictureSquarePosterEntity{").append("size='")
            .append(size)
            .append('\'')
            .append(", url='")
            .append(url)
            .append('\'')
            .append('}')
            .toString();
    }
}
