/*
 * data is a string, so compare it with "1" as text, not as a number.
 */
package com.calvivik.mydy.entity.event;

/**
 * 当天是否已报名返回数据："1" 表示已报名
 */
public class UserIsRegistEntity {
    private String data;

    public String getData() {
        return data;
    }
}
