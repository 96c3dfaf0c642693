/*
 * Runs one WeChat payment for either a parking bill or a balance recharge, picked by the
 * "actionType" intent extra. initView builds a trade number and calls getWechartPayParam, whose
 * success asks the server for a bill or recharge order; that order goes to startWx, which signs a
 * PayReq and sends it to the WeChat app. The SDK's answer comes back through onNewIntent into
 * onResp. A success is reported to the server through payFinish or userRecharge, and an unclear
 * result makes verifyWechatPay poll the server. On this path payParamJson is set before signing
 * and iwxapi before the WeChat app returns.
 */
package com.calvivik.mydy.activities.dypark.pay.wxapi.mkwechatpay;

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
import com.calvivik.mydy.wxapi.MKNetIpTool;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.MKWechartPayParam;
import com.calvivik.mydy.activities.dypark.pay.wxapi.MKWechartPayParamJson;
import com.calvivik.mydy.activities.dypark.pay.wxapi.MKWechartTool;
import com.calvivik.mydy.wxapi.bean.MKWechartJson;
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

public class WXPayEntryActivity_copy extends Activity implements IWXAPIEventHandler {

    /**
     * Created only in startWx; onNewIntent dereferences it, so the payment request must have been
     * sent before the WeChat app delivers its result intent.
     */
    private IWXAPI iwxapi;
    MKWechartOrderFromNet orderFromNet;
    /**
     * Set by the getWechartPayParam success callback; getSign2 reads the signing key from it, so
     * it must be non-null before startWx runs.
     */
    MKWechartPayParamJson payParamJson;
    private TextView info,info2;
    /**
     * orderId is forced to "" when the extra is absent; payType is passed through unchanged to
     * payFinish and the verify request.
     */
    private String payType,orderId;
    private MKLoading mask;     //支付加载蒙板
    /**
     * Only rechargeMoney and rechargeType are read later, both in userRecharge; money is read here
     * but the amount actually charged comes from cost.
     */
    private String money, rechargeMoney, rechargeType;      //停车费，充值款，充值类型

    public static final String ACTION_TYPE_BILL="ACTION_TYPE_BILL";       //停车账单
    public static final String ACTION_TYPE_RECHARGE="ACTION_TYPE_RECHARGE";    //用户充值
    private String actionType;      //停车账单/用户充值   类型
    private String body,cost;       //商品描述
    /**
     * One value follows the whole flow: it is sent as out_trade_no, in both order queries, as
     * payOrderNumber in payFinish and userRecharge, and as tradeNo in the verify poll.
     */
    private String tradeNo="";        //生成订单号

