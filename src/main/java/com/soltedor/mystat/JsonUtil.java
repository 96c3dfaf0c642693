/*
 * Null-tolerant readers for org.json objects that return 0 or null instead of throwing when a key
 * is absent or holds JSON null, plus a check for usable string values.
 */
package com.soltedor.mystat;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public static int getIntOrZero(JSONObject jsonObject, String key) {
		int r = 0;
		// A null object, a missing key and a JSON null all return 0. A value getInt cannot convert
		// is also swallowed and gives 0.
		if(jsonObject == null || jsonObject.isNull(key)){
			return r;
		}
		try {
			r = jsonObject.getInt(key);
		} catch (JSONException e) {

		}
		return r;
	}
	public static boolean isUsable(String value){
		// Rejects null, blank strings and the exact text "null"; " null " with spaces still passes
		// because only the blank check trims.
		return value != null && !"".equals(value.trim()) && !"null".equals(value);
	}
	public static String getJsonString(JSONObject jsonObject, String key) throws JSONException{
		return getJsonStringOrNull(jsonObject, key);
	}
	public static String getJsonStringOrNull(JSONObject jsonObject, String key) throws JSONException{
		String r = null;
		if(jsonObject != null && !jsonObject.isNull(key)){
			r = jsonObject.getString(key);
		}
		return r;
	}
}
