/*
 * Response holder carrying a result code and a list of default configuration entries. Each entry
 * gives an attribute name, a type, a value, a check duration and an update time. Values are stored
 * as received: value and type stay Strings and nothing converts value according to type, so
 * callers interpret each entry themselves. An absent list leaves defaultConfigDetails null, and
 * resultCode reads 0 when never set.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import java.util.List;

public class RuleConfigResponseEntity {

    /**
     * 默认配置明细条目
     */
    private List<DefaultConfigDetailsEntity> defaultConfigDetails;

    /**
     * 结果码
     */
    private int resultCode;

    public List<DefaultConfigDetailsEntity> getDefaultConfigDetails() {
        return defaultConfigDetails;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setDefaultConfigDetails(List<DefaultConfigDetailsEntity> defaultConfigDetails) {
        this.defaultConfigDetails = defaultConfigDetails;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // One call prints every entry through DefaultConfigDetailsEntity.toString, e.g.
        // defaultConfigDetails=[DefaultConfigDetailsEntity{updateTime=0, attribute='a', type='t',
        // checkDuration=0, value='v'}], resultCode=0.
        return "RuleConfigResponse{" +
            "defaultConfigDetails=" + defaultConfigDetails +
            ", resultCode=" + resultCode +
            '}';
    }

    /**
     * Static nested, so entries can be created without an outer response instance; updateTime and
     * checkDuration are ints and read 0 when unset.
     */
    public static class DefaultConfigDetailsEntity {
        /**
         * 修改时间
         */
        private int updateTime;

        /**
         * 规则名称
         */
        private String attribute;

        /**
         * 类型
         */
        private String type;

        /**
         * 检查间隔
         */
        private int checkDuration;

        /**
         * 值
         */
        private String value;

        public String getAttribute() {
            return attribute;
        }

        public int getCheckDuration() {
            return checkDuration;
        }

        public String getType() {
            return type;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public String getValue() {
            return value;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setCheckDuration(int checkDuration) {
            this.checkDuration = checkDuration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "DefaultConfigDetailsEntity{" +
                "updateTime=" + updateTime +
                ", attribute='" + attribute + '\'' +
                ", type='" + type + '\'' +
                ", checkDuration=" + checkDuration +
                ", value='" + value + '\'' +
                '}';
        }
    }
}
