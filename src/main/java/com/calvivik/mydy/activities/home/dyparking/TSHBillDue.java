/*
 * Shows the unpaid parking orders for the plate number passed in the launching intent, lets the
 * user tick orders, keeps a running total of the ticked amounts and hands the selection to a
 * settlement screen. A timer fires every minute and posts a message to a main-thread handler,
 * which calls queryBill. That request rebuilds the order list, the order-id lookup map and the
 * checked-state map together, keeping ticks for orders that come back again. The adapter reads
 * data and checkMap, and its checkbox listeners write back to checkMap and then recompute the
 * total and the select-all box. Returning from the settlement screen triggers another query, and
 * destroying the activity cancels the timer.
 */
package com.calvivik.mydy.activities.home.dyparking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.index3.MKSettlement;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.activities.home.dyparking.parkbean.bill.TSHParkBillBean;
import com.calvivik.mydy.activities.home.dyparking.parkbean.bill.TSHParkBillBeanJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.util.JavaCommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TSHBillDue extends AppCompatActivity {
    /**
     * Request code for the settlement screen; onActivityResult re-queries the orders whenever a
     * result with this code arrives, whatever its result code.
     */
    public static final int PAY_REQUEST = 2007;

    private TextView tipInfo;
    private ListView hisListView;
    private ImageView mkMyReturn;
    private MKAdpter mkAdpter;
    private TextView mkFeePay, countBill;
    private String carNum = "";
    /**
     * Rows shown by the adapter, in the order the server returned them; each successful query
     * replaces the whole list, so adapter positions always index the latest response.
     */
    private final ArrayList<TSHParkBillBean> data = new ArrayList<>();

    //订单号对应的订单
    private final Map<String, TSHParkBillBean> dataMap = new HashMap<>();
    //选中状态表示
    private final Map<String, Boolean> checkMap = new HashMap<>();
    private LinearLayout recordContainer,noDataTip;
    private CheckBox allCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_due);

        initView();
    }

    private void initView() {
        // A missing or empty plate ends the activity before any view is bound or the timer is
        // scheduled, so no query is ever made for it.
        carNum = getIntent().getStringExtra("carNum");
        if (carNum == null || carNum.equals("")) {
            Toast.makeText(this, "车牌号为空", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            MKClick mkClick = new MKClick();
            tipInfo = findViewById(R.id.tipInfo);
            recordContainer = findViewById(R.id.recordContainer);
            noDataTip = findViewById(R.id.noDataTip);
            hisListView = findViewById(R.id.hisListView);
            mkMyReturn = findViewById(R.id.mkMyReturn);
            mkFeePay = findViewById(R.id.mkFeePay);
            allCheck = findViewById(R.id.allCheck);
            countBill = findViewById(R.id.countBill);
            mkAdpter = new MKAdpter();
            hisListView.setAdapter(mkAdpter);
            mkMyReturn.setOnClickListener(v -> {
                // Closes with result code 2002 and an empty intent for the caller.
                setResult(2002, new Intent());
                finish();
            });
            mkFeePay.setOnClickListener(mkClick);
            // Writes the same value into every existing key of checkMap; replacing values of
            // existing keys during entrySet iteration changes no structure, so the loop is
            // allowed. The listener fires on any state change, including the programmatic
            // setChecked calls in checkIsAllCheck and onFailure.
            allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
                    String key = entry.getKey();
                    checkMap.put(key, isChecked);
                }
                mkAdpter.notifyDataSetChanged();
                countBill();
            });
            // The first run has zero delay, so the first query happens right after setup and then
            // every 60,000 ms; the timer thread only posts a message and never calls queryBill
            // itself.
            mTimerRefresh.schedule(mTaskRefresh, 0
                    , 60 * 1000);
        }
    }

    /**
     * Collects the ticked orders and sums their unpaid strings, e.g. ticks on orders with "3.5"
     * and "2" give a two-item list and cost 5.5. An unparseable amount, an empty selection or a
     * zero total each stop with a toast; otherwise the list and cost go to MKSettlement as extras.
     */
    private void settlement() {
        Intent intent = new Intent(this, MKSettlement.class);
        ArrayList<TSHParkBillBean> list = new ArrayList<>();
        double cost = 0.0;
        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            // Keys come from checkMap's own entries and every stored value is a non-null Boolean,
            // so get never returns null here.
            if (checkMap.get(key)) {
                list.add(dataMap.get(key));
                try {
                    cost += Double.valueOf(dataMap.get(key).getUnpaid());
                } catch (Exception e) {
                    Toast.makeText(this, "金额异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (list.size() == 0) {
            Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cost == 0.0) {
            Toast.makeText(this, "订单未产生费用", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("dataList", list);
        intent.putExtra("cost", cost);
        startActivityForResult(intent, PAY_REQUEST);
    }

    /**
     * Same sum as settlement but only for display, formatted to two decimals: a total of 5.5 shows
     * "¥ 5.50", and no ticks shows "¥ 0.00". An unparseable amount shows a toast and leaves the
     * previous text in place.
     */
    private void countBill() {
        double cost = 0.0;
        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            if (checkMap.get(key)) {
                try {
                    cost += Double.valueOf(dataMap.get(key).getUnpaid());
                } catch (Exception e) {
                    Toast.makeText(this, "金额异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        countBill.setText("¥ " + String.format("%.2f", cost));
    }

    /**
     * Two passes: if every order is ticked the select-all box is checked, and if none is ticked it
     * is cleared; mixed states leave it as it is. With an empty map neither pass breaks, so the
     * box is set true and then false. Setting it true fires the select-all listener, which
     * rewrites every entry to true, a no-op since all already are.
     */
    private void checkIsAllCheck() {
        boolean all = true;
        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            if (!checkMap.get(key)) {
                all = false;
                break;
            }
        }
        if (all) {
            allCheck.setChecked(true);
        }
        boolean isAll = true;
        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            if (checkMap.get(key)) {
                isAll = false;
                break;
            }
        }
        if (isAll) {
            allCheck.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST) {
            queryBill();
        }
    }
    /**
     * Runs its task on its own background thread until onDestroy cancels it.
     */
    Timer mTimerRefresh = new Timer();
    /**
     * Message code the timer task posts and the handler matches.
     */
    private final int REFRESH_BILL=9701;
    TimerTask mTaskRefresh = new TimerTask(){
        public void run() {
            TSHLog.e("定时刷新订单数据");
            handler.sendEmptyMessage(REFRESH_BILL);
        }};
    /**
     * A Handler built without a Looper argument binds to the creating thread's looper; field
     * initialisers run when the activity is instantiated on the main thread, so handleMessage and
     * queryBill run there and may touch views.
     */
    private final Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if(msg.what==REFRESH_BILL){
                queryBill();
            }

        }

    };
    /**
     * Posts the plate number as JSON to the order-list endpoint. On code "0" it rebuilds the three
     * collections; on any other code, or on a network failure, all three are cleared and the
     * no-data views are shown.
     */
    private void queryBill() {
        TSHLog.e("queryBill：", "丹阳行-查询订单");
        String url = HttpApi.NET_URL_dytc + "/order/getOrderListByPlateNumber";
        Map<String, String> params = new HashMap<>();
        params.put("plateNumber", carNum);
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(TSHParkBillBeanJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                TSHParkBillBeanJson simpleJson = (TSHParkBillBeanJson) responseObj;
                TSHLog.e("查询订单：", "onSuccess" + simpleJson.getCode());
                if (simpleJson.getCode().equals("0")) {
                    data.clear();
                    // The copy is taken before clearing, so a tick survives only if the same
                    // orderId comes back and new orders start unticked; old {A:true, B:false} with
                    // response [A, C] gives {A:true, C:false}.
                    Map<String, Boolean> oldCheck = new HashMap<>(checkMap);
                    checkMap.clear();
                    dataMap.clear();
                    List<TSHParkBillBean> list = simpleJson.getData();
                    for (int i = 0; i < list.size(); i++) {
                        TSHLog.e("" + list.get(i).toString());
                        data.add(list.get(i));
                    }
                    for (int i = 0; i < data.size(); i++) {
                        // The null check avoids unboxing a missing entry for orders not seen in
                        // the previous response.
                        boolean flag = oldCheck.get(data.get(i).getOrderId()) != null && oldCheck.get(data.get(i).getOrderId());
                        checkMap.put(data.get(i).getOrderId(), flag);
                        // If the response repeats an orderId, the later bean wins in both maps
                        // while data keeps both rows, so those rows share one tick state.
                        dataMap.put(data.get(i).getOrderId(), data.get(i));
                    }
                    mkAdpter.notifyDataSetChanged();
                    countBill();
                    // Switches between the list and the no-data view according to whether the
                    // response held any orders.
                    if (data.size() == 0) {

                        recordContainer.setVisibility(View.GONE);
                        noDataTip.setVisibility(View.VISIBLE);
                        tipInfo.setText("没有需要支付的订单");
                    }else {
                        recordContainer.setVisibility(View.VISIBLE);
                        noDataTip.setVisibility(View.GONE);
                        tipInfo.setText("没有需要支付的订单");
                    }
                } else {
                    Toast.makeText(TSHBillDue.this, "查询失败", Toast.LENGTH_SHORT).show();
                    data.clear();
                    checkMap.clear();
                    dataMap.clear();
                    mkAdpter.notifyDataSetChanged();
                    countBill();
                    recordContainer.setVisibility(View.GONE);
                    noDataTip.setVisibility(View.VISIBLE);
                    tipInfo.setText("查询失败");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Clearing select-all while checkMap is still filled fires the select-all
                // listener, so every order is unticked before the maps are emptied. This path does
                // not call countBill, so the total label keeps its last text.
                allCheck.setChecked(false);
                TSHLog.e("查询订单：", "onFailure");
                Toast.makeText(TSHBillDue.this, "获取订单信息失败", Toast.LENGTH_SHORT).show();
                data.clear();
                checkMap.clear();
                dataMap.clear();
                mkAdpter.notifyDataSetChanged();
                recordContainer.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
                tipInfo.setText("网络异常");
            }
        }));
    }

    /**
     * Reports one order as paid with payType "1", empty prop and pay-order numbers, and the
     * current time. On code "0" it broadcasts the QUERY_USER action and re-queries the orders;
     * otherwise it shows the server's message.
     */
    private void payFinish(String orderId) {
        TSHLog.e("payFinish：", "丹阳行-支付");
        String url = MKParkApi.NET_URL + "pay/payFinish";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", "1");
        params.put("propNumber", "");
        params.put("payFinishTime", new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        params.put("payOrderNumber", "");
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MKSimpleJson simpleJson = (MKSimpleJson) responseObj;
                TSHLog.e("支付：", "onSuccess" + simpleJson.getCode());
                if (simpleJson.getCode().equals("0")) {
                    Toast.makeText(TSHBillDue.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction("QUERY_USER");
                    sendBroadcast(intent);
                    queryBill();
                } else {
                    Toast.makeText(TSHBillDue.this, "支付失败,"+simpleJson.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                TSHLog.e("支付：", "onFailure");
                Toast.makeText(TSHBillDue.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Dispatches clicks by view id; it is registered only on mkFeePay, which leads to settlement.
     */
    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mkFeePay:
                    settlement();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further refresh messages are posted after the activity ends.
        mTimerRefresh.cancel();
    }

    /**
     * Rows mirror data by position; getItem and getItemId both return the position itself rather
     * than the bean.
     */
    private class MKAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            MKHolder mkHolder;
            // A new row inflates the layout and caches its child views in the tag; a recycled row
            // reuses that holder instead of looking the views up again.
            if (convertView == null) {
                mkHolder = new MKHolder();
                view = getLayoutInflater().inflate(R.layout.adapter_bill_common, null);
                mkHolder.radio = view.findViewById(R.id.radio);
                mkHolder.parkName = view.findViewById(R.id.parkName);
                mkHolder.cost = view.findViewById(R.id.cost);
                mkHolder.timeCost = view.findViewById(R.id.timeCost);
                mkHolder.time = view.findViewById(R.id.time);
                mkHolder.mkCarNumber = view.findViewById(R.id.mkCarNumber);
                mkHolder.container = view.findViewById(R.id.container);
                view.setTag(mkHolder);
            } else {
                view = convertView;
                mkHolder = (MKHolder) view.getTag();
            }
            final TSHParkBillBean billBean = data.get(position);
            // 复用的视图仍挂着上一条订单的监听，先解除再设置选中状态
            mkHolder.radio.setOnCheckedChangeListener(null);
            // Every orderId in data has a key in checkMap because queryBill fills both in the same
            // loop, so this unboxing finds a value.
            mkHolder.radio.setChecked(checkMap.get(billBean.getOrderId()));
            try {
                // A parseable amount is shown with two decimals, e.g. "7" becomes "7.00元";
                // otherwise the raw string is shown unchanged.
                mkHolder.cost.setText(String.format("%.2f", Double.valueOf(billBean.getUnpaid())) + "元");
            } catch (Exception e) {
                mkHolder.cost.setText(billBean.getUnpaid() + "元");
            }
            mkHolder.parkName.setText(billBean.getParkName());
            mkHolder.timeCost.setText(JavaCommonUtil.transformTime(billBean.getParkTime()));
            mkHolder.time.setText(billBean.getInTime());
            mkHolder.mkCarNumber.setText(billBean.getPlateNumber());
            // The listener captures this row's bean, so a tap updates that order's entry, then the
            // total, then the select-all box.
            mkHolder.radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkMap.put(billBean.getOrderId(), isChecked);
                countBill();
                checkIsAllCheck();
            });
            mkHolder.container.setOnClickListener(v -> {
            });
            return view;
        }

        /**
         * Caches the row's child views so getView does not repeat findViewById for recycled rows.
         */
        private class MKHolder {
            CheckBox radio;
            TextView parkName;
            TextView cost;
            TextView timeCost;
            TextView time;
            TextView mkCarNumber;
            LinearLayout container;
        }
    }
}
