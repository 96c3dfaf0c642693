/*
 * Shows the video tab's columns as a two-column grid whose first item is a full-width banner.
 * initView builds the request URL from HttpApi and creates the adapter over dataList. initData,
 * pull-to-refresh and load-more all call getVideoColumns. That method clears dataList and refills
 * it from the response, or leaves it empty on failure or error, then handleData switches between
 * the list and the empty view. Tapping a cell opens that column's video section in
 * ContainerActivity.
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

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.newsnav.NewsNaviEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Tab1VideoFragmentNew extends TSHFragment {

    private static final String CHANNEL = "currentChanel";
    private ConstraintLayout emptyContainer;
    private GridLayoutManager layoutManager;
    private RecyclerView tvMoreList;
    private LinearLayout listViewLl;

    private MyRecyclerViewAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private boolean viewCreated;

    /**
     * Built in initView as HttpApi.NET_URL plus GET_VIDEO_COLUMNS; getVideoColumns passes it to
     * the repository.
     */
    private String url = "";

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }


    /**
     * Both lists are final and are cleared and refilled in place, because the adapter is
     * constructed once with this dataList instance.
     */
    private final List<NewsNaviItemEntity> dataList = new ArrayList<>();
    private final List<NewsNaviItemEntity> videoList = new ArrayList<>();

    private String currentChannel = "";

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    /**
     * The channel is stored under CHANNEL and read back by getArgumentsData in onCreate.
     */
    public static Tab1VideoFragmentNew getInstance(String channel) {
        Tab1VideoFragmentNew tvfn = new Tab1VideoFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        tvfn.setArguments(bundle);
        return tvfn;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();
        setViewCreated(true);
    }

    private void getArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentChannel = arguments.getString(CHANNEL, "");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_video_new;
    }

    @Override
    protected void initView() {
        url = HttpApi.NET_URL + HttpApi.GET_VIDEO_COLUMNS;
        tvMoreList = bindViewByID(R.id.rv_more_list);
        emptyContainer = bindViewByID(R.id.cl_empty);
        listViewLl = bindViewByID(R.id.list_view);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        initVideoRecordRecyclerViewData();
        // Refresh and load-more both refetch the whole column list, replacing it rather than
        // appending. Each finishes its indicator as soon as the request is issued.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                getVideoColumns();
                finishRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                getVideoColumns();
                finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        getVideoColumns();
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void getVideoColumns() {
        MyRepository.getInstance().getVideoColumns(url, new IRequestListener<NewsNaviEntity>() {
            @Override
            public void onSuccess(NewsNaviEntity t) {
                try {
                    // The lists are cleared before adding, so a refresh never duplicates columns.
                    // A null data field leaves the list empty, and the empty view is shown.
                    dataList.clear();
                    videoList.clear();
                    if (t.getData() != null) {
                        dataList.addAll(t.getData());
                    }
                    handleData();
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                    dataList.clear();
                    videoList.clear();
                    handleData();
                }
            }

            @Override
            public void onFailed(Object errorMsg) {
                dataList.clear();
                videoList.clear();
                handleData();
            }
        });
    }

    private void initVideoRecordRecyclerViewData() {
        adapter = new MyRecyclerViewAdapter<NewsNaviItemEntity>(getContext(), R.layout.adapter_item_tv_boutique, dataList, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, NewsNaviItemEntity bean, int position) {
                try {
                    LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);
                    LinearLayout normalLL = (LinearLayout) holder.getView(R.id.normal_ll);
                    ImageView titleIv = (ImageView) holder.getView(R.id.title_iv);
                    ImageView ivNewsImg = (ImageView) holder.getView(R.id.iv_tv_news_img);
                    TextView tvNewsTitle = (TextView) holder.getView(R.id.tv_news_title);

                    // Position 0 hides the normal cell and loads the cover into the banner image,
                    // matching the span lookup below that makes it full width. Every other
                    // position loads into the normal cell's image.
                    if (position == 0) {
                        normalLL.setVisibility(View.GONE);
                        titleIv.setVisibility(View.VISIBLE);
                        MKTool.loadImg(getActivity(), bean.getCoverUrl(), titleIv);
                    } else {
                        normalLL.setVisibility(View.VISIBLE);
                        titleIv.setVisibility(View.GONE);
                        MKTool.loadImg(getActivity(), bean.getCoverUrl(), ivNewsImg);
                    }

                    tvNewsTitle.setText(bean.getNodeName());
                    // The click captures the position from bind time, and selectVideo looks the
                    // item up again in dataList.
                    llContainer.setOnClickListener(view -> {
                        selectVideo(position);
                    });
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        // The first item spans both columns and every other item takes one. With five items, row
        // one holds item 0 alone, then items 1–2 and 3–4 share rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        tvMoreList.setLayoutManager(layoutManager);
        tvMoreList.setAdapter(adapter);
    }

    /**
     * If the position falls outside dataList after a reload, the lookup throws inside the try and
     * the error is only printed, so nothing opens.
     */
    public void selectVideo(int position) {
        try {
            NewsNaviItemEntity model = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("parent_key",model.getId());
            ContainerActivity.startAct(getContext(), model.getNodeName(), ContainerActivity.FragmentTypeEnum.TSH_SECTION_VIDEO, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When dataList is empty, the empty container is shown and the list wrapper is hidden;
     * otherwise the reverse. notifyDataSetChanged then rebinds every cell.
     */
    public void handleData() {
        emptyContainer.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        listViewLl.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
