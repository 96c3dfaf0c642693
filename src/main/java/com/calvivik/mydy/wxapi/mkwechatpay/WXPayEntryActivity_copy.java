/*
 * Runs a WeChat Pay checkout for either a parking bill or a balance recharge, chosen by the
 * "actionType" intent extra. initView builds a trade number and the fee, and getWechartPayParam
 * fetches signing parameters from the backend. That response then triggers a bill or recharge
 * order query, whose data startWx turns into a signed PayReq sent through the WeChat SDK. The
 * SDK's answer comes back through onNewIntent into onResp. onResp then reports the payment to the
 * server (payFinish or userRecharge), or polls verifyWechatPay when the result code is unknown.
 * The fields set in initView (tradeNo, orderId, actionType, cost) and payParamJson are shared
 * state that every later step reads.
 */
package com.calvivik.mydy.wxapi.mkwechatpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.common.security.MD5Util;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKDYPARKConstant;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKStatusBarManaer;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.parking.dylogin.LoginEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.wxapi.MKNetIpTool;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.MKWechartPayParam;
import com.calvivik.mydy.wxapi.MKWechartPayParamJson;
import com.calvivik.mydy.wxapi.MKWechartTool;
import com.calvivik.mydy.wxapi.bean.MKWechartJson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the SDK's event handler: onResp receives the payment result only after onNewIntent
 * passes the intent to iwxapi.handleIntent.
 */
public class WXPayEntryActivity_copy extends Activity implements IWXAPIEventHandler {

    // 支付订单类型  订单支付 充值（产生充值订单）
    public static final String ACTION_TYPE_BILL = "ACTION_TYPE_BILL";
    public static final String ACTION_TYPE_RECHARGE = "ACTION_TYPE_RECHARGE";

    /**
     * Sent as "classType" in verifyWechatPay: "1" when actionType is ACTION_TYPE_BILL, "2"
     * otherwise.
     */
    private final String CLASS_TYPE_BILL = "1";
    private final String CLASS_TYPE_CHARGE = "2";

    /**
     * Non-cancelable loading overlay, shown only while verifyWechatPay waits and polls.
     */
    private MKLoading mask;

    /**
     * Both views only display raw request and response text from the XML order path (getParamsXML
     * and getWeChartPayOrder).
     */
    private TextView info;
    private TextView info2;
    // 订单ID
    private String orderId;
    // 订单支付类型
    private String actionType;
    // 订单支付方式
    private String payType;
    // 订单描述
    private String body;
    //  其它参数
    private String cost; // 临时参数  支付时获取订单信息时使用了
    /**
     * Recharge amount read from the "money" extra; for recharges initView copies it into cost,
     * which becomes total_fee.
     */
    private String money; // 支付订单金额
    private String rechargeMoney;
    private String rechargeType;

    /**
     * Merchant trade number built once in initView and reused unchanged by every request, the
     * payment report and the verification poll, so all of them refer to the same trade.
     */
    private String tradeNo = "";

