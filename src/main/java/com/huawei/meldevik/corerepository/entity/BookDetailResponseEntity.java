/*
 * Result of the book detail request: a list of BookInfoEntity items plus an int bypassFlag. Each
 * item can be turned into a DetailBookInfo by its mapWithNewInstance.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 书籍详情返回实体类 <br>
 *
 */
public class BookDetailResponseEntity
{
    /**
     * 作品的信息
     */
    private List<BookInfoEntity> bookInfo;

    /**
     * 旁路标识
     */
    private int bypassFlag;

    /**
     * Returns the stored list itself, which is null until setBookInfo is called.
     */
    public List<BookInfoEntity> getBookInfo()
    {
        return bookInfo;
    }

    public int getBypassFlag()
    {
        return bypassFlag;
    }

    public void setBookInfo(List<BookInfoEntity> bookInfo)
    {
        this.bookInfo = bookInfo;
    }

    public void setBypassFlag(int bypassFlag)
    {
        this.bypassFlag = bypassFlag;
    }

    @Override
    public String toString()
    {
        return "BookDetailResponseEntity{" +
                "bookInfo=" + bookInfo +
                ", bypassFlag=" + bypassFlag +
                '}';
    }
}
