package com.huawei.meldevik.corerepository.entity;

/**
 * Payload of sendPushMessage: a message to the parent who manages this watch, e.g. a finished book
 * (msgScene "finishContentNotify"), a chapter unlock or a restore request.
 */
public class SendPushMessageEntity extends BaseRequestBodyEntity.TokenData {
    private String msgScene;

    private String bookId;

    private String bookName;

    private String chapterId;

    private String userId;

    private String senderName;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgScene(String msgScene) {
        this.msgScene = msgScene;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Outcome of a send, in the order the result handlers switch on.
     */
    public enum RequestResult {
        NETWORK_DISCONNECT,
        REQUEST_SUCCESS,
        REQUEST_ERROR
    }
}
