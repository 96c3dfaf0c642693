/*
 * Wraps a single user-info object; both accessors read and replace that one reference directly,
 * and it is null until set.
 */
package com.calvivik.mydy.entity.parking.dylogin;

import java.io.Serializable;

public class LoginItemEntity implements Serializable {

	private UserInfoEntity userInfo;

	public UserInfoEntity getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoEntity userInfo) {
		this.userInfo = userInfo;
	}
}
