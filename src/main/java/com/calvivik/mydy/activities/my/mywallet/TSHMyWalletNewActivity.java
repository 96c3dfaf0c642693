/*
 * Lists the member's cards in a RecyclerView and opens PayCodeActivity for a tapped card. Each
 * card shows its background, logo, name, description, formatted balance and optional info.
 * getCardList posts the member id, refills the shared dataList and notifies the adapter; it runs
 * on every onResume and on pull-to-refresh. setEmptyBgVisible swaps between the list and an empty
 * placeholder based on dataList. Like the older wallet screen, it finishes when an
 * RxBusEventEntity is posted and unsubscribes in onDestroy.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.calvivik.mydy.entity.balance.CardRecordDataEntity;
import com.calvivik.mydy.entity.balance.CardRecordEntity;
import com.calvivik.mydy.entity.rxbusevent.RxBusEventEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.CircleImageView;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.StringUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TSHMyWalletNewActivity extends TSHActivity {

    /**
     * Blocking loading indicator shown around each card request; initView makes it non-cancelable.
     */
    private MKLoading mask;
    private ImageView mkMyReturn;
    private TextView billTv;

    private MKClick mkClick;

    private RecyclerView recyclerView;
    private ConstraintLayout clEmpty;

    private SmartRefreshLayout refreshLayout;

    private String memberId = "";

    private AppRxBusUtil appRxBusUtil;

    private MyRecyclerViewAdapter adapter;
    /**
     * Final, and only cleared and refilled in place, so the list handed to the adapter in
     * initRecyclerViewData stays the one getCardList updates.
     */
    private final List<CardRecordEntity> dataList = new ArrayList<>();

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.layout_wallet_new;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();
        mkMyReturn = bindViewByID(R.id.mkMyReturn);

        recyclerView = bindViewByID(R.id.recycler_view);
        clEmpty = bindViewByID(R.id.cl_empty);

        billTv = bindViewByID(R.id.bill_tv);

        refreshLayout = bindViewByID(R.id.refreshLayout);
        // Only pull-to-refresh is used; the request carries no paging parameter and the whole list
        // comes back in one response.
        refreshLayout.setEnableLoadMore(false);

        mkMyReturn.setOnClickListener(mkClick);
        billTv.setOnClickListener(mkClick);

        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "");
        mask.setCancelable(false);

        appRxBusUtil = new AppRxBusUtil();

        // PayResultActivity posts this event when leaving a non-shortcut payment, which closes
        // this screen too.
        appRxBusUtil.registerRxBus(RxBusEventEntity.class, rxBusEventEntity -> {
            finish();
        });

        refreshLayout.setOnRefreshListener(refreshLayout2 -> {
            // The pull indicator is closed at once, and the loading mask shows progress for the
            // reload instead.
            TSHMyWalletNewActivity.this.refreshLayout.finishRefresh();
            getCardList();
        });

        // initRecyclerViewData must run before any getCardList result arrives, because both
        // callbacks call adapter.notifyDataSetChanged.
        initRecyclerViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume so the list is current whenever the screen comes back to the
        // front.
        getCardList();
    }

    @Override
    protected void initData() {

    }

    public void startBillActivity() {
        Intent intent = new Intent(TSHMyWalletNewActivity.this, BillActivity.class);
        startActivity(intent);
    }

    public void getCardList() {
        // Without a logged-in user no request is sent, the mask is not shown and the list keeps
        // its contents.
        if (AppSession.getInstance().getTshUser() != null) {//已经登录
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            String url = HttpApi.NET_URL + HttpApi.MEMBER_CARD_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, map),
                    new MKDataHandle(CardRecordDataEntity.class, new MKDataListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            // The list is emptied before the response is checked, so an unexpected
                            // type or a null data field ends in the empty state rather than stale
                            // cards.
                            dataList.clear();
                            if (obj instanceof CardRecordDataEntity) {
                                CardRecordDataEntity data = (CardRecordDataEntity) obj;
                                if (data.getData() != null) {
                                    dataList.addAll(data.getData());
                                }
                            }
                            // Both callbacks end with the same three steps, the last of which
                            // closes the mask.
                            setEmptyBgVisible();
                            adapter.notifyDataSetChanged();
                            mask.endLoading();
                        }

                        @Override
                        public void onFailure(Object obj) {
                            ToastUtils.showShort(TSHMyWalletNewActivity.this, "网络异常");
                            // A failed request also clears the list, so the empty placeholder
                            // replaces the cards from the previous load.
                            dataList.clear();
                            setEmptyBgVisible();
                            adapter.notifyDataSetChanged();
                            mask.endLoading();
                        }
                    }));
        }
    }

    public void setEmptyBgVisible() {
        // Exactly one of the placeholder and the list is visible: an empty dataList shows the
        // placeholder, and any entry shows the list.
        clEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerViewData() {
        // Binds each CardRecordEntity from dataList into layout_wallet_card; an exception while
        // binding a row is logged and leaves that row partly filled.
        adapter = new MyRecyclerViewAdapter<CardRecordEntity>(TSHMyWalletNewActivity.this, R.layout.layout_wallet_card, dataList, 0) {

            //1）利用Holder对数据进行绑定，或数据监听等.
            @Override
            public void bindViewCallBack(ViewHolder holder, CardRecordEntity bean, int index) {
                try {
                    RelativeLayout cardLayout = holder.getView(R.id.relative_layout);
                    ImageView bgImg = holder.getView(R.id.card_bg);
                    CircleImageView logoImg = holder.getView(R.id.card_logo_img);
                    TextView nameTv = holder.getView(R.id.card_name_tv);
                    TextView descTv = holder.getView(R.id.card_desc_tv);
                    TextView moneyTv = holder.getView(R.id.card_money_tv);
                    TextView infoTv = holder.getView(R.id.card_info_tv);

                    if (bean == null) {
                        return;
                    }
                    if (bean instanceof CardRecordEntity) {
                        // Null image URLs are passed as empty strings so the Glide helpers always
                        // get a non-null value.
                        GlideUtils.loadImageWithCardBgOptions(TSHMyWalletNewActivity.this, bean.getCardBackground() == null ? "" : bean.getCardBackground(), bgImg);
                        GlideUtils.loadImageWithLogoOptions(TSHMyWalletNewActivity.this, bean.getCardLogo() == null ? "" : bean.getCardLogo(), logoImg);
                        nameTv.setText(bean.getCardName());
                        descTv.setText(bean.getAmountDesc());
                        try {
                            // The balance is parsed and shown with two decimals, so "12.5" becomes
                            // "12.50元". If parsing throws, a null balance shows "0.00元" and any
                            // other text is shown unchanged with "元" added, so "abc" gives "abc元".
                            moneyTv.setText(String.format("%.2f", Double.valueOf(bean.getCardBalance())) + "元");
                        } catch (Exception ignored) {
                            moneyTv.setText(bean.getCardBalance() == null ? "0.00元" : bean.getCardBalance() + "元");
                        }
                        // Info is hidden when it is null or only whitespace, so a value of "  "
                        // hides the view.
                        infoTv.setVisibility(bean.getCardInfo() == null || StringUtils.isEmpty(bean.getCardInfo().trim()) ? View.GONE : View.VISIBLE);
                        infoTv.setText(bean.getCardInfo() == null ? "" : bean.getCardInfo());

                        // The card entity itself is sent as the "cardBean" extra so that
                        // PayCodeActivity works with the tapped card.
                        cardLayout.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View view) {
                                Intent intent = new Intent(TSHMyWalletNewActivity.this, PayCodeActivity.class);
                                intent.putExtra("cardBean", bean);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception ex) {
                    KLog.e(ex.getMessage());
                }
            }
        };

        /**
         *设置数据适配器
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private class MKClick extends OnMultiClickListener {

        public void onMultiClick(View v) {
            // Only the return and bill views are registered with this listener.
            switch (v.getId()) {
                case R.id.mkMyReturn:
                    finish();
                    break;
                case R.id.bill_tv:
                    startBillActivity();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription so that later events no longer reach this finished
        // activity.
        if (appRxBusUtil != null) {
            appRxBusUtil.removeRxBus();
        }
    }

}
