/*
 * One exported sign-up row: activity name, user name, phone and sign-up time, all kept as plain
 * strings.
 */
package com.calvivik.mydy.entity.event;

/**
 * 导出的一条报名人员信息
 */
public class EventExportItemEntity {
    private String activityName;    //活动名称
    private String userName;        //报名用户
    private String userPhone;       //用户手机号
    /**
     * createTime is text as received, not parsed into a date.
     */
    private String createTime;      //报名时间

    public String getActivityName() {
        return activityName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
