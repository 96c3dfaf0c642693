/*
 * Holds app-wide session data in one lazily created object: the current user entities, latitude
 * and longitude, air city list and a city code-to-name map. The two menu maps and the jPush values
 * are static, so they live once per class load whatever instance exists, and the jPush accessors
 * are static and need no getInstance call. Getters return the stored objects themselves, so
 * callers that add to a returned map or list change what every other caller sees.
 */
package com.calvivik.mydy.app.util;

import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirCity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.parking.dylogin.UserInfoEntity;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppSession {
    private static AppSession instance;
    /**
     * Created once at class load and never reassigned, so every getBaseMenuMap caller shares this
     * same map and its entries.
     */
    private static final Map<String, BaseMenuItemEntity> baseMenuMap = new HashMap<>();
    /**
     * Same sharing rule as baseMenuMap, but a separate map, so entries put here are not seen
     * through getBaseMenuMap.
     */
    private static final Map<String, BaseMenuItemEntity> baseMenuMap_lzy = new HashMap<>();

    /**
     * setAirCities swaps the reference, so a list fetched earlier keeps its old contents and no
     * longer matches the session.
     */
    private ArrayList<MKBMAirCity> airCities = new ArrayList<>();
    private Map<String, String> cityCodeNameMap = new HashMap<>();

    /**
     * Stays 0.0 until setmCurrentLat runs, so an unset position reads as 0.0, 0.0.
     */
    private double mCurrentLat = 0.0; // 纬度，Latitude
    private  double mCurrentLon = 0.0; // 经度，longitude

    /**
     * Starts as an empty entity, so getUser returns non-null unless setUser was given null.
     */
    private UserInfoEntity user = new UserInfoEntity(); //当前用户
    private UserInfoItemEntity userInfoItemEntity = new UserInfoItemEntity(); //当前用户
    /**
     * Holds "0" until setIsOpenJPush is called.
     */
    private static String isOpenJPush = "0";//极光是否跳转

    private static boolean jPushFlag; //极光跳转标志
    private static String jPushHref; //极光跳转H5地址

    private AppSession() { }

    public static boolean isjPushFlag() {
        return jPushFlag;
    }

    public static void setJPushFlag(boolean jPushFlag) {
        AppSession.jPushFlag = jPushFlag;
    }

    public static String getjPushHref() {
        return jPushHref;
    }

    public static void setjPushHref(String jPushHref) {
        AppSession.jPushHref = jPushHref;
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops a second
     * thread that also saw null from building another instance.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null)
                    instance = new AppSession();
            }
        }
        return instance;
    }

    public Map<String, BaseMenuItemEntity> getBaseMenuMap_lzy() {
        return baseMenuMap_lzy;
    }

    public double getmCurrentLat() {
        return mCurrentLat;
    }

    public void setmCurrentLat(double mCurrentLat) {
        this.mCurrentLat = mCurrentLat;
    }

    public double getmCurrentLon() {
        return mCurrentLon;
    }

    public void setmCurrentLon(double mCurrentLon) {
        this.mCurrentLon = mCurrentLon;
    }

    public ArrayList<MKBMAirCity> getAirCities() {
        return airCities;
    }

    public void setAirCities(ArrayList<MKBMAirCity> airCities) {
        this.airCities = airCities;
    }

    public Map<String, String> getCityCodeNameMap() {
        return cityCodeNameMap;
    }

    public void setCityCodeNameMap(Map<String, String> cityCodeNameMap) {
        this.cityCodeNameMap = cityCodeNameMap;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

    public UserInfoItemEntity getTshUser() {
        return userInfoItemEntity;
    }

    public void setTshUser(UserInfoItemEntity userInfoItemEntity) {
        this.userInfoItemEntity = userInfoItemEntity;
    }

    public Map<String, BaseMenuItemEntity> getBaseMenuMap() {
        return baseMenuMap;
    }

    public static String getIsOpenJPush() {
        return isOpenJPush;
    }

    public static void setIsOpenJPush(String isOpenJPush) {
        AppSession.isOpenJPush = isOpenJPush;
    }
}
