/*
 * Lists feedback entries fetched from the server, with pull-to-refresh and load-more, and links to
 * the detail, posting and search screens. initView wires the refresh listener and makes the first
 * request, while initData creates the adapter and the click handlers. getNewsList replaces or
 * empties the shared data list on each reply, and the adapter and the row click handler both read
 * that field directly. The reply callbacks use dataListAdapter, which initData creates, so a reply
 * must not be handled before initData has run. Posting a new entry needs a login; otherwise the
 * login screen opens.
 */
package com.calvivik.mydy.activities.home.set_news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.feedback.FeedBackEntity;
import com.calvivik.mydy.entity.feedback.NeedsInfoEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.MyAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvideNewsActivity extends TSHActivity {

    /**
     * page counts load-more steps from 1, and size is always 20 times page: 20, then 40, then 60.
     */
    private int page = 1;
    private int size = 20;
    private ListView content;
    private LinearLayout noDataTip;
    private NewsAdapter dataListAdapter;
    private MKLoading mask;
    private SmartRefreshLayout refreshLayout;
    private TextView setNews;

    /**
     * getNewsList may swap data for a new list object, so the adapter and the click handler read
     * the field each time instead of keeping a reference.
     */
    private List<FeedBackEntity> data = new ArrayList<>();
    private FeedBackEntity bean = new FeedBackEntity();

    @Override
    protected void initView() {
        content = (ListView) bindViewByID(R.id.content);
        setNews = (TextView) bindViewByID(R.id.setNews);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more widens the window rather than fetching the next page: page 3 gives
                // size 60. The request below always asks for page 1 with this size, so each load
                // returns the whole widened window.
                page = page+1;
                size = 20 * page;
                // The empty tip is hidden before each load; the callbacks show it again on an
                // empty reply, a non-success code or a failure.
                noDataTip.setVisibility(View.GONE);
                getNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first window of 20 rows.
                page = 1;
                size = 20;
                noDataTip.setVisibility(View.GONE);
                getNewsList();
            }
        });
        getNewsList();
    }

    @Override
    protected void initData() {
        dataListAdapter = new NewsAdapter();
        content.setAdapter(dataListAdapter);
        content.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(this, NewsContentActivity.class);
            // The row position indexes data directly, so data must hold what the adapter last
            // counted.
            bean = data.get(position);
            // The entity goes in as a Serializable extra, and NewsContentActivity reads it back
            // under the same key.
            intent.putExtra("bean", bean);
            startActivity(intent);
        });

        setNews.setOnClickListener(v -> {
           // Posting needs a logged-in user; otherwise the login screen opens instead of the form.
           if (MyAppUtils.isUserLogin()){
               startActivity(new Intent(this, MakeProblemNewsActivity.class));
           }else {
               MyAppUtils.startLoginActivity(this);
           }
        });
        bindViewByID(R.id.searchApp).setOnClickListener(v -> {
            startActivity(new Intent(this, SearchQuestions.class));
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(v -> finish());
    }

    private void getNewsList(){
        final String url = HttpApi.NET_URL + HttpApi.ACTION_need_infos;
        MKLog.e(TAG+"获取报料列表");
        final Map<String, String> params = new HashMap<>();
        // curPage stays "1"; the list grows through pageSize instead.
        params.put("curPage", "1");
        params.put("pageSize", String.valueOf(size));

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(NeedsInfoEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object obj) {
                NeedsInfoEntity response = (NeedsInfoEntity) obj;
                // Both finish calls run on every outcome, so whichever indicator is spinning,
                // refresh or load-more, stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                MKLog.success("获取报料列表", response.getCode(), response.getMsg());
                // Only the code "0" counts as success; any other code empties the current list and
                // shows the empty tip.
                if (response.getCode().equals("0")) {
                    data = response.getData();
                    if (data == null || data.size() <= 0){
                        // keep a list so the adapter can still count rows
                        data = new ArrayList<>();
                        dataListAdapter.notifyDataSetChanged();
                        noDataTip.setVisibility(View.VISIBLE);
                    }else {
                        dataListAdapter.notifyDataSetChanged();
                    }
                } else {
                    data.clear();
                    dataListAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Object obj) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                MKLog.fail("获取报料列表");
                // A failure clears the current list, so a failed load-more also removes the rows
                // that were already shown.
                data.clear();
                dataListAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }
        }));
    }


    @Override
    protected int setLayout() {
        return R.layout.provide_news;
    }

    private class NewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedBackEntity data2 = data.get(position);
            // Each row is inflated fresh and shows the entry's title and time.
            convertView = LayoutInflater.from(ProvideNewsActivity.this).inflate(R.layout.provide_news_cell, null);
            TextView context = (TextView)convertView.findViewById(R.id.context);
            TextView date = (TextView) convertView.findViewById(R.id.date);
            context.setText(data2.getFeedbackTitle());
            date.setText(data2.getFeedbackTime());
            return convertView;
        }
    }
}
