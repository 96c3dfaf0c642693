/*
 * Shows a pull-to-refresh, paged list of video news for the channel in currentChanel and plays one
 * video inline in its row. initData and the refresh layout's refresh and load-more callbacks all
 * call queryNewsByNaviId. It fetches rows after the pageOrderIndex cursor, then replaces or
 * extends newArticlesList, and the adapter redraws from that list. The adapter keeps each row's
 * VideoViewHolder in the view tag and records every row view it inflates in myVideoViewList, so
 * stopAllVideoViews can release all players before a new video starts, on refresh, on title clicks
 * and when the fragment stops or is destroyed. Setting currentChanel before initData runs picks
 * the channel queried.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.news.VideoItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.uilib.view.IMyVideoView;
import com.calvivik.mydy.uilib.view.MyVideoView;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频
 */
public class TSHSectionVideo extends TSHFragment {

    private SmartRefreshLayout refreshLayout;
    private final int page = 1;
    private final int size = 20;
    private ListView newsListView;
    private MKNewsAdapter newsAdapter;
    /**
     * Paging cursor sent as orderIndex. "0" asks for the first page and makes the response replace
     * the list; any other value is the orderIndex of the last loaded row and makes the response
     * append.
     */
    private String pageOrderIndex = "0";
    /**
     * Rows requested per query, sent as the pageSize parameter.
     */
    private final int PAGE_SIZE = 10;
    private LinearLayout noDataTip;
    //自定义的加载提示
    private MKLoading mask;
    /**
     * Every row view the adapter has inflated, each holding its VideoViewHolder as tag, kept so
     * stopAllVideoViews can reach each row's player.
     */
    private final List<View> myVideoViewList = new ArrayList<>();
    /**
     * Channel id appended to the news endpoint path; empty until setCurrentChanel is called.
     */
    private String currentChanel = "";

    public void setCurrentChanel(String currentChanel) {
        this.currentChanel = currentChanel;
    }

    public String getCurrentChanel() {
        return currentChanel;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups; the video view and the play
     * icon swap visibility as playback starts and stops.
     */
    class VideoViewHolder {
        public TextView newsTitle;
        public TextView fromTextView;
        public TextView updateTime;

        public ImageView imgView;

        public MyVideoView myVideoView;
        public ImageView ivPlayIcon;

        public VideoViewHolder(View inflate) {
            imgView = inflate.findViewById(R.id.imgView);
            newsTitle = inflate.findViewById(R.id.newsTitle);
            fromTextView = inflate.findViewById(R.id.fromTextView);
            updateTime = inflate.findViewById(R.id.updateTime);

            myVideoView = inflate.findViewById(R.id.my_video_view);
            ivPlayIcon = inflate.findViewById(R.id.iv_play_icon);
        }
    }

    private final List<VideoItemEntity> articles = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.tsh_section1_video;
    }

