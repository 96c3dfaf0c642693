/*
 * Runs the payment step for one or more parking bills: it reads the total cost and the bill list
 * from the launching Intent, shows the bill count and amount, and lets the user pick a payment
 * method by tapping one of three icons. The pay button dispatches on the shared `payType` string.
 * The two gateway methods start `WXPayEntryActivity` or `AliPayManagerActivity` for a result and
 * then pass result 2007 back to the caller. Account payment may first ask for a password through
 * `MKVerifyPSW`, and then `payFinish` posts the joined order ids to the server's `pay/payFinish`
 * endpoint.
 */
package com.calvivik.mydy.activities.dypark.index3;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKVerifyPSW;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.activities.home.dyparking.parkbean.bill.TSHParkBillBean;
import com.calvivik.mydy.alipay.AliPayManagerActivity;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：结算页
 */

public class MKSettlement extends TSHActivity {
    /**
     * Request code for the `WXPayEntryActivity` launch; `onActivityResult` uses it to tell which
     * payment screen returned.
     */
    public final static int WECHART_PAY_ACTION = 9527;
    /**
     * Request code for the `AliPayManagerActivity` launch; it must differ from
     * `WECHART_PAY_ACTION` so the two results can be told apart.
     */
    public final static int ALI_PAY_ACTION = 9528;
    private TextView billNum, billMoney;
    private ImageView mkPayZFB, mkPayWechart, mkPayAccount;
    private TextView mkAccountLeft;
    private Button mkPay;
    /**
     * Starts at "4", matching the icon treated as selected by default. The icon listeners in
     * `loadAction` overwrite it, the pay button switches on it, and `payFinish` sends it to the
     * server; a value outside "1", "3" and "4" makes the pay button do nothing.
     */
    private String payType = "4";//支付类型（1、余额支付；3、微信支付；4、支付宝支付）
    /**
     * Bills from the "dataList" extra. Every payment path joins their order ids, so the extra must
     * be present before `initView` runs.
     */
    private ArrayList<TSHParkBillBean> billList;
    /**
     * Total from the "cost" extra, defaulting to 0. `payAccount` compares it with the
     * password-free limit and hands it as text to `MKVerifyPSW`.
     */
    private double cost;

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_settlement;
    }

    /**
     * Overlay shown only while the `payFinish` request is pending; both network callbacks end it.
     */
    private MKLoading mask;
    @Override
    protected void initView() {
        mask = new MKLoading(this, MKLoading.LoadingType.IOS,"支付中");
        billNum = bindViewByID(R.id.billNum);
        billMoney = bindViewByID(R.id.billMoney);
        mkPayZFB = bindViewByID(R.id.mkPayZFB);
        mkPayWechart = bindViewByID(R.id.mkPayWechart);
        mkPayAccount = bindViewByID(R.id.mkPayAccount);
        mkAccountLeft = bindViewByID(R.id.mkAccountLeft);
        mkPay = bindViewByID(R.id.mkPay);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cost = getIntent().getDoubleExtra("cost",0d);
        TSHLog.e("cost",""+cost);
        billList = (ArrayList<TSHParkBillBean>) getIntent().getSerializableExtra("dataList");
        billNum.setText("总共结算" + billList.size() + "个订单");
        // Rounds to two decimals for display only, e.g. 12.5 shows as "12.50元"; the unrounded
        // `cost` is still what gets compared and sent.
        billMoney.setText(String.format("%.2f", cost) + "元");

        mkPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The case strings must match the values set by the icon listeners in
                // `loadAction`.
                switch (payType) {
                    case "1"://余额支付
                        payAccount();
                        break;
                    case "3"://微信支付
                        payByWechart();
                        break;
                    case "4"://支付宝支付
                        payByZFB();
                        break;
                }
            }
        });
    }


    /**
     * Builds the payment description and the order-id list, then waits for `AliPayManagerActivity`
     * to return. A single bill gets "parkName_lotNo_plate" as its description; several bills get
     * the fixed generic text.
     */
    private void payByZFB() {
        Intent intent = new Intent(this, AliPayManagerActivity.class);
        String body = "丹阳行-停车费用支付";
        if (billList.size() == 1)
            body = billList.get(0).getParkName() + "_" + billList.get(0).getParkinglotNo() + "_" + billList.get(0).getPlateNumber();
        StringBuilder orderids = new StringBuilder();
        // Joins the ids with commas and no trailing comma, e.g. ids 11, 12, 13 give "11,12,13".
        for(int i = 0; i<billList.size(); i++){
            if(i == billList.size()-1)
                orderids.append(billList.get(i).getOrderId());
            else
                orderids.append(billList.get(i).getOrderId()+",");
        }
        intent.putExtra("ARGS_actionType","ACTION_TYPE_BILL");
        intent.putExtra("ARGS_orderIds",orderids.toString());
        intent.putExtra("ARGS_body",""+body);

        // The outcome comes back through `onActivityResult` under `ALI_PAY_ACTION`.
        startActivityForResult(intent,ALI_PAY_ACTION);
    }

    /**
     * Sends the same three extras as `payByZFB`; only the target activity and the request code
     * differ.
     */
    private void payByWechart() {
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        String body = "丹阳行-停车费用支付";
        if (billList.size() == 1)
            body = billList.get(0).getParkName() + "_" + billList.get(0).getParkinglotNo() + "_" + billList.get(0).getPlateNumber();
        StringBuilder orderids = new StringBuilder();
        for(int i = 0; i<billList.size(); i++){
            if(i == billList.size()-1)
                orderids.append(billList.get(i).getOrderId());
            else
                orderids.append(billList.get(i).getOrderId()+",");
        }
        intent.putExtra("ARGS_actionType","ACTION_TYPE_BILL");
        intent.putExtra("ARGS_orderIds",orderids.toString());
        intent.putExtra("ARGS_body",""+body);

        startActivityForResult(intent,WECHART_PAY_ACTION);
    }

    //账户支付
    private void payAccount() {
        // Both values come from the session user; the flag decides whether a password is needed at
        // all.
        String flag = AppSession.getInstance().getUser().getFreeKeyPay();
        String freePayNum = AppSession.getInstance().getUser().getFreeKeyAmount();
        // A null, empty or "0" flag means password-free payment is off, so the password dialog
        // always runs first and calls `payFinish` from its callback.
        if(flag==null || flag.equals("") || flag.equals("0")){//未开启免密支付
            new MKVerifyPSW(this, cost + "", new MKVerifyPSW.MKVerifyPwdListener() {
                @Override
                public void onPayFinish() {
                    payFinish();
                }
            }).show();
        }else{//已开启免密支付
            TSHLog.e("freePayNum",freePayNum);
            try{
                // Password-free payment only covers amounts up to the limit. With a limit of "50",
                // a cost of 80.0 gives 50 < 80, so a toast appears and then the password dialog; a
                // cost of 30.0 goes straight to `payFinish`. A null or empty limit also goes
                // straight to `payFinish`.
                if( freePayNum!=null && !freePayNum.equals("") &&  Double.valueOf(freePayNum)<cost ){
                    Toast.makeText(this, "订单金额大于免密金额，需要输入支付密码", Toast.LENGTH_LONG).show();
                    new MKVerifyPSW(this, cost + "", new MKVerifyPSW.MKVerifyPwdListener() {
                        @Override
                        public void onPayFinish() {
                            payFinish();
                        }
                    }).show();
                }else{
                    payFinish();
                }
            }catch (Exception e){
                Toast.makeText(this, "账户数据异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code accepts only its own result code. Any other result, such as a cancel,
        // leaves this screen open so the user can choose again.
        switch (requestCode) {
            case WECHART_PAY_ACTION:
                if (resultCode == 9528) {
                    // Gives the caller result 2007 after a gateway payment. The account path in
                    // `payFinish` finishes without setting a result.
                    setResult(2007);
                    finish();
                }
                break;
            case ALI_PAY_ACTION:
                if (resultCode == 9529) {
                    setResult(2007);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void loadAction() {
        // The three listeners share one pattern: set `payType`, mark the tapped icon with
        // `mk_pay_sele` and the other two with `mk_pay_unsele`, then play the overshoot animation
        // on the tapped icon.
        mkPayZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "4";
                Animation rotate = AnimationUtils.loadAnimation(MKSettlement.this, R.anim.mk_menu_others);
                rotate.setInterpolator(new OvershootInterpolator());
                mkPayZFB.setImageResource(R.drawable.mk_pay_sele);
                mkPayWechart.setImageResource(R.drawable.mk_pay_unsele);
                mkPayAccount.setImageResource(R.drawable.mk_pay_unsele);
                mkPayZFB.startAnimation(rotate);
            }
        });
        mkPayWechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "3";
                Animation rotate = AnimationUtils.loadAnimation(MKSettlement.this, R.anim.mk_menu_others);
                rotate.setInterpolator(new OvershootInterpolator());
                mkPayWechart.setImageResource(R.drawable.mk_pay_sele);
                mkPayZFB.setImageResource(R.drawable.mk_pay_unsele);
                mkPayAccount.setImageResource(R.drawable.mk_pay_unsele);
                mkPayWechart.startAnimation(rotate);
            }
        });
        mkPayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                Animation rotate = AnimationUtils.loadAnimation(MKSettlement.this, R.anim.mk_menu_others);
                rotate.setInterpolator(new OvershootInterpolator());
                mkPayAccount.setImageResource(R.drawable.mk_pay_sele);
                mkPayZFB.setImageResource(R.drawable.mk_pay_unsele);
                mkPayWechart.setImageResource(R.drawable.mk_pay_unsele);
                mkPayAccount.startAnimation(rotate);
            }
        });
    }

    /**
     * Reached only from the account-payment path, either directly or from the `MKVerifyPSW`
     * callback.
     */
    private void payFinish() {
        TSHLog.e("payFinish：", "丹阳行-支付");
        String url = MKParkApi.NET_URL + "pay/payFinish";
        Map<String, String> mData = new HashMap<>();
        StringBuilder orderids = new StringBuilder();
        // Uses the same comma join as the gateway methods, so the server gets one "id1,id2" string
        // for every bill.
        for(int i = 0; i<billList.size(); i++){
            if(i == billList.size()-1)
                orderids.append(billList.get(i).getOrderId());
            else
                orderids.append(billList.get(i).getOrderId()+",");
        }
        mData.put("orderId",orderids.toString());//订单ID

        mData.put("payType", payType);//支付方式
        mData.put("propNumber", "");
        mData.put("payFinishTime", new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));//当前时间
        mData.put("payOrderNumber","");
        // Disables the button so it cannot be tapped twice while the request is pending; both
        // callbacks enable it again.
        mkPay.setEnabled(false);
        mask.startLoading();
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, mData),
                new MKDataHandle<>(MKSimpleJson.class, new MKDataListener<MKSimpleJson>() {
                    @Override
                    public void onSuccess(MKSimpleJson respone) {
                        mask.endLoading();
                        mkPay.setEnabled(true);
                        TSHLog.e("支付：", "onSuccess" + respone.getCode());
                        // A response code of "0" means success. The "QUERY_USER" broadcast lets
                        // listening screens reload the user's data before this screen closes.
                        if(respone.getCode().equals("0")){
                            Toast.makeText(MKSettlement.this, "支付成功", Toast.LENGTH_SHORT).show();
                            Intent finishRefreshData = new Intent();
                            finishRefreshData.setAction("QUERY_USER");
                            sendBroadcast(finishRefreshData);
                            finish();
                        }else{
                            // On a non-zero code the server's message is appended to the toast and
                            // the screen stays open for another try.
                            Toast.makeText(MKSettlement.this, "支付失败,"+respone.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        mask.endLoading();
                        mkPay.setEnabled(true);
                        TSHLog.e("支付：", "onFailure");
                        Toast.makeText(MKSettlement.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

}
