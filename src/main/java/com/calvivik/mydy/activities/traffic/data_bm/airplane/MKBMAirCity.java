/*
 * Serializable airport city with name, code and initial letter. Only the name can be changed after
 * parsing.
 */
package com.calvivik.mydy.activities.traffic.data_bm.airplane;

import java.io.Serializable;

/*
机场城市
*/
public class MKBMAirCity implements Serializable {
	private String cityname;//城市名称
	private String citycode;//城市代码
	private String letter;//首字母

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCitycode() {
		return citycode;
	}

	public String getLetter() {
		return letter;
	}
}