    /**
     * Created in startWx; onNewIntent dereferences it, so it must already exist before the SDK
     * delivers a result intent.
     */
    private IWXAPI iwxapi;
    MKWechartOrderFromNet orderFromNet;
    /**
     * Filled by getWechartPayParam's success callback; getSign2 later reads the signing key from
     * it, which works because the order queries that lead to startWx only start after this field
     * is set.
     */
    MKWechartPayParamJson payParamJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weix_pay);
        MKStatusBarManaer.setStatusBarColor(this, Color.parseColor("#D94345"));
        initView();
    }

    /**
     * Reads all intent extras, then starts the parameter request for the chosen action; a missing
     * actionType ends the activity before any network call.
     */
    protected void initView() {
        info = findViewById(R.id.info);
        info2 = findViewById(R.id.info2);
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "支付中");
        mask.setCancelable(false);
        mask.setCancelable(false);

        orderId = getIntent().getStringExtra("orderId");
        // orderId is normalised to "" so it can be appended and sent safely; the other extras may
        // stay null.
        orderId = orderId == null ? "" : orderId;
        payType = getIntent().getStringExtra("payType");
        actionType = getIntent().getStringExtra("actionType");
        body = getIntent().getStringExtra("body");
        rechargeMoney = getIntent().getStringExtra("rechargeMoney");
        money = getIntent().getStringExtra("money");
        rechargeType = getIntent().getStringExtra("rechargeType");
        if(actionType == null){
            Toast.makeText(this, "订单支付类型未知", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // An actionType matching neither constant falls through with no request started and
        // tradeNo left "".
        switch (actionType){
            case ACTION_TYPE_BILL:
                cost = getIntent().getStringExtra("cost");
                // Bill trade numbers are "wxcp" + the order id flag + the trade date, e.g. "wxcp"
                // + flag + date; the fee comes from the "cost" extra.
                tradeNo = "wxcp" + MKParkApi.TradeOrderIdFlag(orderId) + MKDYPARKConstant.tradeDate();
                MKLog.e("cost", cost);
                getWechartPayParam();
                break;
            case ACTION_TYPE_RECHARGE:
                cost = getIntent().getStringExtra("money");
                // Recharge trade numbers use the logged-in member id instead of an order id, so
                // AppSession must hold a user here.
                tradeNo = "wxcc" + AppSession.getInstance().getUser().getMemberId() + MKDYPARKConstant.tradeDate();
                getWechartPayParam();
                break;
        }

    }

    /**
     * Asks the bill endpoint for the WeChat order of this parking order, sending member, order id,
     * device IP, tradeNo and body as GET parameters.
     */
    public void queryWechartOrder_bill() {
        String url = MKParkApi.NET_WECHART_BILL;
        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("ordersId", orderId);
        params.put("IP", MKNetIpTool.getIPAddress(this));
        params.put("tradeNo", tradeNo);
        params.put("body", body);
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                final MKWechartJson mkWechartJson = (MKWechartJson) o;
                // Only code "0" proceeds to startWx with the returned data; any other code or a
                // network failure shows a toast and closes the activity.
                if (mkWechartJson.getCode().equals("0")) {
                    startWx(mkWechartJson.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity_copy.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object o) {
                Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Recharge variant of the order query; it sends cost (the recharge amount) under the key
     * "type" instead of an order id.
     */
    public void queryWechartOrder_charge() {
        String url = MKParkApi.NET_WECHART_RECHARGE;
        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("type", cost);
        params.put("IP", MKNetIpTool.getIPAddress(this));

        params.put("tradeNo", tradeNo);
        params.put("body", body);

        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(MKWechartJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                final MKWechartJson mkWechartJson = (MKWechartJson) o;
                if (mkWechartJson.getCode().equals("0")) {
                    startWx(mkWechartJson.getData());
                } else {
                    Toast.makeText(WXPayEntryActivity_copy.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object o) {
                Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * 获取订单绑定参数
     */
    public void getWechartPayParam() {
        String url = MKParkApi.NET_URL + "orderinterface/getMKWechartPayDetail";
        Map<String, String> map = new HashMap<>();
        map.put("spbill_create_ip", MKNetIpTool.getIPAddress(this));
        map.put("out_trade_no", tradeNo);
        // total_fee is cost times 100, printed with no decimals, e.g. cost "12.5" gives 1250.0 and
        // "1250". A null or non-numeric cost makes Double.valueOf throw before any request is
        // sent.
        map.put("total_fee", String.format("%.0f", Double.valueOf(cost)*100));
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(MKWechartPayParamJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                // Kept in the field because getSign2 needs its key once the SDK request is signed.
                payParamJson = (MKWechartPayParamJson) o;
                MKLog.e(payParamJson.getmKWechartPayParam().toString());
                // The local body and tradeNo overwrite whatever the server returned, so the later
                // signature matches what this activity sent.
                payParamJson.getmKWechartPayParam().setBody(body);
                payParamJson.getmKWechartPayParam().setOut_trade_no(tradeNo);
                // Chains straight into the order query for the same action, so a bill or recharge
                // order is only requested after the parameters have arrived.
                switch (actionType){
                    case ACTION_TYPE_BILL:
                        queryWechartOrder_bill();
                        break;
                    case ACTION_TYPE_RECHARGE:
                        queryWechartOrder_charge();
                        break;
                }
            }

            @Override
            public void onFailure(Object o) {
                // On failure the activity stays open and no further step runs.
                Toast.makeText(WXPayEntryActivity_copy.this, "获取微信订单参数异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Builds a unified-order request locally: it fills fixed merchant fields, signs them and wraps
     * them in XML for getWeChartPayOrder.
     */
    private void getParamsXML(MKWechartPayParam mkWechartPayParam) {

        MKWechartPayParam mkWechartPayParam2 = new MKWechartPayParam();
        mkWechartPayParam2.setAppid("YOUR_WECHAT_APP_ID");
        mkWechartPayParam2.setAttach("丹阳行");
        mkWechartPayParam2.setBody("丹阳行-支付停车费用");
        mkWechartPayParam2.setMch_id("YOUR_MCH_ID");
        // Nonce and out_trade_no both come from the current time in "yyyMMddHHmmss". With
        // SimpleDateFormat, three 'y' letters still print the full year.
        mkWechartPayParam2.setNonce_str("dyPark" + new SimpleDateFormat("yyyMMddHHmmss").format(Calendar.getInstance().getTime()) + "00000000000x");
        mkWechartPayParam2.setNotify_url("http://www.notify.example");
        mkWechartPayParam2.setOut_trade_no("" + new SimpleDateFormat("yyyMMddHHmmss").format(Calendar.getInstance().getTime()));
        mkWechartPayParam2.setSpbill_create_ip(MKNetIpTool.getIPAddress(this));
        mkWechartPayParam2.setTotal_fee("1");
        mkWechartPayParam2.setTrade_type("APP");
        mkWechartPayParam2.setKey("123456789012345678901234567890AB");

        // Fields are joined as key=value pairs in ascending key order, with "&key=" appended last,
        // which is the layout WeChat Pay's MD5 signature expects.
        String sign = "appid=" + mkWechartPayParam2.getAppid() +
                "&attach=" + mkWechartPayParam2.getAttach() +
                "&body=" + mkWechartPayParam2.getBody() +
                "&mch_id=" + mkWechartPayParam2.getMch_id() +
                "&nonce_str=" + mkWechartPayParam2.getNonce_str() +
                "&notify_url=" + mkWechartPayParam2.getNotify_url() +
                "&out_trade_no=" + mkWechartPayParam2.getOut_trade_no() +
                "&spbill_create_ip=" + mkWechartPayParam2.getSpbill_create_ip() +
                "&total_fee=" + mkWechartPayParam2.getTotal_fee() +
                "&trade_type=" + mkWechartPayParam2.getTrade_type() +
                "&key=" + mkWechartPayParam2.getKey();
        // The MD5 of the joined string becomes the sign field; it must be computed after every
        // other field is set, since any later change would no longer match it.
        String sign2 = MD5Util.toMd5(sign.getBytes(), true);
        mkWechartPayParam2.setSign(sign2);

        // Each value is wrapped in CDATA so characters such as '&' or '<' in the body do not break
        // the XML.
        String paramString = "<xml>" +
                "<appid><![CDATA[" + mkWechartPayParam2.getAppid() + "]]></appid>" +
                "<attach><![CDATA[" + mkWechartPayParam2.getAttach() + "]]></attach>" +
                "<body><![CDATA[" + mkWechartPayParam2.getBody() + "]]></body>" +
                "<mch_id><![CDATA[" + mkWechartPayParam2.getMch_id() + "]]></mch_id>" +
                "<nonce_str><![CDATA[" + mkWechartPayParam2.getNonce_str() + "]]></nonce_str>" +
                "<notify_url><![CDATA[" + mkWechartPayParam2.getNotify_url() + "]]></notify_url>" +
                "<out_trade_no><![CDATA[" + mkWechartPayParam2.getOut_trade_no() + "]]></out_trade_no>" +
                "<spbill_create_ip><![CDATA[" + mkWechartPayParam2.getSpbill_create_ip() + "]]></spbill_create_ip>" +
                "<total_fee><![CDATA[" + mkWechartPayParam2.getTotal_fee() + "]]></total_fee>" +
                "<trade_type><![CDATA[" + mkWechartPayParam2.getTrade_type() + "]]></trade_type>" +
                "<sign><![CDATA[" + mkWechartPayParam2.getSign() + "]]></sign>" +
                "</xml>";


        MKLog.e("拼接到的XML参数", paramString);
        // Shows the full request XML on screen as well as in the log.
        info2.setText(paramString);
        getWeChartPayOrder(paramString);

    }

    /**
     * Posts the XML to WeChat Pay's public unifiedorder endpoint and expects a raw string
     * response.
     */
    public void getWeChartPayOrder(final String params) {
        MKLog.e("getWeChartPayOrder：", "获取微信支付订单");
        MKLog.e("获取微信支付订单  params ：" + params);
        MyHttpClient.postStringResult(MKRequest.createPostXMLRequest("https://api.mch.weixin.qq.com/pay/unifiedorder", params), new MKDataHandle(String.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                String out = (String) o;
                MKLog.e("获取微信支付订单：", out);
                info.setText("获取微信支付订单：" + out);
                try {
                    // MKWechartTool.parseXMLWithPull turns the XML reply into an order object. A
                    // parse exception shows a toast but leaves the activity open.
                    orderFromNet = MKWechartTool.parseXMLWithPull(out);
                    MKLog.e(orderFromNet.toString());
                    startWx(orderFromNet);
                } catch (Exception e) {
                    MKLog.e("解析异常");
                    info.setText("订单解析异常");
                    e.printStackTrace();
                    Toast.makeText(WXPayEntryActivity_copy.this, "创建微信订单异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object o) {
                MKLog.e("获取微信支付订单：", "onFailure");
                info.setText("获取微信支付订单失败");
                Toast.makeText(WXPayEntryActivity_copy.this, "获取微信支付订单失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Registers the app with the order's appid, then builds and sends the PayReq on a new thread.
     */
    private void startWx(final MKWechartOrderFromNet orderFromNet) {
        iwxapi = WXAPIFactory.createWXAPI(this, orderFromNet.getAppid(), true);
        iwxapi.registerApp(orderFromNet.getAppid());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = orderFromNet.getAppid();
                request.partnerId = orderFromNet.getMch_id();
                request.prepayId = orderFromNet.getPrepay_id();
                // The package value is the fixed "Sign=WXPay" and must match the literal used in
                // getSign2's signed string.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = orderFromNet.getNonce_str();
                // timeStamp is whole seconds, e.g. 1700000000123 ms becomes 1700000000. The same
                // string goes into both the request and its signature.
                long seconds = System.currentTimeMillis() / 1000; // 获取当前系统的毫秒数后转换成秒数（10位）
                MKLog.e("seconds:" + seconds);
                request.timeStamp = seconds + "";
                // 秒数
                request.sign = getSign2(orderFromNet, seconds + "");
                iwxapi.sendReq(request);
            }
        }).start();
    }

    /**
     * Signs the client payment request with MD5 over appid, noncestr, package, partnerid, prepayid
     * and timestamp in ascending key order, followed by the key taken from payParamJson.
     */
    private String getSign2(MKWechartOrderFromNet payParams, String seconds) {
        MKLog.e("seconds:" + seconds);

        String sign = "appid=" + payParams.getAppid() + "&noncestr=" + payParams.getNonce_str() + "&package=Sign=WXPay&partnerid=" + payParams.getMch_id() + "&prepayid=" + payParams.getPrepay_id() + "&timestamp=" + seconds + "&key=" + payParamJson.getmKWechartPayParam().getKey();
        String sign2 = MD5Util.toMd5(sign.getBytes(), true);
        // The XML form is only logged; the plain MD5 string is what the caller puts in
        // request.sign.
        String signXML =
                "<xml>" +
                        "<appid><![CDATA[" + payParams.getAppid() + "]]></appid>" +
                        "<noncestr><![CDATA[" + payParams.getNonce_str() + "]]></noncestr>" +
                        "<partnerid><![CDATA[" + payParams.getMch_id() + "]]></partnerid>" +
                        "<prepayid><![CDATA[" + payParams.getPrepay_id() + "]]></prepayid>" +
                        "<package><![CDATA[Sign=WXPay]]></package>" +
                        "<timestamp><![CDATA[" + seconds + "]]></timestamp>" +
                        "<sign><![CDATA[" + sign2 + "]]></sign>" +
                        "</xml>";
        MKLog.e("拼接到的XML参数2", signXML);
        return sign2;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Handles only pay-type responses. Code 0 reports the payment to the server, -1 and -2 show a
     * toast and close, and any other code falls back to server-side verification.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        MKLog.e("baseResp.errCode", baseResp.errCode + "");
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:   // 支付成功
                    // On success bills go to payFinish and recharges to userRecharge; an unmatched
                    // actionType does nothing and the activity stays open.
                    switch (actionType){
                        case ACTION_TYPE_BILL:
                            Toast.makeText(this, "上传停车费用支付订单", Toast.LENGTH_SHORT).show();
                            payFinish();
                            break;
                        case ACTION_TYPE_RECHARGE:
                            Toast.makeText(this, "上传充值", Toast.LENGTH_SHORT).show();
                            userRecharge();
                            break;
                    }
                    break;
                case -1: // 支付失败
                    Toast.makeText(this, "支付失败，请联系客服！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2:// 支付取消
                    Toast.makeText(this, "支付取消！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    verifyWechatPay();
                    break;
            }
        }
    }

    /**
     * The WeChat app returns the payment result as a new intent to this activity; replacing the
     * stored intent and passing it to iwxapi is what leads to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }


    /**
     * 将支付结果推送到服务器（请求支付完成接口：接口 pay/payFinish）
     */
    private void payFinish() {
        // Reports a completed bill payment with the order id, pay type, an empty propNumber, the
        // current time and tradeNo.
        MKLog.e("payFinish：", "丹阳行-支付");
        String url = MKParkApi.NET_URL + "pay/payFinish";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", payType);
        params.put("propNumber", "");
        // Finish time uses "yyy-MM-dd HH:mm:ss", which prints the full four-digit year.
        params.put("payFinishTime", new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        params.put("payOrderNumber", tradeNo);
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                MKSimpleJson simpleJson = (MKSimpleJson) o;
                MKLog.e("支付：", "onSuccess" + simpleJson.getCode());
                if (simpleJson.getCode().equals("0")) {
                    Toast.makeText(WXPayEntryActivity_copy.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Result code 9528 is returned only when the server accepts the report; every
                    // other outcome finishes without setting it.
                    setResult(9528);
                    finish();
                } else {
                    Toast.makeText(WXPayEntryActivity_copy.this, "订单已支付，上传服务器异常"+ simpleJson.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object o) {
                MKLog.e("支付：", "onFailure");
                Toast.makeText(WXPayEntryActivity_copy.this, "订单已支付，上传服务器异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Reports a completed recharge and, on success, replaces the session user with the one
     * returned.
     */
    public void userRecharge() {
        MKLog.e("userRecharge：", "充值");
        String url = MKParkApi.NET_URL + "fee/recharge";
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("rechargeMoney", rechargeMoney);
        // The same rechargeMoney value is sent under both "rechargeMoney" and "money".
        params.put("money", rechargeMoney);
        params.put("rechargeType", rechargeType+"");
        // rechargeStauts is sent as the fixed string "2".
        params.put("rechargeStauts", 2 + "");
        params.put("finishTimes", new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        params.put("payOrderNumber", tradeNo);
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(LoginEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                LoginEntity loginEntity = (LoginEntity) o;
                MKLog.e("充值：", "onSuccess" + loginEntity.getCode());
                if (loginEntity.getCode().equals("0")) {
                    Toast.makeText(WXPayEntryActivity_copy.this, "充值成功", Toast.LENGTH_SHORT).show();
                    // The session user is updated before "REFRESH_USER" is broadcast, so receivers
                    // that read AppSession see the new balance.
                    AppSession.getInstance().setUser(loginEntity.getData().getUserInfo());
                    Intent intent = new Intent();
                    intent.setAction("REFRESH_USER");
                    sendBroadcast(intent);
                    finish();
                } else if (loginEntity.getCode().equals("-1")) {
                    Toast.makeText(WXPayEntryActivity_copy.this, "支付成功，充值订单上传失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Object o) {
                MKLog.e("充值：", "onFailure");
                Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Attempts left for verifyWechatPay; it starts at 6 and goes back to 6 when polling gives up,
     * so a later round again gets six tries.
     */
    private int checkWechatCount = 6;
    private final Handler handler = new Handler();

    /**
     * Polls the server's verification endpoint, each attempt 5 seconds after the previous call.
     * The first attempt happens after 5 seconds, six failures take about 30 seconds, and then the
     * activity closes.
     */
    private void verifyWechatPay(){
        mask.startLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = MKParkApi.VERIFY_WECHART_PAY;
                MKParams params = new MKParams();
                params.put("tradeNo", tradeNo);
                params.put("orderId", orderId);
                params.put("payType", payType);
                // The backend tells bill and recharge verification apart by classType: "1" for
                // bills and "2" for recharges.
                params.put("classType", actionType.equals(ACTION_TYPE_BILL) ? CLASS_TYPE_BILL : CLASS_TYPE_CHARGE);
                MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        mask.endLoading();
                        MKSimpleMSGJson simpleJson = (MKSimpleMSGJson) o;
                        MKLog.e("验证微信支付：", "onSuccess"+simpleJson.getCode() + " / " + simpleJson.getMsg());
                        // A verified bill finishes with result 9528 like payFinish, while a
                        // verified recharge still calls userRecharge to record it.
                        if(simpleJson.getCode().equals("0")){
                            if(actionType.equals(ACTION_TYPE_BILL)){
                                Toast.makeText(WXPayEntryActivity_copy.this , "支付成功", Toast.LENGTH_SHORT).show();
                                setResult(9528);
                                finish();
                            }
                            else if(actionType.equals(ACTION_TYPE_RECHARGE)){
                                Toast.makeText(WXPayEntryActivity_copy.this , "上传充值", Toast.LENGTH_SHORT).show();
                                userRecharge();
                            }

                        }
                        else{
                            // The counter is decremented before the check, so starting from 6
                            // there are five retries after the first attempt; the sixth non-zero
                            // result ends the polling.
                            if (--checkWechatCount > 0){
                                verifyWechatPay();
                            }
                            else{
                                checkWechatCount = 6;
                                Toast.makeText(WXPayEntryActivity_copy.this, simpleJson.getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        // Network failures use the same counter as non-zero codes, so a mix of
                        // both still stops after six attempts in total.
                        mask.endLoading();
                        if (--checkWechatCount > 0){
                            verifyWechatPay();
                        }
                        else{
                            checkWechatCount = 6;
                            Toast.makeText(WXPayEntryActivity_copy.this , "网络异常", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }));
            }
        }, 5000);
    }

}
