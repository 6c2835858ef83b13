/*
 * Holds one play or reading record for a book: content, source and chapter ids, names, progress
 * and play time, position strings, category data, cover and play URLs, counts and flags. The
 * constructor sets only contentId, spId and spContentId, and every other field keeps its default
 * (0 or null) until a setter is called. PlayRecordResponseEntity carries a list of these records.
 * mapWithNewInstance turns one record into a BookRecentRead that keeps only the book id, creation
 * time and withdrew value. toString dumps every field for logging.
 */
package com.huawei.meldevik.corerepository.entity;

import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;

public class PlayRecordEntity {

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 创建时间UTC格式字符串
     */
    private String createTimeUTC;

    /**
     * 书籍ID
     */
    private String contentId;

    /**
     * 章节ID
     */
    private String chapterId;

    /**
     * 书籍来源标识
     */
    private String spId;

    /**
     * 子书籍id
     */
    private String spContentId;

    /**
     * 章节来源标识
     */
    private String spChapterId;

    /**
     * 播放进度
     */
    private int progress;

    /**
     * 播放时长
     */
    private int playTime;

    /**
     * 内容类型一级分类
     */
    private String category;

    /**
     * 内容名称
     */
    private String contentName;

    /**
     * 章节名称
     */
    private String chapterName;

    /**
     * 内容来源类型
     */
    private int sourceType;

    /**
     * 内容来源ID
     */
    private String sourceId;

    /**
     * 段落索引值
     */
    private int chapterIndex;

    /**
     * 位置
     */
    private String pos;

    /**
     * Stored beside pos as a second string and printed by toString; it has no doc comment of its
     * own.
     */
    private String domPos;

    /**
     * 权益标识
     */
    private String rightId;

    /**
     * 内容类型二级分类
     */
    private String categoryId;

    /**
     * 书籍撤架标识
     */
    private int withdrew;

    /**
     * Kept as a string and printed by toString; mapWithNewInstance does not copy it.
     */
    private String playId;

    /**
     * 内容封面
     */
    private String coverUrl;

    /**
     * 书籍播放链接
     */
    private String playUrl;

    /**
     * 总章节数
     */
    private int chapterCount;

    /**
     * 章节总时长
     */
    private int resourceDuration;

    /**
     * Stays 0 until setIndexFlag is called and is not carried into BookRecentRead.
     */
    private int indexFlag;

    /**
     * 章节序号
     */
    private int chapterSerial;

    /**
     * Declaring this constructor removes Java's implicit no-arg constructor, so code that creates
     * a record with new must supply these three ids. The other fields start at 0 or null.
     */
    public PlayRecordEntity(String contentId, String spId, String spContentId) {
        this.contentId = contentId;
        this.spId = spId;
        this.spContentId = spContentId;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * chapterIndex and chapterSerial are separate ints, and setting one leaves the other
     * unchanged.
     */
    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterSerial() {
        return chapterSerial;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeUTC() {
        return createTimeUTC;
    }

    public String getDomPos() {
        return domPos;
    }

    public int getIndexFlag() {
        return indexFlag;
    }

    public String getPlayId() {
        return playId;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPos() {
        return pos;
    }

    /**
     * progress and playTime are ints with no range check, so negative or very large values are
     * stored as given.
     */
    public int getProgress() {
        return progress;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public String getRightId() {
        return rightId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSpChapterId() {
        return spChapterId;
    }

    public String getSpContentId() {
        return spContentId;
    }

    public String getSpId() {
        return spId;
    }

    public int getWithdrew() {
        return withdrew;
    }

    /**
     * 与新实例进行映射
     *
     * @return 映射结果
     */
    public BookRecentRead mapWithNewInstance() {
        // A new BookRecentRead is built on each call, so callers never share the result between
        // records.
        BookRecentRead bookRecentRead = new BookRecentRead();
        // Only contentId, createTime and withdrew are copied; chapter, progress, position and URL
        // data are dropped. For example, contentId "b1", createTime 1000 and withdrew 1 give a
        // BookRecentRead with bookId "b1", createTime 1000 and withdrew 1. The copied values are
        // an immutable string and primitives, so later setter calls on this record do not change
        // an already returned object.
        bookRecentRead.setBookId(contentId);
        bookRecentRead.setCreateTime(createTime);
        bookRecentRead.setWithdrew(withdrew);
        return bookRecentRead;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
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

    public void setChapterSerial(int chapterSerial) {
        this.chapterSerial = chapterSerial;
    }

    /**
     * Changes the id that mapWithNewInstance copies into BookRecentRead.bookId on its next call.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Changes the createTime that mapWithNewInstance copies; createTimeUTC is not adjusted to
     * match.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeUTC(String createTimeUTC) {
        this.createTimeUTC = createTimeUTC;
    }

    public void setDomPos(String domPos) {
        this.domPos = domPos;
    }

    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResourceDuration(int resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpChapterId(String spChapterId) {
        this.spChapterId = spChapterId;
    }

    public void setSpContentId(String spContentId) {
        this.spContentId = spContentId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    /**
     * Changes the withdrew value that mapWithNewInstance copies on its next call.
     */
    public void setWithdrew(int withdrew) {
        this.withdrew = withdrew;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order except that playUrl comes before coverUrl. Strings
        // are wrapped in single quotes and ints are not, except chapterSerial, which is quoted
        // even though it is an int: a serial of 3 prints as chapterSerial='3'. Null strings print
        // as 'null'. A newly added field has to be appended here by hand to appear in log output.
        return new StringBuilder("PlayRecordEntity{").append("createTime=")
            .append(createTime)
            .append(", createTimeUTC='")
            .append(createTimeUTC)
            .append('\'')
            .append(", contentId='")
            .append(contentId)
            .append('\'')
            .append(", chapterId='")
            .append(chapterId)
            .append('\'')
            .append(", spId='")
            .append(spId)
            .append('\'')
            .append(", spContentId='")
            .append(spContentId)
            .append('\'')
            .append(", spChapterId='")
            .append(spChapterId)
            .append('\'')
            .append(", progress=")
            .append(progress)
            .append(", playTime=")
            .append(playTime)
            .append(", category='")
            .append(category)
            .append('\'')
            .append(", contentName='")
            .append(contentName)
            .append('\'')
            .append(", chapterName='")
            .append(chapterName)
            .append('\'')
            .append(", sourceType=")
            .append(sourceType)
            .append(", sourceId='")
            .append(sourceId)
            .append('\'')
            .append(", chapterIndex=")
            .append(chapterIndex)
            .append(", pos='")
            .append(pos)
            .append('\'')
            .append(", domPos='")
            .append(domPos)
            .append('\'')
            .append(", rightId='")
            .append(rightId)
            .append('\'')
            .append(", categoryId='")
            .append(categoryId)
            .append('\'')
            .append(", withdrew=")
            .append(withdrew)
            .append(", playId='")
            .append(playId)
            .append('\'')
            .append(", playUrl='")
            .append(playUrl)
            .append('\'')
            .append(", coverUrl='")
            .append(coverUrl)
            .append('\'')
            .append(", chapterCount=")
            .append(chapterCount)
            .append(", resourceDuration=")
            .append(resourceDuration)
            .append(", indexFlag=")
            .append(indexFlag)
            .append(", chapterSerial='")
            .append(chapterSerial)
            .append('\'')
            .append('}')
            .toString();
    }
}
