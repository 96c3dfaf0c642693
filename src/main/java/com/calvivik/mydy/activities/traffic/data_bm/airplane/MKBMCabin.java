/*
 * Holds one cabin's name, class code, price and discount as strings, and turns the discount into
 * display text when it is read.
 */
package com.calvivik.mydy.activities.traffic.data_bm.airplane;

import com.calvivik.mydy.activities.traffic.common.MKBusTool;

import java.io.Serializable;

/*
航线价格舱位
*/
public class MKBMCabin implements Serializable {
	private String cabinname;//	舱位名称
	private String cabincode;//	舱位等级代码（Y 经济舱 C 商务舱 F 头等舱）
	private String price;//	价格（单位：元）
	private String discount;//	折扣（单位：折）

	public String getCabinname() {
		return cabinname;
	}

	public void setCabinname(String cabinname) {
		this.cabinname = cabinname;
	}

	public String getCabincode() {
		return cabincode;
	}

	public void setCabincode(String cabincode) {
		this.cabincode = cabincode;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Divides the stored value by ten. For example, "85" becomes 8.5 and yields numberVal2("8.5")
	 * followed by 折 and a space. "100" becomes 10.0 and yields an empty string. A null or
	 * non-numeric value also yields an empty string, because its exception is swallowed.
	 */
	public String getDiscount() {
		String discountStr ="";
		try {
			Double discount_num = Double.valueOf(discount)/10 ;
			if(discount_num != 10){
				discountStr  = MKBusTool.numberVal2( discount_num+"" )+"折 ";
			}
		} catch (Exception c){

		}
		return discountStr;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
