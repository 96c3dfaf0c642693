/*
 * Here result is the list itself, not an object holding one.
 */
package com.calvivik.mydy.activities.traffic.data_bm.bus;

import java.util.ArrayList;

/*
汽车班次查询结果 {status, msg, result:[...]}
*/
public class MKBMBus_json {
	private ArrayList<MKBMBus> result;

	public ArrayList<MKBMBus> getResult() {
		return result;
	}
}
