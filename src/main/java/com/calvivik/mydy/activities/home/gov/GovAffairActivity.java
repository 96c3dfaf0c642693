/*
 * Lists network-politics questions in two tabs, answered (isAnswered "1") and unanswered ("0"),
 * loaded page by page. Tab clicks set isAnswered and call onUpdate, which resets to page 1. The
 * adapter's load-more callback calls onLoadMore, which advances mPage. Both build parameters with
 * createParam and go through onRequest to onRequestSuccess, which updates the two count labels and
 * then replaces or appends rows. The other buttons open the search, ask and detail screens.
 */
package com.calvivik.mydy.activities.home.gov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GovAffairActivity extends AppCompatActivity {

    private static final String REQUEST_URL = HttpApi.NET_URL + HttpApi.GET_NETWORK_POLITICS;
    @BindView(R.id.nav_back)
    AppCompatImageView mNavBack;
    @BindView(R.id.answer_questions_view)
    AppCompatTextView mAnswerQuestionsView;
    @BindView(R.id.ask_questions_view)
    AppCompatTextView mAskQuestionsView;
    @BindView(R.id.recommend_tab)
    AppCompatTextView mRecommendTab;
    @BindView(R.id.recommend_line)
    View mRecommendLine;
    @BindView(R.id.common_tab)
    AppCompatTextView mCommonTab;
    @BindView(R.id.common_line)
    View mCommonLine;
    @BindView(R.id.search_view)
    TextInputEditText mSearchView;
    @BindView(R.id.ask_view)
    AppCompatTextView mAskView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GovAffairAdapter mAdapter;
    /**
     * Passed to the adapter at construction and replaced with a fresh list on each refresh.
     */
    private List<GovAffairData> mDataList = new ArrayList<>();
    /**
     * "1" selects answered questions and matches the recommend tab, which is selected first.
     */
    private String isAnswered = "1";
    /**
     * Page numbers start at 1; mSize stays at 20 for every request.
     */
    private int mPage = 1;
    private int mSize = 20;

    public static void start(Context context) {
        Intent starter = new Intent(context, GovAffairActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_affair);
        ButterKnife.bind(this);
        // Runs after bind, because initData uses mRecyclerView and the tab views.
        initData();
    }

    @OnClick({R.id.nav_back, R.id.recommend_tab, R.id.search_view, R.id.common_tab, R.id.ask_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                onBackPressed();
                break;
            case R.id.recommend_tab:
                onRecommendViewClicked();
                break;
            case R.id.common_tab:
                onnCommonViewClicked();
                break;
            case R.id.search_view:
                GovAffairSearchActivity.start(view.getContext());
                break;
            case R.id.ask_view:
                AskAffairActivity.start(view.getContext());
                break;
            default:
                break;
        }
    }

    private void onRecommendViewClicked() {
        // The activated state marks the selected tab, and only that tab's underline is visible.
        mRecommendTab.setActivated(true);
        mCommonTab.setActivated(false);
        mRecommendLine.setVisibility(View.VISIBLE);
        mCommonLine.setVisibility(View.GONE);
        isAnswered = "1";
        onUpdate();
    }

    private void onnCommonViewClicked() {
        mRecommendTab.setActivated(false);
        mCommonTab.setActivated(true);
        mRecommendLine.setVisibility(View.GONE);
        mCommonLine.setVisibility(View.VISIBLE);
        isAnswered = "0";
        onUpdate();
    }

    private void initData() {
        mAdapter = new GovAffairAdapter(mDataList);
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadMore when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickListener(adapter, view, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Selecting the recommend tab here sets isAnswered to "1" and triggers the first page
        // request.
        onRecommendViewClicked();
    }

    private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which includes rows appended by later
        // pages.
        GovAffairData data = (GovAffairData) adapter.getData().get(position);
        GovAffairDetailActivity.start(view.getContext(), data);
    }

    private void onUpdate() {
        mPage = 1;
        mSize = 20;
        onRequest(true, createParam());
    }

    private void onLoadMore() {
        // For example, after the first page (mPage 1), the first scroll to the end requests page
        // 2.
        mPage += 1;
        mSize = 20;
        onRequest(false, createParam());
    }

    private Map<String, Object> createParam() {
        Map<String, Object> map = new HashMap<>();
        // Values are sent as strings, for example "1" and "20".
        map.put("curPage", "" + mPage);
        map.put("pageSize", "" + mSize);
        map.put("isAnswered", isAnswered);
        return map;
    }

    private void onRequest(boolean refresh, Map<String, Object> map) {
        MyHttpClient.post(
                MKRequest.myPostJSONRequest(REQUEST_URL, map),
                new MKDataHandle<>(GovAffairResp.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        try {
                            GovAffairResp resp = (GovAffairResp) responseObj;
                            onRequestSuccess(refresh, resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        try {
                            // A failed load-more marks loading complete and ended, so the footer
                            // stops. A failed refresh leaves the rows as they were.
                            if (!refresh) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                            }
                            MKLog.fail("网络问政");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void onRequestSuccess(boolean refresh, GovAffairResp result) {
        MKLog.success("网络问政", result.getCode(), result.getMsg());
        onCountViewChanged(result);
        if (refresh) {
            // A refresh replaces all rows, so an empty or failed result clears the list.
            mDataList = onFilter(result);
            mAdapter.setNewData(mDataList);
        } else {
            mAdapter.loadMoreComplete();
            List<GovAffairData> dataList = onFilter(result);
            // Only an empty page ends load-more. For example, a page of 20 rows followed by a page
            // of 0 rows shows the end footer after the second request.
            if (dataList.size() == 0) {
                mAdapter.loadMoreEnd();
            }
            mAdapter.addData(dataList);
        }
    }

    private void onCountViewChanged(GovAffairResp result) {
        // A missing count object leaves both labels showing their previous numbers.
        if (result == null || result.getCount() == null) {
            return;
        }
        mAnswerQuestionsView.setText(String.valueOf(result.getCount().answeredCount));
        mAskQuestionsView.setText(String.valueOf(result.getCount().noAnswerCount));
    }

    private List<GovAffairData> onFilter(GovAffairResp result) {
        List<GovAffairData> dataList = new ArrayList<>();
        // Any failure code, null data or empty data yields a new empty list. On refresh that
        // clears the rows; on load-more it ends loading.
        if (result == null
                || !result.isSuccessful()
                || result.getData() == null
                || result.getData().size() == 0) {
            return dataList;
        }
        dataList.addAll(result.getData());
        return dataList;
    }
}
