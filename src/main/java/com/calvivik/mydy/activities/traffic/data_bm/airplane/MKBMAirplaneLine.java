/*
 * Carries one flight's details: flight numbers, carrier, airports and terminals, departure and
 * arrival dates and times, aircraft, stops, duration, punctuality, taxes, meal and ticket flags,
 * and a list of cabin prices. It is a plain bean: every setter stores its argument as is and every
 * getter hands it back, with no parsing, checking or derived values. Because the class, the
 * ArrayList and MKBMCabin are all Serializable, the whole object can be serialized as one graph,
 * for example as an Intent extra. Any field added later must also be serializable, or writing it
 * fails.
 */
package com.calvivik.mydy.activities.traffic.data_bm.airplane;

import java.io.Serializable;
import java.util.ArrayList;

/*
航线信息
*/
public class MKBMAirplaneLine implements Serializable {
	/**
	 * Every field is a String, numeric ones included. Values such as stop count, minutes or prices
	 * must be parsed by the caller before any arithmetic, and they stay null until set.
	 */
	private String flightno ;// 班次
	private String airline ;//航空公司名称
	private String realflightno ;//实际班次
	private String departportcode ;//起飞站点代码
	private String arrivalportcode ;//	抵达站点代码
	private String departterminal ;//出发航站楼
	private String arrivalterminal ;//	到达航站楼
	/**
	 * Dates and times are kept as text in the formats noted and are never validated here, so a
	 * malformed value is stored unchanged.
	 */
	private String departdate ;//出发日期 格式：2016-02-15
	private String arrivaldate ;//抵达日期 格式：2016-02-15
	private String departtime ;//	出发时间 格式：23:59
	private String arrivaltime ;//	抵达时间 格式：23:59
	private String departdateadd ;//	起飞日期差（单位：天）
	private String arrivaldateadd ;//	抵达日期差（单位：天）
	private String craft ;//	飞机型号
	private String stopnum ;//	经停次数
	private String costtime ;//	花费时长（单位：分钟）
	private String punctualrate ;//	准点率
	private ArrayList<MKBMCabin> pricelist ;//		舱位/价格列表
	/**
	 * Stored as received and not recomputed from pricelist, so the two can disagree if only one of
	 * them is set.
	 */
	private String minprice ;//	所有舱位价格中的最低价
	private String airporttax ;//	机建费（单位：元）
	private String fueltax ;//	燃油费（单位：元）
	/**
	 * This 0/1 flag and the ones below stay strings, so checks must compare against "1" rather
	 * than a boolean or an int.
	 */
	private String food ;//	餐食（0-无餐食，1-有餐食）
	private String isasr ;//	是否退改签规则（0-无，1-有）
	private String iseticket ;//	是否电子机票（0-不支持，1-支持）
	private String iscodeshare ;//	是否共享（0-不共享，1-共享）


	public String getFlightno() {
		return flightno;
	}

	public void setFlightno(String flightno) {
		this.flightno = flightno;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getRealflightno() {
		return realflightno;
	}

	public void setRealflightno(String realflightno) {
		this.realflightno = realflightno;
	}

	public String getDepartportcode() {
		return departportcode;
	}

	public void setDepartportcode(String departportcode) {
		this.departportcode = departportcode;
	}

	public String getArrivalportcode() {
		return arrivalportcode;
	}

	public void setArrivalportcode(String arrivalportcode) {
		this.arrivalportcode = arrivalportcode;
	}

	public String getDepartterminal() {
		return departterminal;
	}

	public void setDepartterminal(String departterminal) {
		this.departterminal = departterminal;
	}

	public String getArrivalterminal() {
		return arrivalterminal;
	}

	public void setArrivalterminal(String arrivalterminal) {
		this.arrivalterminal = arrivalterminal;
	}

	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	public String getArrivaldate() {
		return arrivaldate;
	}

	public void setArrivaldate(String arrivaldate) {
		this.arrivaldate = arrivaldate;
	}

	public String getDeparttime() {
		return departtime;
	}

	public void setDeparttime(String departtime) {
		this.departtime = departtime;
	}

	public String getArrivaltime() {
		return arrivaltime;
	}

	public void setArrivaltime(String arrivaltime) {
		this.arrivaltime = arrivaltime;
	}

	public String getDepartdateadd() {
		return departdateadd;
	}

	public void setDepartdateadd(String departdateadd) {
		this.departdateadd = departdateadd;
	}

	public String getArrivaldateadd() {
		return arrivaldateadd;
	}

	public void setArrivaldateadd(String arrivaldateadd) {
		this.arrivaldateadd = arrivaldateadd;
	}

	public String getCraft() {
		return craft;
	}

	public void setCraft(String craft) {
		this.craft = craft;
	}

	public String getStopnum() {
		return stopnum;
	}

	public void setStopnum(String stopnum) {
		this.stopnum = stopnum;
	}

	public String getCosttime() {
		return costtime;
	}

	public void setCosttime(String costtime) {
		this.costtime = costtime;
	}

	public String getPunctualrate() {
		return punctualrate;
	}

	public void setPunctualrate(String punctualrate) {
		this.punctualrate = punctualrate;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing cabins through it changes
	 * this object.
	 */
	public ArrayList<MKBMCabin> getPricelist() {
		return pricelist;
	}

	public void setPricelist(ArrayList<MKBMCabin> pricelist) {
		this.pricelist = pricelist;
	}

	public String getMinprice() {
		return minprice;
	}

	public void setMinprice(String minprice) {
		this.minprice = minprice;
	}

	public String getAirporttax() {
		return airporttax;
	}

	public void setAirporttax(String airporttax) {
		this.airporttax = airporttax;
	}

	public String getFueltax() {
		return fueltax;
	}

	public void setFueltax(String fueltax) {
		this.fueltax = fueltax;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getIsasr() {
		return isasr;
	}

	public void setIsasr(String isasr) {
		this.isasr = isasr;
	}

	public String getIseticket() {
		return iseticket;
	}

	public void setIseticket(String iseticket) {
		this.iseticket = iseticket;
	}

	public String getIscodeshare() {
		return iscodeshare;
	}

	public void setIscodeshare(String iscodeshare) {
		this.iscodeshare = iscodeshare;
	}
}
