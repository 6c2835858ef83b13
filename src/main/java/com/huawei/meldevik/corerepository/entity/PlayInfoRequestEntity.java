/*
 * Request body for play info: it extends BaseRequestBodyEntity.TokenData with a book id, a chapter
 * id, a list of mngUserIdList strings and an int getSingleEpub, all stored exactly as given.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

public class PlayInfoRequestEntity extends BaseRequestBodyEntity.TokenData {
    private String bookId;
    private String chapterId;
    private List<String> mngUserIdList;
    private int getSingleEpub;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * The doubled Get comes from the field name getSingleEpub; the value is 0 until it is set.
     */
    public int getGetSingleEpub() {
        return getSingleEpub;
    }

    public List<String> getMngUserIdList() {
        return mngUserIdList;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setGetSingleEpub(int getSingleEpub) {
        this.getSingleEpub = getSingleEpub;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setMngUserIdList(List<String> mngUserIdList) {
        this.mngUserIdList = mngUserIdList;
    }
}
