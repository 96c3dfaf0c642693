/*
 * Builds and toggles a bottom popup that offers two navigation apps for a route from a start point
 * to a parking lot. loadNaviPopupwindow inflates the popup and wires each entry to an
 * MKNaviManager call followed by dismissal. The returned window is then handed to popAction, which
 * shows it at the bottom of a root view, or closes it if it is already open.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.dyparking.mkNavi.MKNaviManager;

public class MKPopupwindowFactory {

     public static PopupWindow loadNaviPopupwindow(final Activity activity, final LatLng ptStart, final LatLng ptEnd, final String parkName) {
            View popupView = activity.getLayoutInflater().inflate(R.layout.pop_mk_navi, null);
            LinearLayout baidu = (LinearLayout) popupView.findViewById(R.id.naviBaidu);
            LinearLayout gaode = (LinearLayout) popupView.findViewById(R.id.naviGaode);
            // The final true makes the window focusable, so it takes focus while shown; its width
            // spans the parent and its height follows the content.
            final PopupWindow popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置PopupWindow进入和退出动画
            popupWindow.setAnimationStyle(R.style.mkpark_navi_pop);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            //百度导航
            baidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start is labelled with the fixed text "当前位置" and the destination with
                    // parkName; dismissing right after the launch keeps the popup from staying
                    // open.
                    MKNaviManager.startBaiduAppNavi(activity,ptStart,ptEnd,"当前位置",parkName);
                    popupWindow.dismiss();
                }
            });
            //高德导航
            gaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MKNaviManager.startGaodeAppNavi(activity, ptStart, ptEnd,"当前位置",parkName);
                    popupWindow.dismiss();
                }
            });
            return popupWindow;

    }
    /**
     * 显示或关闭弹窗
     * @param activity
     * @param rootView 挂载布局
     * @param popupWindow popupwindow
     */
    public static void popAction(Activity activity, View rootView, PopupWindow popupWindow){
        // A null window falls through both branches and nothing happens; otherwise each call flips
        // the state, so a second call with the same window closes it.
        if(popupWindow != null && !popupWindow.isShowing()){
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }else if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    public interface MKCallBack{
         void baiduNavi();
         void gaodeNavi();
    }
}
