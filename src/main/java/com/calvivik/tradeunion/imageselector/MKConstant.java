/*
 * Holds app-wide constants: permission names and request codes, menu and QR identifiers, user
 * types, state flags, server result codes, progress flags, network status values, file extensions,
 * commit actions and Chinese screen labels. Many fields are public static but not final, so any
 * code can reassign them at run time and every reader then sees the new value.
 */
package com.calvivik.tradeunion.imageselector;

import android.Manifest;

public class MKConstant {
    /**
     * 相机权限
     */
    public  static final  String PERMISSION_CAMERA= Manifest.permission.CAMERA;

    /**
     * 6001, 6002 and 7001 are distinct, so a callback comparing request codes can tell them apart.
     */
    public  static final  int PERMISSION_CAMERA_CODE=6001;

    /**
     * The contacts read and write permissions share the one code 6002.
     */
    public  static final  String PERMISSION_PHONE_READ= Manifest.permission.READ_CONTACTS;

    public  static final  String PERMISSION_PHONE_WRITE=Manifest.permission.WRITE_CONTACTS;

    public  static final  int PERMISSION_PHONE_CODE=6002;

    public  static final  int REQUEST_CODE_QR=7001;

    public static  String HZ_BACK_HOL="_HOL_";//回退空间
    /**
     * Never assigned here, so it starts at 0.0.
     */
    public static  double READ_HOLDER;
    //文件S
    public static  String FILE_EXCEL=".xlsx";
    /**
     * ".xls" is a prefix of ".xlsx": an endsWith check on ".xls" misses .xlsx names, while
     * contains matches both.
     */
    public static  String FILE_EXCEL_old=".xls";
    //限制总提交数
    public static  int HZ_MAXNUM=170;
    //自动化设置
    public  static String MENU_METER_SET="MENU01";//表计设置
    public  static String MENU_METER_READ="MENU04";//数据抄表
    public  static String MENU_ECC_SET="MENU02";//设置ECC
    public  static String MENU_USER_ENABLE ="MENU03";//用户控制
    public  static String QRCode_dmf_Dev="QRCode_dmf_Dev";//dmf设备二维码

    public  static String BACK_HOLDER_INFO="placeholder";//空格占位符
    //圖片上傳
    public static  String storeFileToWebImgParam="fileName";
    //用户类型
    public static  String USER_TYPE_USER="user";//普通用户

    public static  String USER_TYPE_MANAGER="manager";//管理员

    public static  String USER_TYPE_ORG="organization";//部门

    //状态类型
    public static  String STATE_ENABLE="0";//启用

    /**
     * States are the strings "0" and "1", so compare them with equals, not ==.
     */
    public static  String STATE_DISABLE="1";//禁用

    public static  long FNISH_DELAY=300;
    /**
     * Result codes are strings so leading zeros survive; as numbers "02000" and "01000" would
     * become 2000 and 1000.
     */
    public static  String CODE_02000="02000";//后台空格 借口异常
    public static  String CODE_03000="03000";//未到控制时间
    public static  String CODE_04000="04000";//未到控制时间
    public static  String CODE_05000="05000";//未设置电表
    public static  String CODE_06000="06000";//用户类型不符
    public static  String CODE_07000="07000";//拉闸指令未发出
    public static  String CODE_08000="08000";//没有权限
    public static  String CODE_09000="09000";//已到未控制时间
    public static  String CODE_10000="10000";//已上报电表，本次选择电表上报为空
    public static  String CODE_11000="11000";//批量指令未设置
    public static  String CODE_12000="12000";//本次指令为未发出
    public static  String CODE_13000="13000";
    public static  String CODE_14000="14000";
    public static  String CODE_15000="15000";//未获取缓存参数，
    public static  String CODE_16000="16000";//未设置电表
    public static  String CODE_01000="01000";//未获取缓存参数，
    //分割符
    public static String RATE_SEPARATE=",";
    //是否统计进度
    public static  String CODE_NOT_COUNT="0";
    public static  String CODE_COUNT="1";

    public static final String time_day="day";

    public static final String time_month="month";

    //网络链接返回
    public static final int  NET_OK=0;//成功

    /**
     * Failures are negative and NET_OK is 0, so a sign test separates success from both errors.
     */
    public static final int  NET_DATA_ERR=-1;//数据类异常

    public static final int  NET_ERR=-2;//未连接网络

    //空值
    public static  String IMG_ADD="";


    /**
     * These labels are final, unlike most fields here, which can be reassigned.
     */
    public static final String reading_meter_select = "表计选择";
    public static final String reading_meter_his = "抄表记录";
    public static final String reading_meter_set = "表计设置";
    public static final String reading_inport_data = "导入数据";
    public static final String reading_invite_company = "邀请小伙伴";
    public static  String COMMIT_ADD="add";//表计提交指令用-添加指令
    public static  String COMMIT_MODIFY="modify";//表计提交指令用-修改指令
    public static  String COMMIT_DELETE="delete";//表计提交指令用-删除指令
}
