/*
 * Holds one page of ChaptersEntity items plus the next-page flag, with getters, setters and
 * toString only.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 章节列表返回实体类 <br>
 *
 */
public class BookCharacterResponseEntity
{
    /**
     * 章节列表信息
     */
    private List<ChaptersEntity> chapters;

    /**
     * 是否还有后续章节
     */
    private int hasNextPage;

    /**
     * Returns the stored list itself, which is null until setChapters is called.
     */
    public List<ChaptersEntity> getChapters()
    {
        return chapters;
    }

    /**
     * Returned as a raw int, not a boolean; it reads 0 when unset.
     */
    public int getHasNextPage()
    {
        return hasNextPage;
    }

    public void setChapters(List<ChaptersEntity> chapters)
    {
        this.chapters = chapters;
    }

    public void setHasNextPage(int hasNextPage)
    {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public String toString()
    {
        return "BookCharacterResponseEntity{" +
                "chapters=" + chapters +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}
