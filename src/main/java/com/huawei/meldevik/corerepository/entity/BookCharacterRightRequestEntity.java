/*
 * Payload for the chapter rights request. Extending TokenData gives it the access token, and it
 * adds spId, spBookId and mngUserIdList.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 章节权益请求实体类 <br>
 *
 */
public class BookCharacterRightRequestEntity extends BaseRequestBodyEntity.TokenData
{
    private List<String> mngUserIdList;

    private String spBookId;

    private String spId;

    /**
     * Returns the stored list reference, so changes the caller makes show up in this request.
     */
    public List<String> getMngUserIdList()
    {
        return mngUserIdList;
    }

    public String getSpBookId()
    {
        return spBookId;
    }

    public String getSpId()
    {
        return spId;
    }

    public void setMngUserIdList(List<String> mngUserIdList)
    {
        this.mngUserIdList = mngUserIdList;
    }

    public void setSpBookId(String spBookId)
    {
        this.spBookId = spBookId;
    }

    public void setSpId(String spId)
    {
        this.spId = spId;
    }
}
