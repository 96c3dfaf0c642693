// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package com.mob.tools.utils;

import org.json.JSONObject;

import java.util.HashMap;

public class Hashon {
    /** The map as JSON text. */
    public String fromHashMap(HashMap<String, Object> map) {
        return new JSONObject(map == null ? new HashMap<String, Object>() : map).toString();
    }
}
