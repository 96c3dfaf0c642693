/*
 * Lets the user search video articles by typed text, lists the results and opens a tapped result
 * according to its article type. The search button, pull-to-refresh and load-more all lead into
 * searchNewsByText, which builds a GET request from the text field and the shared size field. A
 * successful response replaces the shared newsDataList and redraws the adapter; an error code or a
 * failed request clears the list and shows the empty-state tip. The adapter and the item click
 * handler both read newsDataList by position, so they reflect whichever list the last response
 * installed.
 */
package com.calvivik.mydy.activities.home.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.home.TSHIJKPlayerActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends TSHActivity {
    /**
     * Page counter only feeds size; the request itself never sends a page number.
     */
    private int page = 1;
    /**
     * Number of rows requested; refresh and load-more keep it equal to page * 20.
     */
    private int size = 20;
    /**
     * Backing list for both the adapter and item clicks; each successful response replaces it
     * rather than appending to it.
     */
    private List<NewsListEntity.Data> newsDataList = new ArrayList<>();
    private MKNewsAdapter newsAdapter;
    private LinearLayout noDataTip;
    private SmartRefreshLayout refreshLayout;
    private ListView newsListView;
    private TextView searchBtn;
    private EditText searchEd;

    private MKLoading mask;

    @Override
    protected int setLayout() {
        //全屏显示,状态栏透明
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.tsh_activity_search_video;
    }

    @Override
    protected void initView() {
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "Loading");
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        searchBtn = (TextView) bindViewByID(R.id.searchBtn);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more refetches from the start with a larger page size instead of fetching
                // the next slice: after two load-mores page is 3 and size is 60, so the response
                // replaces the list with the first 60 rows.
                page = page + 1;
                size = page * 20;
                noDataTip.setVisibility(View.GONE);
                searchNewsByText();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the window back to the first 20 rows.
                page = 1;
                size = 20;
                noDataTip.setVisibility(View.GONE);
                searchNewsByText();

            }
        });
        searchEd = (EditText) bindViewByID(R.id.searchEd);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> {
            finish();
        });
        // Searches with whatever size is current, so a search after load-more still asks for page
        // * 20 rows.
        searchBtn.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            searchNewsByText();
        });


    }

    @Override
    protected void initData() {
        newsListView = (ListView) bindViewByID(R.id.newsListView);
        // Position indexes newsDataList directly, matching the order in which getView draws rows.
        newsListView.setOnItemClickListener((parent, view, position, id) -> {
            NewsListEntity.Data item = newsDataList.get(position);
            NewsListEntity.Data.ExtraJson extraJson = item.getExtraJson();
            // Type codes are compared as strings; any value not listed here falls through and the
            // tap does nothing.
            switch (item.getArticleType()) {
                case "20":
                    //新闻
                    CommonPageFactory.loadH5(this, "读报", extraJson.getUrl(), null);
                    break;
                case "40":
                    //视频
                    CommonPageFactory.loadVideoByArticleH5(VideoSearchActivity.this, item, "2");

                    break;
                case "70":
                case "80":
                case "81":
                    //直播
                    MKLog.e("直播");
                    // The live entry's extra JSON and title go to the player screen as intent
                    // extras.
                    Intent intent = new Intent(VideoSearchActivity.this, TSHIJKPlayerActivity.class);
                    intent.putExtra("extraJson", extraJson);
                    intent.putExtra("title", item.getTitle());
                    startActivity(intent);
                    break;
            }
        });

        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);


    }


    private void searchNewsByText() {
        // The typed text is appended to the end of the search URL as is, while orderIndex,
        // pageSize and type go in as query parameters.
        String url = HttpApi.NET_URL + HttpApi.ACTION_article_search + searchEd.getText().toString();
        MKLog.e(TAG + "查询新闻");
        MKParams params = new MKParams();
        params.put("orderIndex", "0");
        params.put("pageSize", "" + size);
        params.put("type", "2");
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                // Both refresh and load-more are finished on every response, since either gesture
                // may have started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                NewsListEntity NewsListEntity = (NewsListEntity) object;
                MKLog.success("查询新闻", NewsListEntity.getMsg(), NewsListEntity.getCode());
                if (NewsListEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    // A null data list becomes an empty one, so the tip below shows and getCount
                    // returns 0.
                    newsDataList = NewsListEntity.getData() != null ? NewsListEntity.getData() : new ArrayList<>();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(newsDataList == null || newsDataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // An error code empties the current list and shows the tip, then shows the
                    // server message as a toast.
                    newsDataList.clear();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);

                    ToastUtils.showAtCenter(VideoSearchActivity.this, "" + NewsListEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Object object) {
                MKLog.fail("查询新闻");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A failed request also empties the list, so old results never stay under the
                // empty-state tip.
                newsDataList.clear();
                newsAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }

        }));
    }


    /**
     * 搜索结果新闻列表适配器
     */
    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows whatever list newsDataList currently refers to.
            return newsDataList.size();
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

            // Each call inflates a new row and fills title, source and publish time from the item
            // at this position.
            NewsListEntity.Data item = newsDataList.get(position);
            convertView = getLayoutInflater().inflate(R.layout.adapter_tab1_video_v2, null);

            ImageView imgView =  convertView.findViewById(R.id.imgView);
            TextView newsTitle =  convertView.findViewById(R.id.newsTitle);
            TextView fromTextView =  convertView.findViewById(R.id.fromTextView);
            TextView updateTime =  convertView.findViewById(R.id.updateTime);

            newsTitle.setText(item.getTitle());
            fromTextView.setText(item.getArticleFrom());
            updateTime.setText(item.getPublishTimeStr());

            //得到缩略图
            List<String> thumbList = item.getThumbnailsJson();
            // When the item has no thumbnails, an empty string goes to the image loader.
            String imgUrl = "";
            if (thumbList != null && thumbList.size() > 0) {
                //多图只取第一张
                imgUrl = thumbList.get(0);
            }
            MKTool.loadImg(VideoSearchActivity.this, imgUrl, imgView);

            return convertView;
        }

    }
}
