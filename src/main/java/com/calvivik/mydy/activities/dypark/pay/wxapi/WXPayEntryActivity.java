/*
 * Runs a WeChat Pay payment for a bill or a recharge, then confirms it with the app's own server.
 * initView reads the intent, builds a trade number and asks the server for a prepared WeChat
 * order. startWx signs that order and hands it to the WeChat SDK. The SDK's answer arrives through
 * onNewIntent and onResp; success, or any unexpected code, starts queryPayState, which polls the
 * server by trade number every three seconds, up to six times, before finishing. tradeNo,
 * actionType and queryCount are shared by these steps, so initView must run first.
 */
package com.calvivik.mydy.activities.dypark.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.android.common.security.MD5Util;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKDYPARKConstant;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKStatusBarManaer;
import com.calvivik.mydy.wxapi.bean.MKWechartJson;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.TSHToast;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvivik.mydy.wxapi.MKNetIpTool;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 入参  订单id
     */
    public static final String ARGS_orderIds = "ARGS_orderIds";
    /**
     * Set to empty when the intent carries no order ids, so the bill request still sends a value.
     */
    private String ordersId;

    /**
     * 入参  [ACTION_TYPE_BILL:账单支付, ACTION_TYPE_RECHARGE:充值/开通]
     */
    public static final String ARGS_actionType = "ARGS_actionType";
    /**
     * Chooses between ACTION_TYPE_BILL and ACTION_TYPE_RECHARGE; it is read again after payment to
     * decide what result to report.
     */
    private String actionType;
    public static final String ACTION_TYPE_BILL = "ACTION_TYPE_BILL";
    public static final String ACTION_TYPE_RECHARGE = "ACTION_TYPE_RECHARGE";

    /**
     * 入参  body内容
     */
    public static final String ARGS_body = "ARGS_body";
    private String body;
    private String rechargeType;
    private String rechargeMoney;
    public static final String ARGS_rechargeType = "ARGS_rechargeType";
    public static final String ARGS_rechargeMoney = "ARGS_rechargeMoney";

    /**
     * 支付参数
     */
    private IWXAPI iwxapi;
    MKWechartPayParamJson payParamJson;

    /**
     * 支付结果查询
     */
    private String tradeNo="";
    /**
     * Blocking loading dialog shown while the payment state is polled; the user cannot cancel it.
     */
    private MKLoading mask;

    //出参 【1：账单】【2：充值】
    public static final String ARGS_payType = "ARGS_payType";
    private final String CLASS_TYPE_BILL="1";
    private final String CLASS_TYPE_CHARGE="2";

    //重查支付结果次数
    private final int checkWechatCount=6;
    /**
     * Remaining polls; it counts down from checkWechatCount and is reset to that value once
     * polling gives up.
     */
    private int queryCount=checkWechatCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weix_pay);
        MKStatusBarManaer.setStatusBarColor(this, Color.parseColor("#D94345"));
        initView();
    }


    protected void initView() {
        mask=new MKLoading(WXPayEntryActivity.this, MKLoading.LoadingType.IOS,"支付中");
        mask.setCancelable(false);

        mask.setCancelable(false);

        ordersId = getIntent().getStringExtra(ARGS_orderIds);
        if (ordersId == null) ordersId = "";

        actionType = getIntent().getStringExtra(ARGS_actionType);
        body = getIntent().getStringExtra(ARGS_body);

        rechargeType=getIntent().getStringExtra(ARGS_rechargeType);
        rechargeMoney=getIntent().getStringExtra(ARGS_rechargeMoney);

        // Without a type there is no way to pick a server endpoint, so the screen closes. A
        // non-null value other than the two known ones creates no order and leaves the screen
        // open.
        if(actionType==null){
            Toast.makeText(WXPayEntryActivity.this,"订单支付类型未知",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        switch (actionType) {
            case ACTION_TYPE_BILL: {
                // The trade number starts with a prefix for the type, followed by the order flag
                // and MKDYPARKConstant.tradeDate(). The same value is sent to the server here and
                // is later used to query the payment.
                tradeNo = "wxcp" + MKParkApi.TradeOrderIdFlag(ordersId) + MKDYPARKConstant.tradeDate();
                createWXOrder();
                break;
            }
            case ACTION_TYPE_RECHARGE: {
                // Recharges use the member id in place of the order ids, under a different prefix.
                tradeNo = "wxcc" + AppSession.getInstance().getUser().getMemberId() + MKDYPARKConstant.tradeDate();
                createWXRecharge();
                break;
            }
        }

    }

    /**
     * Asks the app's server to prepare a WeChat order for a bill. A reply with code 0 carries the
     * order data passed to startWx; any other code, or a network failure, closes the screen with a
     * toast.
     */
    public void createWXOrder() {

        MKLog.e("createWXOrder：","订单支付  获取微信订单");
        String url = MKParkApi.MKPAY_WX_BILL;

        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("ordersId", ordersId);
        params.put("IP", MKNetIpTool.getIPAddress(this));
        params.put("tradeNo", tradeNo);
        params.put("body", body);

        //发出创建 request（内部调用接口）
        MKRequest myRequest = MKRequest.createGetRequest(url, params);

        MyHttpClient.get(myRequest, new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                MKWechartJson data = (MKWechartJson) responseObj;

                if (data.getCode().equals("0")) {
                    startWx(data.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(WXPayEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }


    /**
     * Same flow as createWXOrder, but for a recharge; rechargeMoney is sent under the key type,
     * and rechargeStauts is always 2.
     */
    public void createWXRecharge() {
        MKLog.e("createWXRecharge：","充值  获取微信订单");

        String url = MKParkApi.MKPAY_WX_RECHARGE;


        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("type", rechargeMoney);
        params.put("IP", MKNetIpTool.getIPAddress(this));
        params.put("tradeNo", tradeNo);
        params.put("body", body);
        params.put("rechargeType", rechargeType);
        params.put("rechargeStauts", "2");

        //发出创建 request（内部调用接口）
        MKRequest myRequest = MKRequest.createGetRequest(url, params);

        MyHttpClient.get(myRequest, new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MKWechartJson data = (MKWechartJson) responseObj;

                if (data.getCode().equals("0")) {
                    startWx(data.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(WXPayEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Registers the app id from the server's order with the SDK before any request is sent, then
     * builds and sends the PayReq off the main thread.
     */
    private void startWx(MKWechartOrderFromNet orderFromNet) {
        iwxapi = WXAPIFactory.createWXAPI(this, orderFromNet.getAppid(), true);
        iwxapi.registerApp(orderFromNet.getAppid());

        //	在子线程中发起支付请求
        new Thread(new Runnable() {
            @Override
            public void run() {

                PayReq req = new PayReq();
                req.appId = orderFromNet.getAppid();
                req.partnerId = orderFromNet.getMch_id();
                req.prepayId = orderFromNet.getPrepay_id();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = orderFromNet.getNonce_str();
                // Milliseconds are divided by 1000 with truncation, so 12345678 ms gives 12345.
                // The same string goes into both timeStamp and the sign so that they match.
                long timestamp=System.currentTimeMillis();
                long seconds=timestamp/1000;
                MKLog.e("seconds:"+seconds);
                req.timeStamp = seconds+"";
                req.sign =getSign2(orderFromNet,seconds+"");

                // sendReq hands the request to WeChat; the outcome comes back later through
                // onResp, not from this call.
                iwxapi.sendReq(req);

            }
        }).start();

    }

    /**
     * The sign covers the same six values placed in the PayReq, joined in alphabetical order of
     * name with the key last. The XML built below is only written to the log, and the caller
     * receives just the digest.
     */
    private String getSign2(MKWechartOrderFromNet orderFromNet,String seconds) {

        MKLog.e("seconds:"+seconds);

        String signStr = "appid=" + orderFromNet.getAppid()+
                "&noncestr=" + orderFromNet.getNonce_str() +
                "&package=Sign=WXPay" +
                "&partnerid=" + orderFromNet.getMch_id() +
                "&prepayid=" + orderFromNet.getPrepay_id() +
                "&timestamp=" + seconds +
                "&key=YOUR_WECHAT_PAY_API_KEY";

        String sign = MD5Util.toMd5(signStr.getBytes(), true);

        String requestXML = "<xml>" +
                "<appid><![CDATA[" + orderFromNet.getAppid() + "]]></appid>" +
                "<noncestr><![CDATA[" + orderFromNet.getNonce_str() + "]]></noncestr>" +
                "<partnerid><![CDATA[" + orderFromNet.getMch_id() + "]]></partnerid>" +
                "<prepayid><![CDATA[" + orderFromNet.getPrepay_id() + "]]></prepayid>" +
                "<package><![CDATA[Sign=WXPay]]></package>" +
                "<timestamp><![CDATA[" + seconds + "]]></timestamp>" +
                "<sign><![CDATA[" + sign + "]]></sign>" +
                "</xml>";

        MKLog.e("拼接到的XML参数2", requestXML);

        return sign;
    }


    @Override
    public void onReq(BaseReq req) {


    }

    @Override
    public void onResp(BaseResp baseResp) {
        MKLog.e("baseResp.errCode",baseResp.errCode+"");

        // Only pay responses are handled; responses of any other type are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // The SDK's success code is not taken as final; the server is asked whether it
                // recorded the payment.
                case BaseResp.ErrCode.ERR_OK:
                    //0
                    queryPayState();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //-2
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //-1
                    Toast.makeText(WXPayEntryActivity.this, "支付失败，请联系客服！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // Codes other than cancel and common error leave the outcome unknown, so the
                // server is polled just as on success.
                default:
                    queryPayState();
                    break;
            }
        }
    }
    /**
     * setIntent keeps getIntent in step with the latest delivery, and handleIntent decodes the
     * SDK's result and calls onResp on this handler.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Each call waits three seconds before asking the server for the state of tradeNo, and an
     * unconfirmed result calls this method again until queryCount reaches zero. Starting at six,
     * the count drops by one per try, so at most six queries run about three seconds apart. After
     * that the count is reset, a notice is shown and the screen closes two seconds later.
     */
    public  void queryPayState() {

        mask.startLoading();

        mask.setCancelable(false);

        queryPayStateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                String url = MKParkApi.MKPAY_QUERY_PAY_STATE;
                MKParams params = new MKParams();
                params.put("tradeNo", tradeNo);
                //发出创建 request（内部调用接口）
                MKRequest myRequest = MKRequest.createGetRequest(url, params);
                MyHttpClient.get(myRequest, new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        mask.endLoading();

                        MKSimpleMSGJson data = (MKSimpleMSGJson) responseObj;

                        // Code 0 means the server has the payment. Bills return result code 9528
                        // to the caller, while recharges broadcast QUERY_USER instead of setting a
                        // result.
                        if (data.getCode().equals("0")) {
                            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            switch (actionType) {
                                case ACTION_TYPE_BILL: {
                                    setResult(9528);
                                    break;
                                }
                                case ACTION_TYPE_RECHARGE: {
                                    Toast.makeText(WXPayEntryActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.setAction("QUERY_USER");
                                    sendBroadcast(intent);
                                    break;
                                }
                                }
                            finish();
                        } else {
                            // A reply other than 0 counts as a used try, just like a network
                            // failure below.
                            queryCount--;
                            if(queryCount>0){
                                queryPayState();
                            }else {
                                queryCount=checkWechatCount;
                                TSHToast.t(WXPayEntryActivity.this, "如果已经完成支付，请等待系统处理");
                                finishDelay();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        mask.endLoading();
                        queryCount--;
                        if(queryCount>0){
                            queryPayState();
                        }else {
                            queryCount=checkWechatCount;
                            TSHToast.t(WXPayEntryActivity.this, "如果已经完成支付，请等待系统处理");
                            finishDelay();
                        }
                    }
                }));
            }
        }, 3000);
    }

    /**
     * Created along with the activity on the main thread, so the delayed polls and the delayed
     * finish both run there.
     */
    private final Handler queryPayStateHandler = new Handler();

    /**
     * Closes after two seconds so the last notice stays visible before the screen goes away.
     */
    private void finishDelay() {
        queryPayStateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }



}
