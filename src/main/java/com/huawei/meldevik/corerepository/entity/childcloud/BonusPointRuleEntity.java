/*
 * Object tree for a point rule: a top level with name and version holds one consumption section
 * and one acquisition section. Each section holds a business id, a description and a list of
 * RuleEntity rules, which in turn list ItemEntity entries. The two nested section types have
 * identical fields but are separate classes, so code that handles both must be written once for
 * each type. The class only stores references; lists are kept as passed in and may be null, and
 * toString walks the whole tree by delegating to each child's toString.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import java.util.List;

public class BonusPointRuleEntity {

    /**
     * 规则名称
     */
    private String name;

    /**
     * 积分消耗
     */
    private ConsumptionEntity consumption;

    /**
     * 积分获取
     */
    private AcquisitionEntity acquisition;

    /**
     * 版本号
     */
    private String version;


    public AcquisitionEntity getAcquisition() {
        return acquisition;
    }

    public ConsumptionEntity getConsumption() {
        return consumption;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setAcquisition(AcquisitionEntity acquisition) {
        this.acquisition = acquisition;
    }

    public void setConsumption(ConsumptionEntity consumption) {
        this.consumption = consumption;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so one call yields the full tree. An
        // empty section, for example, prints as consumption=ConsumptionEntity{businessId=0,
        // rule=null, desc='null'}. version is printed without quotes while name is quoted.
        return "BonusPointRuleEntity{" +
            "name='" + name + '\'' +
            ", consumption=" + consumption +
            ", acquisition=" + acquisition +
            ", version=" + version +
            '}';
    }

    /**
     * Static nested, so it can be created on its own without an outer BonusPointRuleEntity; a
     * businessId that was never set reads 0.
     */
    public static class AcquisitionEntity {
        /**
         * 业务Id
         */
        private int businessId;

        /**
         * 业务描述
         */
        private String desc;

        /**
         * 积分获取规则
         */
        private List<RuleEntity> rule;

        public int getBusinessId() {
            return businessId;
        }

        public String getDesc() {
            return desc;
        }

        public List<RuleEntity> getRule() {
            return rule;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show
         * through getRule.
         */
        public void setRule(List<RuleEntity> rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            return "AcquisitionEntity{" +
                "businessId=" + businessId +
                ", rule=" + rule +
                ", desc='" + desc + '\'' +
                '}';
        }
    }

    public static class ConsumptionEntity {
        /**
         * 业务Id
         */
        private int businessId;

        /**
         * 业务描述
         */
        private String desc;

        /**
         * 积分消耗规则
         */
        private List<RuleEntity> rule;

        public int getBusinessId() {
            return businessId;
        }

        public String getDesc() {
            return desc;
        }

        public List<RuleEntity> getRule() {
            return rule;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setRule(List<RuleEntity> rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            return "ConsumptionEntity{" +
                "businessId=" + businessId +
                ", rule=" + rule +
                ", desc='" + desc + '\'' +
                '}';
        }
    }
}
