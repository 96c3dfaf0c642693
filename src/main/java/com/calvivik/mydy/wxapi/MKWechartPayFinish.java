/*
 * Shows the result screen after a WeChat payment and queries the order's state from the WeChat
 * orderquery endpoint. initView reads the prepay order and the payment parameters from the
 * launching Intent, closes the screen if either is missing, and fills in the amount, description,
 * prepay id and current time. initData then builds a signed XML body with getParam and passes it
 * to getOrderInfo, whose callback parses the reply with MKWechartTool and prints the result into
 * info5.
 */
package com.calvivik.mydy.wxapi;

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

/**
 * 功  能：微信支付完成
 */
public class MKWechartPayFinish extends TSHActivity
{

    private TextView orderState, merchant, payCount, info1, info2, info3, info4, info5;
    private MKWechartOrderFromNet orderFromNet;// 预支付订单
    private MKWechartOrderQuery orderQuery;// 获取微信订单
    private MKWechartPayParam mKWechartPayParam;
    private MKWechartPayParamJson payParamJson;//支付参数


    @Override
    protected void initView()
    {
        orderFromNet = (MKWechartOrderFromNet) getIntent().getSerializableExtra("orderFromNet");
        payParamJson = (MKWechartPayParamJson) getIntent().getSerializableExtra("payParamJson");
        if (orderFromNet == null || payParamJson == null)
        {
            Toast.makeText(this, "订单信息异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mKWechartPayParam = payParamJson.getmKWechartPayParam();
        orderState = (TextView) bindViewByID(R.id.orderState);
        merchant = (TextView) bindViewByID(R.id.merchant);
        payCount = (TextView) bindViewByID(R.id.payCount);
        info1 = (TextView) bindViewByID(R.id.info1);
        info2 = (TextView) bindViewByID(R.id.info2);
        info3 = (TextView) bindViewByID(R.id.info3);
        info4 = (TextView) bindViewByID(R.id.info4);
        info5 = (TextView) bindViewByID(R.id.info5);

        payCount.setText(mKWechartPayParam.getTotal_fee());
        info1.setText(mKWechartPayParam.getBody());
        info2.setText(orderFromNet.getPrepay_id());
        // Three y letters still print the full year, because SimpleDateFormat only shortens the
        // year when exactly two letters are given; the time shown is when the screen opened, not
        // when the payment happened.
        info3.setText(new SimpleDateFormat("yyy年MM月dd日 HH:mm:ss").format(Calendar.getInstance().getTime()));

        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void initData()
    {
        // Repeats the guard from initView because finish() only asks the activity to close and
        // does not stop code that runs after initView, so without it getParam would read null
        // fields.
        if (orderFromNet == null || payParamJson == null)
        {
            return;
        }
        getOrderInfo(getParam());
    }


    /**
     * 拼接参数
     */
    private String getParam()
    {
        StringBuffer param = new StringBuffer();
        // The signed string lists appid, mch_id, transaction_id and nonce_str in this fixed order
        // and ends with the key; any change to the order or separators changes the MD5 and so the
        // sign.
        param.append("appid=").append(orderFromNet.getAppid()).append("&mch_id=").append(mKWechartPayParam.getMch_id()).append("&transaction_id=").append(orderFromNet.getPrepay_id()).append("&nonce_str=").append(mKWechartPayParam.getNonce_str()).append("&key=").append(mKWechartPayParam.getKey());

        String sign = MD5Util.toMd5(param.toString().getBytes(), true);
        // The sign is stored on mKWechartPayParam before the XML is built because the sign element
        // below reads it back through getSign.
        mKWechartPayParam.setSign(sign);
        StringBuffer param2 = new StringBuffer();
        param2.append("<xml>");
        param2.append("<appid>").append("<![CDATA[").append(orderFromNet.getAppid()).append("]]>").append("</appid>");
        param2.append("<mch_id>").append("<![CDATA[").append(mKWechartPayParam.getMch_id()).append("]]>").append("</mch_id>");
        // The transaction_id element carries the prepay id from orderFromNet, the same value used
        // in the signed string above, so the two must stay in step.
        param2.append("<transaction_id>").append("<![CDATA[").append(orderFromNet.getPrepay_id()).append("]]>").append("</transaction_id>");
        param2.append("<nonce_str>").append("<![CDATA[").append(mKWechartPayParam.getNonce_str()).append("]]>").append("</nonce_str>");
        param2.append("<sign>").append("<![CDATA[").append(mKWechartPayParam.getSign()).append("]]>").append("</sign>");
        param2.append("</xml>");
        MKLog.e("拼接到的XML参数", param2.toString());
        return param2.toString();
    }


    public void getOrderInfo(String param)
    {
        // The reply is requested as plain text (MKDataHandle with String.class), which is why
        // onSuccess casts obj to String before parsing it.
        MyHttpClient.postStringResult(MKRequest.createPostXMLRequest("https://api.mch.weixin.qq.com/pay/orderquery", param), new MKDataHandle(String.class, new MKDataListener()
        {
            @Override
            public void onSuccess(Object obj)
            {
                String respose = (String) obj;
                MKLog.e("获取微信支付订单：", respose);

                try
                {
                    orderQuery = MKWechartTool
                            .parseXMLWithPull_orderQuery(respose);
                    MKLog.e(orderQuery.toString());
                    // The whole parsed order is shown as one string in info5; a malformed reply
                    // lands in the catch below and shows the same message as a network failure.
                    info5.setText(orderQuery.toString());
                } catch (Exception e)
                {
                    MKLog.e("解析异常");
                    e.printStackTrace();
                    Toast.makeText(MKWechartPayFinish.this, "查询微信订单失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Object obj)
            {
                Toast.makeText(MKWechartPayFinish.this, "查询微信订单失败", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    @Override
    protected int setLayout()
    {
        return R.layout.activity_wechart_pay_finish;
    }

}
