/*
 * Shows the signed-in member's collected articles of a single article type in a list. `onResume`,
 * pull-to-refresh and load-more all call `queryMemberCollection`. That method GETs the member's
 * whole collection and refills the shared `newArticles` list with the items whose type equals
 * `articleType`. It then toggles the empty-state tip and installs a fresh news or video adapter.
 * Both adapters and the item-click handler read the same `newArticles` list by position.
 * `articleType` should be set through `setArticleType` before the first query, because the filter,
 * the adapter choice and the click argument all read it.
 */
package com.calvivik.mydy.activities.my.mycollection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TSHMyVideonNewsFragment extends TSHFragment {

    private ListView newsListView;
    /**
     * Shared by the request callback, both adapters and the click handler. It is cleared and
     * refilled on each response, so list positions match the rows the current adapter shows.
     */
    private final List<NewsListEntity.Data> newArticles = new ArrayList<>();

    private LinearLayout noDataTip;
    private SmartRefreshLayout smartRefreshLayout; // 刷新

    /**
     * "10" selects the news filter and news adapter, and "40" selects the video filter. Any other
     * value leaves the list empty after a successful response but still installs the video
     * adapter.
     */
    private String articleType = "10";

    public TSHMyVideonNewsFragment() {
    }

    /**
     * Must be called before the fragment resumes, since every response and every click reads this
     * value.
     */
    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }


    @Override
    protected void initView() {

        noDataTip = bindViewByID(R.id.noDataTip);
        newsListView = bindViewByID(R.id.newsListView);
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes `newArticles` directly, which is valid because both
                // adapters report `newArticles.size()` as their count.
                NewsListEntity.Data dataDTO = newArticles.get(position);
                // The third argument is "1" for type "10" and "2" for every other type.
                if (articleType.equals("10")) {
                    CommonPageFactory.loadNewsByArticleH5(getContext(), dataDTO, "1");
                } else {
                    CommonPageFactory.loadNewsByArticleH5(getContext(), dataDTO, "2");
                }
            }
        });

        //刷新加载框
        smartRefreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        // Starts a new query and ends the refresh spinner at once, without waiting for the
        // response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新数据
            queryMemberCollection();
            smartRefreshLayout.finishRefresh();
        });
        // No page parameter exists, so load-more refetches the whole collection and replaces the
        // list instead of appending to it.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            queryMemberCollection();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.tsh_fragment_myvideo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so returning from an opened article reloads the
        // collection.
        queryMemberCollection();
    }

    private void queryMemberCollection() {
        String url = HttpApi.NET_URL + HttpApi.ACTION_article_member_collection;

        MKLog.e("TAG查询新闻");
        MKParams params = new MKParams();
        // `memberId` is the only parameter, and the call assumes `getTshUser()` returns a user.
        params.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(NewsListEntity.class, new MKDataListener() {

            @Override
            public void onSuccess(Object o) {
                NewsListEntity newsListEntity = (NewsListEntity) o;
                MKLog.success("查询新闻", newsListEntity.getMsg(), newsListEntity.getCode());
                // Any code other than `HttpApi.NET_SUCCESS` takes the branch that empties the list
                // and shows the tip.
                if (newsListEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    List<NewsListEntity.Data> allList = newsListEntity.getData();
                    // Clearing before filtering makes a repeated query replace the list. For
                    // example, a response with types 10, 40, 10 and `articleType` "10" leaves two
                    // items.
                    newArticles.clear();
                    // 过滤文章
                    if (articleType.equals("10")) {
                        for (int i = 0; i < allList.size(); i++) {
                            if (allList.get(i).getArticleType().equals("10")) {
                                newArticles.add(allList.get(i));
                            }
                        }
                    } else if (articleType.equals("40")) {
                        for (int i = 0; i < allList.size(); i++) {
                            if (allList.get(i).getArticleType().equals("40")) {
                                newArticles.add(allList.get(i));
                            }
                        }
                    }
                    // Shows the tip when no item of the selected type was found.
                    if (newArticles == null || newArticles.size() == 0) {
                        noDataTip.setVisibility(View.VISIBLE);
                    } else {
                        noDataTip.setVisibility(View.GONE);
                    }
                } else {
                    newArticles.clear();
                    noDataTip.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on each response instead of notifying the old one. The
                // adapter reads `newArticles` itself, so no data is passed in.
                if (articleType.equals("10")) {
                    MKNewsAdapter newsAdapter = new MKNewsAdapter();
                    newsListView.setAdapter(newsAdapter);
                } else {
                    MKVideoAdapter videoAdapter = new MKVideoAdapter();
                    newsListView.setAdapter(videoAdapter);
                }
            }

            @Override
            public void onFailure(Object o) {
                MKLog.fail("查询新闻");
                // The list is emptied before the adapter is installed, so zero rows appear
                // alongside the visible tip.
                newArticles.clear();
                if (articleType.equals("10")) {
                    MKNewsAdapter newsAdapter = new MKNewsAdapter();
                    newsListView.setAdapter(newsAdapter);
                } else {
                    MKVideoAdapter videoAdapter = new MKVideoAdapter();
                    newsListView.setAdapter(videoAdapter);
                }
                noDataTip.setVisibility(View.VISIBLE);
            }
        }));

    }


    /**
     * Row adapter used when `articleType` is "10". `getItem` and `getItemId` return fixed values
     * because the click handler reads `newArticles` itself.
     */
    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newArticles.size();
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
            NewsListEntity.Data dataDTO = newArticles.get(i);
            // Inflates a new row on every call and ignores the recycled `view` argument.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.tsh_adapter_news1, null);
            View ll_normal = itemView.findViewById(R.id.ll_normal);

            ll_normal.setVisibility(View.VISIBLE);

            ImageView imgView = itemView.findViewById(R.id.imgView);

            TextView newsTitleTextView = itemView.findViewById(R.id.newsTitle);
            TextView fromTextView = itemView.findViewById(R.id.fromTextView);
            TextView updateTime = itemView.findViewById(R.id.updateTime);

            newsTitleTextView.setText(dataDTO.getTitle());
            fromTextView.setText(dataDTO.getArticleFrom());
            updateTime.setText(dataDTO.getPublishTimeStr());
            List<String> thumbnailsJson = dataDTO.getThumbnailsJson();
            // Only the first thumbnail is shown. With no thumbnails `loadImg` is not called, so
            // the image view keeps whatever the layout defines.
            if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                String url = thumbnailsJson.get(0);
                MKTool.loadImg(getActivity(), url, imgView);
            }
            return itemView;
        }
    }

    /**
     * Row adapter used for every `articleType` other than "10". It binds the same fields as the
     * news adapter but with a video row layout.
     */
    private class MKVideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newArticles.size();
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
            NewsListEntity.Data dataDTO = newArticles.get(i);
            View itemView = getLayoutInflater().inflate(R.layout.adapter_tab1_video_v2, null);
            ImageView imgView = itemView.findViewById(R.id.imgView);

            TextView newsTitleTextView = itemView.findViewById(R.id.newsTitle);
            TextView fromTextView = itemView.findViewById(R.id.fromTextView);
            TextView updateTime = itemView.findViewById(R.id.updateTime);

            newsTitleTextView.setText(dataDTO.getTitle());
            fromTextView.setText(dataDTO.getArticleFrom());
            updateTime.setText(dataDTO.getPublishTimeStr());
            // Unlike the news adapter, `loadImg` is always called here, with "" when the item has
            // no thumbnail.
            String url = "";
            List<String> thumbnailsJson = dataDTO.getThumbnailsJson();
            if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                url = thumbnailsJson.get(0);
            }
            MKTool.loadImg(getActivity(), url, imgView);
            return itemView;
        }
    }
}
