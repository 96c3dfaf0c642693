/*
 * Builds a LoginOutAlertDialog from the given context, title, content and listener and shows it at
 * once.
 */
package com.calvivik.mydy.util;

import android.content.Context;

import com.calvivik.mydy.uilib.LoginOutAlertDialog;

public class DialogUtil {

    public static void showLogoutDialog(Context context, String titleStr, String content, LoginOutAlertDialog.MKAlertListener listener) {
        new LoginOutAlertDialog(context, titleStr, content, listener).show();
    }
}
