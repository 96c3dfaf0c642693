/*
 * Shows the member's submitted feedback questions under a header of shortcuts and a banner.
 * initData posts memberId, type "1" and pageSize 5 to the feedback list endpoint; when a
 * GovAffairResp arrives, initRecyclerViewData builds the list and, through inflateHeaderUI, the
 * header and its banner request. Pull-to-refresh and load-more are enabled but complete at once
 * without refetching. Rows show title, time and answered state and open the detail page; onClick
 * opens section pages in ContainerActivity keyed by menu sort ids.
 */
package com.calvivik.mydy.activities.home.set_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.gov.GovAffairActivity;
import com.calvivik.mydy.activities.home.gov.GovAffairData;
import com.calvivik.mydy.activities.home.gov.GovAffairDetailActivity;
import com.calvivik.mydy.activities.home.gov.GovAffairResp;
import com.calvivik.mydy.activities.home.gov.GovAffairSearchActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MyAppUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskPoliticsActivity extends TSHActivity {
    private XRecyclerView recyclerView;
    /**
     * Set by inflateHeaderUI; the asynchronous banner callback writes into ivBanner after the
     * header is built.
     */
    private View headerView;
    private ImageView ivBanner;

    @Override
    protected int setLayout() {
        return R.layout.activity_ask_politics;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.mkMyReturn).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        requestAskPolitics();
    }

    /**
     * Nothing is refetched here, so the list stays as first loaded when the user returns from a
     * detail page.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inflates against the content root with attachToRoot false, so layout params resolve without
     * attaching; XRecyclerView then takes the view as its header.
     */
    private View inflateHeaderUI() {
        headerView = getLayoutInflater().inflate(R.layout.layout_item_ask_policy_head, (ViewGroup) findViewById(android.R.id.content), false);
        ivBanner = headerView.findViewById(R.id.iv_banner);
        headerView.findViewById(R.id.search_view).setOnClickListener(v -> GovAffairSearchActivity.start(this));
        headerView.findViewById(R.id.iv_net).setOnClickListener(v -> GovAffairActivity.start(this));
        headerView.findViewById(R.id.iv_bl).setOnClickListener(v -> {
            startActivity(new Intent(this, ProvideNewsActivity.class));
        });
        // The banner loads asynchronously after the header is returned; a blank or whitespace-only
        // URL leaves ivBanner as inflated.
        MyRepository.getInstance().getPoliticsBanner(new IRequestListener<String>() {
            @Override
            public void onSuccess(String bannerUrl) {
                if (!StringUtils.isTrimEmpty(bannerUrl)) {
                    GlideUtils.loadImage(AskPoliticsActivity.this, bannerUrl, ivBanner);
                }
            }

            @Override
            public void onFailed(Object o) {

            }
        });
        return headerView;
    }

    private void requestAskPolitics() {
        String url = HttpApi.NET_URL + "feedback/getFeedbackList";
        Map<String, Object> answers = new HashMap<>();
        answers.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        answers.put("type", "1");
        answers.put("pageSize", 5);
        MyHttpClient.post(MKRequest.myPostJSONRequest(url, answers), new MKDataHandle(GovAffairResp.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // Responses of any other type are ignored, and exceptions while building the
                    // list are caught and printed, so the screen stays empty in those cases.
                    if (o instanceof GovAffairResp) {
                        GovAffairResp news = (GovAffairResp) o;
                        initRecyclerViewData(news.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o) {
                try {
                    // A failure only logs; since the header is built only on success, the shortcut
                    // header is never shown either.
                    MKLog.fail("网络问政");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void initRecyclerViewData(List<GovAffairData> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a fresh header on each call; initData requests the list only once, so this runs
        // once per screen.
        recyclerView.addHeaderView(inflateHeaderUI());
        // Both gestures are enabled, but the loading listener below completes them immediately, so
        // neither fetches new data.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        MyRecyclerViewAdapter<GovAffairData> recyclerViewAdapter = new MyRecyclerViewAdapter<GovAffairData>(this, R.layout.adapter_item_wz_question, list, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, GovAffairData entity, int position) {
                TextView tv = (TextView) holder.getView(R.id.tv_news_info);
                tv.setText(entity.getFeedbackTitle());
                TextView time = (TextView) holder.getView(R.id.tv_news_time);
                ConstraintLayout clContainer = (ConstraintLayout) holder.getView(R.id.cl_container);
                TextView tvHasAsked = (TextView) holder.getView(R.id.tv_has_asked);
                TextView tvHasNotAsked = (TextView) holder.getView(R.id.tv_has_not_asked);
                // Both labels are hidden first, then exactly one is shown below.
                tvHasAsked.setVisibility(View.GONE);
                tvHasNotAsked.setVisibility(View.GONE);

                clContainer.setOnClickListener(v -> GovAffairDetailActivity.start(AskPoliticsActivity.this,entity));
                // Overwrites the title set above; concatenating with "" turns a null title or time
                // into the text "null" instead of throwing.
                tv.setText("" + entity.feedbackTitle);
                time.setText("" + entity.feedbackTime);
                // isAnswered "0" shows the not-answered label; any other value, including null,
                // shows the answered one.
                if ("0".equals(entity.isAnswered)) {
                    tvHasNotAsked.setVisibility(View.VISIBLE);
                    tvHasAsked.setVisibility(View.GONE);
                } else {
                    tvHasAsked.setVisibility(View.VISIBLE);
                    tvHasNotAsked.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Handles four section buttons: each looks up a base menu by sort id ("15", "17", "16" or
     * "14") and passes its menu id as parent_key. The first three open the section-news fragment;
     * the hotline button uses the hotline video fragment. Any other view id is ignored.
     */
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_ask: {//问政
                bundle = new Bundle();
                bundle.putString("parent_key", MyAppUtils.getBaseMenuFromSortId("15").getJstvMenuId());
                ContainerActivity.startAct(this, "问政·帮办", ContainerActivity.FragmentTypeEnum.TSH_SECTION_NES, bundle);
            }
            break;

            case R.id.iv_ask_by_mediate: {//热点追踪
                bundle = new Bundle();
                bundle.putString("parent_key", MyAppUtils.getBaseMenuFromSortId("17").getJstvMenuId());
                ContainerActivity.startAct(this, "热点追踪", ContainerActivity.FragmentTypeEnum.TSH_SECTION_NES, bundle);
            }
            break;
            case R.id.iv_forward_one_step: {//丹阳人向前一步
                bundle = new Bundle();
                bundle.putString("parent_key", MyAppUtils.getBaseMenuFromSortId("16").getJstvMenuId());
                ContainerActivity.startAct(this, "丹阳人向前一步", ContainerActivity.FragmentTypeEnum.TSH_SECTION_NES, bundle);
            }
            break;
            case R.id.iv_wind: {//行风热线
                bundle = new Bundle();
                bundle.putString("parent_key", MyAppUtils.getBaseMenuFromSortId("14").getJstvMenuId());
                ContainerActivity.startAct(this, "行风热线", ContainerActivity.FragmentTypeEnum.HOT_LINE_VIDEO_FRAGMENT, bundle);
            }
            break;
        }
    }

}
