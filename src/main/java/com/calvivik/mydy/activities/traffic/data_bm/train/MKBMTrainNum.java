/*
 * Serializable, read-only record of one train between two stations: times, duration, and a price
 * and remaining-ticket text per seat class. Classes with several berths have one price per berth
 * but a single shared count. Nothing here converts the strings. MKBusTool parses the times when
 * sorting.
 */
package com.calvivik.mydy.activities.traffic.data_bm.train;

import java.io.Serializable;

/*
站到站车次（价格与余票）
*/
public class MKBMTrainNum implements Serializable {
	private String trainno;//车次
	private String station;//出发站
	private String endstation;//到达站
	/**
	 * sortByStartTime turns "08:30" into 510 minutes. A null or digitless value sorts after every
	 * readable one.
	 */
	private String departuretime;//出发时间 格式：08:30
	private String arrivaltime;//到达时间
	/**
	 * sortByTimeCost takes the first two digit groups as hours and minutes, so "2:15" and "2小时15分"
	 * both give 135. A lone number counts as minutes unless it is followed by 时.
	 */
	private String costtime;//历时
	private String pricesw;//商务座价格
	private String numsw;//商务座余票
	private String pricetd;//特等座价格
	private String numtd;//特等座余票
	/**
	 * Only one price exists for this class, paired with numgr.
	 */
	private String pricegr1;//高级软卧上价格
	private String numgr;//高级软卧余票
	/**
	 * The upper and lower berth prices share the single numrw count.
	 */
	private String pricerw1;//软卧上价格
	private String pricerw2;//软卧下价格
	private String numrw;//软卧余票
	/**
	 * The three berth prices (upper, middle, lower) share one numyw count.
	 */
	private String priceyw1;//硬卧上价格
	private String priceyw2;//硬卧中价格
	private String priceyw3;//硬卧下价格
	private String numyw;//硬卧余票
	private String priceyd;//一等座价格
	private String numyd;//一等座余票
	private String priceed;//二等座价格
	private String numed;//二等座余票
	private String pricerz;//软座价格
	private String numrz;//软座余票
	private String priceyz;//硬座价格
	private String numyz;//硬座余票
	/**
	 * The standing price has its own count, numwz, separate from the seated classes.
	 */
	private String pricewz;//无座价格
	private String numwz;//无座余票

	public String getTrainno() {
		return trainno;
	}

	public String getStation() {
		return station;
	}

	public String getEndstation() {
		return endstation;
	}

	public String getDeparturetime() {
		return departuretime;
	}

	public String getArrivaltime() {
		return arrivaltime;
	}

	public String getCosttime() {
		return costtime;
	}

	public String getPricesw() {
		return pricesw;
	}

	public String getNumsw() {
		return numsw;
	}

	public String getPricetd() {
		return pricetd;
	}

	public String getNumtd() {
		return numtd;
	}

	public String getPricegr1() {
		return pricegr1;
	}

	public String getNumgr() {
		return numgr;
	}

	public String getPricerw1() {
		return pricerw1;
	}

	public String getPricerw2() {
		return pricerw2;
	}

	public String getNumrw() {
		return numrw;
	}

	public String getPriceyw1() {
		return priceyw1;
	}

	public String getPriceyw2() {
		return priceyw2;
	}

	public String getPriceyw3() {
		return priceyw3;
	}

	public String getNumyw() {
		return numyw;
	}

	public String getPriceyd() {
		return priceyd;
	}

	public String getNumyd() {
		return numyd;
	}

	public String getPriceed() {
		return priceed;
	}

	public String getNumed() {
		return numed;
	}

	public String getPricerz() {
		return pricerz;
	}

	public String getNumrz() {
		return numrz;
	}

	public String getPriceyz() {
		return priceyz;
	}

	public String getNumyz() {
		return numyz;
	}

	public String getPricewz() {
		return pricewz;
	}

	public String getNumwz() {
		return numwz;
	}
}
