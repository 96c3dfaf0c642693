/*
 * Serializable, read-only stop on a train's route. The times and stop length stay as strings and
 * are never parsed or ordered here.
 */
package com.calvivik.mydy.activities.traffic.data_bm.train;

import java.io.Serializable;

/*
车次途经站点
*/
public class MKBMTrainWay implements Serializable {
	private String station;//站名
	private String arrivaltime;//到站时间
	private String departuretime;//出发时间
	private String stoptime;//停留时间

	public String getStation() {
		return station;
	}

	public String getArrivaltime() {
		return arrivaltime;
	}

	public String getDeparturetime() {
		return departuretime;
	}

	public String getStoptime() {
		return stoptime;
	}
}
