/*
 * Carries the play details for one chapter in sixteen mutable fields: source and chapter ids, play
 * URL, size, format, promotion type, expiry time, two flags, a key id and licence token, source
 * type and version, right id, pass type and an ordered value. PlayInfoResponseEntity holds one
 * instance, and callers read it back through the plain getters. Setters store values without
 * checks. Int fields default to 0, playSourceVer to 0L and strings to null until set.
 */
package com.huawei.meldevik.corerepository.entity;

public class PlayInfoEntity {
    private String spId;
    private String spChapterId;
    private String playUrl;
    /**
     * size is an int, unlike format and playUrl, which stay strings.
     */
    private int size;
    private String format;
    private int promotionType;
    /**
     * expireTime is kept as a raw string, so no parsing or time-zone handling happens in this
     * class.
     */
    private String expireTime;
    private int bypassFlag;
    private int drmFlag;
    private String keyId;
    private String drmLicenseToken;
    private int playSourceType;
    /**
     * playSourceVer is the only long field; every other numeric field here is an int.
     */
    private long playSourceVer;
    private String rightId;
    private int passType;
    /**
     * ordered is an int rather than a boolean, so any int value can be stored and returned
     * unchanged.
     */
    private int ordered;

    public int getBypassFlag() {
        return bypassFlag;
    }

    public int getDrmFlag() {
        return drmFlag;
    }

    public String getDrmLicenseToken() {
        return drmLicenseToken;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFormat() {
        return format;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getOrdered() {
        return ordered;
    }

    public int getPassType() {
        return passType;
    }

    public int getPlaySourceType() {
        return playSourceType;
    }

    public long getPlaySourceVer() {
        return playSourceVer;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRightId() {
        return rightId;
    }

    public int getSize() {
        return size;
    }

    public String getSpChapterId() {
        return spChapterId;
    }

    public String getSpId() {
        return spId;
    }

    public void setBypassFlag(int bypassFlag) {
        this.bypassFlag = bypassFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    public void setDrmLicenseToken(String drmLicenseToken) {
        this.drmLicenseToken = drmLicenseToken;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setOrdered(int ordered) {
        this.ordered = ordered;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public void setPlaySourceType(int playSourceType) {
        this.playSourceType = playSourceType;
    }

    public void setPlaySourceVer(long playSourceVer) {
        this.playSourceVer = playSourceVer;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpChapterId(String spChapterId) {
        this.spChapterId = spChapterId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order. String fields are wrapped in single
        // quotes and numbers are not, so spId "a" and size 3 print as PlayInfoEntity{spId='a',
        // spChapterId='null', playUrl='null', size=3, ...}. A null string therefore prints as
        // 'null' inside the quotes. Any field added to the class has to be appended here by hand,
        // or it will be left out of the output.
        return new StringBuilder("PlayInfoEntity{").append("spId='")
            .append(spId)
            .append('\'')
            .append(", spChapterId='")
            .append(spChapterId)
            .append('\'')
            .append(", playUrl='")
            .append(playUrl)
            .append('\'')
            .append(", size=")
            .append(size)
            .append(", format='")
            .append(format)
            .append('\'')
            .append(", promotionType=")
            .append(promotionType)
            .append(", expireTime='")
            .append(expireTime)
            .append('\'')
            .append(", bypassFlag=")
            .append(bypassFlag)
            .append(", drmFlag=")
            .append(drmFlag)
            .append(", keyId='")
            .append(keyId)
            .append('\'')
            .append(", drmLicenseToken='")
            .append(drmLicenseToken)
            .append('\'')
            .append(", playSourceType=")
            .append(playSourceType)
            .append(", playSourceVer=")
            .append(playSourceVer)
            .append(", rightId='")
            .append(rightId)
            .append('\'')
            .append(", passType=")
            .append(passType)
            .append(", ordered=")
            .append(ordered)
            .append('}')
            .toString();
    }
}
