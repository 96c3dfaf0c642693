/*
 * Serializable, read-only coach departure. Every field is text: price and starttime need parsing
 * before any arithmetic, and ticket may hold a word instead of a count.
 */
package com.calvivik.mydy.activities.traffic.data_bm.bus;

import java.io.Serializable;

/*
汽车班次
*/
public class MKBMBus implements Serializable {
	private String startstation;//出发站
	private String endstation;//到达站
	private String starttime;//发车时间 格式：08:30
	private String price;//价格（单位：元）
	private String bustype;//车型
	private String ticket;//余票，或"已发车"

	public String getStartstation() {
		return startstation;
	}

	public String getEndstation() {
		return endstation;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getPrice() {
		return price;
	}

	public String getBustype() {
		return bustype;
	}

	public String getTicket() {
		return ticket;
	}
}
