/*
 * Serializable envelope pairing a message string and a code string with a UserInfoItemEntity
 * payload and an Authorization string, exposed through plain setters and getters.
 */
package com.calvivik.mydy.entity.user;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private String msg;
    private String code;
    private UserInfoItemEntity data;
    /**
     * The field name starts with a capital letter. This is why the setter assigns it without this:
     * the parameter name differs in case.
     */
    private String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setData(UserInfoItemEntity data) {
        this.data = data;
    }
    public UserInfoItemEntity getData() {
        return data;
    }

    @Override
    public String toString() {
        // Builds a debug string labelled TSHUserJson that includes every field. The payload prints
        // through its own toString, and null values print as "null".
        return "TSHUserJson{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                ", Authorization='" + Authorization + '\'' +
                '}';
    }
}
