/*
 * A category name with its apps, plus a local editFlag that only this class's setter changes.
 */
package com.calvivik.mydy.entity.services;

import java.util.List;

/**
 * One catalogue category with its apps; editFlag is local screen state, not sent by the server.
 */
public class ServiceLineEntity {
    private String categoryName;
    private List<ServiceItemEntity> appInfos;
    /**
     * Starts false, as boolean fields default to false.
     */
    private boolean editFlag;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ServiceItemEntity> getAppInfos() {
        return appInfos;
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    /**
     * Mutates this instance, so a screen holding the same list sees the change without a reload.
     */
    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }
}
