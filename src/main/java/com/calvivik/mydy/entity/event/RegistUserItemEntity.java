/*
 * One sign-up record: the ids tying it to an activity and a member, the personal fields the form
 * can ask for, and the raw option JSON in by1. Only by1 has a setter, so it is the one field
 * callers can replace after the record is built.
 */
package com.calvivik.mydy.entity.event;

/**
 * 活动报名人员
 */
public class RegistUserItemEntity {
    /**
     * All three ids are ints and read as 0 when absent.
     */
    private int id;                     //报名id
    private int activityId;             //活动id
    private int userId;                 //报名会员id
    private String userName;            //姓名
    private String userPhone;           //手机号
    private String userWorkAddress;     //工作地址
    private String userSex;             //性别
    private String userCard;            //身份证
    private String userWorkUnit;        //工作单位
    private String userPictures;        //图片
    private String userJob;             //职务
    private String userHouse;           //家庭住址
    private String other;               //其他
    private String createTime;          //报名时间
    /**
     * Raw JSON text in the same form as EventEntity's registOption; parse it before use.
     */
    private String by1;                 //报名选项json

    public int getId() {
        return id;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserWorkAddress() {
        return userWorkAddress;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserCard() {
        return userCard;
    }

    public String getUserWorkUnit() {
        return userWorkUnit;
    }

    public String getUserPictures() {
        return userPictures;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getUserHouse() {
        return userHouse;
    }

    public String getOther() {
        return other;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBy1() {
        return by1;
    }

    /**
     * Replaces the option JSON in place, so every holder of this same object sees the new value.
     */
    public void setBy1(String by1) {
        this.by1 = by1;
    }
}
