/*
 * Collects the parking app's server addresses and relative endpoint paths, plus a few string
 * helpers for requests and display. Some entries are full URLs and others are paths to be appended
 * to a base URL. jstv and MKPAY_QUERY_PAY_STATE are built from HttpApi values when this class is
 * first initialized. The helpers double-encode strings, turn minute counts into day-hour-minute
 * text, test the device manufacturer, and check whether an order-id list holds at most one id.
 */
package com.calvivik.mydy.activities.dypark;

import android.net.Uri;
import android.os.Build;

import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.tool.log.TSHLog;

public class MKParkApi {
    public static final String local_url="http://203.0.113.30:10005/mydy";

    /**
     * Not final, so other code may reassign these addresses at run time.
     */
    public static String NET_URL = "http://ws.parking.example/index.php/v1/";
    public static String DY_PDA_PIC_TEMP_URL="";



    public static String NET_ALI_BILL = "http://pay.parking.example:8086/appPay/aliPay/";
    public static String NET_WECHART_BILL = "http://pay.parking.example:8086/appPay/wechatPay/";
    public static String NET_ALI_RECHARGE = "http://pay.parking.example:8086/appPay/aliRecharge/";
    public static String NET_WECHART_RECHARGE = "http://pay.parking.example:8086/appPay/wechatRecharge/";

    public static String VERIFY_ALI_PAY = "";
    public static String VERIFY_WECHART_PAY = "";

    public static String PIC_PARK = "http://203.0.113.10:8093/dytcfile/parkImage/";
    public static String PIC_USER_NET = "http://203.0.113.10:8093/dytcfile/userPic/";
    public static String PIC_NET_ACTION = "http://203.0.113.10:8093/appUploadFile/upFile.do";
    public static String PIC_NET = "http://203.0.113.10:8093/dytcfile/license/";

    public static final String PIC_userPic = "userPic";
    public static final String PIC_license = "license";
    public static final String PIC_plateno = "plateno";
    public static final String PIC_Overhaul = "Overhaul";

    public static final String USER_LOGIN = "loginlist/loginbysms";
    public static final String USER_AUTO_LOGIN = "loginlist/loginbyid";
    public static final String WECHART_QUERY_ORDER = "https://api.mch.weixin.qq.com/pay/orderquery";
    public static final String WECHART_PAY_ORDER = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    public static final String BANKPAY_Login = "http://203.0.113.20:9090/kfifp/api/102201.app";
    public static final String PAY_BANK_QueryAccount = "http://203.0.113.20:9090/kfifp/api/333302.app";
    public static final String QUERY_USER = "QUERY_USER";
    public static final String CERTIFICATION_CAR = "member/licenseapprove";
    public static final String LICENSE_STATE = "member/getlicensestate";
    public static final String USER_RECHARGE = "fee/recharge";
    public static final String USER_CHARGE_DETAIL = "member/getRechargeDetail";
    public static final String ACCTOUNT_PAY_DETAIL="member/getChargebackDetail";
    public static final String USER_BIND_CAR = "blindlicence/save";
    public static final String QUERY_PARK_LIST = "park/parkingInfo";
    public static final String WECHART_PAY_PARAM = "orderinterface/getMKWechartPayDetail";
    public static final String QUERY_PAYMENT_DETAL = "orderinterface/getPaymentDetailByOrderId";
    public static final String USER_PAY_FINISH = "pay/payFinish";
    public static final String QUERY_PARK_Record = "member/parkingRecord";
    public static final String REFRESH_USER = "REFRESH_USER";
    public static final String USER_REGISTER = "loginlist/register";
    public static final String USER_MSM_CODE = "registerpage/smscode";
    public static final String APP_UPDATE = "version/getcompanyinfo";
    public static final String USER_VERIFICATION_PWD="password/checkpaypwd";
    public static final String USER_EDIT_PWD="password/editdyxpwd";
    public static final String MSM_CHECK="password/checkcode";
    public static final String USER_FREEKEY_PAY="member/openfreekeypay";
    public static final String USER_FREEKEY_PAY_AMOUNT="member/setfreekeyamount";
    public static final String UPDATE_MEMBER_INFO="member/updatememberinfo";//用户信息更新
    public static final String QUERY_BIKE_INFOS = "http://www.bike.example/httpservices/client/baseinfo/getgps";

    /**
     * Encodes twice, so escapes from the first pass are escaped again: a space becomes %20 and
     * then %2520. Null and empty input both return an empty string.
     */
    public static String doubleEncode(String mkString) {
        if (mkString == null || mkString.equals("")) return "";
        return Uri.encode(Uri.encode(mkString, "utf-8"), "utf-8");
    }

    /**
     * 分钟数转换为 x天x小时x分钟
     */
    public static String transformTime(String temp) {
        String result = "时间未知";
        try {
            // A null or non-numeric temp throws here, and the catch leaves the result as 时间未知.
            int minute = Integer.valueOf(temp);
            // A day is 1440 minutes. For example, 1505 gives 1 day with 65 minutes left, which is
            // 1 hour and 5 minutes, printed as 1天1小时5分钟. Zero parts are dropped, so 0 gives an
            // empty string.
            int day = minute / 1440;
            int hour = (minute % 1440) / 60;
            int min = minute % 60;
            result = (day == 0 ? "" : day + "天") + (hour == 0 ? "" : hour + "小时") + (min == 0 ? "" : min + "分钟");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 分钟数加上秒数后转换为 x天x小时x分钟
     *
     * @param seconds 秒
     */
    public static String transformTime(String temp, int seconds) {
        String result = "时间未知";
        try {
            int minute = Integer.valueOf(temp);
            // Seconds are cut down to whole minutes before splitting. For example, temp 59 with 90
            // seconds gives 59 + 1 = 60 minutes, printed as 1小时.
            minute += seconds / 60;
            int day = minute / 1440;
            int hour = (minute % 1440) / 60;
            int min = minute % 60;
            result = (day == 0 ? "" : day + "天") + (hour == 0 ? "" : hour + "小时") + (min == 0 ? "" : min + "分钟");
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        TSHLog.e("检测MIUI",manufacturer);
        // Looks only at the manufacturer string, ignoring case, after logging it.
        return "xiaomi".equalsIgnoreCase(manufacturer);
    }

    /**
     * Concatenated once when the class is initialized, so it holds HttpApi.NET_URL as it was at
     * that moment.
     */
    public static final String jstv = HttpApi.NET_URL + "jstv/nav/";
    public static final String menus="/menuConfig/getMenus";
    //获取支付相关 地址-----------------------

    //订单生成API
    public static String MKPAY_WX_BILL = "tcPay/wechatPay";
    public static String MKPAY_WX_RECHARGE = "tcPay/getWechatSignForAndroid";
    public static String MKPAY_ALI_BILL = "tcPay/aliPay";
    public static String MKPAY_ALI_RECHARGE = "tcPay/aliRecharge";
    //支付结果验证
    public static String MKPAY_QUERY_PAY_STATE = HttpApi.NET_URL_dytc + "tcPay/getPayState";


    public static String TradeOrderIdFlag(String orderIds) {
        if (orderIds != null) {
            // Counts the non-empty comma-separated ids. If there is at most one, the input comes
            // back unchanged; two or more give an empty string. For example, "12" and "12," return
            // themselves, while "12,34" returns empty. Null also returns empty.
            String[] temp = orderIds.split(",");
            int count = 0;
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null && !temp[i].equals("")) {
                    count++;
                }
            }
            if (count <= 1) {
                return orderIds;
            }
        }
        return "";

    }
}
