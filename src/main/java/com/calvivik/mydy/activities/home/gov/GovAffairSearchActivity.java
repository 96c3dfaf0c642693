/*
 * Searches questions by keyword and pages through the results. Pressing the keyboard's search
 * action resets to page 1 and posts the keywords, page and size to the search endpoint; the
 * results replace the list. Reaching the list's end raises the page by one and posts the same
 * keywords again, and those results are appended. mPage and mSize are shared by these two paths
 * and by createParam, which reads them at the moment of each request. Tapping a row opens
 * GovAffairDetailActivity for that item.
 */
package com.calvivik.mydy.activities.home.gov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Objects;

public class GovAffairSearchActivity extends AppCompatActivity {

  /**
   * The endpoint path is appended to HttpApi.NET_URL.
   */
  private static final String REQUEST_URL = HttpApi.NET_URL + "feedback/searchFeedbackList";

  @BindView(R.id.nav_back)
  AppCompatImageView mNavBack;
  @BindView(R.id.search_view)
  TextInputEditText mSearchView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private GovAffairAdapter mAdapter;
  private List<GovAffairData> mDataList = new ArrayList<>();
  /**
   * Pages start at 1, and the page size is reset to 20 before every request.
   */
  private int mPage = 1;
  private int mSize = 20;

  public static void start(Context context) {
    context.startActivity(new Intent(context, GovAffairSearchActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gov_affair_search);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    mNavBack.setOnClickListener(view -> onBackPressed());
    mAdapter = new GovAffairAdapter(mDataList);
    mAdapter.setEnableLoadMore(true);
    // Passing the RecyclerView lets the adapter fire onLoadMore when the list is scrolled to its
    // end.
    mAdapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
    mAdapter.setOnItemClickListener(this::onItemClickListener);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mAdapter);
    initEditText();
  }

  private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
    // The row's item is taken from the adapter's current data, which after a refresh is the list
    // set by setNewData.
    GovAffairData data = (GovAffairData) adapter.getData().get(position);
    GovAffairDetailActivity.start(view.getContext(), data);
  }

  private void initEditText() {
    mSearchView.setOnEditorActionListener((view, i, keyEvent) -> {
      // Only the search action is handled; returning false for any other action leaves it to the
      // default handling.
      if (i == EditorInfo.IME_ACTION_SEARCH) {
        onUpdate();
        return true;
      }
      return false;
    });
  }

  private void onUpdate() {
    mPage = 1;
    mSize = 20;
    mSearchView.clearFocus();
    // requireNonNull throws if the text is null. Empty text is still sent as the keywords.
    onRequest(true, createParam(Objects.requireNonNull(mSearchView.getText()).toString()));
  }

  private void onLoadMore() {
    // The page is raised before the request is built, so the first load-more after a search asks
    // for page 2.
    mPage++;
    mSize = 20;
    onRequest(false, createParam(Objects.requireNonNull(mSearchView.getText()).toString()));
  }

  private Map<String, Object> createParam(String question) {
    Map<String, Object> map = new HashMap<>();
    map.put("keywords", question);
    map.put("type", "1");
    map.put("curPage", mPage);
    map.put("pageSize", mSize);
    return map;
  }

  /**
   * The refresh flag decides whether results replace the list or are appended. Any exception
   * inside either callback is printed and not rethrown.
   */
  private void onRequest(boolean refresh, Map<String, Object> param) {
    MyHttpClient.post(MKRequest.myPostJSONRequest(REQUEST_URL, param),
        new MKDataHandle(GovAffairResp.class, new MKDataListener() {
          @Override
          public void onSuccess(Object value) {
            try {
              GovAffairResp r = (GovAffairResp) value;
              onRequestSuccess(refresh, r);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Object value) {
            try {
              // A failed page load both completes and ends loading, so the footer stops asking for
              // more pages. A failed refresh leaves the current list as it is.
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

  private void onRequestSuccess(boolean refresh, GovAffairResp r) {
    MKLog.success("网络问政", r.getCode(), r.getMsg());
    if (refresh) {
      // mDataList now refers to the list handed to the adapter, not to the list created at field
      // initialisation.
      mDataList = onFilter(r);
      mAdapter.setNewData(mDataList);
    } else {
      mAdapter.loadMoreComplete();
      List<GovAffairData> dataList = onFilter(r);
      // An empty page, or a failed one turned into an empty list by onFilter, ends load-more.
      // Adding an empty list changes nothing.
      if (dataList.size() == 0) {
        mAdapter.loadMoreEnd();
      }
      mAdapter.addData(dataList);
    }
  }

  private List<GovAffairData> onFilter(GovAffairResp r) {
    // A null response, a non-"0" code, or missing or empty data all give a new empty list, so
    // callers never get null.
    if (r == null || !r.isSuccessful() || r.getData() == null || r.getData().size() == 0) {
      return new ArrayList<>();
    }
    return r.getData();
  }
}
