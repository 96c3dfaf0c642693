/*
 * Opens the permission-explanation dialog in one call by passing every argument straight to
 * PermissionDialog and calling its showDialog.
 */
package com.calvivik.mydy.util;

import android.app.Activity;

import com.calvivik.mydy.entity.DialogPermissionEntity;
import com.calvivik.mydy.uilib.dialog.PermissionDialog;

/**
 * 权限说明弹窗
 */
public class PermissionUtil {

    /**
     * Shows the bottom dialog that lists why each permission is needed. cancelFlag false leaves
     * only the confirm button.
     */
    public static void displayPermissionDialog(Activity activity, PermissionDialog.DialogBtnCallBack callBack,
                                               DialogPermissionEntity[] permissions, boolean cancelFlag) {
        // A new dialog is built on each call; nothing here tracks one that is already shown.
        new PermissionDialog(activity, callBack, permissions, cancelFlag).showDialog();
    }
}
