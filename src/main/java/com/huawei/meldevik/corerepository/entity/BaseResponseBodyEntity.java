/*
 * Generic response envelope holding a result code, a message and a payload of type T. Callers
 * compare retCode with the constants below. An unset retCode reads as 0, the same value as
 * RESULT_CODE_SUCCESS.
 */
package com.huawei.meldevik.corerepository.entity;

/**
 * 通用响应体实体类 <br>
 *
 */
public class BaseResponseBodyEntity<T>
{
    public static final int RESULT_CODE_FAIL_UNKNOWN = -1;

    public static final int RESULT_CODE_SUCCESS = 0;

    private T data;

    private int retCode;

    private String retMsg;

    public T getData()
    {
        return data;
    }

    public int getRetCode()
    {
        return retCode;
    }

    public String getRetMsg()
    {
        return retMsg;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setRetCode(int retCode)
    {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg)
    {
        this.retMsg = retMsg;
    }

    @Override
    public String toString()
    {
        // data is printed through its own toString, so nested entities appear in full.
        return "BaseResponseBodyEntity{" +
                "retCode=" + retCode +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
