/*
 * Single entry point that forwards to the app's UI components: image pickers, an address picker
 * dialog, update dialogs and status bar styling. Each method only passes its arguments on and
 * keeps no state of its own, so the behaviour and threading rules come from those classes.
 */
package com.calvivik.ui.utils;

import android.app.Activity;

import com.calvivik.ui.component.imageselector.ImageListSelector;
import com.calvivik.ui.component.imageselector.ImageSelector;
import com.calvivik.ui.component.pickerview.AddressSelectDialog;
import com.calvivik.ui.component.statusbar.CropLightStatusBarUtils;
import com.calvivik.ui.component.statusbar.StatusBar;
import com.calvivik.ui.component.update.UpdateDialog;
import com.calvivik.ui.component.update.UpdateDialogNew;

import java.util.List;

/**
 * 统一使用组件的管理
 */
public class ComponentsUtil {
    public static void startPicSelect(Activity activity, ImageSelector.ImageSelectorCallback callBack) {
        ImageSelector.pictSelector(activity, callBack);
    }

    public static void startPicListSelect(Activity activity, ImageListSelector.ImageSelectorCallback callBack, int maxSelectSize) {
        ImageListSelector.pictSelector(activity, callBack, maxSelectSize);
    }

    public static void startAddressSelect(Activity ctx, AddressSelectDialog.OptionsSelectListener optionsSelectListener, int option1, int option2, int option3) {
        // The listener is wrapped in a method reference, so the dialog receives a new functional
        // object that calls onOptionsSelect rather than the passed instance itself.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(ctx, optionsSelectListener::onOptionsSelect);
        addressSelectDialog.showDialog(option1, option2, option3);
    }

    public static void startAddressSelect(Activity ctx, AddressSelectDialog.OptionsSelectListener2 optionsSelectListener2, String province, String city, String county) {
        // The cast gives the method reference its target type and selects the
        // OptionsSelectListener2 form. The dialog then opens preset with three strings instead of
        // the three ints of the overload above.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(ctx, (AddressSelectDialog.OptionsSelectListener2) optionsSelectListener2::onOptionsSelect);
        addressSelectDialog.showDialog(province, city, county);
    }

    public static void showUpdateVersionDialog(Activity ctx, String downloadUrl, boolean isForceUpdate, String updateMsg, boolean isUseGProgress, UpdateDialog.UpdateCallBack2 updateCallBack) {
        UpdateDialog.showUpdateVersionDialog(ctx, downloadUrl, isForceUpdate, updateMsg, isUseGProgress, updateCallBack);
    }

    public static void showUpdateVersionDialogNew(Activity ctx, int forceUpdate, List<String> pathList, String updateMsg, String newVersion, boolean isUseGProgress, String url, UpdateDialogNew.UpdateCallBack2 updateCallBack) {
        // The argument order differs from this method's own: updateMsg and newVersion are passed
        // before pathList.
        UpdateDialogNew.showUpdateVersionDialog(ctx, forceUpdate, updateMsg, newVersion, pathList, isUseGProgress, url, updateCallBack);
    }

    public static void setStatusBar(Activity ctx) {
        CropLightStatusBarUtils.setLightStatusBar(ctx, true);
    }


    public static void fullWindowWithDarkStatusBar(Activity ctx) {
        StatusBar.fullWindow(ctx);
        // Always passes false for the light status bar; the overload below lets the caller choose.
        StatusBar.setAndroidNativeLightStatusBar(ctx, false);
    }

    public static void fullWindowWithDarkStatusBar(Activity ctx, boolean isLightStatusBar) {
        StatusBar.fullWindow(ctx);
        StatusBar.setAndroidNativeLightStatusBar(ctx, isLightStatusBar);

    }
}
