/*
 * Shows a confirm dialog that cannot be dismissed by back or outside taps, and runs a caller
 * action only when the user confirms.
 */
package com.calvivik.tradeunion.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 *
 * 权限申请工具
 *
 */
public class PermissionUtil {

    public interface ClickCallback {
        public void click();
    }

    /**
     * Cancel only closes the dialog, while confirm closes it and then calls callback.click(), so
     * callback must not be null.
     */
    public static void showMessageDialog(Activity context, String message, ClickCallback callback){
        new android.app.AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消",
                        (dialog, id) -> dialog.cancel()
                )
                .setPositiveButton("确定",
                        (dialog, id) -> {
                            dialog.cancel();
                            callback.click();
                        }
                )
                .show();
    }
}
