/*
 * Each method only builds an intent for the matching payment screen and starts it from the given
 * activity; the screens do the paying.
 */
package com.calvivik.mydy.util;

import android.app.Activity;
import android.content.Intent;

import com.calvivik.mydy.alipay.AliPayManagerActivity;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.WXPayEntryActivity;

/**
 * Starts the app's payment screens.
 */
public class PayUtil {

    /**
     * Payments of orders made by the trade-union pages (H5 bridge and the trade-union bus).
     */
    public static class DYGHPay {

        /**
         * Pays a prepared WeChat order; the result goes back to the trade-union pages through
         * their bus (WechatPaymentResult).
         */
        public static void payByWechat(Activity activity, MKWechartOrderFromNet orderData) {
            Intent intent = new Intent(activity, WXPayEntryActivity.class);
            // The same WXPayEntryActivity action constant is sent to both screens, each under its
            // own action key.
            intent.putExtra(WXPayEntryActivity.ARGS_actionType, WXPayEntryActivity.ACTION_DYGH_TYPE_BILL);
            // The order travels under a literal key, so WXPayEntryActivity must read it by exactly
            // this string.
            intent.putExtra("ARGS_WECHAT_DYGH_PAY_DATA", orderData);
            activity.startActivity(intent);
        }

        /**
         * Pays an Alipay order string.
         */
        public static void payByZFB(Activity activity, String orderInfo) {
            Intent intent = new Intent(activity, AliPayManagerActivity.class);
            intent.putExtra(AliPayManagerActivity.ARGS_actionType, WXPayEntryActivity.ACTION_DYGH_TYPE_BILL);
            // The order string is passed on unchanged.
            intent.putExtra(AliPayManagerActivity.ARGS_orderInfo, orderInfo);
            activity.startActivity(intent);
        }
    }
}