    /**
     * Sent as "classType" by verifyWechatPay: "1" when actionType is the bill action, "2" for
     * anything else.
     */
    private final String  CLASS_TYPE_BILL="1"; //支付停车账单
    private final String  CLASS_TYPE_CHARGE="2"; //用户充值
    /**
     * Retry budget for verifyWechatPay, decremented before each retry. Starting at 6, the first
     * check plus five retries gives six requests, each 5 seconds apart. The sixth failure brings
     * it to 0, resets it to 6 and finishes the screen.
     */
    private int checkWechatCount=6;          //支付检验轮询次数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weix_pay);
        MKStatusBarManaer.setStatusBarColor(this, Color.parseColor("#D94345"));
        initView();
    }



    protected void initView(){

        // info and info2 only show debug text: the raw order XML and the unified-order response.
        info=(TextView) findViewById(R.id.info);
        info2=(TextView) findViewById(R.id.info2);
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "支付中");
        mask.setCancelable(false);
        mask.setCancelable(false);
        // Extras are read once here. A new intent later changes only what getIntent returns and
        // does not refresh these fields.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            orderId = "";
        }
        payType = getIntent().getStringExtra("payType");
        actionType = getIntent().getStringExtra("actionType");
        body = getIntent().getStringExtra("body");

        rechargeMoney = getIntent().getStringExtra("rechargeMoney");
        money = getIntent().getStringExtra("money");
        rechargeType = getIntent().getStringExtra("rechargeType");

        // A Java switch on a null String throws NullPointerException, so a missing actionType must
        // be caught before the switch below.
        if (actionType == null) {
            Toast.makeText(this,"订单支付类型未知",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A non-null value that matches neither constant starts no request, and the screen stays
        // open.
        switch (actionType) {
            case ACTION_TYPE_BILL:        //停车支付
                // For a bill, the amount comes from the "cost" extra. The recharge branch instead
                // reads "money" into cost, so getWechartPayParam always converts cost.
                cost = getIntent().getStringExtra("cost");
                // The prefix "wxcp" marks bill trades and "wxcc" marks recharges. The middle part
                // comes from the order id here and from the member id below, and tradeDate
                // supplies the time-based tail.
                tradeNo = "wxcp" +  MKParkApi.TradeOrderIdFlag(orderId) + MKDYPARKConstant.tradeDate();
                MKLog.e("cost", cost);
                getWechartPayParam();
                break;
            case ACTION_TYPE_RECHARGE:      //用户充值
                cost = getIntent().getStringExtra("money");
                // Dereferences the session user, so a recharge needs a logged-in member.
                tradeNo = "wxcc" + AppSession.getInstance().getUser().getMemberId() + MKDYPARKConstant.tradeDate();
                getWechartPayParam();
                break;
        }


    }


    /**
     * 获取微信支付订单
     */
    public void queryWechartOrder_bill() {
        // Sends a GET with member id, order id, device IP, trade number and description. Code "0"
        // means getData holds the prepay order that startWx signs. Any other code or a network
        // failure shows a toast and closes the screen.
        String url = MKParkApi.NET_WECHART_BILL;

        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());    //用户账号
        params.put("ordersId", orderId);   //支付的订单id
        params.put("IP",MKNetIpTool.getIPAddress(this));
        params.put("tradeNo", tradeNo);    //交易单号
        params.put("body", body);

        MyHttpClient.get(MKRequest.createGetRequest(url, params),
                new MKDataHandle(MKWechartJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        MKWechartJson wechartJson = (MKWechartJson) responseObj;
                        if (wechartJson.getCode().equals("0")) {
                            startWx(wechartJson.getData());
                        } else {
                            Toast.makeText(WXPayEntryActivity_copy.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                            WXPayEntryActivity_copy.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Object responseObj) {
                        Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                        WXPayEntryActivity_copy.this.finish();
                    }
                })
        );
    }
    /**
     * 获取微信支付充值订单
     */
    public void queryWechartOrder_charge() {
        // Same pattern as the bill query, but it sends no order id and passes the amount under the
        // key "type".
        String url = MKParkApi.NET_WECHART_RECHARGE;

        MKParams params = new MKParams();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());    //用户账号
        params.put("type", cost);
        params.put("IP", MKNetIpTool.getIPAddress(this));
        params.put("tradeNo", tradeNo);    //交易单号
        params.put("body", body);

        MyHttpClient.get(MKRequest.createGetRequest(url, params),
                new MKDataHandle(MKWechartJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        MKWechartJson wechartJson = (MKWechartJson) responseObj;
                        if (wechartJson.getCode().equals("0")) {
                            startWx(wechartJson.getData());
                        } else {
                            Toast.makeText(WXPayEntryActivity_copy.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                            WXPayEntryActivity_copy.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Object responseObj) {
                        Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                        WXPayEntryActivity_copy.this.finish();
                    }
                })
        );
    }

    /**
     * 获取微信订单支付【参数】
     */
    public void getWechartPayParam() {
        // Asks the backend for the payment parameters, including the signing key later read by
        // getSign2. It posts JSON with device IP, trade number and the amount in fen.
        String url = MKParkApi.NET_URL + "orderinterface/getMKWechartPayDetail";
        Map<String, String> params = new HashMap<>();
        params.put("spbill_create_ip", MKNetIpTool.getIPAddress(this));
        params.put("out_trade_no", tradeNo);//商户系统内部订单号
        // Converts yuan to fen with no decimals: cost "12.5" gives 1250.0, which "%.0f" prints as
        // "1250". A null or non-numeric cost throws here, before any request is sent.
        String val = String.format("%.0f", Double.valueOf(cost)*100);       //元转分，不保留小数
        params.put("total_fee", val);//累计金额      total_fee

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKWechartPayParamJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Stored in a field rather than a local because getSign2 needs the key long after
                // this callback returns.
                payParamJson = (MKWechartPayParamJson) responseObj;
                MKLog.e(payParamJson.getmKWechartPayParam().toString());

                // Replaces the server's body and trade number with this screen's values, so later
                // reads of the param object match what was sent to the order query.
                payParamJson.getmKWechartPayParam().setBody(body);//商品描述      body
                payParamJson.getmKWechartPayParam().setOut_trade_no(tradeNo);//商户系统内部订单号

                // The order query is chained here so it only starts once the signing parameters
                // have arrived.
                switch (actionType) {
                    case ACTION_TYPE_BILL:        //停车支付
                        queryWechartOrder_bill();
                        break;
                    case ACTION_TYPE_RECHARGE:      //用户充值
                        queryWechartOrder_charge();
                        break;
                }




            }

            @Override
            public void onFailure(Object responseObj) {
                // On failure this only shows a toast; the screen stays open with the loading mask
                // not shown.
                Toast.makeText(WXPayEntryActivity_copy.this, "获取微信订单参数异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * 拼接统一下单的 XML 参数并请求微信支付订单
     */
    private void getParamsXML(MKWechartPayParam payParam) {
        payParam = new MKWechartPayParam();
        payParam.setAppid("YOUR_WECHAT_APP_ID");
        payParam.setAttach("丹阳行");
        payParam.setBody("丹阳行-支付停车费用");
        payParam.setMch_id("YOUR_MCH_ID");//商户号
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyMMddHHmmss");
        String daystr = dateFormat.format(Calendar.getInstance().getTime());
        // The nonce is a fixed prefix, the current time to the second, and a fixed tail. Two calls
        // within the same second produce the same nonce.
        payParam.setNonce_str("dyPark"+daystr+"00000000000x");
        payParam.setNotify_url("http://www.notify.example");
        SimpleDateFormat dateFormatInfo = new SimpleDateFormat("yyyMMddHHmmss");
        // The trade number here is just the formatted time, independent of the tradeNo field.
        payParam.setOut_trade_no("" + dateFormatInfo.format(Calendar.getInstance().getTime()));

        payParam.setSpbill_create_ip(MKNetIpTool.getIPAddress(this));
        String val="1";
        payParam.setTotal_fee(val);//累计金额      total_fee
        payParam.setTrade_type("APP");
        payParam.setKey("YOUR_API_KEY");

        // Builds the signing string with fields as key=value in ascending key order, joined by
        // "&", and "&key=" appended last. Its MD5 becomes the sign. Reordering or adding a field
        // changes the hash.
        String toMD5Str = "appid=" + payParam.getAppid() +
                "&attach=" + payParam.getAttach() +
                "&body=" + payParam.getBody() +
                "&mch_id=" + payParam.getMch_id() +
                "&nonce_str=" + payParam.getNonce_str() +
                "&notify_url=" + payParam.getNotify_url() +
                "&out_trade_no=" + payParam.getOut_trade_no() +
                "&spbill_create_ip=" + payParam.getSpbill_create_ip() +
                "&total_fee=" + payParam.getTotal_fee() +
                "&trade_type=" + payParam.getTrade_type() +
                "&key=" + payParam.getKey();
        payParam.setSign(MD5Util.toMd5(toMD5Str.getBytes(), true));

        // The variable is reused to hold the XML request body: the same fields plus sign, each
        // wrapped in CDATA, sent to getWeChartPayOrder.
        toMD5Str = "<xml><appid><![CDATA[" + payParam.getAppid() + "]]></appid>" +
                "<attach><![CDATA[" + payParam.getAttach() + "]]></attach>" +
                "<body><![CDATA[" + payParam.getBody() + "]]></body>" +
                "<mch_id><![CDATA[" + payParam.getMch_id() + "]]></mch_id>" +
                "<nonce_str><![CDATA[" + payParam.getNonce_str() + "]]></nonce_str>" +
                "<notify_url><![CDATA[" + payParam.getNotify_url() + "]]></notify_url>" +
                "<out_trade_no><![CDATA[" + payParam.getOut_trade_no() + "]]></out_trade_no>" +
                "<spbill_create_ip><![CDATA[" + payParam.getSpbill_create_ip() + "]]></spbill_create_ip>" +
                "<total_fee><![CDATA[" + payParam.getTotal_fee() + "]]></total_fee>" +
                "<trade_type><![CDATA[" + payParam.getTrade_type() + "]]></trade_type>" +
                "<sign><![CDATA[" + payParam.getSign() + "]]></sign>" +
                "</xml>";
        MKLog.e("拼接到的XML参数", "" + toMD5Str);
        info2.setText(toMD5Str);
        getWeChartPayOrder(toMD5Str);
    }

    /**
     * 获取微信支付订单的xml结果
     * @param paramsResult 上一步拼接得来【支付参数的】 XML 集合
     */
    public void getWeChartPayOrder(String paramsResult) {
        MKLog.e("getWeChartPayOrder：", "获取微信支付订单");
        // Posts the XML body and receives the raw XML response string. parseXMLWithPull turns it
        // into an order for startWx. A parse error shows a toast but leaves the screen open.
        String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
        MKRequest request = MKRequest.createPostXMLRequest(url, paramsResult);
        MKLog.e("获取微信支付订单  params ：" + paramsResult);
        MyHttpClient.postStringResult(request, new MKDataHandle(String.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String getString = (String) responseObj;

                MKLog.e("获取微信支付订单：", getString);
                info.setText("获取微信支付订单：" + getString);

                try {
                    orderFromNet = MKWechartTool.parseXMLWithPull(getString);//微信订单解析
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
            public void onFailure(Object responseObj) {
                MKLog.e("获取微信支付订单：", "onFailure");
                info.setText("获取微信支付订单失败");
                Toast.makeText(WXPayEntryActivity_copy.this, "获取微信支付订单失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void startWx(MKWechartOrderFromNet orderFromNet) {
        // The app id comes from the order itself, and registerApp runs before sendReq so the SDK
        // knows which app is paying.
        iwxapi = WXAPIFactory.createWXAPI(this, orderFromNet.getAppid(), true);
        iwxapi.registerApp(orderFromNet.getAppid());

        // The PayReq is filled and sent off the main thread. Only the SDK call and the string and
        // MD5 work run there, with no view access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //封装支付参数 以及 签名
                PayReq payReq = new PayReq();
                payReq.appId = orderFromNet.getAppid();
                payReq.partnerId = orderFromNet.getMch_id();
                payReq.prepayId = orderFromNet.getPrepay_id();
                // Must equal the "Sign=WXPay" text inside getSign2, because the signature covers
                // the package value.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = orderFromNet.getNonce_str();
                // The timestamp is in seconds (for example 1700000000123 ms becomes 1700000000).
                // The same value goes into timeStamp and into the signature so they match.
                long a = System.currentTimeMillis() / 1000;
                MKLog.e("seconds:" + a);
                payReq.timeStamp = a + "";

                String sss = getSign2(orderFromNet, a + "");
                payReq.sign = sss;
                //调起微信进行支付操作
                iwxapi.sendReq(payReq);
            }
        }).start();
    }


    /**
     * 签名二
     */
    private String getSign2(MKWechartOrderFromNet wechartOrderFromNet, String seconds) {
        MKLog.e("seconds:" + seconds);

        // Keys are in ascending order (appid, noncestr, package, partnerid, prepayid, timestamp),
        // with key last. They are lowercase and match the PayReq fields. A null payParamJson
        // throws a NullPointerException here.
        String toMD5Str = "appid=" + wechartOrderFromNet.getAppid() +
                "&noncestr=" + wechartOrderFromNet.getNonce_str() +
                "&package=" + "Sign=WXPay" +
                "&partnerid=" + wechartOrderFromNet.getMch_id() +
                "&prepayid=" + wechartOrderFromNet.getPrepay_id() +
                "&timestamp=" + seconds +
                "&key=" + payParamJson.getmKWechartPayParam().getKey();
        String resu = MD5Util.toMd5(toMD5Str.getBytes(), true);

        // The XML built here is only written to the log; the caller receives just the hash in
        // resu.
        String XMLStr = "<xml><appid><![CDATA[" + wechartOrderFromNet.getAppid() + "]]></appid>" +
                "<noncestr><![CDATA[" + wechartOrderFromNet.getNonce_str() + "]]></noncestr>" +
                "<partnerid><![CDATA[" + wechartOrderFromNet.getMch_id() + "]]></partnerid>" +
                "<prepayid><![CDATA[" + wechartOrderFromNet.getPrepay_id() + "]]></prepayid>" +
                "<package><![CDATA[" + "Sign=WXPay" + "]]></package>" +
                "<timestamp><![CDATA[" + seconds + "]]></timestamp>" +
                "<sign><![CDATA[" + resu + "]]></sign>" +
                "</xml>";
        MKLog.e("拼接到的XML参数2", "" + XMLStr);


        return resu;
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        MKLog.e("baseResp.errCode", "" + baseResp.errCode);

        // Only payment responses are handled; any other response type is logged and dropped.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // The SDK codes handled are -2 (user cancelled), -1 (general error) and 0
                // (success). Every other code is treated as unknown and checked with the server.
                case -2:
                    //用户取消
                    Toast.makeText(this,"支付取消！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -1:
                    //支付错误
                    Toast.makeText(this,"支付失败，请联系客服！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;

                case 0:
                    //支付成功结果
                    switch (actionType) {
                        case ACTION_TYPE_BILL:        //停车支付
                            Toast.makeText(this,"上传停车费用支付订单",Toast.LENGTH_SHORT).show();
                            payFinish();
                            break;
                        case ACTION_TYPE_RECHARGE:      //用户充值
                            Toast.makeText(this,"上传充值",Toast.LENGTH_SHORT).show();
                            userRecharge();
                            break;
                    }



                    break;
                default:

                    // The server decides here, for example when the app reports neither success
                    // nor an error.
                    verifyWechatPay();      //其他结果，向服务器轮询校验支付状态
                    break;
            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        // WeChat returns to this activity with a new intent. setIntent makes getIntent return it,
        // and handleIntent parses it and calls onResp.
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent,this);

    }


    private void payFinish() {
        // Records a paid bill on the server: order id, pay type, empty propNumber, finish time and
        // trade number. Code "0" sets result 9528 so the caller can tell a paid bill from a plain
        // close; other outcomes finish without a result.
        MKLog.e("payFinish：", "丹阳行-支付");
        String url = MKParkApi.NET_URL + "pay/payFinish";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", payType);
        params.put("propNumber", "");
        // Three "y" letters still print the full year, for example "2024-03-05 14:07:09".
        SimpleDateFormat payFinishTime = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        String daystr = payFinishTime.format(Calendar.getInstance().getTime());
        params.put("payFinishTime", daystr);
        params.put("payOrderNumber", tradeNo);

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MKSimpleJson mKSimpleJson = (MKSimpleJson) responseObj;
                MKLog.e("支付：", "onSuccess" + mKSimpleJson.getCode());
                if (mKSimpleJson.getCode().equals("0")) {

                    Toast.makeText(WXPayEntryActivity_copy.this, "支付成功", Toast.LENGTH_SHORT).show();
                    setResult(9528);
                    WXPayEntryActivity_copy.this.finish();
                } else {
                    Toast.makeText(WXPayEntryActivity_copy.this, "订单已支付，上传服务器异常"+mKSimpleJson.getMessage(), Toast.LENGTH_SHORT).show();
                    WXPayEntryActivity_copy.this.finish();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                MKLog.e("支付：", "onFailure");
                Toast.makeText(WXPayEntryActivity_copy.this, "订单已支付，上传服务器异常", Toast.LENGTH_SHORT).show();
                WXPayEntryActivity_copy.this.finish();
            }
        }));
    }

    /**
     * 用户充值
     */
    public void userRecharge() {

        // Records a completed recharge. Code "0" replaces the session user with the returned
        // profile and broadcasts REFRESH_USER so other screens reload it. Code "-1" shows a toast
        // and finishes; any other code matches neither branch and leaves the screen open.
        MKLog.e("userRecharge：", "充值");
        String url = MKParkApi.NET_URL + "fee/recharge";

        Map params = new HashMap<>();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        // The same rechargeMoney value is sent under both "rechargeMoney" and "money".
        params.put("rechargeMoney", rechargeMoney);       //充值款
        params.put("money", rechargeMoney);
        params.put("rechargeType", "" + rechargeType);        //充值类型
        // The server receives a fixed "2" as the recharge status.
        params.put("rechargeStauts", "2");

        SimpleDateFormat payFinishTime = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        String daystr = payFinishTime.format(Calendar.getInstance().getTime());
        params.put("finishTimes", daystr);
        params.put("payOrderNumber", tradeNo);

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(LoginEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LoginEntity p = (LoginEntity) responseObj;
                        MKLog.e("充值：", "onSuccess" + p.getCode());

                        if (p.getCode().equals("0")) {
                            Toast.makeText(WXPayEntryActivity_copy.this, "充值成功", Toast.LENGTH_SHORT).show();
                            AppSession.getInstance().setUser(p.getData().getUserInfo());

                            //通知刷新用户信息
                            Intent intent = new Intent();
                            intent.setAction("REFRESH_USER");
                            sendBroadcast(intent);

                            WXPayEntryActivity_copy.this.finish();
                        } else if (p.getCode().equals("-1")) {
                            Toast.makeText(WXPayEntryActivity_copy.this, "支付成功，充值订单上传失败", Toast.LENGTH_SHORT).show();
                            WXPayEntryActivity_copy.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Object responseObj) {
                        MKLog.e("充值：", "onFailure");
                        Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                        WXPayEntryActivity_copy.this.finish();
                    }
                }));

    }

    /**
     * Created at construction on the main thread, so the delayed poll and its toasts run on the
     * main thread.
     */
    private final Handler handler=new Handler();
    private void verifyWechatPay() {
        // Shows the non-cancelable mask for the whole wait; every response branch hides it before
        // either retrying or finishing.
        mask.startLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url= MKParkApi.VERIFY_WECHART_PAY;
                MKParams params=new MKParams();
                params.put("tradeNo",tradeNo);
                params.put("orderId",orderId);
                params.put("payType",payType);

                // Anything other than the bill action is reported as a recharge, class "2".
                String CLASS_TYPE=actionType.equals(ACTION_TYPE_BILL)?CLASS_TYPE_BILL:CLASS_TYPE_CHARGE;
                params.put("classType",CLASS_TYPE);
                MKRequest request= MKRequest.createGetRequest(url,params);
                MyHttpClient.get(request,new MKDataHandle(MKSimpleMSGJson.class,new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        mask.endLoading();
                        MKSimpleMSGJson msgJson = (MKSimpleMSGJson) responseObj;
                        MKLog.e("验证微信支付：", "onSuccess" + msgJson.getCode() + " / " + msgJson.getMsg());
                        // Code "0" means the server saw the payment. A bill finishes with result
                        // 9528, as in payFinish; a recharge still has to be recorded through
                        // userRecharge.
                        if (msgJson.getCode().equals("0")) {
                            if (actionType.equals(ACTION_TYPE_BILL)) {
                                Toast.makeText(WXPayEntryActivity_copy.this, "支付成功", Toast.LENGTH_SHORT).show();
                                setResult(9528);
                                WXPayEntryActivity_copy.this.finish();
                            } else if (actionType.equals(ACTION_TYPE_RECHARGE)) {
                                Toast.makeText(WXPayEntryActivity_copy.this, "上传充值", Toast.LENGTH_SHORT).show();
                                userRecharge();
                            }
                        } else {

                            // Pre-decrement: with the counter at 1 this yields 0, so no retry is
                            // made and the failure path runs.
                            if(--checkWechatCount>0) {
                                verifyWechatPay();
                            }else {
                                // The counter is reset so a later poll in this same activity
                                // instance starts again with six tries.
                                checkWechatCount=6;
                                Toast.makeText(WXPayEntryActivity_copy.this, msgJson.getMsg(), Toast.LENGTH_SHORT).show();
                                WXPayEntryActivity_copy.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object responseObj) {
                        mask.endLoading();
                        // A network failure uses the same budget as a non-zero code, so both kinds
                        // of failure together allow six requests in total.
                        if(--checkWechatCount>0) {
                            verifyWechatPay();
                        }else {
                            checkWechatCount=6;
                            Toast.makeText(WXPayEntryActivity_copy.this, "网络异常", Toast.LENGTH_SHORT).show();
                            WXPayEntryActivity_copy.this.finish();
                        }
                    }
                }));
            }
        }, 5000);//延时 5 秒后校验
    }



}
