/*
 * Plain holder for one chapter source record: file type, size, duration, url, version and ids.
 * Values are set and read through getters and setters with no checks or conversions. Numeric
 * fields default to 0 and strings to null until set.
 */
package com.huawei.meldevik.corerepository.entity;

/**
 * 章节源实体类 <br>
 *
 */
public class ChapterSourceEntity
{
    /**
     * Time kept as a raw string; it is not parsed here.
     */
    private String activeTime;

    /**
     * Stored as text, not as a number.
     */
    private String audioKbps;

    /**
     * Int code, 0 when unset; its values are not interpreted here.
     */
    private int definition;

    /**
     * 时长
     */
    private int duration;

    /**
     * 文件大小
     */
    private int fileSize;

    private String fileType;

    /**
     * 文件的上线时间
     */
    private String onlineTime;

    /**
     * Int flag, not a boolean; 0 when unset.
     */
    private int singleEpub;

    /**
     * A long, so it can hold values beyond int range.
     */
    private long sourceVer;

    private String spChapterId;

    /**
     * 内容提供商的编号
     */
    private String spId;

    /**
     * 下载链接
     */
    private String url;

    public String getActiveTime()
    {
        return activeTime;
    }

    public String getAudioKbps()
    {
        return audioKbps;
    }

    public int getDefinition()
    {
        return definition;
    }

    public int getDuration()
    {
        return duration;
    }

    /**
     * fileSize is an int, so it holds at most 2147483647, and larger sizes cannot be stored.
     */
    public int getFileSize()
    {
        return fileSize;
    }

    public String getFileType()
    {
        return fileType;
    }

    public String getOnlineTime()
    {
        return onlineTime;
    }

    public int getSingleEpub()
    {
        return singleEpub;
    }

    public long getSourceVer()
    {
        return sourceVer;
    }

    public String getSpChapterId()
    {
        return spChapterId;
    }

    public String getSpId()
    {
        return spId;
    }

    public String getUrl()
    {
        // Returned as stored; it is not validated or encoded here.
        return url;
    }

    public void setActiveTime(String activeTime)
    {
        this.activeTime = activeTime;
    }

    public void setAudioKbps(String audioKbps)
    {
        this.audioKbps = audioKbps;
    }

    public void setDefinition(int definition)
    {
        this.definition = definition;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public void setFileSize(int fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType)
    {
        this.fileType = fileType;
    }

    public void setOnlineTime(String onlineTime)
    {
        this.onlineTime = onlineTime;
    }

    public void setSingleEpub(int singleEpub)
    {
        this.singleEpub = singleEpub;
    }

    public void setSourceVer(long sourceVer)
    {
        this.sourceVer = sourceVer;
    }

    public void setSpChapterId(String spChapterId)
    {
        this.spChapterId = spChapterId;
    }

    public void setSpId(String spId)
    {
        this.spId = spId;
    }

    /**
     * Any string, including null, is accepted.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }
}
