/*
 * Shows a live-video page made of a banner for the top live item, a horizontal row of columns and
 * a paged list of items for the selected column. onCreate reads the channel and type arguments and
 * sets viewCreated. setUserVisibleHint then calls requestData the first time the fragment becomes
 * visible. requestData passes the response to handleData, which fills the banner and the columns,
 * selects the first column and calls getLiveList. getLiveList fetches one page at a time, using
 * orderIndex as the cursor and liveListSeq to drop responses from requests that a later call has
 * replaced.
 */
package com.calvivik.mydy.activities.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.home.adapter.MKTopFilterAdapter;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHBaseFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.NewsLiveListEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.adapter.DynamicNewsAdapter;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.util.StringUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveVideoFragmentNew extends TSHBaseFragment {
    /**
     * Set in onCreate and checked with loadedData in setUserVisibleHint, so the first load runs
     * only once per instance.
     */
    private boolean viewCreated;
    private boolean loadedData;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to false when a page returns fewer than PAGE_SIZE items and reset by refreshData;
     * load-more fetches another page only while it is true.
     */
    private boolean hasMoreData = true;
    private ImageView ivTitle;
    private ConstraintLayout emptyContainer;
    private MKHorListView mktopFilterPick;
    private MKTopFilterAdapter filterAdapter;
    private DynamicNewsAdapter newsAdapter;
    private ListView newsListView;
    /**
     * 存放导航信息
     */
    private final List<NewsNaviItemEntity> topList = new ArrayList<>();
    /**
     * 存放新闻列表
     */
    private final List<NewsListEntity.Data> newsList = new ArrayList<>();
    /**
     * Id of the selected column; while it is empty, getLiveList clears the list and sends no
     * request.
     */
    private String navId = "";
    /**
     * Paging cursor sent as orderIndex: "0" for the first page, then the orderIndex of the last
     * loaded item.
     */
    private String orderIndex = 0 + "";
    private final int PAGE_SIZE = 20;
    private int dataSize = 0;
    private static final String CHANNEL = "currentChanel";
    private String currentChanel = "";
    private LinearLayout listViewLl;
    private static final String TYPE = "currentType";
    private String currentType = "";
    /**
     * Last result of getNewLive; on failure it is replaced by a fresh Data so handleData still
     * rebuilds the page.
     */
    private NewsLiveListEntity.Data data = new NewsLiveListEntity.Data();
    /**
     * Incremented by every getLiveList call; each callback compares its captured value with this
     * one and ignores itself if they differ.
     */
    private int liveListSeq = 0;

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }

    public boolean isLoadedData() {
        return loadedData;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    public String getCurrentChanel() {
        return currentChanel;
    }

    public void setCurrentChanel(String currentChanel) {
        this.currentChanel = currentChanel;
    }

    /**
     * getArgumentsData reads both values back in onCreate, and each defaults to "" when it is
     * absent.
     */
    public static HomeLiveVideoFragmentNew getInstance(String chanel, String type) {
        HomeLiveVideoFragmentNew fragment = new HomeLiveVideoFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, chanel);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadAction() {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_live_video_new;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        ivTitle = (ImageView) bindViewByID(R.id.iv_title);
        emptyContainer = (ConstraintLayout) bindViewByID(R.id.cl_empty);
        listViewLl = (LinearLayout) bindViewByID(R.id.list_view);
        mktopFilterPick = (MKHorListView) bindViewByID(R.id.top_pic_list);
        newsListView = (ListView) bindViewByID(R.id.rv_more_list);
        newsListView.setFocusable(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list, load-more acts as a reset: refreshData sets the cursor back
                // to "0", so getLiveList fetches the first page again instead of the next one.
                if (newsList.size() == 0) {
                    refreshData();
                    getLiveList();
                    finishRefresh();
                    return;
                } else if (hasMoreData) {
                    dataSize = newsList.size();
                    try {
                        // Example: with 20 items loaded, dataSize is 20 and item 19's orderIndex
                        // becomes the cursor; if this throws, the previous cursor is kept.
                        orderIndex = newsList.get(dataSize - 1).getOrderIndex();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLiveList();
                }
                // Called right away rather than in the request callback, so the indicator stops
                // before the page arrives.
                finishRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole page (banner, columns and list) through
                // requestData, not only the list.
                refreshData();
                requestData();
                finishRefresh();
            }
        });
        newsAdapter = new DynamicNewsAdapter(getContext(), getActivity(), newsList);
        newsListView.setAdapter(newsAdapter);
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the live H5 page only when extraJson exists and its url is not empty;
                // otherwise it shows a centered toast.
                if (newsList.get(position).getExtraJson() != null && !StringUtils.isEmpty(newsList.get(position).getExtraJson().getUrl())) {
                    CommonPageFactory.loadLiveVideoH5(getContext(), newsList.get(position).getTitle(), newsList.get(position).getExtraJson().getUrl(), true, newsList.get(position));
                } else {
                    ToastUtils.showAtCenter(getContext(), "直播地址为空");
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // handleData sets loadedData at its end, so later visibility changes do not request again.
        if (isViewCreated() && isVisibleToUser && !isLoadedData()) {
            requestData();
        }
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void refreshData() {
        // Only clears state; callers must call getLiveList afterwards to fetch the first page.
        orderIndex = 0 + "";
        hasMoreData = true;
        newsList.clear();
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();
        setViewCreated(true);
    }

    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentChanel = bundle.getString(CHANNEL, "");
            currentType = bundle.getString(TYPE, "");
        }
    }

    private void requestData() {
        MyRepository.getInstance().getNewLive(new IRequestListener<NewsLiveListEntity>() {
            @Override
            public void onSuccess(NewsLiveListEntity bean) {
                data = bean.getData();
                handleData();
            }

            @Override
            public void onFailed(Object message) {
                data = new NewsLiveListEntity.Data();
                handleData();
            }
        });
    }

    public void handleData() {
        // Clears the previous response's column selection and column list before the new data is
        // applied.
        navId = "";
        topList.clear();
        // The banner is loaded only when the top item has at least one thumbnail, and the first
        // thumbnail is used.
        if (data != null && data.getTopLive() != null && data.getTopLive().getThumbnailsJson() != null && data.getTopLive().getThumbnailsJson().size() > 0) {
            MKTool.loadImg(getActivity(), data.getTopLive().getThumbnailsJson().get(0), ivTitle);
            if (data.getTopLive().getTitle() != null && data.getTopLive().getExtraJson() != null && data.getTopLive().getExtraJson().getUrl() != null) {
                // The banner click uses the data captured when the listener was set, so it opens
                // the top item that was loaded into the banner.
                final NewsLiveListEntity.Data bannerData = data;
                ivTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonPageFactory.loadLiveVideoH5(getContext(), bannerData.getTopLive().getTitle(), bannerData.getTopLive().getExtraJson().getUrl(), true, bannerData.getTopLive());
                    }
                });
            }
        }
        if (data != null && data.getLiveColumn() != null) {
            topList.addAll(data.getLiveColumn());
        }
        // The empty view and the list container switch on whether a top item exists, whatever the
        // columns or list hold.
        emptyContainer.setVisibility(data != null && data.getTopLive() != null ? View.GONE : View.VISIBLE);
        listViewLl.setVisibility(data != null && data.getTopLive() != null ? View.VISIBLE : View.GONE);
        // Rebuilt on each call; a column click highlights the column, switches navId, resets the
        // paging and loads the first page.
        filterAdapter = new MKTopFilterAdapter(getContext(), topList, true);
        mktopFilterPick.setAdapter(filterAdapter);
        mktopFilterPick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterAdapter.index = position;
                filterAdapter.notifyDataSetChanged();
                navId = topList.get(position).getId();
                refreshData();
                getLiveList();
            }
        });
        // Defaults to the first column; with no columns navId stays "", so the getLiveList call
        // below only clears the list.
        if (topList.size() > 0) {
            navId = topList.get(0).getId();
        }
        getLiveList();
        setLoadedData(true);
    }


    public void getLiveList() {
        // Incremented before the empty-navId check, so even a call that only clears the list
        // invalidates any request still in flight.
        final int seq = ++liveListSeq;
        if (StringUtils.isEmpty(navId)) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            return;
        }
        String url = HttpApi.NET_URL + HttpApi.ACTION_News + navId;
        MKParams params = new MKParams();
        params.put("orderIndex", orderIndex);
        params.put("pageSize", PAGE_SIZE + "");
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(NewsListEntity.class, new MKDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                // A response from a replaced request (an older column or an earlier reset) is
                // dropped so it cannot append to the current list.
                if (seq != liveListSeq) {
                    return;
                }

                if (responseObj instanceof NewsListEntity) {
                    NewsListEntity entity = (NewsListEntity) responseObj;
                    if (entity.getData() != null) {
                        // Example: 13 items returned with PAGE_SIZE 20 ends paging; exactly 20
                        // keeps hasMoreData true, so the next load-more may return an empty page.
                        if (entity.getData().size() < PAGE_SIZE) {
                            hasMoreData = false;
                        }
                        newsList.addAll(entity.getData());
                    }
                }

                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                KLog.e(reasonObj);
                // The reason is logged even for stale requests; only a failure of the current
                // request clears the list and resets the cursor through refreshData.
                if (seq != liveListSeq) {
                    return;
                }
                refreshData();
                newsAdapter.notifyDataSetChanged();
            }
        }));
    }
}
