/*
 * Holds one chapter's metadata as a mutable bean: the owning book id, chapter id and source
 * chapter id, name, description, online time, several int values for type, pay type, word and play
 * counts, index and serial, and a list of ChapterSourceEntity records. Getters and setters read
 * and write the fields directly with no checks, so null strings and null lists are stored as
 * given. Until a setter runs, int fields stay 0 and reference fields stay null.
 */
package com.huawei.meldevik.corerepository.entity;

import java.util.List;

/**
 * 章节信息
 */
public class ChaptersEntity {
    /**
     * 书Id
     */
    private String bookId;

    /**
     * 章节唯一标识
     */
    private String chapterId;

    /**
     * 章节名称
     */
    private String chapterName;

    /**
     * 章节描述
     */
    private String chapterDes;

    /**
     * 章节上线时间
     */
    private String onlineTime;

    /**
     * Has no doc comment of its own; it is only stored and returned, and it reads 0 until
     * setIndexFlag is called.
     */
    private int indexFlag;

    /**
     * 章节类型
     */
    private int chapterType;

    /**
     * 章节字数
     */
    private int wordNum;

    /**
     * 章节播放次数
     */
    private int playNum;

    /**
     * 章节计费类型
     */
    private int chapterPayType;

    /**
     * 章节段落索引
     */
    private int chapterIndex;

    /**
     * 章节来源标识
     */
    private String spChapterId;

    /**
     * 书籍资源信息
     */
    private List<ChapterSourceEntity> chapterSourceInfos;

    /**
     * 章节序号
     */
    private int chapterSerial;

    public String getBookId() {
        return bookId;
    }

    public String getChapterDes() {
        return chapterDes;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * chapterIndex and chapterSerial are separate ints; setting one never changes the other.
     */
    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterPayType() {
        return chapterPayType;
    }

    public int getChapterSerial() {
        return chapterSerial;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes elements changes
     * this entity's list; it is null if never set.
     */
    public List<ChapterSourceEntity> getChapterSourceInfos() {
        return chapterSourceInfos;
    }

    public int getChapterType() {
        return chapterType;
    }

    public int getIndexFlag() {
        return indexFlag;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getSpChapterId() {
        return spChapterId;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterDes(String chapterDes) {
        this.chapterDes = chapterDes;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterPayType(int chapterPayType) {
        this.chapterPayType = chapterPayType;
    }

    public void setChapterSerial(int chapterSerial) {
        this.chapterSerial = chapterSerial;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getChapterSourceInfos.
     */
    public void setChapterSourceInfos(List<ChapterSourceEntity> chapterSourceInfos) {
        this.chapterSourceInfos = chapterSourceInfos;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setSpChapterId(String spChapterId) {
        this.spChapterId = spChapterId;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }
}
