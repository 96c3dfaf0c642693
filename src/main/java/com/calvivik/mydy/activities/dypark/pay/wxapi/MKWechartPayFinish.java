/*
 * Shows the result of a WeChat payment and checks it against WeChat's order-query service. The
 * order returned when payment was set up and the payment parameters both arrive as intent extras.
 * They fill the text views, and the same data is turned into a signed XML request that is posted;
 * the parsed reply is written into info5. Both extras must be present, since the views and
 * getParam all read the fields initView sets.
 */
package com.calvivik.mydy.activities.dypark.pay.wxapi;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.common.security.MD5Util;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.MKWechartOrderQuery;
import com.calvivik.mydy.wxapi.MKWechartPayParam;

/**
 * 微信支付结果
 */
public class MKWechartPayFinish extends TSHActivity {

    //订单信息
    private MKWechartOrderFromNet orderFromNet;
    //支付参数
    private MKWechartPayParamJson payParamJson;
    //支付参数
    private MKWechartPayParam mKWechartPayParam;

    //支付状态
    private TextView orderState;
    //商户信息
    private TextView merchant;
    //支付金额
    private TextView payCount;
    //信息1
    private TextView info1;
    //信息2
    private TextView info2;
    //信息3
    private TextView info3;
    //信息4
    private TextView info4;
    //信息5
    private TextView info5;


    @Override
    protected void initView() {

        // Both extras are cast from serializable values; if either is absent the screen can
        // neither show nor query anything, so it closes at once.
        orderFromNet= (MKWechartOrderFromNet) getIntent().getSerializableExtra("orderFromNet");
        payParamJson= (MKWechartPayParamJson) getIntent().getSerializableExtra("payParamJson");
        if(orderFromNet==null||payParamJson==null){
            Toast.makeText(this,"订单信息异常",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Every later read of merchant fields, including the signing in getParam, goes through
        // this object.
        mKWechartPayParam=payParamJson.getmKWechartPayParam();

        orderState=(TextView) bindViewByID(R.id.orderState);
        merchant=(TextView) bindViewByID(R.id.merchant);
        payCount=(TextView) bindViewByID(R.id.payCount);
        info1=(TextView) bindViewByID(R.id.info1);
        info2=(TextView) bindViewByID(R.id.info2);
        info3=(TextView) bindViewByID(R.id.info3);
        info4=(TextView) bindViewByID(R.id.info4);
        info5=(TextView) bindViewByID(R.id.info5);


        payCount.setText(mKWechartPayParam.getTotal_fee());

        info1.setText(mKWechartPayParam.getBody());
        info2.setText(orderFromNet.getPrepay_id());

        // The time shown is the device clock when the screen opens, not a time taken from the
        // order.
        SimpleDateFormat formatter = new SimpleDateFormat("yyy年MM月dd日 HH:mm:ss");
        Date curDate = Calendar.getInstance().getTime();
        String time = formatter.format(curDate);

        info3.setText(time);


        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 拼接查询微信订单请求的xml参数
     */
    private String getParam(){

        // Fields are joined as name=value pairs with & in this fixed order, with the merchant key
        // last; the digest covers exactly this text, so changing any value or the order changes
        // the sign.
        String signStr="appid="+orderFromNet.getAppid()+
                "&mch_id="+mKWechartPayParam.getMch_id()+
                "&transaction_id="+orderFromNet.getPrepay_id()+
                "&nonce_str="+mKWechartPayParam.getNonce_str()+
                "&key="+mKWechartPayParam.getKey();

        String sign= MD5Util.toMd5(signStr.getBytes(),true);

        // The sign is stored on the shared parameter object and read back below, so it must be set
        // before the XML is built.
        mKWechartPayParam.setSign(sign);

        // Each value is wrapped in CDATA so that characters such as < or & inside it do not break
        // the XML.
        String requestXML="<xml>"+
                "<appid><![CDATA["+orderFromNet.getAppid()+"]]></appid>" +
                "<mch_id><![CDATA["+mKWechartPayParam.getMch_id()+"]]></mch_id>" +
                "<transaction_id><![CDATA["+orderFromNet.getPrepay_id()+"]]></transaction_id>" +
                "<nonce_str><![CDATA["+mKWechartPayParam.getNonce_str()+"]]></nonce_str>" +
                "<sign><![CDATA["+mKWechartPayParam.getSign()+"]]></sign>" +
                "</xml>";

        MKLog.e("拼接到的XML参数",requestXML);

        return requestXML;
    }

    @Override
    protected void initData() {
        // Repeats the guard from initView so no query is built from missing extras after the
        // screen has been told to finish.
        if(orderFromNet==null||payParamJson==null){
            return;
        }
        getOrderInfo(getParam());
    }

    private MKWechartOrderQuery orderQuery;

    /**
     * Posts the XML body to WeChat's order-query endpoint. On success the parsed reply is printed
     * on screen; on failure a toast is shown.
     */
    public void getOrderInfo(String xml){
        //请求后台接口
        String url = "https://api.mch.weixin.qq.com/pay/orderquery";                //请求路径

        //发出创建 request
        MKRequest myRequest = MKRequest.createPostXMLRequest(url, xml);

        //执行 post 请求
        MyHttpClient.postStringResult(myRequest, new MKDataHandle(String.class, new MKDataListener() {

            @Override
            public void onSuccess(Object responseObj) {

                String msg = (String) responseObj;

                MKLog.e("获取微信支付订单：",msg);

                try {
                    // Parsing throws on a malformed reply; that case is caught below and shown the
                    // same way as a network failure.
                    orderQuery = MKWechartTool.parseXMLWithPull_orderQuery(msg);

                    MKLog.e(orderQuery.toString());

                    info5.setText(orderQuery.toString());
                } catch (Exception e) {
                    MKLog.e("解析异常");
                    e.printStackTrace();
                    Toast.makeText(MKWechartPayFinish.this,  "查询微信订单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(MKWechartPayFinish.this,  "查询微信订单失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wechart_pay_finish;
    }
}
