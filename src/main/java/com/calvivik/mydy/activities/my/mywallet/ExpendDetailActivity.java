/*
 * Shows one expense order: its order and payment numbers, order and paid amounts, payment method,
 * payment time and a list of line items. The order id arrives as an intent extra, and both
 * initData and pull-to-refresh post it to the order-detail endpoint. handleData copies the
 * response into the header text views and into the item list the adapter was built over, and
 * switches between the content block and the empty view.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.adapter.ExpendDetailAdapter;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.balance.ExpendOrderDetailEntity;
import com.calvivik.mydy.entity.balance.ExpendOrderDetailItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.ListViewForScrollView;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 支出详情页面
public class ExpendDetailActivity extends TSHActivity {
    private SmartRefreshLayout refreshLayout;
    private ImageView mkMyReturn;
    private MKClick mkClick;
    /**
     * Line items shown by the list view. The adapter is built over this same list instance, which
     * is cleared and refilled rather than replaced.
     */
    private final List<ExpendOrderDetailItemEntity.OrderDetailVoListBean> dataList = new ArrayList<>();
    private ExpendDetailAdapter adapter;
    /**
     * Replaced by the data of each successful response, which may be null; handleData treats null
     * as no order.
     */
    private ExpendOrderDetailItemEntity data = new ExpendOrderDetailItemEntity();
    private ListViewForScrollView listView;
    private TextView orderNumTv;                    // 订单号
    private TextView payNumTv;                      // 流水号
    private TextView orderFeeTv;                    // 订单金额
    private TextView payFeeTv;                      // 实付金额
    private TextView payTypeTv;                     // 支付方式
    private TextView payTimeTv;                     // 支付时间
    private ConstraintLayout clEmpty;
    private LinearLayout contentLl;
    /**
     * Read from the orderId extra in initView, which BillFragment rows supply. If the extra is
     * absent it becomes null and is sent as it is.
     */
    private String orderId = "";            // 订单id
    private MKLoading mask;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.layout_expend_detail;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();

        mkMyReturn = (ImageView) bindViewByID(R.id.mkMyReturn);
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        listView = (ListViewForScrollView) bindViewByID(R.id.list_view);
        orderNumTv = (TextView) bindViewByID(R.id.order_number);
        payNumTv = (TextView) bindViewByID(R.id.pay_number);
        orderFeeTv = (TextView) bindViewByID(R.id.order_fee);
        payFeeTv = (TextView) bindViewByID(R.id.paid_fee);
        payTypeTv = (TextView) bindViewByID(R.id.pay_type);
        payTimeTv = (TextView) bindViewByID(R.id.pay_time);
        clEmpty = (ConstraintLayout) bindViewByID(R.id.cl_empty);
        contentLl = (LinearLayout) bindViewByID(R.id.content_ll);

        orderId = getIntent().getStringExtra("orderId");
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "");
        mask.setCancelable(false);

        mkMyReturn.setOnClickListener(mkClick);

        adapter = new ExpendDetailAdapter(this, dataList);
        listView.setAdapter(adapter);
        // Load-more only closes the footer, because there is a single order to show; refresh
        // fetches the whole order again.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                finishRefreshAndLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                finishRefreshAndLoadMore();
                getExpendOrderDetail();
            }
        });
    }

    @Override
    protected void initData() {
        getExpendOrderDetail();
    }

    public void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Posts the order id and shows the loading mask, which either callback ends.
     */
    public void getExpendOrderDetail() {
        String url = HttpApi.NET_URL + HttpApi.EXPEND_ORDER_DETAIL;
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        mask.startLoading();
        MKRequest mkRequest = MKRequest.createPostJSONRequest(url, map);
        MyHttpClient.post(mkRequest, new MKDataHandle(ExpendOrderDetailEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                // A body of any other type leaves the screen unchanged and only ends the mask.
                if (o instanceof ExpendOrderDetailEntity){
                    ExpendOrderDetailEntity entity = (ExpendOrderDetailEntity) o;
                    data = entity.getData();
                    handleData();
                }
                mask.endLoading();
            }

            @Override
            public void onFailure(Object o) {
                ToastUtils.showShort(ExpendDetailActivity.this, "网络异常");
                mask.endLoading();
                // On failure the content is hidden and the empty view is shown, but dataList and
                // the header texts keep their earlier values.
                contentLl.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);
            }
        }));
    }

    public void handleData() {
        if (data != null) {
            contentLl.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
            // The list is cleared before refilling so a refresh replaces the line items instead of
            // appending them. A null item list leaves it empty.
            dataList.clear();
            if (data.getOrderDetailVoList() != null) {
                dataList.addAll(data.getOrderDetailVoList());
            }
            adapter.notifyDataSetChanged();
            orderNumTv.setText(data.getOrderNo());
            payNumTv.setText(data.getPayOrderNo());
            try {
                // Amounts get two decimals and a suffix, so "8" becomes "8.00（元）". A non-numeric
                // order fee throws before the paid fee is set, which leaves the paid fee's earlier
                // text in place.
                orderFeeTv.setText(data.getOrderFee() == null ? "" : String.format("%.2f", Double.valueOf(data.getOrderFee())) + "（元）");
                payFeeTv.setText(data.getPaidFee() == null ? "" : String.format("%.2f", Double.valueOf(data.getPaidFee())) + "（元）");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data.getPayType() != null) {
                // Codes "1" to "3" map to the three method names listed below; any other code, or
                // null, shows blank text.
                switch (data.getPayType()) {
                    // 支付类型 1-微信支付 2-支付宝支付 3-钱包支付
                    case "1":
                        payTypeTv.setText("微信支付");
                        break;
                    case "2":
                        payTypeTv.setText("支付宝支付");
                        break;
                    case "3":
                        payTypeTv.setText("钱包支付");
                        break;
                    default:
                        payTypeTv.setText("");
                }
            } else {
                payTypeTv.setText("");
            }
            payTimeTv.setText(data.getPayFinishTime());
        } else {
            contentLl.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the back button uses this listener, and it closes the page.
     */
    private class MKClick extends OnMultiClickListener {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.mkMyReturn:
                    finish();
                    break;

                default:

                    break;
            }
        }
    }
}
