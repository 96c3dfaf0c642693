/*
 * Maps the nested result.list of the route reply. Either level can be null when the reply omits
 * it.
 */
package com.calvivik.mydy.activities.traffic.data_bm.train;

import java.util.ArrayList;

/*
车次途经站点查询结果 {status, msg, result:{list}}
*/
public class MKBMTrainWay_json {
	private MKResult result;

	public MKResult getResult() {
		return result;
	}

	public static class MKResult {
		private ArrayList<MKBMTrainWay> list;

		public ArrayList<MKBMTrainWay> getList() {
			return list;
		}
	}
}
