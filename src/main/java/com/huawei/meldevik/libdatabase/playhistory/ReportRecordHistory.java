/*
 * Mutable row of report_record_history, copied field by field by ReportRecordDao_Impl; a new
 * instance starts with category "2", sourceType 1, and null or zero elsewhere.
 */
package com.huawei.meldevik.libdatabase.playhistory;

public class ReportRecordHistory {
    private static final String DEFAULT_SOURCE_CATEGORY = "2";
    private static final int DEFAULT_SOURCE_TYPE = 1;
    public String category = DEFAULT_SOURCE_CATEGORY;
    public String chapterId;
    public int chapterIndex;
    public int chapterSerial;
    public String contentId;
    public long createTime;
    public long id;
    public int playTime;
    public int progress;
    public String spChapterId;
    public String spContentId;
    public String spId;
    public int sourceType = 1;
}
