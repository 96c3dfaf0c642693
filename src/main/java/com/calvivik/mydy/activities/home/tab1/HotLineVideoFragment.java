/*
 * Shows one live-video cover image above a two-column grid of recorded videos fetched from
 * MyRepository in pages of 20. getHotLineVideos sends orderIndex as a cursor, and handleData
 * either replaces dataList (when orderIndex is 0) or appends to it, then switches between the grid
 * and the empty view. hasMoreData and orderIndex are the shared paging state: the refresh listener
 * resets them and the load-more listener advances them. Tapping the cover or a grid cell converts
 * the chosen entity into a NewsListEntity.Data and passes it to CommonPageFactory to open an H5
 * page; grid cells first require a logged-in user.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.hotline.HotLineLiveVideoEntity;
import com.calvivik.mydy.entity.hotline.HotLineRecordVideoEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HotLineVideoFragment extends TSHFragment {
    /**
     * Argument key under which getInstance stores the channel and getArgumentsData reads it back,
     * so both must use the same string.
     */
    private static final String CHANNEL = "currentChanel";
    private static final String TYPE = "currentType";

    private ImageView ivLiveImage;
    private RecyclerView tvMoreList;
    private ConstraintLayout emptyContainer;

    /**
     * Empty-string defaults keep these non-null even when the fragment has no arguments Bundle.
     */
    private String currentChannel = "";
    private String currentType = "";
    private HotLineLiveVideoEntity hotLineLiveVideoEntity;
    private HotLineRecordVideoEntity hotLineRecordVideoEntity;

    private ImageView ivChannel;
    private TextView tvTitle;

    private SmartRefreshLayout refreshLayout;

    /**
     * Set to true in onCreate and never reset in this class.
     */
    private boolean viewCreated;
    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }


    /**
     * Puts the channel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static HotLineVideoFragment getInstance(String channel, String type) {
        HotLineVideoFragment instance = new HotLineVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments here, so currentChannel is filled before the fragment's view is
        // created.
        getArgumentsData();
        setViewCreated(true);
    }

    @Override
    protected void initView() {
        ivLiveImage = (ImageView) bindViewByID(R.id.iv_live_video);
        tvMoreList = (RecyclerView) bindViewByID(R.id.rv_more_list);
        emptyContainer = (ConstraintLayout)bindViewByID(R.id.cl_empty);
        tvTitle = (TextView)bindViewByID(R.id.tv_title);
        refreshLayout = (SmartRefreshLayout)bindViewByID(R.id.refreshLayout);
        // Lets the layout fire onLoadMore by itself when the grid is scrolled to the bottom, so
        // paging needs no explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(true);

        ivLiveImage.setOnClickListener(v -> {
            startLiveVideoDetailAct();
        });

        // The adapter wraps the same dataList instance that handleData changes, so
        // notifyDataSetChanged is enough to show new pages. It must exist before
        // initVideoRecordRecyclerViewData attaches it.
        adapter = new MyRecyclerViewAdapter<HotLineRecordVideoEntity.Data>(getContext(), R.layout.adapter_item_tv_boutique, dataList, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, HotLineRecordVideoEntity.Data data, int position) {
                try {
                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_container);
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_tv_news_img);
                    TextView newsTitle = (TextView) holder.getView(R.id.tv_news_title);

                    newsTitle.setText(data.getTitle());
                    // Only the first thumbnail is used. If that list is null or empty, the
                    // exception is logged and the click listener below is not set for that cell.
                    GlideUtils.loadImage(HotLineVideoFragment.this.getContext(), data.getThumbnailsJson().get(0), imageView);
                    linearLayout.setOnClickListener(v -> {
                        startRecordVideoDetailActivity(position);
                    });
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        // Called after the adapter is built; calling it earlier would attach a null adapter.
        initVideoRecordRecyclerViewData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With nothing loaded, a pull-up acts as a first-page request: the cursor goes
                // back to 0, so handleData replaces the list rather than appending to it.
                if(dataList.size() == 0){
                    orderIndex = 0;
                    hasMoreData = true;
                    getHotLineVideos();
                    return;
                }else{
                    // Once a short page has set hasMoreData to false, further pull-ups only stop
                    // the loading indicator and send no request.
                    if (hasMoreData) {
                        dataSize = dataList.size();
                        try {
                            // The last loaded item's orderIndex becomes the cursor for the next
                            // page. For example, if the last cell has orderIndex 57, the next
                            // request sends "57". If the conversion fails, the previous cursor
                            // value is sent again.
                            orderIndex = Integer.valueOf(dataList.get(dataSize - 1).getOrderIndex());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getHotLineVideos();
                        return;
                    } else {
                        finishRefreshAndLoadMore();
                    }
                }
                finishRefreshAndLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor and hasMoreData makes the next list request replace the
                // grid with the first page; the live cover is reloaded as well.
                orderIndex = 0;
                hasMoreData = true;
                finishRefreshAndLoadMore();
                getHotLineLive();
                getHotLineVideos();
            }
        });
    }

    /**
     * Stops both the refresh and the load-more indicators. Both the success and the failure
     * callbacks of getHotLineVideos end here.
     */
    public void finishRefreshAndLoadMore(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        // Initial load: requests the live cover and the first page of recordings, using the
        // orderIndex of 0 the field starts with.
        getHotLineLive();
        getHotLineVideos();
    }

    private void finishRefresh(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Missing keys fall back to empty strings, so both fields stay non-null.
     */
    private void getArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            currentChannel = args.getString(CHANNEL, "");
            currentType = args.getString(TYPE, "");
        }
    }

    /**
     * The whole response is cached for startLiveVideoDetailAct. Failures are ignored, so any
     * earlier cover and cached entity stay in place.
     */
    private void getHotLineLive() {
        MyRepository.getInstance().getHotLineLive(new IRequestListener<HotLineLiveVideoEntity>() {
            @Override
            public void onSuccess(HotLineLiveVideoEntity data) {
                if(data != null){
					hotLineLiveVideoEntity = data;
                    if (data.getData() != null) {
                        // The cover is replaced only when at least one thumbnail exists; otherwise
                        // the previous image stays. The entity is cached even when its data is
                        // null, and a tap then does nothing.
                        if (data.getData().getThumbnailsJson() != null && data.getData().getThumbnailsJson().size() > 0) {
                            GlideUtils.loadImage(getContext(), data.getData().getThumbnailsJson().get(0), ivLiveImage);
                        }
                    }
                }
			}

            @Override
            public void onFailed(Object data) {
            }
        });
    }
    /**
     * Paging cursor sent with each list request. A value of 0 means first page, which handleData
     * treats as a replace instead of an append.
     */
    private int orderIndex = 0;
    /**
     * Requested page size. A response with fewer items than this marks the end of the list.
     */
    private final int pageSize = 20;
    private int dataSize = 0;

    /**
     * Both numbers are sent as strings; for example, cursor 0 and size 20 become "0" and "20".
     */
    private void getHotLineVideos() {
        MyRepository.getInstance().getHotLineVideos(orderIndex + "", pageSize + "", new IRequestListener<HotLineRecordVideoEntity>() {
            @Override
            public void onSuccess(HotLineRecordVideoEntity data) {
                try {
                    // A null response, or a throw inside handleData, is logged by the catch and
                    // leaves the grid as it was; the indicators are still stopped afterwards.
                    hotLineRecordVideoEntity = data;
                    handleData(hotLineRecordVideoEntity.getData());
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
                finishRefreshAndLoadMore();
            }

            @Override
            public void onFailed(Object data) {
                // On failure the grid is emptied and the empty view shown, even when earlier pages
                // had loaded.
                dataList.clear();
                adapter.notifyDataSetChanged();
                emptyContainer.setVisibility(View.VISIBLE);
                tvMoreList.setVisibility(View.GONE);
                finishRefreshAndLoadMore();
            }
        });
    }

    private MyRecyclerViewAdapter adapter;
    /**
     * Backing list shared with the adapter. It is final, so the adapter's reference to it never
     * goes stale.
     */
    private final List<HotLineRecordVideoEntity.Data> dataList = new ArrayList<>();
    /**
     * Cleared by a short page in handleData. Only a refresh, or a load-more on an empty list, sets
     * it back to true.
     */
    private boolean hasMoreData = true;

    private void initVideoRecordRecyclerViewData() {
        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        tvMoreList.setLayoutManager(gridLayoutManager);
        tvMoreList.setAdapter(adapter);
    }

	public void handleData(List<HotLineRecordVideoEntity.Data> data) {
        // A cursor of 0 means a first page or a refresh, so old cells are dropped before the new
        // ones are added; any other cursor appends.
        if (orderIndex == 0) {
            dataList.clear();
        }
		if(data != null){
			// End-of-list check. For example, a page of 12 items with pageSize 20 sets hasMoreData
			// to false. A full page of 20 leaves it true, so the next request may return an empty
			// page.
			if (data.size() < pageSize) {
				hasMoreData = false;
			}
			dataList.addAll(data);
		}else{
			// A null list clears everything loaded so far, even during load-more, and the empty
			// view is then shown.
			dataList.clear();
		}

		// Visibility follows the final list size, so the grid and the empty view are never shown
		// together.
		emptyContainer.setVisibility(dataList.size() == 0? View.VISIBLE : View.GONE);
        tvMoreList.setVisibility(dataList.size() == 0? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }


	private void startLiveVideoDetailAct(){
        // Without a cached live entity, its data or its extra JSON, a tap does nothing.
        if(hotLineLiveVideoEntity == null || hotLineLiveVideoEntity.getData() == null || hotLineLiveVideoEntity.getData().getExtraJson() == null){
            return;
        }
        // A blank or whitespace-only URL shows a centered toast instead of opening the page.
        if (hotLineLiveVideoEntity.getData().getExtraJson() != null && !StringUtils.isTrimEmpty(hotLineLiveVideoEntity.getData().getExtraJson().getUrl())) {
            CommonPageFactory.loadLiveVideoH5(getContext(), hotLineLiveVideoEntity.getData().getTitle(), hotLineLiveVideoEntity.getData().getExtraJson().getUrl(), true, changeToNewsListData(hotLineLiveVideoEntity));
        } else {
            ToastUtils.showAtCenter(getContext(), "直播地址为空");
        }
    }

	/**
	 * Copies the live item's fields into the NewsListEntity.Data shape that CommonPageFactory
	 * takes. Callers must ensure that getData() and its extra JSON are non-null, as
	 * startLiveVideoDetailAct does.
	 */
	private NewsListEntity.Data changeToNewsListData(HotLineLiveVideoEntity data) {
        NewsListEntity.Data realData = new NewsListEntity.Data();
        realData.setViewCount(data.getData().getViewCount());
        realData.setCommentCount(data.getData().getCommentCount());
        realData.setAllowComment(data.getData().getAllowComment());
        realData.setAllowLike(data.getData().getAllowLike());
        realData.setShowType(data.getData().getShowType());
        realData.setTitle(data.getData().getTitle());
        realData.setFooter(data.getData().getFooter());
        realData.setArticleFrom(data.getData().getArticleFrom());
        realData.setArticleType(data.getData().getArticleType());
        realData.setGlobalId(data.getData().getGlobalId());
        realData.setPublishTime(data.getData().getPublishTime());
        realData.setIsTop(data.getData().getIsTop());
        realData.setExtraId(data.getData().getExtraId());
        NewsListEntity.Data.ExtraJson extraJson = new NewsListEntity.Data.ExtraJson();
        // Only the URL is carried over from the extra JSON.
        extraJson.setUrl(data.getData().getExtraJson().getUrl());
        realData.setExtraJson(extraJson);
        realData.setOrderIndex(data.getData().getOrderIndex());
        realData.setSummary(data.getData().getSummary());
        realData.setHref(data.getData().getHref());
        realData.setLikeCount(data.getData().getLikeCount());
        realData.setChannelId(data.getData().getChannelId());
        realData.setParentId(data.getData().getParentId());
        realData.setClickType(data.getData().getClickType());
        realData.setViewType(data.getData().getViewType());
        realData.setRecordTime(data.getData().getRecordTime());
        return realData;
    }

	/**
	 * Same field copy for a recorded item. A null extra JSON throws here, and
	 * startRecordVideoDetailActivity catches and prints that exception.
	 */
	private NewsListEntity.Data changeToNewsListData(HotLineRecordVideoEntity.Data data) {
        NewsListEntity.Data realData = new NewsListEntity.Data();
        realData.setViewCount(data.getViewCount());
        realData.setCommentCount(data.getCommentCount());
        realData.setAllowComment(data.getAllowComment());
        realData.setAllowLike(data.getAllowLike());
        realData.setShowType(data.getShowType());
        realData.setTitle(data.getTitle());
        realData.setFooter(data.getFooter());
        realData.setArticleFrom(data.getArticleFrom());
        realData.setArticleType(data.getArticleType());
        realData.setGlobalId(data.getGlobalId());
        realData.setPublishTime(data.getPublishTime());
        realData.setIsTop(data.getIsTop());
        realData.setExtraId(data.getExtraId());
        NewsListEntity.Data.ExtraJson extraJson = new NewsListEntity.Data.ExtraJson();
        extraJson.setUrl(data.getExtraJson().getUrl());
        realData.setExtraJson(extraJson);
        realData.setOrderIndex(data.getOrderIndex());
        realData.setSummary(data.getSummary());
        realData.setHref(data.getHref());
        realData.setLikeCount(data.getLikeCount());
        realData.setChannelId(data.getChannelId());
        realData.setParentId(data.getParentId());
        realData.setClickType(data.getClickType());
        realData.setViewType(data.getViewType());
        realData.setRecordTime(data.getRecordTime());
        return realData;
    }

	private void startRecordVideoDetailActivity(int position){
        try {
            // Users who are not logged in are sent to the login screen instead of the video page.
            if (MyAppUtils.isUserLogin()) {
                // Guards a tap on a cell after the list was emptied. A position past the end of a
                // non-empty list still throws and is caught below.
                if (dataList.size() == 0) {
                    ToastUtils.showAtCenter(getContext(), "暂无数据");
                    return;
                }
                CommonPageFactory.loadNewsByArticleH5(getContext(), changeToNewsListData(dataList.get(position)), "2");
            } else {
                MyAppUtils.startLoginActivity(getActivity());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_hotline_video;
    }
}
