/*
 * Shows the member's balance history as a paged list of either recharge records or expense
 * records, chosen by the intent extra "type" ("charge" or "expend"). `initView` reads the type,
 * sets the title and binds a single adapter to the matching list. It also wires refresh, which
 * resets to page 1, and load-more, which advances the page while the last page was full.
 * `initData` then requests the first page. Both request methods POST `memberId`, `page` and `size`
 * as JSON and append the returned rows. They then update the empty view and the adapter and end
 * the loading mask. Expense rows open `ExpendDetailActivity` with their order id.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.balance.ChargeRecordEntity;
import com.calvivik.mydy.entity.balance.ChargeRecordItemEntity;
import com.calvivik.mydy.entity.balance.ExpendRecordDataEntity;
import com.calvivik.mydy.entity.balance.ExpendRecordEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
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

public class BalanceAccountActivity extends TSHActivity {
    private ImageView mkMyReturn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout clEmpty;
    private MKLoading mask;

    /**
     * Read from the intent in `initView`. If it is neither "charge" nor "expend", no adapter is
     * bound and `initData` makes no request.
     */
    private String type = "";   // 标识交易记录的类型（充值/支出）
    private final List<ChargeRecordItemEntity> chargeDataList = new ArrayList<>(); // 充值记录
    private final List<ExpendRecordEntity> expendDataList = new ArrayList<>();  // 支出记录
    private MyRecyclerViewAdapter adapter;
    /**
     * Only load-more increments it. `refreshData` resets it to 1, and every failed request calls
     * `refreshData`.
     */
    private int page = 1;   // 页码（1 起始）
    /**
     * The requests send the literal "20" and compare page sizes against 20 directly, so this field
     * is not what controls paging.
     */
    private final int size = 20;   // 每页数量
    /**
     * Becomes false when a page returns fewer than 20 rows. Example: with 45 records, pages 1 and
     * 2 are full, page 3 returns 5 rows, and later load-mores send no request.
     */
    private boolean hasMoreData = true;   // 是否有更多数据
    private TextView titleTv;
    private MKClick mkClick;
    /**
     * Overwritten from the session before each request.
     */
    private String memberId = "";

    @Override
    protected int setLayout() {
        // Window and status-bar settings are applied in the same call that supplies the layout
        // resource.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.layout_balance_account;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();

        mkMyReturn = bindViewByID(R.id.mkMyReturn);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        recyclerView = bindViewByID(R.id.recycler_view);
        titleTv = bindViewByID(R.id.title_tv);
        clEmpty = bindViewByID(R.id.cl_empty);

        // A non-cancelable mask that each request starts and that both of its callbacks end.
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "");
        mask.setCancelable(false);

        mkMyReturn.setOnClickListener(mkClick);

        // 根据类型初始化标题
        type = getIntent().getStringExtra("type");
        if ("charge".equals(type)) {
            titleTv.setText("充值记录");
            // The adapter is bound to one list only, so the other list stays empty for the life of
            // this screen.
            initVideoRecordRecyclerViewData(chargeDataList);
        } else if ("expend".equals(type)) {
            titleTv.setText("支出记录");
            initVideoRecordRecyclerViewData(expendDataList);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both indicators end before any request is sent, not when the response arrives.
                finishRefreshAndLoadMore();
                if ("charge".equals(type)) {
                    // An empty list, for example after a failure reset, makes load-more behave
                    // like a refresh starting from page 1.
                    if (chargeDataList.size() == 0) {
                        refreshData();
                        getChargeRecordData();
                        return;
                    }
                    // After a short page no request is made, and `page` is only incremented when a
                    // request follows.
                    if (hasMoreData) {
                        page++;
                        getChargeRecordData();
                    }
                } else if ("expend".equals(type)) {
                    if (expendDataList.size() == 0) {
                        refreshData();
                        getExpendRecordData();
                        return;
                    }
                    if (hasMoreData) {
                        page++;
                        getExpendRecordData();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefreshAndLoadMore();
                // Resets the page and clears the lists before requesting, so the response replaces
                // the old rows instead of being appended.
                refreshData();
                if ("charge".equals(type)) {
                    getChargeRecordData();
                } else if ("expend".equals(type)) {
                    getExpendRecordData();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Relies on `type` having already been set by `initView`. Only the list that was bound
        // gets its first page.
        if ("charge".equals(type)) {
            getChargeRecordData();
        } else if ("expend".equals(type)) {
            getExpendRecordData();
        }
    }

    /**
     * Clears both lists regardless of type, since only one of them is bound. The adapter is
     * notified so that old rows disappear before new data arrives.
     */
    public void refreshData() {
        page = 1;
        hasMoreData = true;
        chargeDataList.clear();
        expendDataList.clear();
        adapter.notifyDataSetChanged();
    }

    public void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // 获取充值记录
    public void getChargeRecordData() {
        // With no signed-in user nothing is requested and the mask is not shown, so the list keeps
        // its current state.
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            String url = HttpApi.NET_URL + HttpApi.MEMBER_CHARGE_LIST;
            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);
            // `page` is sent as a string, and the size matches the fewer-than-20 check below.
            params.put("page", page + "");
            params.put("size", "20");
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(ChargeRecordEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    // If the result is not a `ChargeRecordEntity` or has null data, nothing is
                    // appended. The empty view, the adapter and the mask are still updated.
                    if (o instanceof ChargeRecordEntity) {  // 充值记录
                        ChargeRecordEntity chargeRecordEntity = (ChargeRecordEntity) o;
                        if (chargeRecordEntity.getData() != null) {
                            // Only a short page ends paging. A page of exactly 20 keeps
                            // `hasMoreData` true, and the next load-more then gets an empty page
                            // (0 < 20), which ends it.
                            if (chargeRecordEntity.getData().size() < 20) {
                                hasMoreData = false;
                            }
                            // Rows are appended, so the list keeps pages in the order they were
                            // requested.
                            chargeDataList.addAll(chargeRecordEntity.getData());
                        }
                    }
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(BalanceAccountActivity.this, "网络异常");
                    // A failure resets to page 1 with empty lists, which makes the empty view
                    // appear. The next load-more then starts again from the first page.
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }

    // 获取支出记录
    public void getExpendRecordData() {
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            // Same flow as the recharge request, with a different endpoint and result entity.
            String url = HttpApi.NET_URL + HttpApi.MEMBER_EXPEND_LIST;

            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);
            params.put("page", page + "");
            params.put("size", "20");
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(ExpendRecordDataEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof ExpendRecordDataEntity) {   // 支出记录
                        ExpendRecordDataEntity expendRecordEntity = (ExpendRecordDataEntity) o;
                        if (expendRecordEntity.getData() != null) {
                            // Same end-of-data rule as the recharge list: fewer than 20 rows ends
                            // paging.
                            if (expendRecordEntity.getData().size() < 20) {
                                hasMoreData = false;
                            }
                            expendDataList.addAll(expendRecordEntity.getData());
                        }
                    }
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(BalanceAccountActivity.this, "网络异常");
                    // Same reset on failure as the recharge request.
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }

    // 根据类型和对应数据量设置空白页的状态
    public void setEmptyBgVisible() {
        // Only the list matching `type` is checked, and for any other type the visibility of both
        // views is left unchanged.
        if ("charge".equals(type)) {
            clEmpty.setVisibility(chargeDataList.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(chargeDataList.size() == 0 ? View.GONE : View.VISIBLE);
        } else if ("expend".equals(type)) {
            clEmpty.setVisibility(expendDataList.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(expendDataList.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    // 初始化充值/支出记录
    private <T> void initVideoRecordRecyclerViewData(List<T> beans) {
        // The adapter holds the list passed in, so later `addAll` and `clear` calls on that list
        // show up after `notifyDataSetChanged`.
        adapter = new MyRecyclerViewAdapter<T>(this, R.layout.adapter_account_cell, beans, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, T t, int position) {
                // Any exception while binding is logged and the row is left partly bound.
                try {
                    LinearLayout infoLl = (LinearLayout) holder.getView(R.id.info_ll);
                    TextView payTime = (TextView) holder.getView(R.id.pay_time);
                    TextView money = (TextView) holder.getView(R.id.money);
                    TextView tv = (TextView) holder.getView(R.id.tv);
                    View view = (View) holder.getView(R.id.view);
                    ImageView tick = (ImageView) holder.getView(R.id.tick);

                    if (t != null) {
                        if (t instanceof ChargeRecordItemEntity) {   // 充值记录
                            // 名称、logo
                            tv.setText("充值");
                            view.setBackgroundResource(R.drawable.blue_corner4);
                            // 时间、金额
                            ChargeRecordItemEntity chargeRecordItemEntity = (ChargeRecordItemEntity) t;
                            // A null finish time is shown as "".
                            payTime.setText(chargeRecordItemEntity.getFinishTime() == null ? "" : chargeRecordItemEntity.getFinishTime());
                            String moneyStr = "";
                            try {
                                // Example: "12.5" is shown as "+12.50". A value that
                                // `Double.valueOf` cannot parse throws, and the raw string is
                                // shown instead. A null amount is shown as "".
                                String moneyChange = chargeRecordItemEntity.getRechargeMoney() != null ? "+" + String.format("%.2f", Double.valueOf(chargeRecordItemEntity.getRechargeMoney())) : moneyStr;
                                money.setText(moneyChange);
                            } catch (Exception e) {
                                money.setText(chargeRecordItemEntity.getRechargeMoney());
                            }
                            // 隐藏箭头
                            tick.setVisibility(View.GONE);
                        } else if (t instanceof ExpendRecordEntity) {   // 支出记录
                            ExpendRecordEntity expendRecordEntity = (ExpendRecordEntity) t;
                            // 设置点击事件，跳转到详情页
                            infoLl.setOnClickListener(new OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    Intent intent = new Intent(BalanceAccountActivity.this, ExpendDetailActivity.class);
                                    intent.putExtra("orderId", expendRecordEntity.getOrderId());
                                    startActivity(intent);
                                }
                            });
                            // 名称、logo
                            tv.setText(((ExpendRecordEntity) t).getBussinessName());
                            view.setBackgroundResource(R.drawable.red_corner4);
                            // 时间、金额
                            payTime.setText(expendRecordEntity.getExpendTime() == null ? "" : expendRecordEntity.getExpendTime());
                            String moneyStr = "";
                            try {
                                // Example: a fee of "3" is shown as "-3.00". An unparseable fee is
                                // shown raw, and a null fee is shown as "".
                                String moneyChange = expendRecordEntity.getFee() != null ? "-" + String.format("%.2f", Double.valueOf(expendRecordEntity.getFee())) : moneyStr;
                                money.setText(moneyChange);
                            } catch (Exception e) {
                                money.setText(expendRecordEntity.getFee());
                            }
                            // 显示箭头
                            tick.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Handles clicks only for the return button, and any other view id is ignored.
     */
    private class MKClick extends OnMultiClickListener {

        @Override
        public void onMultiClick(View view) {
            if (view.getId() == R.id.mkMyReturn) {
                finish();
            }
        }
    }
}
