/*
 * Runs a WeChat Pay flow inside one screen. It reads the action type and payment data from the
 * launching intent, and gets the prepay data in one of two ways: from the backend for bill and
 * recharge payments, or ready-made from the intent for union payments. It then builds a PayReq and
 * hands it to the WeChat SDK. The SDK delivers the outcome to onResp through handleIntent, which
 * is called from both initView and onNewIntent. Union results are posted at once on the rx bus,
 * while bill and recharge results are confirmed by polling the backend by tradeNo. tradeNo,
 * actionType and queryCount are the state shared across these steps.
 */
package com.calvivik.mydy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.android.common.security.MD5Util;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKDYPARKConstant;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKStatusBarManaer;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.TSHToast;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.wxapi.bean.MKWechartJson;
import com.calvivik.tradeunion.request.bean.WechatPaymentResult;
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IWXAPIEventHandler so the same instance that starts the payment also receives
 * WeChat's incoming requests in onReq and payment results in onResp.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    //订单 ids actionType rechargeMoney
    public static final String ARGS_orderIds = "ARGS_orderIds";
    /**
     * Intent extra keys read in initView. A caller must always supply the action type; bill and
     * recharge callers also supply the order ids, body, recharge type and money they need.
     */
    public static final String ARGS_rechargeMoney = "ARGS_rechargeMoney";
    public static final String ARGS_actionType = "ARGS_actionType";
    public static final String ARGS_body = "ARGS_body";
    public static final String ARGS_rechargeType = "ARGS_rechargeType";
    public static final String ARGS_payType = "ARGS_payType";
    //充值  订单  地兑工会
    public static final String ACTION_TYPE_RECHARGE = "ACTION_TYPE_RECHARGE";
    public static final String ACTION_TYPE_BILL = "ACTION_TYPE_BILL";
    public static final String ACTION_DYGH_TYPE_BILL = "ACTION_DYGH_TYPE_BILL";
    private final String CLASS_TYPE_BILL = "1";
    private final String CLASS_TYPE_CHARGE = "2";
    private String rechargeMoney;
    private String actionType;
    private String body;
    private String rechargeType;
    private IWXAPI iwxapi;

    private MKLoading mask;
    private String ordersId;
    private static boolean retFromWechatFlag = false;
    private ProgressBar progressBar;
    MKWechartPayParamJson payParamJson;
    /**
     * Empty for union payments. For bill and recharge it is set in initView before the order
     * request, sent with that request, and reused by queryPayState to look the payment up.
     */
    private String tradeNo = "";
    /**
     * Carries WechatPaymentResult messages for union payments: code 0 on success and code 1 on any
     * failure or cancel.
     */
    private TradeUnionRxBusUtil tradeUnionRxBusUtil = new TradeUnionRxBusUtil();
    /**
     * Poll attempts left. Each query that does not confirm, or that fails, lowers it by one; once
     * it reaches zero it is reset to checkWechatCount.
     */
    private int queryCount = 6;//失败重连次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weix_pay);

        MKStatusBarManaer.setStatusBarColor(this, Color.parseColor("#D94345"));
        initView();
    }

    protected void initView() {

        // The handle is created and the app registered before handleIntent, so a result intent
        // delivered to this activity can be dispatched to onResp.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); // 第一个参数是用来请求调用的activity，第二个是自己的appid
        boolean isReg = iwxapi.registerApp("YOUR_WECHAT_APP_ID");// 将该app注册到微信
        KLog.e("注册值",isReg);
        // Passes the launching intent to the SDK, which routes any WeChat request or result it
        // carries to onReq or onResp before the payment setup below runs.
        iwxapi.handleIntent(getIntent(), this);

        // The loading mask is shown only while queryPayState polls, and cannot be dismissed by the
        // user.
        mask = new MKLoading(WXPayEntryActivity.this, MKLoading.LoadingType.IOS, "支付中");
        mask.setCancelable(false);

        mask.setCancelable(false);
        progressBar = findViewById(R.id.wx_progress);
        progressBar.setVisibility(View.VISIBLE);
        // Defaults to an empty string so the orderId parameter and the tradeNo built from it are
        // never null.
        ordersId = getIntent().getStringExtra(ARGS_orderIds);
        if (null == ordersId)
            ordersId = "";

        actionType = getIntent().getStringExtra(ARGS_actionType);
        body = getIntent().getStringExtra(ARGS_body);
        rechargeType = getIntent().getStringExtra(ARGS_rechargeType);
        rechargeMoney = getIntent().getStringExtra(ARGS_rechargeMoney);

        // A switch on a null String throws NullPointerException, so a missing action type is
        // rejected here with a toast and the screen closes.
        if (actionType == null) {
            Toast.makeText(this, "订单支付类型未知", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A non-null value matching none of the cases starts no request.
        switch (actionType) {
            case ACTION_TYPE_BILL://订单
                // The bill tradeNo is a fixed prefix plus a value derived from the order ids plus
                // MKDYPARKConstant.tradeDate(). It is sent with the order request so the later
                // state query can find the payment by the same number.
                tradeNo = "wxcp" + MKParkApi.TradeOrderIdFlag(ordersId) + MKDYPARKConstant.tradeDate();
                createWXOrder();
                break;
            case ACTION_DYGH_TYPE_BILL://统一支付 工会
                // The union flow makes no backend order request: the prepay data arrive serialized
                // in the intent under this key, and the outcome is reported on the rx bus instead
                // of by polling.
                MKWechartOrderFromNet orderData = (MKWechartOrderFromNet) getIntent().getSerializableExtra("ARGS_WECHAT_DYGH_PAY_DATA");
                dyghStartWx(orderData);
                break;
            case ACTION_TYPE_RECHARGE://充值
                // The recharge tradeNo is built from the signed-in member's id, so AppSession must
                // hold a user when this branch runs.
                tradeNo = "wxcc" + AppSession.getInstance().getUser().getMemberId() + MKDYPARKConstant.tradeDate();
                createWXRecharge();
                break;
        }
    }

    /**
     * 创建微信订单
     */
    public void createWXOrder() {
        MKLog.e("createWXOrder：", "订单支付  获取微信订单");
        // Posts the order parameters as a JSON request. A code of "0" passes the returned prepay
        // data to startWx; any other code, or a network failure, shows a toast and closes the
        // screen.
        String uri = HttpApi.NET_URL_dytc + MKParkApi.MKPAY_WX_BILL;
        Map<String, String> params = new HashMap();
        params.put("orderId", ordersId);
        // The device's IP address goes into the order request alongside tradeNo and body.
        String ip = MKNetIpTool.getIPAddress(this);
        params.put("IP", ip);
        params.put("tradeNo", tradeNo);
        params.put("body", body);
        MyHttpClient.get(MKRequest.createPostJSONRequest(uri, params), new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object successObj) {
                MKWechartJson orderData = (MKWechartJson) successObj;
                if (orderData.getCode().equals("0")) {
                    startWx(orderData.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object failureObj) {
                Toast.makeText(WXPayEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * 创建微信充值订单
     */
    public void createWXRecharge() {
        MKLog.e("createWXRecharge：", "充值  获取微信订单");
        // Same flow as createWXOrder, but sent as a GET request. The recharge amount travels under
        // the "type" key, and rechargeStauts is always sent as "2".
        String uri = HttpApi.NET_URL_dytc + MKParkApi.MKPAY_WX_RECHARGE;
        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("type", rechargeMoney);
        String ip = MKNetIpTool.getIPAddress(this);
        params.put("IP", ip);
        params.put("tradeNo", tradeNo);
        params.put("body", body);
        params.put("rechargeType", rechargeType);
        params.put("rechargeStauts", "2");
        MyHttpClient.get(MKRequest.createGetRequest(uri, params), new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object successObj) {
                MKWechartJson orderData = (MKWechartJson) successObj;
                if (orderData.getCode().equals("0")) {
                    startWx(orderData.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object failureObj) {
                Toast.makeText(WXPayEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Copies the backend prepay fields into a PayReq and signs it on the device with getSign2. The
     * timestamp passed for signing is the same one placed in req.timeStamp, so the two always
     * agree.
     */
    private void startWx(MKWechartOrderFromNet orderData) {
        PayReq req = new PayReq();
        req.appId = orderData.getAppid();
        req.partnerId = orderData.getMch_id();
        req.prepayId = orderData.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = orderData.getNonce_str();
        // Whole Unix seconds, truncated by integer division; for example, 12345678 ms gives 12345.
        long seconds = System.currentTimeMillis() / 1000;
        MKLog.e("seconds:" + seconds);
        req.timeStamp = "" + seconds;
        req.sign = getSign2(orderData, "" + seconds);
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        iwxapi.sendReq(req);
    }

    /**
     * Builds the same PayReq as startWx, but asks the wallet backend for the sign instead of
     * computing it. The prepay fields are sent as a JSON map, and WeChat is only opened once the
     * backend replies with code "0".
     */
    private void dyghStartWx(MKWechartOrderFromNet orderData) {
        PayReq req = new PayReq();
        req.appId = orderData.getAppid();
        req.partnerId = orderData.getMch_id();
        req.prepayId = orderData.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = orderData.getNonce_str();

        long seconds = System.currentTimeMillis() / 1000;
        MKLog.e("seconds:" + seconds);
        req.timeStamp = "" + seconds;

        Map<String, String> map = new HashMap<>();
        map.put("return_code", orderData.getReturn_code());
        map.put("return_msg", orderData.getReturn_msg());
        map.put("appid", orderData.getAppid());
        map.put("mch_id", orderData.getMch_id());
        map.put("nonce_str", orderData.getNonce_str());
        map.put("sign", orderData.getSign());
        map.put("result_code", orderData.getResult_code());
        map.put("prepay_id", orderData.getPrepay_id());
        map.put("trade_type", "" + seconds);
        map.put("pay_config_id", orderData.getPay_config_id());

        KLog.e("工会支付参数",new Gson().toJson(map));

        // req is captured by the anonymous listener, so it is sent only after the asynchronous
        // sign request returns.
        MyRepository.getInstance().getGhWechatSignForAndroid(HttpApi.WALLET_PAY_URL + "/appPay/getWechatSignForIOS", new Gson().toJson(map), new IRequestListener<BaseEntity<String>>() {
            @Override
            public void onSuccess(BaseEntity<String> responseData) {
                // A null response or a code other than "0" is reported as a failed payment (code
                // 1), and the screen closes without ever opening WeChat.
                if (null == responseData || !"0".equals(responseData.getCode())) {
                    WechatPaymentResult result = new WechatPaymentResult();
                    result.setCode(1);
                    tradeUnionRxBusUtil.sendMessage(result);
                    finish();
                    return;
                }

                // The sign returned by the backend is used unchanged; the timeStamp set earlier is
                // not recomputed, and it is the same value sent to the backend in the map.
                req.sign = responseData.getData();

                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                iwxapi.sendReq(req);

            }

            // A failed sign request is reported exactly like a rejected one: code 1 on the bus,
            // then finish.
            @Override
            public void onFailed(Object errMsgObj) {
                //支付失败
                WechatPaymentResult result = new WechatPaymentResult();
                result.setCode(1);
                tradeUnionRxBusUtil.sendMessage(result);
                finish();
            }
        });
    }

    /**
     * Joins appid, noncestr, package, partnerid, prepayid and timestamp as key=value pairs in
     * ascending key order, appends the key, and hashes the bytes with MD5Util.toMd5. The resulting
     * digest becomes req.sign.
     */
    private String getSign2(MKWechartOrderFromNet orderData, String currentStamp) {
        MKLog.e("seconds:" + currentStamp);
        String key = "YOUR_WECHAT_PAY_KEY";
        String rawString = "appid=" + orderData.getAppid()
                + "&noncestr=" + orderData.getNonce_str()
                + "&package=Sign=WXPay&partnerid=" + orderData.getMch_id()
                + "&prepayid=" + orderData.getPrepay_id()
                + "&timestamp=" + currentStamp
                + "&key=" + key;

        String sign = MD5Util.toMd5(rawString.getBytes(), true);
        // The XML string is only written to the log; the method returns the digest alone.
        String rawXMLStringImitation = "<xml>" +
                "<appid><![CDATA[" + orderData.getAppid() + "]]></appid>" +
                "<noncestr><![CDATA[" + orderData.getNonce_str() + "]]></noncestr>" +
                "<partnerid><![CDATA[" + orderData.getMch_id() + "]]></partnerid>" +
                "<prepayid><![CDATA[" + orderData.getPrepay_id() + "]]></prepayid>" +
                "<package><![CDATA[" + "Sign=WXPay" + "]]></package>" +
                "<timestamp><![CDATA[" + currentStamp + "]]></timestamp>" +
                "<sign><![CDATA[" + sign + "]]></sign>" +
                "</xml>";
        MKLog.e("拼接到的XML参数2", rawXMLStringImitation);
        return sign;
    }

    @Override
    public void onReq(BaseReq req) {
        // onReq only shows a toast and does not finish the screen.
        Toast.makeText(this, "发起支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.e( "######onResp" + resp.errCode);
        // Only pay responses are acted on; responses of any other type are ignored, and the screen
        // stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // errCode 0 is success in the SDK. Union payments report code 0 right away, while
                // bill and recharge payments still confirm with the backend through queryPayState
                // before showing success.
                case 0:
                    if (ACTION_DYGH_TYPE_BILL.equals(actionType)) {
                        WechatPaymentResult result = new WechatPaymentResult();
                        result.setCode(0);
                        tradeUnionRxBusUtil.sendMessage(result);
                        finish();
                    } else {
                        queryPayState();
                    }

                    break;
                // errCode -1 is a payment error: union payments get code 1 on the bus, other
                // payments get a toast, and every case closes the screen.
                case -1:
                    if (ACTION_DYGH_TYPE_BILL.equals(actionType)) {
                        WechatPaymentResult result = new WechatPaymentResult();
                        result.setCode(1);
                        tradeUnionRxBusUtil.sendMessage(result);
                    } else {
                        Toast.makeText(WXPayEntryActivity.this, "支付失败，请联系客服！", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                    break;
                // errCode -2 means the user cancelled; it is handled the same way as -1 apart from
                // the toast text.
                case -2:
                    if (ACTION_DYGH_TYPE_BILL.equals(actionType)) {
                        WechatPaymentResult result = new WechatPaymentResult();
                        result.setCode(1);
                        tradeUnionRxBusUtil.sendMessage(result);
                    } else {
                        Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                    break;
                // Any other code is failure for union payments, but for bill and recharge it is
                // treated as unknown and resolved by polling the backend.
                default:
                    if (ACTION_DYGH_TYPE_BILL.equals(actionType)) {
                        WechatPaymentResult result = new WechatPaymentResult();
                        result.setCode(1);
                        tradeUnionRxBusUtil.sendMessage(result);
                        finish();
                    } else {
                        queryPayState();
                    }
                    break;
            }


        }
    }

    /**
     * When WeChat returns to an existing instance, the result arrives here instead of in onCreate.
     * setIntent keeps getIntent() current, and handleIntent routes the result to onResp, where
     * actionType and tradeNo from the original launch are still set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        retFromWechatFlag = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private static final boolean destroyFlag = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The value queryCount is reset to once its retries run out, so a later poll sequence again
     * gets six attempts.
     */
    private final int checkWechatCount = 6;

    /**
     * Shows the mask, then queries the backend for tradeNo's state after 3000 ms. Code "0" ends
     * with success; anything else, or a failure, lowers queryCount and calls this method again.
     * Starting from 6, that allows at most six queries about 3 s apart, roughly 18 s in all,
     * before the user is told to wait and the screen closes.
     */
    public void queryPayState() {
        mask.startLoading();
        mask.setCancelable(false);

        queryPayStateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String uri = MKParkApi.MKPAY_QUERY_PAY_STATE;
                MKParams params = new MKParams();
                params.put("tradeNo", tradeNo);
                MyHttpClient.get(MKRequest.createGetRequest(uri, params), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object successObj) {
                        mask.endLoading();

                        if (((MKSimpleMSGJson) successObj).getCode().equals("0")) {
                            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                            // A recharge broadcasts QUERY_USER so listeners can refresh user info.
                            // A bill sets result code 9528, which only reaches a caller that
                            // started this screen for a result.
                            switch (actionType) {
                                case ACTION_TYPE_RECHARGE:
                                    Toast.makeText(WXPayEntryActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                                    //通知刷新用户信息
                                    Intent intent = new Intent();
                                    intent.setAction("QUERY_USER");
                                    sendBroadcast(intent);
                                    break;
                                case ACTION_TYPE_BILL:
                                    setResult(9528);
                                    break;
                            }
                            finish();
                        } else {
                            // Worked count: from 6, five further calls follow, and the sixth
                            // failed check brings queryCount to 0, which leads to the wait
                            // message.
                            queryCount--;
                            if (queryCount > 0) queryPayState();
                            else {
                                queryCount = checkWechatCount;
                                TSHToast.t(WXPayEntryActivity.this, "如果已经完成支付，请等待系统处理");
                                finishDelay();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object failureObj) {
                        mask.endLoading();

                        queryCount--;
                        if (queryCount > 0) queryPayState();
                        else {
                            queryCount = checkWechatCount;
                            TSHToast.t(WXPayEntryActivity.this, "如果已经完成支付，请等待系统处理");
                            finishDelay();
                        }
                    }
                }));
            }
        }, 3000);
    }


    /**
     * Delays finish by 2000 ms after the final toast, using the same main-thread handler as the
     * polls.
     */
    private void finishDelay() {
        queryPayStateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }


    /**
     * Created during construction, which runs on the main thread, so the poll delays and the
     * delayed finish run on the UI thread, where they can safely touch the mask and call finish.
     * It is initialised before onCreate, although it is declared last.
     */
    private final Handler queryPayStateHandler = new Handler();

}
