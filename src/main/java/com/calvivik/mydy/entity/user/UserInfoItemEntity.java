/*
 * The signed-in member's profile and account state, all as strings: identity, contact details,
 * shop binding, balance, approval state and admin flags. Being Serializable, the whole profile can
 * be passed or stored through Java serialization. Only getters are declared, so callers cannot
 * change a profile through this class.
 */
package com.calvivik.mydy.entity.user;

import java.io.Serializable;

/**
 * 登录用户信息（会员）
 */
public class UserInfoItemEntity implements Serializable {
    private String memberId;
    private String phone;
    private String memberName;
    private String nickName;
    private String avatar;
    /**
     * sex holds the raw value and sexStr the display text; both arrive separately and nothing here
     * maps one to the other.
     */
    private String sex;
    private String sexStr;
    private String birthString;
    private String location;
    private String email;
    private String realName;
    private String idNumber;
    private String cname;
    private String invitationCode;
    private String invitationStatus;
    private String shopId;
    private String shopType;
    /**
     * balance is text; parse it before any arithmetic.
     */
    private String balance;
    private String approveState;
    /**
     * Both admin flags are strings, so test them by string comparison, not as booleans.
     */
    private String isEventAdmin;
    private String isShopAdministrator;

    public String getMemberId() {
        return memberId;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getSexStr() {
        return sexStr;
    }

    public String getBirthString() {
        return birthString;
    }

    public String getLocation() {
        return location;
    }

    public String getEmail() {
        return email;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCname() {
        return cname;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopType() {
        return shopType;
    }

    public String getBalance() {
        return balance;
    }

    public String getApproveState() {
        return approveState;
    }

    public String getIsEventAdmin() {
        return isEventAdmin;
    }

    public String getIsShopAdministrator() {
        return isShopAdministrator;
    }

    /**
     * Prints only memberId, phone and nickName, so other fields such as idNumber and balance stay
     * out of the text.
     */
    @Override
    public String toString() {
        return "UserInfoItemEntity{memberId=" + memberId + ", phone=" + phone + ", nickName=" + nickName + "}";
    }
}
