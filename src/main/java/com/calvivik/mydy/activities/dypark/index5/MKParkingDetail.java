/*
 * Shows one parking record as label and value rows in one list, then fetches and lists that
 * order's payment details on demand. initView binds the views and click handlers, and initData
 * reads the record from the launching intent and fills parkHisListView. Tapping the detail icon
 * calls queryPaymentDetail, which posts the record's orderId and fills a second list from the
 * response. Each list's adapter reads a pair of parallel string lists by position, and initData
 * relies on the views that initView has already bound.
 */
package com.calvivik.mydy.activities.dypark.index5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.parking.billRecord.ParkingRecordItemEntity;
import com.calvivik.mydy.entity.parking.park.PaymentDetailEntity;
import com.calvivik.mydy.entity.parking.park.PaymentDetailItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.util.JavaCommonUtil;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MKParkingDetail extends TSHActivity {
    private ListView parkHisListView;
    private ListView detalListView;

    private ImageView detail;
    private TextView detailTitle;

    private ParkingRecordItemEntity bean;
    private MKDetailAdpter detailAdpter;


    /**
     * Parallel lists: entry i of each forms row i of parkHisListView, so both must always be
     * appended together.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();


    /**
     * Parallel lists for detalListView, filled only by the payment detail response.
     */
    private final List<String> detalTitles = new ArrayList<>();
    private final List<String> detalInfos = new ArrayList<>();

    /**
     * Caches a row's two TextViews in the row's tag so reused rows skip findViewById.
     */
    private class MKHolder
    {
        TextView title,info;
    }
    private class MKDetailAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from detalInfos, but getView also indexes detalTitles at the
            // same position, so the two lists must stay the same length.
            return detalInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MKHolder holder;
            // A null convertView means a fresh row must be inflated; otherwise the holder stored
            // in its tag is reused.
            if (convertView == null) {
                holder = new MKHolder();
                convertView = getLayoutInflater().inflate(R.layout.adapter_record_detail, null);
                holder.info = convertView.findViewById(R.id.info);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (MKHolder)convertView.getTag();
            }
            holder.title.setText(detalTitles.get(position));
            holder.info.setText(detalInfos.get(position));
            return convertView;
        }
    }


    private class MKAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts titles and indexes infos in getView, so these two lists must also match in
            // length.
            return titles.size();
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
            MKHolder holder;
            if (convertView == null) {
                holder = new MKHolder();
                convertView = getLayoutInflater().inflate(R.layout.adapter_record_detail, null);
                holder.info = convertView.findViewById(R.id.info);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (MKHolder)convertView.getTag();
            }
            holder.title.setText(titles.get(position));
            holder.info.setText(infos.get(position));
            return convertView;
        }
    }
    @Override
    protected void initView() {
        parkHisListView = (ListView) bindViewByID(R.id.parkHisListView);
        detalListView = (ListView) bindViewByID(R.id.detalListView);
        detail = (ImageView) bindViewByID(R.id.detail);
        detailTitle = (TextView) bindViewByID(R.id.detailTitle);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(v -> MKParkingDetail.this.finish());
        // Hiding the icon after a tap means nothing in this class shows it again, so this path
        // requests the details once per screen.
        detail.setOnClickListener(v -> {
            detail.setVisibility(View.GONE);
            detailTitle.setVisibility(View.VISIBLE);
            queryPaymentDetail();
        });
    }
    @Override
    protected void initData() {
        // Every value below and the later orderId request read this record, so the intent must
        // carry it under "bean".
        bean = (ParkingRecordItemEntity)getIntent().getSerializableExtra("bean");
        // Attached while detalInfos is still empty, so the list shows no rows until the query
        // fills it.
        detailAdpter = new MKDetailAdpter();
        detalListView.setAdapter(detailAdpter);

        // Cleared first so the rows are not duplicated if initData runs again.
        titles.clear();
        infos.clear();
        titles.add("订单编号");
        infos.add(bean.getOrderNo());

        titles.add("车牌号");
        infos.add(bean.getPlateNumber());

        titles.add("入场时间");
        infos.add(bean.getInTime());


        titles.add("出场时间");
        infos.add(bean.getOutTime());


        titles.add("停车时长");
        // The raw parking duration is formatted by transformTime before display.
        infos.add(JavaCommonUtil.transformTime(bean.getParkTime()));


        titles.add("订单金额");
        // Each amount is turned into text by string concatenation with a unit suffix, so a fee of
        // 12.5 is shown as 12.5 followed by the suffix.
        infos.add(bean.getOrderFee()+"元");

        titles.add("应付金额");
        infos.add(bean.getDue()+"元");


        titles.add("已支付金额");
        infos.add(bean.getPaid()+"元");

        titles.add("未支付金额");
        infos.add(bean.getUnpaid()+"元");


        titles.add("优惠金额");
        infos.add(bean.getCouponMoney()+"元");



        MKAdpter adapter = new MKAdpter();
        parkHisListView.setAdapter(adapter);
        // Called after the adapter is set, so it sees all ten rows added above.
        UiCommonUtil.modifyListView(parkHisListView);


    }

    public void queryPaymentDetail()
    {
        TSHLog.e("queryPaymentDetail","查询停车记录详情");
        String url = MKParkApi.NET_URL  + "orderinterface/getPaymentDetailByOrderId";

        Map<String,String> param = new HashMap<>();
        // The order id is the only parameter the request sends.
        param.put("orderId", bean.getOrderId());


        // MKDataHandle is given PaymentDetailEntity.class, and onSuccess casts its argument to
        // that type.
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, param), new MKDataHandle(PaymentDetailEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object requestTag) {
                PaymentDetailEntity entity = (PaymentDetailEntity)requestTag;
                TSHLog.e("查询停车记录详情：" ,"onSuccess" + entity.getCode()+"/"+entity.getMessage());
                ArrayList<PaymentDetailItemEntity> data = entity.getData();
                // Both lists are cleared before the code is checked, so each branch starts from an
                // empty list.
                detalTitles.clear();
                detalInfos.clear();
                // Only the code "0" fills the rows; any other code takes the toast branch.
                if(entity.getCode().equals("0")){
                    // Each payment item adds five rows, plus two refund rows when its payMethod
                    // equals the refund label. For example, two items with one refund give 5 + 5 +
                    // 2 = 12 rows.
                    for (int i = 0; i < data.size(); i++) {
                        // This local variable shadows the bean field for the rest of the loop
                        // body.
                        PaymentDetailItemEntity bean = data.get(i);

                        detalTitles.add("支付方式");
                        detalInfos.add(bean.getPayType());


                        detalTitles.add("已支付金额");
                        detalInfos.add(bean.getPaidFee());

                        detalTitles.add("打折金额");
                        detalInfos.add(bean.getDiscountFee());

                        detalTitles.add("支付完成时间");
                        detalInfos.add(bean.getPayFinishTime());

                        detalTitles.add("缴费方式");
                        detalInfos.add(bean.getPayMethod());


                        if(bean.getPayMethod().equals("退款")){
                            detalTitles.add("退费金额");
                            detalInfos.add(bean.getRefundFee());

                            detalTitles.add("退费时间");
                            detalInfos.add(bean.getRefundTime());
                        }



                    }

                    // The adapter is notified once, after all rows are added; modifyListView is
                    // then called with the four extra values 20, 0, 20, 0.
                    detailAdpter.notifyDataSetChanged();
                    UiCommonUtil.modifyListView(detalListView,20,0,20,0);

                } else{
                    Toast.makeText(MKParkingDetail.this, "查询支付详情异常", Toast.LENGTH_SHORT).show();
                    detalTitles.clear();
                    detalInfos.clear();
                    detailAdpter.notifyDataSetChanged();
                    UiCommonUtil.modifyListView(detalListView);

                }
            }

            @Override
            public void onFailure(Object requestTag) {
                TSHLog.e("查询停车记录详情" ,"onFailure");
                Toast.makeText(MKParkingDetail.this, "查询支付详情异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected int setLayout() {
        // Supplies the layout id to the base activity.
        return R.layout.activity_parking_detail;
    }
}
