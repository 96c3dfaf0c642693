/*
 * Wraps one private SharedPreferences file behind a single shared instance, with a typed get and
 * put pair for strings, ints and booleans. Every call fetches the preferences again from the
 * application object. Every put writes through apply.
 */
package com.calvivik.mydy.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvivik.mydy.app.MyApp;

/**
 * The app's stored values (member id, token, first-run flags, search history...). They live in
 * the "spUtils" preferences file, which the tradeunion module reads too (is_black_mode,
 * tsh_memberId, user_token).
 */
public class AppSPManager {
    private static final String SP_NAME = "spUtils";
    /**
     * Created when the class loads, and the private constructor stops any other instance from
     * being made.
     */
    private static final AppSPManager instance = new AppSPManager();

    private AppSPManager() {
    }

    public static AppSPManager getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so the values always belong to the running application.
     */
    private SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once, so a read right after sees it, while the disk
        // write finishes in the background; the same holds for putInt and putBoolean.
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 查询历史记录（城市等），没有时为 ""
     */
    public String getHisData(String key) {
        // Works the same as getString(key, ""), so callers never get null for a key that is
        // missing.
        return sp().getString(key, "");
    }
}