    @Override
    protected void initView() {
        mask = new MKLoading(this.getContext(), MKLoading.LoadingType.IOS, "Loading");
        refreshLayout = bindViewByID(R.id.refreshLayout);
        noDataTip = bindViewByID(R.id.noDataTip);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // The cursor moves to the last loaded row's orderIndex; with an empty list it
                    // keeps its current value, so from "0" a load-more refetches and replaces the
                    // first page.
                    if (newArticlesList != null && newArticlesList.size() > 0) {
                        pageOrderIndex = newArticlesList.get(newArticlesList.size() - 1).getOrderIndex();
                    }
                    noDataTip.setVisibility(View.GONE);
                    queryNewsByNaviId(currentChanel);
                } catch (Exception e) {
                    KLog.e("" + e.getMessage());
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageOrderIndex = "0";
                noDataTip.setVisibility(View.GONE);
                // Players are released before the list is replaced, so no row keeps playing a
                // video whose item is gone.
                stopAllVideoViews();
                queryNewsByNaviId(currentChanel);
            }
        });
        newsListView = bindViewByID(R.id.newsListView);
        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);
    }

    /**
     * 点击标题
     */
    private void startVideoDetailActivity(NewsListEntity.Data data) {
        CommonPageFactory.loadVideoByArticleH5(getContext(), data, "2");
    }


    /**
     * 查询
     */
    @Override
    protected void initData() {
        // The first query uses currentChanel and the cursor as they stand, normally "0", so the
        // response fills the list from scratch.
        queryNewsByNaviId(currentChanel);
    }


    /**
     * Reads newArticlesList directly on every call, so a replaced or extended list only appears
     * after notifyDataSetChanged.
     */
    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newArticlesList.size();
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
        public View getView(final int position, View view, ViewGroup parent) {
            // data is captured here for the image click handler, so playback uses the item bound
            // at this time.
            final NewsListEntity.Data data = newArticlesList.get(position);
            final VideoViewHolder holder;
            final IMyVideoView videoView;

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_tab1_video_v2, null);
                holder = new VideoViewHolder(view);
                view.setTag(holder);
                videoView = holder.myVideoView;
                // Only freshly inflated rows are added, so the list grows to the number of row
                // views ListView creates, not the number of items.
                myVideoViewList.add(view);
            } else {
                holder = (VideoViewHolder) view.getTag();
                videoView = holder.myVideoView;
                if (videoView.isPlaying() || videoView.isLoading()) { //视频在播放期间，被滑出屏幕，释放VideoView，直至可视区域不存在播放的VideoView
                    // Hiding the player and showing the icon puts the recycled row back in its
                    // idle state before it is bound to another item.
                    videoView.reset();
                    holder.myVideoView.setVisibility(View.GONE);
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                }
            }

            holder.newsTitle.setOnClickListener(v -> {
                stopAllVideoViews();
                // The item is read from the current list at click time rather than taken from the
                // captured data.
                NewsListEntity.Data data1 = newArticlesList.get(position);
                startVideoDetailActivity(data1);
            });

            //图片点击触发播放
            holder.imgView.setOnClickListener(v -> {
                // Releasing every player first means only this row's video plays.
                stopAllVideoViews();
                holder.ivPlayIcon.setVisibility(View.GONE);
                holder.myVideoView.setVisibility(View.VISIBLE);
                holder.myVideoView.setDataBean(data);

                // The URL comes from the item's extra JSON. When this player reports it was
                // destroyed, the callback stops every player. Share requests go to the host
                // activity if it is HomeActivity or ContainerActivity; any other host ignores
                // them.
                videoView.play(data.getExtraJson().getUrl(), false, new IMyVideoView.VideoCallBack() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                    }

                    @Override
                    public void onCompletion() {
                    }

                    @Override
                    public void onDestroyed() {
                        stopAllVideoViews();
                    }

                    @Override
                    public void onShared(NewsListEntity.Data data) {
                        if (getActivity() instanceof HomeActivity) {
                            HomeActivity homeActivity = (HomeActivity) getActivity();
                            homeActivity.setShareDataBean(data);
                            homeActivity.addShareFragment();
                        } else if (getActivity() instanceof ContainerActivity) {
                            ContainerActivity homeActivity = (ContainerActivity) getActivity();
                            homeActivity.setShareDataBean(data);
                            homeActivity.addShareFragment();
                        }
                    }
                });
            });

            holder.newsTitle.setText(data.getTitle());
            holder.fromTextView.setText("来源：" + data.getArticleFrom());
            holder.updateTime.setText(data.getRecordTime() + "");

            // The first thumbnail URL is used; with a null or empty list an empty string is passed
            // to the image loader.
            String thumbnails = "";
            List<String> thumbnailsJson = data.getThumbnailsJson();
            if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                thumbnails = thumbnailsJson.get(0);
            }
            MKTool.loadImg(getActivity(), thumbnails, holder.imgView);
            return view;
        }

    }

    /**
     * Releases each recorded player, hides it and shows its play icon, whether or not it was
     * playing; with no rows inflated yet it does nothing.
     */
    public void stopAllVideoViews() {
        // 若发现有视频播放，则销毁展示的VideoView，重置VideoView状态
        if (myVideoViewList != null && myVideoViewList.size() > 0) {
            for (int i = 0; i < myVideoViewList.size(); i++) {
                VideoViewHolder tag = (VideoViewHolder) myVideoViewList.get(i).getTag();
                tag.myVideoView.release();
                tag.myVideoView.setVisibility(View.GONE);
                tag.ivPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here keeps video from playing after the fragment leaves the screen.
        stopAllVideoViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAllVideoViews();
    }

    private List<NewsListEntity.Data> newArticlesList = new ArrayList<>();

    /**
     * Sends a GET to NET_URL plus ACTION_News plus the channel id, with orderIndex and pageSize.
     * The response is handled according to pageOrderIndex as it is when the response arrives, not
     * when the request was sent.
     */
    private void queryNewsByNaviId(String ID) {
        String NET_URL = HttpApi.NET_URL;
        String actionMethod = HttpApi.ACTION_News + ID;
        MKLog.e("TAG查询新闻");
        MKParams mkParams = new MKParams();
        mkParams.put("orderIndex", pageOrderIndex + "");
        mkParams.put("pageSize", PAGE_SIZE + "");
        MyHttpClient.get(MKRequest.createGetRequest(NET_URL + actionMethod, mkParams),
                new MKDataHandle(NewsListEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object successObj) {
                        // Both indicators are finished on every response, since the caller may
                        // have been a refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A response of any other type leaves the list and the tip unchanged.
                        if (successObj instanceof NewsListEntity) {
                            NewsListEntity newsListEntity = (NewsListEntity) successObj;
                            if (newsListEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                                // On the first page the returned list replaces the rows; null
                                // becomes an empty list so getCount keeps working.
                                if ("0".equals(pageOrderIndex)) {
                                    newArticlesList = newsListEntity.getData();
                                    if (newArticlesList == null) {
                                        newArticlesList = new ArrayList<>();
                                    }
                                } else {
                                    // An empty later page returns without a redraw and leaves the
                                    // no-data tip hidden, as onLoadMore set it.
                                    if (newsListEntity.getData() == null || newsListEntity.getData().size() == 0) {
                                        return;
                                    } else {
                                        newArticlesList.addAll(newsListEntity.getData());
                                    }
                                }
                                newsAdapter.notifyDataSetChanged();
                                // The replaced list may be empty on a first page, and that case
                                // shows the no-data tip.
                                noDataTip.setVisibility(newArticlesList == null || newArticlesList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // A non-success code clears every loaded row, even during
                                // load-more, and shows the no-data tip.
                                newArticlesList.clear();
                                newsAdapter.notifyDataSetChanged();
                                noDataTip.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object failureObj) {
                        MKLog.fail("查询新闻");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed request also clears all rows, so a failed load-more empties a
                        // list that was already shown.
                        newArticlesList.clear();
                        newsAdapter.notifyDataSetChanged();
                        noDataTip.setVisibility(View.VISIBLE);
                    }
                }));

    }

    /**
     * Posts the item's details as JSON for the signed-in member. It sends nothing when the member
     * name is empty, and any exception, such as an item with no thumbnail at index 0, is only
     * logged.
     */
    private void addNewsCount(NewsListEntity.Data dataBean) {
        try {
            if (StringUtils.isEmpty(MyAppUtils.getUserInfo().getMemberName())) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            map.put("globalId", dataBean.getGlobalId());
            map.put("title", dataBean.getTitle());
            map.put("articleFrom", dataBean.getArticleFrom());
            map.put("thumbnail", dataBean.getThumbnailsJson().get(0));
            map.put("href", dataBean.getHref());
            map.put("publishTime", dataBean.getPublishTime());
            map.put("publisher", "");
            map.put("articleType", dataBean.getArticleType());
            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();
            // Only a response code of "0" is logged as success; failures are ignored.
            MyRepository.getInstance().addNewsCount(json, new IRequestListener<BaseEntity>() {

                @Override
                public void onSuccess(BaseEntity entity) {
                    if (entity != null) {
                        if (entity.getCode().equals("0")) {
                            KLog.e("######update addNewsCount success");
                        }
                    }
                }

                @Override
                public void onFailed(Object e) {
                }
            });
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

}
