/*
 * One activity's settings, from its dates and place to how many pictures each person may upload
 * and which sign-up fields are asked, all read through getters only.
 */
package com.calvivik.mydy.entity.event;

/**
 * 活动信息
 */
public class EventEntity {
    /**
     * activityId is an int, so a missing value reads as 0 rather than null.
     */
    private int activityId;                 //活动id
    private String activityName;            //活动名称
    private String activityStartTime;       //活动开始日期
    private String activityEndTime;         //活动结束日期
    private String activityAddress;         //活动地址
    private String activityInfo;            //活动介绍
    /**
     * Also an int, so an absent limit reads as 0.
     */
    private int activityPictureNum;         //每人可上传图片数
    /**
     * Kept as raw JSON text; it must be parsed into its key-to-label map before the sign-up fields
     * can be shown.
     */
    private String registOption;            //报名选项json，如 {"1":"姓名","2":"手机号"}
    /**
     * Compared as the text "1" or "0", not as a boolean.
     */
    private String isRegistOnce;            //是否只可报名一次（1是 0否）
    private String createBy;                //创建人
    private String by1;                     //"其他"选项的名称

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public int getActivityPictureNum() {
        return activityPictureNum;
    }

    public String getRegistOption() {
        return registOption;
    }

    public String getIsRegistOnce() {
        return isRegistOnce;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getBy1() {
        return by1;
    }
}
