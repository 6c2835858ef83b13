/*
 * Mutable holder for one content item's identifiers, item details, client version requirements,
 * play and download addresses and settlement data. It has a plain getter and setter per field and
 * does no checks or conversions. Every value except playMode is kept as a String, so durations and
 * versions arrive and leave unparsed and callers must parse them themselves. Getters return
 * exactly what setters stored, and toString reads the same fields, so the object carries no
 * derived or hidden state.
 */
package com.huawei.meldevik.corerepository.entity;

public class SpBookIdEntity {
    /**
     * Primitive int, so an instance that never had setPlayMode called reports 0 rather than null.
     */
    private int playMode;

    //内容ID
    private String spId;
    private String spBookId;
    //章节ID
    private String spItemId;
    //章节时长
    private String spItemDuration;
    //内容类型
    private String spItemType;

    //app客户端要读取版本
    private String minVersion;

    //emui 版本
    private String emui;
    //包名
    private String pakageName;
    //播放地址
    private String playUrl;
    //下载地址
    private String appUrl;

    //结算方id
    private String cpId;
    //计费类型
    private String settlementType;

    public String getAppUrl() {
        return appUrl;
    }

    public String getCpId() {
        return cpId;
    }

    public String getEmui() {
        return emui;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getPakageName() {
        return pakageName;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public String getSpBookId() {
        return spBookId;
    }

    public String getSpId() {
        return spId;
    }

    public String getSpItemDuration() {
        return spItemDuration;
    }

    public String getSpItemId() {
        return spItemId;
    }

    public String getSpItemType() {
        return spItemType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setEmui(String emui) {
        this.emui = emui;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setPakageName(String pakageName) {
        this.pakageName = pakageName;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public void setSpBookId(String spBookId) {
        this.spBookId = spBookId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    /**
     * The duration is stored as given text; a value such as "90" is never checked or converted to
     * a number here.
     */
    public void setSpItemDuration(String spItemDuration) {
        this.spItemDuration = spItemDuration;
    }

    public void setSpItemId(String spItemId) {
        this.spItemId = spItemId;
    }

    public void setSpItemType(String spItemType) {
        this.spItemType = spItemType;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, with strings in single quotes and playMode bare. An unset
        // string shows as 'null', e.g. spId='null', while an unset playMode shows playMode=0. The
        // field order here differs from the declaration order, so search log lines by field name.
        return "SpBookIdEntity{" +
            "spId='" + spId + '\'' +
            ", spBookId='" + spBookId + '\'' +
            ", playMode=" + playMode +
            ", minVersion='" + minVersion + '\'' +
            ", emui='" + emui + '\'' +
            ", pakageName='" + pakageName + '\'' +
            ", playUrl='" + playUrl + '\'' +
            ", appUrl='" + appUrl + '\'' +
            ", cpId='" + cpId + '\'' +
            ", settlementType='" + settlementType + '\'' +
            ", spItemId='" + spItemId + '\'' +
            ", spItemType='" + spItemType + '\'' +
            ", spItemDuration='" + spItemDuration + '\'' +
            '}';
    }
}
