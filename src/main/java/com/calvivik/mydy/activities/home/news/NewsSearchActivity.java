/*
 * Searches articles by the text in the search field and lists them, with pull to refresh and load
 * more. Each request refetches from the start and replaces the whole list. Load more only raises
 * the requested page size by 20, and no page number is sent. A "search_key_word" extra pre-fills
 * the field and starts a search. Tapping a row either opens the article's href directly or opens
 * the article page, depending on its click type.
 */
package com.calvivik.mydy.activities.home.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends TSHActivity {

    /**
     * Counts load-more steps; it only feeds the size calculation and is never sent to the server.
     */
    private int page = 1;
    /**
     * Sent as pageSize; it grows with page, e.g. page 3 gives 60, so more results come from
     * refetching a larger first page.
     */
    private int size = 20;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataTip;
    private TextView searchBtn;
    private MKNewsAdapter newsAdapter;
    private EditText searchEd;
    private ListView newsListView;
    /**
     * Replaced on each successful response; the adapter and click listener read this field on
     * every call, so they always see the latest list.
     */
    private List<NewsListEntity.Data> newArticles = new ArrayList<>();

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.tsh_activity_search_news;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        searchBtn = (TextView) bindViewByID(R.id.searchBtn);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to the first 20 results and hides the empty tip until the
                // response arrives.
                page = 1;
                size = 20;
                noDataTip.setVisibility(View.GONE);
                searchNewsByText();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // E.g. after two load-mores, page is 3 and size 60, and the list is redrawn with
                // up to 60 results.
                page++;
                size = page * 20;
                noDataTip.setVisibility(View.GONE);
                searchNewsByText();
            }
        });

        searchEd = (EditText) bindViewByID(R.id.searchEd);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> {
            finish();
        });
        // A button search keeps the current size, so after loading more a new query also asks for
        // that many results.
        searchBtn.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            //查询新闻
            searchNewsByText();
        });
        // A keyword from the caller that is not blank fills the field and starts a search without
        // a tap.
        if (getIntent() != null){
            String searchKeyword = getIntent().getStringExtra("search_key_word");
            if (!StringUtils.isTrimEmpty(searchKeyword)){
                searchEd.setText(searchKeyword);
                searchNewsByText();
            }
        }
    }

    @Override
    protected void initData() {
        newsListView = (ListView) bindViewByID(R.id.newsListView);
        // Position i indexes newArticles directly, since getItem returns null.
        newsListView.setOnItemClickListener((adapterView, view, i, l) -> {
            NewsListEntity.Data entity = newArticles.get(i);
            String clickType = entity.getClickType();
            // Click type "4" opens the href and does nothing when it is blank; every other type
            // opens the article page.
            if ("4".equals(clickType)){
                //直接加载文章链接
                if (!StringUtils.isTrimEmpty(entity.getHref())){
                    AppConstant.loadWXProgress(entity.getHref(),NewsSearchActivity.this);
                }
            }else {
                CommonPageFactory.loadNewsByArticleH5(this,entity,"1");
            }

        });
        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);
    }

    /**
     * 根据文本查询新闻
     */
    private void searchNewsByText() {
        // The raw field text is appended to the search action URL, while order, size and type go
        // as request parameters.
        String url = HttpApi.NET_URL + HttpApi.ACTION_article_search + searchEd.getText().toString();
        MKLog.e(TAG + "查询新闻");
        MKParams params = new MKParams();
        params.put("orderIndex", "0");
        params.put("pageSize", size + "");
        params.put("type", "1");
        MKRequest request = MKRequest.createGetRequest(url, params);
        MyHttpClient.get(request, new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Both are finished because the same request serves refresh, load more and plain
                // searches.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NewsListEntity dataBean = (NewsListEntity) responseObj;
                MKLog.success("查询新闻", dataBean.getMsg(), dataBean.getCode());
                if (dataBean.getCode().equals(HttpApi.NET_SUCCESS)) {
                    // A null data list becomes an empty list, so getCount never reads null and the
                    // empty tip shows.
                    newArticles = dataBean.getData() != null ? dataBean.getData() : new ArrayList<>();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(newArticles == null || newArticles.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A non-success code empties the list, shows the empty tip and shows the
                    // server message centered.
                    newArticles.clear();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);
                    ToastUtils.showAtCenter(NewsSearchActivity.this, "" + dataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                MKLog.fail("查询新闻");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed request also empties the list and shows the empty tip, with no toast.
                newArticles.clear();
                newsAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Reads newArticles on each call; getItem and getItemId return placeholders, so callers look
     * rows up in the list.
     */
    private class MKNewsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newArticles.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            NewsListEntity.Data data = newArticles.get(arg0);
            // A new row is inflated on every call and the recycled view is ignored, so no view
            // holder state carries over.
            arg1 = LayoutInflater.from(NewsSearchActivity.this).inflate(R.layout.tsh_adapter_news1, null);
            ImageView imgView = (ImageView) arg1.findViewById(R.id.imgView);
            TextView titleView = (TextView) arg1.findViewById(R.id.newsTitle);
            TextView fromView = (TextView) arg1.findViewById(R.id.fromTextView);
            TextView timeView = (TextView) arg1.findViewById(R.id.updateTime);
            // Makes the normal layout section inside the inflated row visible.
            arg1.findViewById(R.id.ll_normal).setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
            fromView.setText(data.getArticleFrom());
            timeView.setText(data.getPublishTimeStr());
            // Without thumbnails an empty path is still passed to loadImg; with several, only the
            // first is shown.
            String imgPath = "";
            List<String> imgUrls = data.getThumbnailsJson();
            if (imgUrls != null && imgUrls.size() > 0) {
                // 取第一张
                imgPath = imgUrls.get(0);
            }
            MKTool.loadImg(NewsSearchActivity.this, imgPath, imgView);
            return arg1;
        }
    }

}
