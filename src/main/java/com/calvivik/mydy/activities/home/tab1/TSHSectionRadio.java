/*
 * A fragment that fetches one channel's list of audio items over HTTP a single time and shows them
 * in a list, where tapping a row's image starts or stops playback through one shared MP3 player.
 * The channel id has to be set through setCurrentChanel before initData runs, because the query
 * appends it to the request URL. Each row's play state is kept on its data item as a click-type
 * code (PLAYED_TYPE or UNPLAY_TYPE). Starting a new item first resets every item to the unplayed
 * code, and the adapter redraws each row's play and pause icons from these codes. Pull-to-refresh
 * and load-more only end their animations and do not query again. On detach, the player is closed
 * if any item is still marked as played.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.MP3PlayUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.UiCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TSHSectionRadio extends TSHFragment {
    private final int page = 1;
    private final int size = 20;
    /**
     * Appended as-is to the news URL; it stays the empty string unless setCurrentChanel is called
     * before initData.
     */
    private String currentChanel = "";
    /**
     * Created in initData, so it is null until then. One instance is shared by every row's click
     * handler and is closed in onDetach.
     */
    private MP3PlayUtils mp3PlayUtils;
    /**
     * Replaced wholesale on a successful query. The adapter reads this field directly, so
     * reassigning it and then calling notifyDataSetChanged is enough to redraw the list.
     */
    private List<NewsListEntity.Data> newArticlesList = new ArrayList<>();
    private MKNewsAdapter newsAdapter;
    private LinearLayout noDataTip;
    private SmartRefreshLayout refreshLayout;
    private ListView newsListView;
    private MKLoading mask;
    /**
     * Both codes are written to each item with setClickType, and the adapter compares against them
     * with equals.
     */
    private static final String PLAYED_TYPE = "1000";// 已经播放
    private static final String UNPLAY_TYPE = "1001";// 未播放

    public void setCurrentChanel(String currentChanel) {
        this.currentChanel = currentChanel;
    }

    public String getCurrentChanel() {
        return currentChanel;
    }

    @Override
    protected void initView() {
        mask = new MKLoading(getContext(), MKLoading.LoadingType.IOS, "Loading");
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        // Both callbacks finish both the refresh and the load-more animation, so neither header
        // nor footer keeps spinning whichever gesture fired; no request is sent.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 没有分页查询
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 没有分页查询
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        newsListView = (ListView) bindViewByID(R.id.newsListView);
        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);
    }

    @Override
    protected void initData() {
        // The player is built before the query starts, so it already exists by the time any row
        // can be tapped.
        mp3PlayUtils = new MP3PlayUtils(new MediaPlayer());

        queryNewsByNaviId(currentChanel);
    }

    /**
     * 清除所有播放状态
     */
    public void cleanAllPlayedStatus() {
        // Only changes the items' codes and does not notify the adapter; the click handler calls
        // notifyDataSetChanged afterwards so that the other rows' icons revert.
        for (NewsListEntity.Data data : newArticlesList) {
            data.setClickType(UNPLAY_TYPE);
        }
    }

    /**
     * 判断是否有播放的类型
     */
    public boolean getAllPlayedStatus() {
        // Returns on the first item carrying the played code. An empty list, or one where no item
        // is marked played, gives false.
        for (NewsListEntity.Data data : newArticlesList) {
            if (PLAYED_TYPE.equals(data.getClickType())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The player is closed only while some item is marked played. Tapping a playing row
        // already closes it and sets the code back to unplayed, so in that case nothing is closed
        // here.
        if (getAllPlayedStatus()) {
            mp3PlayUtils.close();
        }
    }

    /**
     * 根据naviId查询资讯列表
     */
    private void queryNewsByNaviId(String naviId) {
        // The URL is base plus action plus channel id; with an empty channel it is just the action
        // path.
        String url = HttpApi.NET_URL + HttpApi.ACTION_News + naviId;
        MKLog.e("TAG查询广播列表");
        MKParams params = new MKParams();
        params.put("orderIndex", "0");
        // The order index and page size are fixed at 0 and 20, so only the first 20 items are ever
        // requested.
        params.put("pageSize", "" + "20");
        MKRequest request = MKRequest.createGetRequest(url, params);
        MKDataListener listener = new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A response of any other type is ignored: the spinners are ended but the list and
                // tip keep their previous state.
                if (responseObj instanceof NewsListEntity) {
                    NewsListEntity newsListEntity = (NewsListEntity) responseObj;
                    if (newsListEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                        // A null data field becomes an empty list, so getCount and the tip check
                        // never dereference null.
                        newArticlesList = newsListEntity.getData() != null ? newsListEntity.getData() : new ArrayList<>();
                        newsAdapter.notifyDataSetChanged();
                        // For example, 0 items shows the "no data" tip and 5 items hides it.
                        noDataTip.setVisibility(newArticlesList == null || newArticlesList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        // A non-success code empties the current list and shows the tip rather
                        // than keeping stale rows.
                        newArticlesList.clear();
                        newsAdapter.notifyDataSetChanged();
                        noDataTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                MKLog.fail("查询广播列表");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                newArticlesList.clear();
                newsAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }
        };
        // Pairs the expected entity class with the listener before the GET is sent.
        MKDataHandle mkDataHandle = new MKDataHandle(NewsListEntity.class, listener);
        MyHttpClient.get(request, mkDataHandle);
    }

    @Override
    protected int setLayout() {
        return R.layout.tsh_section_radio;
    }

    /**
     * NewsListEntity
     */
    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the fragment's current list field, so the count follows each reassignment in
            // the query callbacks.
            return newArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up by position in newArticlesList, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NewsListEntity.Data data = newArticlesList.get(position);
            View contentView;
            // A new row view is inflated on every call and convertView is not reused, so each
            // row's icons and click handler are bound fresh from its item.
            contentView = getLayoutInflater().inflate(R.layout.adapter_list_item_radio, null);
            final ImageView imgView = (ImageView) contentView.findViewById(R.id.imgView);
            TextView newsTitle = (TextView) contentView.findViewById(R.id.newsTitle);
            TextView fromTextView = (TextView) contentView.findViewById(R.id.fromTextView);
            TextView updateTime = (TextView) contentView.findViewById(R.id.updateTime);
            final ImageView play = (ImageView) contentView.findViewById(R.id.iv_radio_play);
            final ImageView pause = (ImageView) contentView.findViewById(R.id.iv_radio_pause);
            // The played code shows the pause icon; any other code, including null, shows the play
            // icon.
            if (PLAYED_TYPE.equals(data.getClickType())) {
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
            }
            // The tap toggles playback. A played item closes the player and returns to unplayed.
            // Otherwise the item starts if it has a non-blank URL, or a toast reports there is
            // nothing to play.
            imgView.setOnClickListener((View v) -> {
                if (PLAYED_TYPE.equals(data.getClickType())) {
                    mp3PlayUtils.close();
                    data.setClickType(UNPLAY_TYPE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    //刷新适配器式样
                    notifyDataSetChanged();
                }
                //判断资源不为空
                else if (data != null && data.getExtraJson() != null && !StringUtils.isTrimEmpty(data.getExtraJson().getUrl())) {
                    // All items are reset before this one is marked, so after the refresh only the
                    // tapped row shows the pause icon.
                    cleanAllPlayedStatus();
                    mp3PlayUtils.resetUrlAndPlay(data.getExtraJson().getUrl());
                    data.setClickType(PLAYED_TYPE);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    //刷新适配器UI
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showAtCenter(getContext(), "暂无播放资源！");
                }
            });
            newsTitle.setText(data.getTitle());
            fromTextView.setText("来源：" + data.getArticleFrom());
            updateTime.setText(data.getPublishTimeStr());
            List<String> thumbnalJson = data.getThumbnailsJson();
            // The first thumbnail is used; a null or empty thumbnail list gives an empty URL.
            String ImgUrl = (thumbnalJson != null && thumbnalJson.size() > 0) ? thumbnalJson.get(0) : "";
            MKTool.loadImg(getActivity(), ImgUrl, imgView);
            // Adjusts the image height through UiCommonUtil with a 0.4 scale factor.
            UiCommonUtil.modifyViewHeightWithScale(getContext(), imgView, 0.4);
            return contentView;
        }
    }
}
