/*
 * Shared keys and codes for the parking payment screens, plus small formatting helpers. It defines
 * the extra keys passed between payment steps, per-channel trade codes, and the numeric pay-type
 * codes that getPayType turns into display labels. The date helpers format the current time for
 * trade numbers and order times.
 */
package com.calvivik.mydy.activities.dypark;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MKDYPARKConstant {
    public static final String ARGS_payType = "ARGS_payType";
    public static final String ARGS_orderIds = "ARGS_orderIds";
    public static final String ARGS_rechargeType = "ARGS_rechargeType";
    public static final String ARGS_body = "ARGS_body";
    public static final String ARGS_rechargeMoney = "ARGS_rechargeMoney";
    public static final String ARGS_actionType = "ARGS_actionType";
    public static final String APP_EXIT = "APPExit";

    public static final String ACTION_DYGH_ALIPAY = "ACTION_TYPE_DYGH_ALIPAY";

    public static final String ARGS_ALI_PAY_DATA = "ARGS_ALI_PAY_DATA";
    public static final String ARGS_WECHAT_DYGH_PAY_DATA = "ARGS_WECHAT_DYGH_PAY_DATA";

    public static final String PAY_ACTION_TYPE_RECHARGE = "ACTION_TYPE_RECHARGE";
    public static final String PAY_ACTION_TYPE_BILL = "ACTION_TYPE_BILL";
    public static final String TRADE_NO_WECHART_APP_RECHARGE = "wxcc";
    public static final String TRADE_NO_WECHART_APP_BILL = "wxcp";
    public static final String TRADE_NO_ALIPAY_APP_RECHARGE = "alicc";
    public static final String TRADE_NO_ALIPAY_APP_BILL = "alicp";
    /**
     * Pay-type codes are strings, and getPayType maps each one to its label.
     */
    public static final String PAY_TYPE_ACCOUNT = "1";  //余额
    public static final String PAY_TYPE_CASH = "2";    //现金
    public static final String PAY_TYPE_WECHART_APP = "3";  //微信 APP
    public static final String PAY_TYPE_ALIPAY_APP = "4";  //支付宝 APP
    public static final String PAY_TYPE_WECHART_H5 = "5";  //微信H5
    public static final String PAY_TYPE_WECHART_PDA = "6";  //微信PDA
    public static final String PAY_TYPE_ALIPAY_PDA = "7";//支付宝PDA


    public static final String IsFinish = "2";

    /**
     * One minute in milliseconds: 1000 * 60 * 1 = 60000.
     */
    public static final int UPDATE_LOCATION_TIME = 1000 * 60 * 1;

    public static final int PIC_RESIZE_W = 250;
    public static final int PIC_RESIZE_H = 500;
    //微信支付--签名加密
    public static final String MK_WX_K_E_Y = "YOUR_WECHAT_PAY_KEY";

    /**
     * Current local time as year, month, day, hour, minute and second with no separators. A
     * three-letter year pattern prints the full year, so a four-digit year gives 14 digits.
     */
    public static String tradeDate() {
        Calendar curren = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyMMddHHmmss");
        return sdf.format(curren.getTime());
    }
    /**
     * Same fields as tradeDate, but with dashes in the date and colons in the time.
     */
    public static String orderDate() {
        Calendar curren = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        return sdf.format(curren.getTime());
    }
    public static SimpleDateFormat format_MMdd = new SimpleDateFormat("MM月dd日");
    public static String getDayOfWeek(Calendar calendar) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weeks directly. For example, a Wednesday gives 4 - 1 = 3, which is 周三.
        int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[week_index];
    }


    /**
     * A null payType throws NullPointerException from the string switch, and an unknown code
     * returns an empty string. For example, "4" gives the Alipay client label.
     */
    public static String getPayType(String payType) {
        String result = "";
        switch (payType) {
            case PAY_TYPE_ACCOUNT:
                result = "余额";
                break;
            case PAY_TYPE_CASH:
                result = "现金";
                break;
            case PAY_TYPE_WECHART_APP:
                result = "微信支付（客户端）";
                break;
            case PAY_TYPE_ALIPAY_APP:
                result = "支付宝支付（客户端）";
                break;
            case PAY_TYPE_WECHART_H5:
                result = "微信支付（公众号）";
                break;
            case PAY_TYPE_WECHART_PDA:
                result = "微信支付（收费员）";
                break;
            case PAY_TYPE_ALIPAY_PDA:
                result = "支付宝支付（收费员）";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 订单交易时间格式
     */
    public static SimpleDateFormat DATE_FORMAT_TRADE = new SimpleDateFormat("yyyMMddHHmmss");




}
