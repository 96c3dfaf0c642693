/*
 * Maps only status and msg of a train reply. This class has no result field.
 */
package com.calvivik.mydy.activities.traffic.data_bm.train;

/*
火车接口的返回状态 {status, msg}
*/
public class MKBMTrain_json {
	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
