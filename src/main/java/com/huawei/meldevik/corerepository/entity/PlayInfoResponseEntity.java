/*
 * Response that pairs a PlayInfoEntity with a lastUpdateTime string. It extends
 * BaseRequestBodyEntity.TokenData, so it also carries whatever that base type declares.
 */
package com.huawei.meldevik.corerepository.entity;

public class PlayInfoResponseEntity extends BaseRequestBodyEntity.TokenData {
    private String lastUpdateTime;
    private PlayInfoEntity playInfo;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public PlayInfoEntity getPlayInfo() {
        return playInfo;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPlayInfo(PlayInfoEntity playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public String toString() {
        // Prints playInfo before lastUpdateTime through PlayInfoEntity's own toString; a null
        // playInfo prints as null, and fields inherited from the base type are not printed.
        return new StringBuilder("PlayInfoResponseEntity{").append("playInfo=")
            .append(playInfo)
            .append(", lastUpdateTime='")
            .append(lastUpdateTime)
            .append('\'')
            .append('}')
            .toString();
    }
}
