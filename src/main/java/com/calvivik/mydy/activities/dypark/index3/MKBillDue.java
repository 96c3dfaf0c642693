/*
 * Shows a member's unpaid parking orders in a checkable list, keeps a running total of the
 * selected amounts, and sends the selection to a settlement screen. A timer fires at once and then
 * every minute; its task posts a message to a main-thread Handler, which calls queryBill to fetch
 * orders and rebuild three structures: the ordered list the adapter draws, and two maps keyed by
 * order id holding each item and its checked flag. Row checkboxes, the select-all box and the
 * total all read and write the checked-flag map, so it must hold an entry for every order in the
 * list. Returning from settlement reloads the orders, and onDestroy cancels the timer.
 */
package com.calvivik.mydy.activities.dypark.index3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.index5.MKParkingDetail;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.parking.billRecord.ParkingRecordEntity;
import com.calvivik.mydy.entity.parking.billRecord.ParkingRecordItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.JavaCommonUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MKBillDue extends AppCompatActivity {

    private TextView tipInfo;
    private LinearLayout recordContainer, noDataTip;
    private ListView hisListView;
    private ImageView mkMyReturn;
    private TextView mkFeePay;
    private CheckBox allCheck;
    private TextView countBill;

    private MKAdpter mkAdpter;
    /**
     * Ordered rows for the adapter; it is refilled from the server on every successful query.
     */
    private final ArrayList<ParkingRecordItemEntity> data = new ArrayList<>();
    /**
     * Order id to item, used to look up the entity and its unpaid amount for each checked id; if
     * two items share an id, the later one wins.
     */
    private final Map<String, ParkingRecordItemEntity> dataMap = new HashMap<>();
    /**
     * Order id to checked flag. Its key set matches the ids in data after each refresh, because
     * getView unboxes the flag for every row.
     */
    private final Map<String, Boolean> checkMap = new HashMap<>();

    /**
     * Message code the timer task sends to the handler to trigger a reload.
     */
    private final int REFRESH_BILL = 9701;

    private MKLoading mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_due);
        initView();
    }

    private void initView() {
        mask = new MKLoading(MKBillDue.this, MKLoading.LoadingType.IOS, "加载中");

        MKClick mkClick = new MKClick();
        tipInfo = (TextView) findViewById(R.id.tipInfo);
        recordContainer = (LinearLayout) findViewById(R.id.recordContainer);
        noDataTip = (LinearLayout) findViewById(R.id.noDataTip);
        hisListView = (ListView) findViewById(R.id.hisListView);
        mkMyReturn = (ImageView) findViewById(R.id.mkMyReturn);
        mkFeePay = (TextView) findViewById(R.id.mkFeePay);
        allCheck = (CheckBox) findViewById(R.id.allCheck);
        countBill = (TextView) findViewById(R.id.countBill);

        mkAdpter = new MKAdpter();
        hisListView.setAdapter(mkAdpter);

        mkMyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands result code 2002 with an empty intent back to the caller before closing.
                setResult(2002, intent);
                finish();
            }
        });

        mkFeePay.setOnClickListener(mkClick);

        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only values of existing keys are replaced, so the map's structure does not
                // change and iterating while putting does not throw.
                for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
                    String key = entry.getKey();
                    checkMap.put(key, isChecked);
                }

                mkAdpter.notifyDataSetChanged();
                countBill();
            }
        });

        // Delay 0 makes the first run the initial load, so no separate query is needed in
        // onCreate; later runs repeat every 60 000 ms.
        mTimerRefresh.schedule(mTaskRefresh, 0, 60 * 1000);
    }

    /**
     * Request code for the settlement screen; onActivityResult reloads orders when it returns,
     * whatever the result code.
     */
    public static final int PAY_REQUEST = 2007;

    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mkFeePay) {
                settlement();
            }
        }
    }

    /**
     * Collects the checked entities and sums their unpaid amounts, then launches MKSettlement only
     * when at least one order is chosen and the sum is not zero.
     */
    private void settlement() {
        Intent intent = new Intent(MKBillDue.this, MKSettlement.class);
        ArrayList<ParkingRecordItemEntity> dataList = new ArrayList<>();
        double cost = 0;

        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            Boolean value = checkMap.get(key);
            // The flag is unboxed here, so every key must map to a non-null Boolean.
            if (value) {
                dataList.add(dataMap.get(key));
                try {
                    // An unpaid value that cannot be parsed, or an id missing from dataMap, aborts
                    // with a toast before anything is launched.
                    cost += Double.valueOf(dataMap.get(key).getUnpaid());
                } catch (Exception e) {
                    Toast.makeText(MKBillDue.this, "金额异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        if(dataList.size() == 0) {
            Toast.makeText(MKBillDue.this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked orders whose unpaid amounts add up to exactly 0 are not sent for payment.
        if(cost == 0) {
            Toast.makeText(MKBillDue.this, "订单未产生费用", Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("dataList", dataList);
            intent.putExtra("cost", cost);
            // Both the chosen entities and their total travel as extras so the settlement screen
            // need not recompute them.
            startActivityForResult(intent, PAY_REQUEST);
        }
    }

    //    统计账单
    private void countBill() {
        // Sums unpaid amounts over the checked ids the same way settlement does; on a bad amount
        // it shows a toast and leaves the previous total on screen.
        double cost = 0;

        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            Boolean value = checkMap.get(key);
            if (value) {
                try {
                    cost += Double.valueOf(dataMap.get(key).getUnpaid());
                } catch (Exception e) {
                    Toast.makeText(MKBillDue.this, "金额异常", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Two decimals with a currency sign: checked amounts "3.5" and "2" give "¥ 5.50"; with
        // nothing checked the text is "¥ 0.00".
        countBill.setText("¥ " + String.format("%.2f", cost));
    }

    /**
     * Keeps the select-all box in step with the rows: all checked turns it on, none checked turns
     * it off, and a mixed selection leaves it as it was.
     */
    private void checkIsAllCheck() {
        boolean isAll = true;

        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            Boolean value = checkMap.get(key);
            if (!value) {
                isAll = false;
                break;
            }
        }

        // With an empty map both loops find nothing, so isAll and isNone are both true and the box
        // ends unchecked.
        if(isAll) {
            // If the state changes, the select-all listener fires and writes true to every row,
            // which are already true, then recomputes the total.
            allCheck.setChecked(true);
        }


        boolean isNone = true;

        for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
            String key = entry.getKey();
            Boolean value = checkMap.get(key);
            if (value) {
                isNone = false;
                break;
            }
        }

        if(isNone) {
            allCheck.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAY_REQUEST) {
            queryBill();
        }
    }

    /**
     * Rows come straight from data by position; each row's checkbox is tied to the checked-flag
     * map by order id.
     */
    private class MKAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entity; rows read their entity from data
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MKHolder mkHolder = null;
            final ParkingRecordItemEntity parkingRecordItemEntity = data.get(position);

            if (convertView == null) {
                mkHolder = new MKHolder();
                convertView = getLayoutInflater().inflate(R.layout.adapter_bill_common, null);
                mkHolder.radio = (CheckBox) convertView.findViewById(R.id.radio);
                mkHolder.parkName = (TextView) convertView.findViewById(R.id.parkName);
                mkHolder.cost = (TextView) convertView.findViewById(R.id.cost);
                mkHolder.timeCost = (TextView) convertView.findViewById(R.id.timeCost);
                mkHolder.time = (TextView) convertView.findViewById(R.id.time);
                mkHolder.mkCarNumber = (TextView) convertView.findViewById(R.id.mkCarNumber);
                mkHolder.container = (LinearLayout) convertView.findViewById(R.id.container);

                convertView.setTag(mkHolder);
            } else {
                mkHolder = (MKHolder) convertView.getTag();
            }

            // A recycled row still carries the previous item's listener
            mkHolder.radio.setOnCheckedChangeListener(null);
            // The saved flag is restored before the new listener is attached, so binding a row
            // does not write back into the map or trigger a recount.
            mkHolder.radio.setChecked(checkMap.get(parkingRecordItemEntity.getOrderId()));

            try {
                // Numeric amounts show two decimals, so "12.5" becomes "12.50元"; text that does
                // not parse is shown as it is.
                mkHolder.cost.setText(String.format("%.2f", Double.valueOf(parkingRecordItemEntity.getUnpaid())) + "元");
            } catch (Exception e) {
                mkHolder.cost.setText(parkingRecordItemEntity.getUnpaid() + "元");
            }
            mkHolder.parkName.setText(parkingRecordItemEntity.getParkName());
            mkHolder.timeCost.setText(JavaCommonUtil.transformTime(parkingRecordItemEntity.getParkTime()));
            mkHolder.time.setText(parkingRecordItemEntity.getInTime());
            mkHolder.mkCarNumber.setText(parkingRecordItemEntity.getPlateNumber());
            mkHolder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A tick records the flag under this row's order id, recomputes the total,
                    // then updates the select-all box.
                    checkMap.put(parkingRecordItemEntity.getOrderId(), isChecked);
                    countBill();
                    checkIsAllCheck();
                }
            });
            mkHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MKBillDue.this, MKParkingDetail.class);
                    // Opens the detail screen with the entity at the position this row was bound
                    // to, passed as Serializable.
                    intent.putExtra("bean", (Serializable) data.get(position));
                    startActivity(intent);
                }
            });

            return convertView;
        }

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

    /**
     * Runs tasks on its own background thread, which is why the task only posts a message and does
     * no UI work.
     */
    Timer mTimerRefresh = new Timer();
    TimerTask mTaskRefresh = new TimerTask() {
        @Override
        public void run() {
            TSHLog.e("定时刷新订单数据");
            handler.sendEmptyMessage(REFRESH_BILL);
        }
    };

    /**
     * Created while the activity is constructed, so it handles messages on the main thread where
     * queryBill may touch views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == REFRESH_BILL) {
                queryBill();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void queryBill() {
        // The overlay stays until either callback calls endLoading.
        mask.startLoading();
        TSHLog.e("queryBill：", "示例应用-查询订单");
        final String url = MKParkApi.NET_URL + "member/parkingRecord"; //拼接url地址
        Map<String, String> paramMap = new HashMap<>();
        // Asks for orders of the session user, so a logged-in user must be present when the timer
        // fires.
        paramMap.put("memberId", AppSession.getInstance().getUser().getMemberId());
        paramMap.put("queryType", "order");
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, paramMap), new MKDataHandle(ParkingRecordEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                mask.endLoading();

                ParkingRecordEntity parkingRecordEntity = (ParkingRecordEntity) object;
                TSHLog.e("查询订单：", "onSuccess" + parkingRecordEntity.getCode());

                // Code "0" marks a successful reply; any other code empties the list and shows the
                // failure tip.
                if (parkingRecordEntity.getCode().equals("0")) {
                    data.clear();
                    ArrayList<ParkingRecordItemEntity> tempData = parkingRecordEntity.getData();
                    for (int i = 0; i < tempData.size(); i++) {
                        TSHLog.e("" + tempData.get(i).toString());
                        data.add(tempData.get(i));
                    }

                    // Orders the server no longer returns, such as paid ones, drop out of both maps.
                    Map<String, Boolean> oldCheckMap = new HashMap<>(checkMap);
                    checkMap.clear();
                    dataMap.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Orders that were already on screen keep their previous tick; new ids
                        // start unchecked. If order A was ticked and the reply holds A and a new
                        // B, A stays ticked and B is unticked.
                        boolean tempCheck = oldCheckMap.get(data.get(i).getOrderId()) == null ? false : oldCheckMap.get(data.get(i).getOrderId());
                        checkMap.put(data.get(i).getOrderId(), tempCheck);

                        dataMap.put(data.get(i).getOrderId(), data.get(i));
                    }

                    // Redraws rows before recounting, since the selection may have shrunk when
                    // orders dropped out.
                    mkAdpter.notifyDataSetChanged();
                    countBill();

                    // Switches between the list and the empty-state panel based on how many orders
                    // came back.
                    if(data.size() == 0) {
                        recordContainer.setVisibility(View.GONE);
                        noDataTip.setVisibility(View.VISIBLE);
                        tipInfo.setText("没有需要支付的订单");
                    } else {
                        recordContainer.setVisibility(View.VISIBLE);
                        noDataTip.setVisibility(View.GONE);
                        tipInfo.setText("没有需要支付的订单");
                    }

                } else {
                    // A non-zero code clears all three structures together so the adapter and the
                    // maps never disagree.
                    Toast.makeText(MKBillDue.this, "查询失败", Toast.LENGTH_SHORT).show();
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
            public void onFailure(Object object) {
                // Runs while checkMap still holds the old ids: if the box was checked, its
                // listener unticks every row and resets the total to 0.00 before the maps are
                // cleared.
                allCheck.setChecked(false);
                mask.endLoading();
                TSHLog.e("查询订单：", "onFailure");
                Toast.makeText(MKBillDue.this, "获取订单信息失败", Toast.LENGTH_SHORT).show();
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
     * 订单支付完成
     */
    private void payFinish(String orderId) {
        TSHLog.e("payFinish：", "示例应用-支付");
        final String url = MKParkApi.NET_URL + "pay/payFinish"; //拼接url地址
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("orderId", orderId);
        paramMap.put("payType", "1");
        paramMap.put("propNumber", "");
        paramMap.put("payFinishTime", new SimpleDateFormat("yyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        paramMap.put("payOrderNumber", "");
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, paramMap), new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                MKSimpleJson simpleJson = (MKSimpleJson) object;
                TSHLog.e("支付：", "onSuccess" + simpleJson.getCode());

                if (simpleJson.getCode().equals("0")) {
                    Toast.makeText(MKBillDue.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction("QUERY_USER");
                    sendBroadcast(intent);
                    queryBill();
                } else {
                    Toast.makeText(MKBillDue.this, "支付失败," + simpleJson.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object object) {
                TSHLog.e("支付：", "onFailure");
                Toast.makeText(MKBillDue.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the periodic refresh so no more reload messages are posted after the activity is
        // gone.
        mTimerRefresh.cancel();
    }
}
