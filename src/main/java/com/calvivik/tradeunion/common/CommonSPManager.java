/*
 * Singleton wrapper around the SPUtils key-value store that hands back the stored string for a
 * key, or the caller's default.
 */
package com.calvivik.tradeunion.common;

import com.calvivik.lib.utils.SPUtils;

/**
 * Reads the app's shared preferences, where the app keeps the signed-in member id
 * ("tsh_memberId") and the token (USER_TOKEN).
 */
public class CommonSPManager {
    public static final String USER_TOKEN = "user_token";
    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns this
     * one object.
     */
    private static final CommonSPManager instance = new CommonSPManager();

    private CommonSPManager() {
    }

    public static CommonSPManager getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }
}
