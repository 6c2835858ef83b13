/*
 * Single rule item holding an event type, a description, a point value and a target, with plain
 * accessors. point is kept as a String while target and eventType are ints, so arithmetic on
 * points needs parsing by the caller. The int fields read 0 when never set.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

public class ItemEntity {
    private String eventDesc;
    private int eventType;
    private String point;
    private int target;

    public String getEventDesc() {
        return eventDesc;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPoint() {
        return point;
    }

    public int getTarget() {
        return target;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "ItemEntity{" +
            "eventDesc='" + eventDesc + '\'' +
            ", eventType=" + eventType +
            ", point=" + point +
            ", target=" + target +
            '}';
    }
}
