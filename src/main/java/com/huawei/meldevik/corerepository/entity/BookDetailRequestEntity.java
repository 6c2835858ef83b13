package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * Payload of getBookDetail: the ids of the books whose details are wanted (callers send at most 32).
 */
public class BookDetailRequestEntity extends BaseRequestBodyEntity.TokenData {
    private List<String> bookId;

    public List<String> getBookId() {
        return bookId;
    }

    public void setBookId(List<String> bookId) {
        this.bookId = bookId;
    }
}
