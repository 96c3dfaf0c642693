/*
 * Searches feedback entries as the user types and lists the matches. Every text change sends a
 * request with the whole current text. Each successful reply replaces appInfos, which the adapter
 * and the row click handler read directly. Tapping a row opens NewsContentActivity with the entry
 * as the "bean" extra. A non-success code or a network failure shows a toast and empties the list.
 */
package com.calvivik.mydy.activities.home.set_news;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.feedback.FeedBackEntity;
import com.calvivik.mydy.entity.feedback.NeedsInfoEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.FinishClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQuestions extends TSHActivity {
    /**
     * This TAG hides the inherited one the other screens use, so log lines from this screen carry
     * this fixed label.
     */
    private static final String TAG = "TSHSearchApps";

    private ListView newsListView;
    private EditText tv_sousuo;
    private LinearLayout noDataTip;
    private MKNewsAdapter dataListAdapter;

    /**
     * A successful search swaps appInfos for the reply's list, so the adapter and the click
     * handler read the field each time rather than keeping a reference.
     */
    private List<FeedBackEntity> appInfos = new ArrayList<>();

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.search_news;
    }

    @Override
    protected void initView() {
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        newsListView = (ListView) bindViewByID(R.id.newsListView);
        tv_sousuo = (EditText) bindViewByID(R.id.tv_sousuo);
        tv_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {}
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each edit sends its own request: typing "abc" sends searches for "a", "ab" and
                // "abc", and each reply replaces the list in the order the replies arrive.
                action_SEARCH_News(text.toString());
            }
        });
        newsListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The row position indexes appInfos directly, so it must match what the adapter last
            // counted.
            FeedBackEntity bean = appInfos.get(i);
            Intent intent = new Intent(this, NewsContentActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void initData() {
        // The adapter is created here; the search callbacks started from the text watcher call
        // notifyDataSetChanged on it.
        dataListAdapter = new MKNewsAdapter();
        newsListView.setAdapter(dataListAdapter);
    }

    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return appInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FeedBackEntity data2 = appInfos.get(i);
            // Rows reuse the list cell layout of ProvideNewsActivity and show the title and time;
            // convertView is ignored and a new view is inflated each time.
            view = LayoutInflater.from(SearchQuestions.this).inflate(R.layout.provide_news_cell, null);
            TextView context = (TextView)view.findViewById(R.id.context);
            TextView date = (TextView) view.findViewById(R.id.date);
            context.setText(data2.getFeedbackTitle());
            date.setText(data2.getFeedbackTime());
            return view;
        }
    }

    private void action_SEARCH_News(final String searchString) {
        String url = HttpApi.NET_URL + HttpApi.ACTION_search_infos;
        MKLog.e(TAG + "搜索会员反馈记录");
        final Map<String, String> params = new HashMap<>();
        // This is the same type value that MakeProblemNewsActivity sends with a new feedback
        // entry.
        params.put("type", "2");
        params.put("keywords", searchString);

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(NeedsInfoEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object obj) {
                NeedsInfoEntity response = (NeedsInfoEntity) obj;
                MKLog.success("搜索会员反馈记录", response.getMsg(), response.getCode());
                if (response.getCode().equals(HttpApi.NET_SUCCESS)) {
                    // A null data field is treated as an empty result; the list is replaced, not merged.
                    appInfos = response.getData();
                    if (appInfos == null) {
                        appInfos = new ArrayList<>();
                    }
                    dataListAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code shows the server's message and empties the list, so older
                    // matches do not stay on screen.
                    Toast.makeText(SearchQuestions.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    appInfos.clear();
                    dataListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object obj) {
                MKLog.fail("搜索会员反馈记录");
                // A network failure also empties the list after the toast, just as a rejected
                // search does.
                Toast.makeText(SearchQuestions.this, "网络异常", Toast.LENGTH_SHORT).show();
                appInfos.clear();
                dataListAdapter.notifyDataSetChanged();
            }
        }));
    }
}
