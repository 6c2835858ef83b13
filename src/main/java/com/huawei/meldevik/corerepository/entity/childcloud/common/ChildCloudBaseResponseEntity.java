/*
 * Common result fields of a child-cloud response: a result code, its description and a trace id. A
 * private unreadMessage flag defaults to true until setUnreadMessage changes it.
 */
package com.huawei.meldevik.corerepository.entity.childcloud.common;

public class ChildCloudBaseResponseEntity {
    /**
     * 未读消息，默认有数据
     */
    private boolean unreadMessage = true;

    /**
     * Constant 0 kept for comparison with resultCode; nothing in this class compares them.
     */
    public static final int UP_TO_STANDARD = 0;

    public int resultCode;

    public String resultDesc;

    public String traceId;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isUnreadMessage() {
        return unreadMessage;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUnreadMessage(boolean unreadMessage) {
        this.unreadMessage = unreadMessage;
    }
}
