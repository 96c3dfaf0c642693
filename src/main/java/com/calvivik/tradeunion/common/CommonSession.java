/*
 * Process-wide holder for the trade-union member record, the dictionary data and a menu map,
 * shared by every caller of getInstance. The values are plain fields that callers set and read
 * back unchanged. Nothing here loads or clears them, so readers must cope with null until a setter
 * has run. The signed-in app user is not stored here; each call reads it from AppSession.
 */
package com.calvivik.tradeunion.common;

import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.tradeunion.request.bean.DictDataEntity;
import com.calvivik.tradeunion.request.bean.GhMemberEntity;
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity;
import com.calvivik.tradeunion.request.bean.MenuEntity;

import java.util.HashMap;

/**
 * In-memory session of the trade-union module: the member record, the dictionaries and the menus
 * (keyed by sortId) loaded on the home page. The app's signed-in user comes from the app session.
 */
public class CommonSession {
    private static CommonSession instance;

    private GhMemberEntity ghMemberInfo;
    private DictDataEntity dictDataEntity;
    /**
     * Final and never replaced, so anyone holding the returned map sees later additions. There is
     * no setter, so entries are changed directly through getBaseMenuMap. HashMap is not
     * synchronized.
     */
    private final HashMap<String, MenuEntity> baseMenuMap = new HashMap<>();

    private CommonSession() {
    }

    /**
     * Creates the instance lazily under the class lock, so two threads calling at the same time
     * still get a single instance.
     */
    public static synchronized CommonSession getInstance() {
        if (instance == null) {
            instance = new CommonSession();
        }
        return instance;
    }

    public GhMemberEntity getGhMemberInfo() {
        return ghMemberInfo;
    }

    public void setGhMemberInfo(GhMemberEntity ghMemberInfo) {
        this.ghMemberInfo = ghMemberInfo;
    }

    /** The member's own record inside the member info, or null before it is loaded. */
    public GhMemberInfoEntity getGhMemberInfoDetail() {
        return ghMemberInfo == null ? null : ghMemberInfo.getGhMember();
    }

    public DictDataEntity getDictDataEntity() {
        return dictDataEntity;
    }

    public void setDictDataEntity(DictDataEntity dictDataEntity) {
        this.dictDataEntity = dictDataEntity;
    }

    public HashMap<String, MenuEntity> getBaseMenuMap() {
        return baseMenuMap;
    }

    /**
     * Delegates on every call, so the result is whatever AppSession holds at that moment.
     */
    public UserInfoItemEntity getMydyUser() {
        return AppSession.getInstance().getTshUser();
    }
}
