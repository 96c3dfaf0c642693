/*
 * Shared constants for the app: network result codes, string codes, menu codes, user types,
 * spreadsheet extensions, commit actions, menu labels, time units, and permission and request
 * codes. Most fields are public static but not final, so any code can reassign them. Within the
 * image selector, only IMG_ADD and storeFileToWebImgParam are read.
 */
package com.calvivik.mydy.tool.imageSelector;

import android.Manifest;

public class MKConstant {
    /**
     * 网络请求结果码
     */
    public static final int NET_OK = 0;
    public static final int NET_DATA_ERR = -1;
    public static final int NET_ERR = -2;

    public static String CODE_01000 = "01000";
    public static String CODE_02000="02000";
    public static String CODE_03000="03000";
    public static String CODE_04000="04000";
    public static String CODE_05000="05000";
    public static String CODE_06000="06000";
    public static String CODE_07000="07000";
    public static String CODE_08000 ="08000";
    public static String CODE_09000="09000";
    public static String CODE_10000="10000";
    public static String CODE_11000="11000";
    public static String CODE_12000 ="12000";
    public static String CODE_13000 ="13000";
    public static String CODE_14000 ="14000";
    public static String CODE_15000 ="15000";
    public static String CODE_16000 ="16000";

    /**
     * 菜单编码
     */
    public static String MENU_METER_SET="MENU01";
    public static String MENU_ECC_SET="MENU02";
    public static String MENU_USER_ENABLE="MENU03";
    public static String MENU_METER_READ="MENU04";

    public static String USER_TYPE_USER="user";
    public static String USER_TYPE_ORG="organization";
    public static String USER_TYPE_MANAGER="manager";

    public static String FILE_EXCEL=".xlsx";
    public static String FILE_EXCEL_old=".xls";

    /**
     * The image adapters append this value as the trailing add-image cell, and the upload loops
     * skip the last entry because of it.
     */
    public static String IMG_ADD="";
    public static double READ_HOLDER = 0.00;
    public static String HZ_BACK_HOL = "_HOL_";
    public static int HZ_MAXNUM = 170;
    public static String BACK_HOLDER_INFO = "placeholder";
    public static String RATE_SEPARATE =",";

    public static String CODE_COUNT="1";
    public static String CODE_NOT_COUNT="0";

    public static String STATE_ENABLE="0";
    public static String STATE_DISABLE="1";

    public static String COMMIT_ADD = "add";
    public static String COMMIT_DELETE = "delete";
    public static String COMMIT_MODIFY = "modify";

    /**
     * Used as the HTTP header name that carries the generated image name on each upload.
     */
    public static String storeFileToWebImgParam="fileName";

    //抄表菜单
    public static final String reading_meter_his="抄表记录";//抄表记录
    public static final String reading_inport_data="导入数据";//导入数据
    public static final String reading_invite_company="邀请小伙伴";//邀请小伙伴
    public static final String reading_meter_select="表计选择";
    public static final String reading_meter_set="表计设置";

    public static final String time_month="month";
    public static final String time_day="day";

    public static long FNISH_DELAY=300;

    /**
     * Request codes for results and permission prompts; each must differ from the others used by
     * the same screen.
     */
    public static final int REQUEST_CODE_QR=7001;
    public static String QRCode_dmf_Dev = "QRCode_dmf_Dev";
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final int PERMISSION_CAMERA_CODE = 6001;
    public static final String PERMISSION_PHONE_READ = Manifest.permission.READ_CONTACTS;
    public static final String PERMISSION_PHONE_WRITE = Manifest.permission.WRITE_CONTACTS;
    public static final int PERMISSION_PHONE_CODE = 6002;

}
