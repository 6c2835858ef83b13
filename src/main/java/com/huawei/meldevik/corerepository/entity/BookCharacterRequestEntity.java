/*
 * Payload for the chapter list request. Because it extends TokenData, it carries the access token
 * and fits as T in BaseRequestBodyEntity. count and offset are plain ints, 0 when not set, and
 * nothing here checks their range.
 */
package com.huawei.meldevik.corerepository.entity;

/**
 * 章节列表请求实体类 <br>
 *
 */
public class BookCharacterRequestEntity extends BaseRequestBodyEntity.TokenData
{
    private String bookId;

    private int count;

    private int offset;

    /**
     * Stored as given; no allowed values are checked here.
     */
    private String sort;

    private String spId;

    public String getBookId()
    {
        return bookId;
    }

    public int getCount()
    {
        return count;
    }

    public int getOffset()
    {
        return offset;
    }

    public String getSort()
    {
        return sort;
    }

    public String getSpId()
    {
        return spId;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public void setSort(String sort)
    {
        this.sort = sort;
    }

    public void setSpId(String spId)
    {
        this.spId = spId;
    }
}
