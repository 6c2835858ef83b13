/*
 * One point rule with an id, a title, content text and a list of ItemEntity items; the consumption
 * and acquisition sections of BonusPointRuleEntity each keep a list of these rules. The item list
 * is stored by reference and may be null, and toString prints it through each ItemEntity's
 * toString.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import java.util.List;

public class RuleEntity {
    private int eventId;
    private String eventTitle;
    private List<ItemEntity> item;
    private String eventContent;

    public String getEventContent() {
        return eventContent;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "RuleEntity{" +
            "eventId=" + eventId +
            ", eventTitle='" + eventTitle + '\'' +
            ", item=" + item +
            ", eventContent='" + eventContent + '\'' +
            '}';
    }
}
