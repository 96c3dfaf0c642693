/*
 * Holds one member's account details as strings with accessors, plus a masked phone view and a
 * text dump. Every field starts as an empty string, so getters return "" rather than null unless a
 * setter explicitly stores null.
 */
package com.calvivik.mydy.entity.parking.dylogin;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
	private String memberId = "";
	private String memberName = "";
	private String memberSex = "";
	private String memberPhone = "";
	private String memberPwd = "";
	private String licensePlateNo = "";
	private String balance = "";
	private String totalInvoice = "";
	private String hasInvoice = "";
	private String createTime = "";
	private String memberBirthday = "";

	private String freeKeyPay = "";
	private String freeKeyAmount = "";
	private String unconsciousPay = "";

	public String getFreeKeyPay() {
		return freeKeyPay;
	}

	public void setFreeKeyPay(String freeKeyPay) {
		this.freeKeyPay = freeKeyPay;
	}

	public String getFreeKeyAmount() {
		return freeKeyAmount;
	}

	public void setFreeKeyAmount(String freeKeyAmount) {
		this.freeKeyAmount = freeKeyAmount;
	}

	public String getUnconsciousPay() {
		return unconsciousPay;
	}

	public void setUnconsciousPay(String unconsciousPay) {
		this.unconsciousPay = unconsciousPay;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMemberBirthday() {
		return memberBirthday;
	}

	public void setMemberBirthday(String memberBirthday) {
		this.memberBirthday = memberBirthday;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	/**
	 * Declared after its accessors; Java resolves fields regardless of textual position, so the
	 * getter and setter above compile and behave the same.
	 */
	private String headPhoto = "";

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberSex() {
		return memberSex;
	}

	public void setMemberSex(String memberSex) {
		this.memberSex = memberSex;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	/**
	 * Masks the middle of the phone number by keeping the first three characters, writing four
	 * asterisks, then appending everything from index 7. For "13812345678" this gives
	 * "138****5678". The value must have at least seven characters: substring(7) throws
	 * StringIndexOutOfBoundsException for anything shorter and returns "" for exactly seven.
	 */
	public String getMemberPhoneHide() {

		// Null and empty both return "", which keeps the default empty field away from the
		// substring calls.
		if (memberPhone == null || memberPhone.length() == 0) {
			return "";
		} else {
			return memberPhone.substring(0, 3) + "****" + memberPhone.substring(7);
		}
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getMemberPwd() {
		return memberPwd;
	}

	public void setMemberPwd(String memberPwd) {
		this.memberPwd = memberPwd;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getTotalInvoice() {
		return totalInvoice;
	}

	public void setTotalInvoice(String totalInvoice) {
		this.totalInvoice = totalInvoice;
	}

	public String getHasInvoice() {
		return hasInvoice;
	}

	public void setHasInvoice(String hasInvoice) {
		this.hasInvoice = hasInvoice;
	}

	/**
	 * Prints nine fields under the label MKUser; createTime, memberBirthday, headPhoto and the
	 * three fields declared just after memberBirthday are left out.
	 */
	@Override
	public String toString() {
		return "MKUser{" +
				"memberId='" + memberId + '\'' +
				", memberName='" + memberName + '\'' +
				", memberSex='" + memberSex + '\'' +
				", memberPhone='" + memberPhone + '\'' +
				", memberPwd='" + memberPwd + '\'' +
				", licensePlateNo='" + licensePlateNo + '\'' +
				", balance='" + balance + '\'' +
				", totalInvoice='" + totalInvoice + '\'' +
				", hasInvoice='" + hasInvoice + '\'' +
				'}';
	}
}
