/*
 * Holds one boxed Boolean about camera permission, set in the constructor or setter and read back
 * unchanged; null is accepted and returned as is.
 */
package com.calvivik.mydy.entity.rxbusevent;

/**
 * 打开照相机权限回调事件
 */
public class CameraPermissionEventEntity {
    private Boolean isRequestPermission;  //是否允许使用照相机权限

    public CameraPermissionEventEntity(Boolean isRequestPermission) {
        this.isRequestPermission = isRequestPermission;
    }

    public Boolean getRequestPermission() {
        return isRequestPermission;
    }

    public void setRequestPermission(Boolean requestPermission) {
        isRequestPermission = requestPermission;
    }

}
