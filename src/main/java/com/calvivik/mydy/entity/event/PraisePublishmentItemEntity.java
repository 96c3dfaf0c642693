/*
 * One published entry under a praise item: int id, content, demand and author name.
 */
package com.calvivik.mydy.entity.event;

/**
 * 表扬下发布的一条信息
 */
public class PraisePublishmentItemEntity {
    /**
     * An int id, so an absent value reads as 0 rather than null.
     */
    private int publishmentId;          //信息id
    private String publishmentInfo;     //内容
    private String publishmentDemand;   //诉求
    private String createName;          //发布人

    public int getPublishmentId() {
        return publishmentId;
    }

    public String getPublishmentInfo() {
        return publishmentInfo;
    }

    public String getPublishmentDemand() {
        return publishmentDemand;
    }

    public String getCreateName() {
        return createName;
    }
}
