/*
 * Maps the reply's nested result.list. Either level may be null when the reply lacks it.
 */
package com.calvivik.mydy.activities.traffic.data_bm.airplane;

import java.util.ArrayList;

/*
航班查询结果 {status, msg, result:{list}}
*/
public class MKBMAirplaneLine_json {
	private MKResult result;

	public MKResult getResult() {
		return result;
	}

	public static class MKResult {
		private ArrayList<MKBMAirplaneLine> list;

		public ArrayList<MKBMAirplaneLine> getList() {
			return list;
		}
	}
}
