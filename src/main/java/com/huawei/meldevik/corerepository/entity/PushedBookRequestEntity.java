package com.huawei.meldevik.corerepository.entity;

/**
 * Payload of getReceiveContentList: one page of the books pushed to this user. Both values are
 * decimal strings, the page number counting from 1.
 */
public class PushedBookRequestEntity extends BaseRequestBodyEntity.TokenData {
    private String pageNum;

    private String pageSize;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
