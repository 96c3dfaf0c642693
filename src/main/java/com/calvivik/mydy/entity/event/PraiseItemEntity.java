/*
 * One praise item: an int id plus name, start date, end date and description as strings.
 */
package com.calvivik.mydy.entity.event;

/**
 * 表扬信息
 */
public class PraiseItemEntity {
    /**
     * An int, so a missing id reads as 0.
     */
    private int praiseId;               //表扬id
    private String praiseName;          //名称
    /**
     * Both dates stay as text; comparing them needs parsing first.
     */
    private String praiseStartTime;     //开始日期
    private String praiseEndTime;       //结束日期
    private String praiseInfo;          //介绍

    public int getPraiseId() {
        return praiseId;
    }

    public String getPraiseName() {
        return praiseName;
    }

    public String getPraiseStartTime() {
        return praiseStartTime;
    }

    public String getPraiseEndTime() {
        return praiseEndTime;
    }

    public String getPraiseInfo() {
        return praiseInfo;
    }
}
