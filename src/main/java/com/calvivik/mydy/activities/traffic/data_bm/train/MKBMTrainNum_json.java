/*
 * Maps the nested result.list of the ticket reply. status and msg are read through MKBMTrain_json,
 * and either nested level can be null.
 */
package com.calvivik.mydy.activities.traffic.data_bm.train;

import java.util.ArrayList;

/*
站到站余票查询结果 {status, msg, result:{list}}
*/
public class MKBMTrainNum_json {
	private MKResult result;

	public MKResult getResult() {
		return result;
	}

	public static class MKResult {
		private ArrayList<MKBMTrainNum> list;

		public ArrayList<MKBMTrainNum> getList() {
			return list;
		}
	}
}
