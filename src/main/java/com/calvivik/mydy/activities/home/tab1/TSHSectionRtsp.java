/*
 * A fragment listing a channel's items fetched over HTTP, with tapping a row opening it according
 * to a type code. Codes "8", "9" and "10" start TSHIJKPlayerActivity with the item's extra JSON
 * and title, "11" loads the item's URL as a page titled 读报, and any other code does nothing. Both
 * the channel and the type have to be set through their setters before the fragment initializes.
 * Paging grows the requested page size instead of using an offset: each load-more asks for page×20
 * items and replaces the whole list, while refresh goes back to 20. Every result or failure ends
 * both spinner animations.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.home.TSHIJKPlayerActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.UiCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TSHSectionRtsp extends TSHFragment {
    /**
     * After every gesture, size equals page × 20. It is sent as pageSize, and page itself only
     * feeds that product.
     */
    private int page = 1;
    private int size = 20;
    private String currentChanel = "";
    /**
     * Chooses the tap behaviour. Left as the empty string it matches no case, so taps do nothing.
     */
    private String currentType = "";
    private List<NewsListEntity.Data> articlesNew = new ArrayList<>();
    private MKNewsAdapter newsAdapter;
    private LinearLayout noDataTip;
    private SmartRefreshLayout refreshLayout;
    private ListView newsListView;
    private MKLoading mask;

    public void setCurrentType(String currentType){
        this.currentType = currentType;
    }

    public void setCurrentChanel(String currentChanel) {
        this.currentChanel = currentChanel;
    }

    @Override
    protected void initView() {
        mask = new MKLoading(getContext(), MKLoading.LoadingType.IOS, "Loading");
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, the first load-more moves page from 1 to 2 and requests 40 items,
                // and the next requests 60; the reply replaces the list rather than appending to
                // it.
                page += 1;
                size = page * 20;
                // The tip is hidden while the request runs; every callback path sets its
                // visibility again.
                noDataTip.setVisibility(View.GONE);
                queryNewsByNaviId(currentChanel);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to the first 20 items, undoing any growth from load-more.
                page = 1;
                size = 20;
                noDataTip.setVisibility(View.GONE);
                queryNewsByNaviId(currentChanel);
            }
        });

        newsListView = (ListView) bindViewByID(R.id.newsListView);
        // 响应点击
        newsListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tap position is used directly as an index into articlesNew, which the adapter
            // also indexes by position.
            NewsListEntity.Data data = articlesNew.get(position);
            NewsListEntity.Data.ExtraJson extraJson = data.getExtraJson();
            switch (currentType) {
                case "8":
                    MKLog.e("直播");
                    Intent radioIntent = new Intent(getContext(), TSHIJKPlayerActivity.class);
                    radioIntent.putExtra("extraJson", extraJson);
                    radioIntent.putExtra("title", data.getTitle());
                    startActivity(radioIntent);
                    break;
                case "9":
                    MKLog.e("电视");
                    Intent tvIntent = new Intent(getContext(), TSHIJKPlayerActivity.class);
                    tvIntent.putExtra("extraJson", extraJson);
                    tvIntent.putExtra("title", data.getTitle());
                    startActivity(tvIntent);
                    break;
                case "10":
                    MKLog.e("广播");
                    Intent rtspIntent = new Intent(getContext(), TSHIJKPlayerActivity.class);
                    rtspIntent.putExtra("extraJson", extraJson);
                    rtspIntent.putExtra("title", data.getTitle());
                    startActivity(rtspIntent);
                    break;
                case "11":
                    // Only this case uses the item's URL, opening it as a web page instead of the
                    // player activity.
                    CommonPageFactory.loadH5(getContext(), "读报", extraJson.getUrl(), null);
                    break;
                default:
                    break;
            }
        });
        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);
    }

    @Override
    protected void initData() {
        queryNewsByNaviId(currentChanel);
    }

    /**
     * 根据naviId查询资讯列表
     */
    private void queryNewsByNaviId(String naviId) {
        String url = HttpApi.NET_URL + HttpApi.ACTION_News + naviId;
        MKLog.e("TAG查询新闻");
        MKParams params = new MKParams();
        params.put("orderIndex", "0");
        // Carries the grown size, so a load-more re-fetches every earlier item along with the new
        // ones.
        params.put("pageSize", ""+size);
        MKRequest request = MKRequest.createGetRequest(url, params);
        MKDataListener listener = new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NewsListEntity newsListEntity = (NewsListEntity) responseObj;
                if (newsListEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    // The whole list is replaced and a null data field becomes an empty list, so
                    // getCount always has a list to read.
                    articlesNew = newsListEntity.getData() != null ? newsListEntity.getData() : new ArrayList<>();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(articlesNew == null || articlesNew.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A non-success code empties the list and shows the tip, even during a
                    // load-more.
                    articlesNew.clear();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Object reasonObj) {
                MKLog.fail("查询新闻");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Failure also clears rows that were already shown, whichever gesture triggered
                // it.
                articlesNew.clear();
                newsAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }
        };
        MKDataHandle mkDataHandle = new MKDataHandle(NewsListEntity.class, listener);
        MyHttpClient.get(request, mkDataHandle);
    }

    @Override
    protected int setLayout() {
        return R.layout.tsh_section1_video;
    }

    /**
     * NewsListEntity
     */
    private class MKNewsAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Reads the current field, so it follows the list replacements made in the query
            // callbacks.
            return articlesNew.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are found by position in articlesNew, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final NewsListEntity.Data data = articlesNew.get(position);
            View contentView;
            // A new row view is inflated on every call and convertView is not reused.
            contentView = getLayoutInflater().inflate(R.layout.adapter_tab1_video_v2, null);
            ImageView imgView = (ImageView) contentView.findViewById(R.id.imgView);
            TextView newsTitle = (TextView) contentView.findViewById(R.id.newsTitle);
            TextView fromTextView = (TextView) contentView.findViewById(R.id.fromTextView);
            TextView updateTime = (TextView) contentView.findViewById(R.id.updateTime);
            newsTitle.setText(data.getTitle());
            fromTextView.setText("来源：" + data.getArticleFrom());
            updateTime.setText(data.getPublishTimeStr());
            List<String> thumbnalJson = data.getThumbnailsJson();
            // The first thumbnail is used; a null or empty list gives an empty URL to the image
            // loader.
            String ImgUrl = (thumbnalJson != null && thumbnalJson.size() > 0) ? thumbnalJson.get(0) : "";
            MKTool.loadImg(getActivity(), ImgUrl, imgView);
            // Adjusts the image height through UiCommonUtil with a 0.4 scale factor.
            UiCommonUtil.modifyViewHeightWithScale(getContext(),imgView ,0.4D);
            return contentView;
        }
    }

}
