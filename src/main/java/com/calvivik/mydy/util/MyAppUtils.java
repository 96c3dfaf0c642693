/*
 * Wraps the session singleton and shared preferences so callers ask one place whether a user is
 * logged in, and clears both on logout. Login state comes from the member id alone; appInit copies
 * that id to preferences after login and clearUserData blanks it. Page starts go through one
 * helper that adds a new-task flag for non-Activity contexts, and the dialog helpers only build
 * and show the app's dialog classes.
 */
package com.calvivik.mydy.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.calvivik.mydy.activities.load.SplashActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.mydy.uilib.LoginOutAlertDialog;
import com.calvivik.mydy.uilib.TSHAlert;
import com.calvivik.mydy.uilib.dialog.EditAlertDialog;
import com.calvivik.mydy.uilib.dialog.VerificationResultDialog;

import java.io.IOException;

/**
 * Session and page helpers: who is logged in, opening login or splash, clearing the user after a
 * logout or an expired token, the common dialogs, and picture rotation.
 */
public class MyAppUtils {

    /**
     * 当前会话用户
     */
    public static UserInfoItemEntity getUserInfo() {
        return AppSession.getInstance().getTshUser();
    }

    /**
     * 当前会员 id，未登录时为 ""
     */
    public static String getUserId() {
        UserInfoItemEntity user = getUserInfo();
        // A missing user and a null member id both become "", which isUserLogin treats as logged
        // out.
        return user == null || user.getMemberId() == null ? "" : user.getMemberId();
    }

    public static boolean isUserLogin() {
        return !StringUtils.isTrimEmpty(getUserId());
    }

    /**
     * 登录后初始化：把会话中的会员 id 存入本地，供请求头和工会模块读取
     */
    public static void appInit(Context context) {
        // Must run after the session user is set; called earlier, it stores "".
        AppSPManager.getInstance().putString("tsh_memberId", getUserId());
    }

    /**
     * 清除本地用户数据（会话用户、会员 id、token）
     */
    public static void clearUserData() {
        // An empty user is stored rather than null, so getUserInfo returns this blank object after
        // a logout.
        AppSession.getInstance().setTshUser(new UserInfoItemEntity());
        AppSPManager.getInstance().putString("tsh_memberId", "");
        AppSPManager.getInstance().putString("user_token", "");
    }

    public static void startLoginActivity(Context context) {
        start(context, LoginActivity.class);
    }

    public static void startSplashActivity(Context context) {
        start(context, SplashActivity.class);
    }

    /**
     * 工会模块登录失效：清除用户数据后打开登录页
     */
    public static void tradeUnionStartLoginActivity(Context context) {
        clearUserData();
        startLoginActivity(context);
    }

    private static void start(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static BaseMenuItemEntity getBaseMenuFromSortId(String sortId) {
        // Reads the menu cached in the session; no request is made here.
        return AppSession.getInstance().getBaseMenuMap().get(sortId);
    }

    /**
     * 复制到剪贴板
     */
    public static void clipboardManager(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "link" is used for any text, and the toast is shown on every call.
        manager.setPrimaryClip(ClipData.newPlainText("link", text));
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 能否保存新版本安装包：Android 10 起安装包存在应用自己的目录，不需要存储权限
     */
    public static boolean checkWriteExternalNewVersionPermission(Activity activity) {
        // From Android 10 on this returns true without checking the permission at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Below Android 10 only the runtime grant of WRITE_EXTERNAL_STORAGE decides.
        return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showWriteExternalPermissionExceptionDialog(Activity activity) {
        showPermissionExceptionDialog(activity, "存储权限未开启，无法下载新版本，请在设置中开启存储权限。");
    }

    public static void showCameraPermissionExceptionDialog(Activity activity) {
        showPermissionExceptionDialog(activity, "相机权限未开启，无法扫码，请在设置中开启相机权限。");
    }

    public static void showAccessLocationPermissionExceptionDialog(Activity activity) {
        showPermissionExceptionDialog(activity, "定位权限未开启，无法获取位置，请在设置中开启定位权限。");
    }

    /**
     * 权限被拒绝时的提示，"去设置"打开本应用的系统设置页
     */
    private static void showPermissionExceptionDialog(Activity activity, String message) {
        new TSHAlert(activity, "权限提示", message, "去设置", "取消", new TSHAlert.MKAlertListener() {
            @Override
            public void onPositiveClick() {
                // A package: URI with this app's name opens its system details page, where the
                // user can grant the permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }

            @Override
            public void onNegativeClick() {
            }
        }).show();
    }

    public static void showLogoutDialog(Context context, String title, String subTitle, LoginOutAlertDialog.MKAlertListener listener) {
        new LoginOutAlertDialog(context, title, subTitle, listener).show();
    }

    /**
     * 带输入框的弹窗，输入内容在 onRightClick 中返回
     */
    public static void showEditDialog(Context context, String title, String leftBtnStr, String rightBtnStr, EditAlertDialog.MKAlertListener listener) {
        new EditAlertDialog(context, title, null, leftBtnStr, rightBtnStr, listener).show();
    }

    /**
     * 结果弹窗：成功或失败图标加上 msg
     */
    public static void showResultSureDialog(Activity activity, String msg, boolean isSuccess) {
        new VerificationResultDialog(activity, msg, isSuccess).show();
    }

    /**
     * 读取图片的旋转角度（EXIF），读不到时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL and so gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored and transposed orientations
            // fall to 0, e.g. ROTATE_270 gives 270 but TRANSVERSE gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable or missing file also gives 0, so callers cannot tell it from an
            // upright picture.
            return 0;
        }
    }

    /**
     * 按 degree 度旋转图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a bitmap sized to the rotated bounds, e.g. 400 x 300 turned 90 degrees becomes
        // 300 x 400; filter true smooths angles that are not right angles, and the input is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
