/*
 * Holds a member's profile as read from JSON: phone, password, name, sex, a head portrait string,
 * a registration type, a numeric member id and a token string. Gson binds each field to its
 * annotated key. The setters and getters store and return values without checks, so any validation
 * happens in calling code.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 个人信息
 */
public class MemberItemEntity {

    /**
     * Every field except memberId is a String; memberId is a primitive int, so a response without
     * it yields 0.
     */
    @SerializedName("memberPhone")
    private String memberPhone;
    @SerializedName("memberPassword")
    private String memberPassword;
    @SerializedName("memberName")
    private String memberName;
    @SerializedName("memberSex")
    private String memberSex;
    @SerializedName("headPortrait")
    private String headPortrait;
    @SerializedName("regType")
    private String regType;
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("token")
    private String token;

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegType() {
        return regType;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Lists all eight fields under the label MemberBean. memberId is wrapped in quotes like the
     * strings, so an id of 7 prints as memberId = '7', and a null string field prints as 'null'.
     */
    @Override
    public String toString() {
        return "MemberBean{" +
                "memberPhone = '" + memberPhone + '\'' +
                ",memberPassword = '" + memberPassword + '\'' +
                ",memberName = '" + memberName + '\'' +
                ",memberSex = '" + memberSex + '\'' +
                ",headPortrait = '" + headPortrait + '\'' +
                ",regType = '" + regType + '\'' +
                ",memberId = '" + memberId + '\'' +
                ",token = '" + token + '\'' +
                "}";
    }
}
