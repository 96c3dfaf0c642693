// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

/** A cloud service answer; this stand-in reads its "status" (0 = success). */
public class CloudSearchResult {
    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
