/*
 * Shows one paged list of wallet records, either recharges or expenses, chosen by the type
 * argument given at creation. initView builds a RecyclerView adapter over the list for that type,
 * and initData posts the first page request for the signed-in member. Pull-to-refresh resets to
 * page 1 and fetches again; load-more advances the page for as long as the last response was full.
 * Each response appends to the list, shows or hides the empty view and ends the loading mask;
 * page, hasMoreData and the two lists are the shared state, and only the list matching type is
 * ever filled.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.os.Bundle;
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
import com.calvivik.mydy.base.TSHFragment;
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
import com.calvivik.mydy.util.StringUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillFragment extends TSHFragment {
    private SmartRefreshLayout refreshLayout;                                                       // 刷新布局
    private RecyclerView recyclerView;                                                              // 记录列表
    private MyRecyclerViewAdapter adapter;                                                          // 记录适配器
    /**
     * Read from the arguments in initView. Only "charge" and "expend" lead to an adapter and
     * requests; any other value builds no list and fetches nothing.
     */
    private String type = "";                                                                       // 类型
    private MKLoading mask;                                                                         // 加载提示
    private final List<ChargeRecordItemEntity> chargeDataList = new ArrayList<>();                  // 充值记录数据列表
    private final List<ExpendRecordEntity> expendDataList = new ArrayList<>();         // 支出记录数据列表
    private ConstraintLayout clEmpty;
    /**
     * 1-based page sent to the server. refreshData resets it to 1, and only load-more increments
     * it.
     */
    private int page = 1;                                                                           // 页数
    private final int size = 20;                                                                    // 每页条数
    /**
     * Cleared when a response returns fewer than size rows; for example, 13 rows against a size of
     * 20 marks the last page. refreshData sets it back to true.
     */
    private boolean hasMoreData = true;                                                             // 是否能加载更多
    private String memberId = "";                                                                   // 会员Id

    /**
     * The type travels in the arguments bundle so initView can read it back. BillActivity passes
     * "expend" or "charge".
     */
    public static BillFragment newInstance(String type) {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_bill_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        recyclerView = (RecyclerView) bindViewByID(R.id.recycler_view);
        clEmpty = (ConstraintLayout) bindViewByID(R.id.cl_empty);

        mask = new MKLoading(getContext(), MKLoading.LoadingType.IOS, "");
        mask.setCancelable(false);

        // Without arguments, type stays empty, so no adapter is built and no request is sent.
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
        }

        // Only the list matching type is handed to the adapter; the other list is never filled in
        // this fragment.
        if ("charge".equals(type)) {
            initVideoRecordRecyclerViewData(chargeDataList);
        } else if ("expend".equals(type)) {
            initVideoRecordRecyclerViewData(expendDataList);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both indicators close before the request is sent. From then on the loading mask,
                // not the refresh header or footer, shows progress until the response arrives.
                finishRefreshAndLoadMore();
                if ("charge".equals(type)) {
                    // An empty list means nothing has loaded yet, or a failure cleared it. In that
                    // case load-more restarts from page 1 instead of advancing.
                    if (chargeDataList.size() == 0) {
                        refreshData();
                        getChargeRecordData();
                    } else {
                        // Once a short page has arrived, load-more sends nothing further.
                        if (hasMoreData) {
                            page++;
                            getChargeRecordData();
                        }
                    }
                } else if ("expend".equals(type)) {
                    if (expendDataList.size() == 0) {
                        refreshData();
                        getExpendRecordData();
                    } else {
                        if (hasMoreData) {
                            page++;
                            getExpendRecordData();
                        }
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                finishRefreshAndLoadMore();
                // Page and data are reset before the fetch so that the new first page replaces the
                // old rows instead of being appended to them.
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
        // Loads the first page for the current type; later pages come only from load-more.
        if ("charge".equals(type)) {
            getChargeRecordData();
        } else if ("expend".equals(type)) {
            getExpendRecordData();
        }
    }

    // 刷新数据
    public void refreshData() {
        // Clears both lists whatever the type and redraws, so the list stays empty until the next
        // response.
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

    // 获取充值记录数据
    public void getChargeRecordData() {
        // With no signed-in user, nothing is sent and the mask is not started.
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            String url = HttpApi.NET_URL + HttpApi.MEMBER_CHARGE_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            // Page and size are sent as strings; for example, the first load-more after the
            // initial fetch sends page "2" and size "20".
            map.put("page", page + "");
            map.put("size", size + "");
            mask.startLoading();
            MKRequest mkRequest = MKRequest.createPostJSONRequest(url, map);
            // The response is parsed into ChargeRecordEntity, whose data list holds this page's
            // rows.
            MyHttpClient.post(mkRequest, new MKDataHandle(ChargeRecordEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof ChargeRecordEntity) {
                        ChargeRecordEntity entity = (ChargeRecordEntity) o;
                        if (entity.getData() != null) {
                            // A short page marks the end: 20 rows keep load-more active, while 19
                            // or fewer stop it. If the last page is exactly full, hasMoreData
                            // stays true; the next request then returns 0 rows, and since 0 is
                            // less than 20 it is cleared.
                            if (entity.getData().size() < size) {
                                hasMoreData = false;
                            }
                            // Rows are appended, so page n follows the earlier pages in the list.
                            chargeDataList.addAll(entity.getData());
                        }
                    }
                    // Runs even when the body is not a ChargeRecordEntity, so the empty view
                    // reflects whatever the list already holds.
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();

                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(getContext(), "网络异常");
                    // A failed request resets paging and clears the list. The empty view then
                    // appears, and the next load-more starts again from page 1.
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }

    // 获取支出记录数据
    public void getExpendRecordData() {
        // Follows the same steps as getChargeRecordData, with the expense endpoint and entity; any
        // change to the paging rules has to be made in both.
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            String url = HttpApi.NET_URL + HttpApi.MEMBER_EXPEND_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            map.put("page", page + "");
            map.put("size", size + "");
            mask.startLoading();
            MKRequest mkRequest = MKRequest.createPostJSONRequest(url, map);
            MyHttpClient.post(mkRequest, new MKDataHandle(ExpendRecordDataEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof ExpendRecordDataEntity) {
                        ExpendRecordDataEntity entity = (ExpendRecordDataEntity) o;
                        if (entity.getData() != null) {
                            // Same end-of-data rule as the recharge list: fewer than size rows
                            // clears hasMoreData.
                            if (entity.getData().size() < size) {
                                hasMoreData = false;
                            }
                            expendDataList.addAll(entity.getData());
                        }
                    }
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();

                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(getContext(), "网络异常");
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }


    public void setEmptyBgVisible() {
        if ("charge".equals(type)) {
            // The empty view and the list are never shown together: zero rows shows the empty view
            // and hides the list, and any rows do the reverse.
            clEmpty.setVisibility(chargeDataList.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(chargeDataList.size() == 0 ? View.GONE : View.VISIBLE);
        } else if ("expend".equals(type)) {
            clEmpty.setVisibility(expendDataList.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(expendDataList.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    // 账户详情数据展示
    private <T> void initVideoRecordRecyclerViewData(List<T> testDataList) {
        // One adapter and one row layout serve both record types; each row is styled by the
        // runtime class of its item.
        adapter = new MyRecyclerViewAdapter<T>(getContext(), R.layout.adapter_account_cell, testDataList, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, T t, int position) {
                // Any exception while binding a row is logged and swallowed, so that row may be
                // left partly filled instead of the list failing.
                try {
                    LinearLayout infoLl = (LinearLayout) holder.getView(R.id.info_ll);
                    TextView payTimeTv = (TextView) holder.getView(R.id.pay_time);
                    TextView cardNameTv = (TextView) holder.getView(R.id.card_name_tv);
                    TextView moneyTv = (TextView) holder.getView(R.id.money);
                    TextView typeTv = (TextView) holder.getView(R.id.tv);
                    View view = (View) holder.getView(R.id.view);
                    ImageView tickIv = (ImageView) holder.getView(R.id.tick);

                    if (t != null) {
                        // 充值记录
                        if (t instanceof ChargeRecordItemEntity) {
                            typeTv.setText("充值");
                            view.setBackgroundResource(R.drawable.blue_corner4);
                            ChargeRecordItemEntity data = (ChargeRecordItemEntity) t;
                            // A null time is shown as an empty string.
                            payTimeTv.setText(data.getFinishTime() == null ? "" : data.getFinishTime());
                            // The card name is hidden when it is null or only whitespace. For
                            // example, "  " hides it, while "x " shows it with the trailing space
                            // kept.
                            cardNameTv.setVisibility(data.getCardName() == null || StringUtils.isEmpty(data.getCardName().trim()) ? View.GONE : View.VISIBLE);
                            cardNameTv.setText(data.getCardName() == null ? "" : data.getCardName());

                            try {
                                // The amount is shown with two decimals and a plus sign, so "12.5"
                                // becomes "+12.50". A value that is not a number, such as "abc",
                                // throws, and the raw text is shown instead.
                                moneyTv.setText(data.getRechargeMoney() == null ? "" : "+" + String.format("%.2f", Double.valueOf(data.getRechargeMoney())));
                            } catch (Exception ex) {
                                moneyTv.setText(data.getRechargeMoney());
                            }
                            tickIv.setVisibility(View.GONE);
                        }
                        // 支出记录
                        else if (t instanceof ExpendRecordEntity) {
                            ExpendRecordEntity data = (ExpendRecordEntity) t;
                            // Each bind sets a fresh listener that opens the expense detail with
                            // this row's order id, so a recycled view opens the item it currently
                            // shows.
                            infoLl.setOnClickListener(new OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    Intent intent = new Intent(getContext(), ExpendDetailActivity.class);
                                    intent.putExtra("orderId", data.getOrderId());
                                    startActivity(intent);
                                }
                            });
                            typeTv.setText(data.getBussinessName());
                            view.setBackgroundResource(R.drawable.red_corner4);
                            payTimeTv.setText(data.getExpendTime() == null ? "" : data.getExpendTime());
                            cardNameTv.setVisibility(data.getCardName() == null || StringUtils.isEmpty(data.getCardName().trim()) ? View.GONE : View.VISIBLE);
                            cardNameTv.setText(data.getCardName() == null ? "" : data.getCardName());
                            try {
                                // Expense amounts get a minus sign, so a fee of "3" shows as
                                // "-3.00". A non-numeric fee falls back to the raw text.
                                moneyTv.setText(data.getFee() == null ? "" : "-" + String.format("%.2f", Double.valueOf(data.getFee())));
                            } catch (Exception ex) {
                                moneyTv.setText(data.getFee());
                            }
                            // The tick appears only on expense rows, which are the clickable ones.
                            tickIv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

}
