package com.huawei.readinghabits.push.entity;

/**
 * A push message for a new book: its notification title and subtitle.
 */
public class PushData {
    private String title;

    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
