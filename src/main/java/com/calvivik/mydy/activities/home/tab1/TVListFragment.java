/*
 * Shows one channel's live TV entry and a grid of that channel's TV columns inside a home tab.
 * onCreate reads the channel from the fragment arguments. The first time the tab becomes visible,
 * setUserVisibleHint fires two repository requests: one stores the first news item in tvBean and
 * shows its title and cover, and the other fills the two-column grid or shows the empty view.
 * Tapping the cover plays tvBean's stream in the MyVideoView, and opening a column releases that
 * player first. Visibility changes also switch the activity's window between color and a grayscale
 * layer, based on the stored "is_black_mode" preference.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.TvColumnsEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.request.http.RequestSuccessListener;
import com.calvivik.mydy.uilib.view.IMyVideoView;
import com.calvivik.mydy.uilib.view.MyVideoView;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TVListFragment extends TSHFragment {

    /**
     * Bundle keys for the fragment arguments; getArgumentsData reads both, and a missing key falls
     * back to an empty string.
     */
    private static final String TYPE = "currentType";
    private static final String CHANNEL= "currentChanel";

    private String currentChannel="";
    private String currentType="";

    /**
     * Set in onCreate, not when the view is inflated. It only gates setUserVisibleHint, so hints
     * that arrive before onCreate neither request data nor touch the window.
     */
    private boolean viewCreated;

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }

    /**
     * Becomes true in the news-list success callback, so later visible hints skip reloading. A
     * failed request, or a first item without thumbnails, leaves it false, and the next visible
     * hint requests both lists again.
     */
    private boolean loadedData;

    public boolean isLoadedData() {
        return loadedData;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    // 设置当前频道
    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    private ImageView tvImageView, ivChannel;
    private TextView tvTitle;
    private MyVideoView tvLiveVideoView;
    private RecyclerView tvMoreList;
    private ConstraintLayout emptyContainer;
    private NestedScrollView nsvWidget;

    private SmartRefreshLayout refreshLayout;

    /**
     * First item of the channel's news list. It stays null until that request succeeds, and the
     * cover click checks for null before playing.
     */
    private NewsListEntity.Data tvBean;

    /**
     * Stores the channel in the arguments so it survives fragment recreation; getArgumentsData
     * reads it back in onCreate.
     */
    public static TVListFragment getInstance(String channel,String type) {
        TVListFragment tvListFragment = new TVListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        tvListFragment.setArguments(bundle);
        return tvListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the flag is set, so any load triggered afterwards already has
        // currentChannel.
        getArgumentsData();
        setViewCreated(true);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_tv_list;
    }

    @Override
    protected void initView() {
        tvImageView = bindViewByID(R.id.tv_video_play_bg);
        tvLiveVideoView = bindViewByID(R.id.tv_video_view);
        tvMoreList = bindViewByID(R.id.rv_more_list);
        emptyContainer=bindViewByID(R.id.cl_empty);
        nsvWidget=bindViewByID(R.id.nsv_container);
        tvTitle=bindViewByID(R.id.tv_title);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // The video view is made visible before the null check, so a tap before data arrives
        // reveals an idle player and shows a toast instead of playing.
        tvImageView.setOnClickListener(v -> {
            tvLiveVideoView.setVisibility(View.VISIBLE);
            if(tvBean ==null){
                ToastUtils.showAtCenter(getContext(),"暂未获取到数据");
                return;
            }
            tvLiveVideoPlay(tvLiveVideoView, tvBean);
        });

        // Both handlers end the gesture at once without requesting anything, so pulling does not
        // reload this tab.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading runs only on a visible hint after onCreate while nothing is loaded. For example,
        // a first visible hint triggers both requests, but a later one after a successful news
        // response does nothing.
        if (isViewCreated() && isVisibleToUser && !isLoadedData()) {
            requestTvDataFromServer();
            getTvColumns();
        }
        KLog.e("---setUserVisibleHint",isVisibleToUser);
        // While this tab is visible, the decor view's layer is cleared and the whole window draws
        // in color. When the tab is hidden and "is_black_mode" is "1", a hardware layer with a
        // zero-saturation color filter turns the window grayscale again.
        if(isViewCreated()){
            if(isVisibleToUser) {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE,null);
            }
            else if("1".equals(AppSPManager.getInstance().getString("is_black_mode","0"))){
                try {
                    // The layer-type check avoids re-applying the filter when the window already
                    // has a hardware layer. Any exception here is only printed, and the window is
                    // left as it was.
                    if(getActivity().getWindow().getDecorView().getLayerType() != View.LAYER_TYPE_HARDWARE){
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                        getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE,paint);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // 释放直播视频
    public void releaseLiveVideo() {
        if (tvLiveVideoView != null) {
            tvLiveVideoView.release();
            tvLiveVideoView.setVisibility(View.GONE);
        }
    }

    // 播放TV视频
    private void tvLiveVideoPlay(MyVideoView tvLiveVideoView, NewsListEntity.Data dataBean) {
        // Reads the stream URL from the bean's extra JSON. A bean whose extra JSON is null throws
        // here, because the click handler only checks the bean itself.
        tvLiveVideoView.setDataBean(dataBean);
        tvLiveVideoView.play(dataBean.getExtraJson().getUrl(),true, new IMyVideoView.VideoCallBack() {
            @Override
            public void onPrepared(IMediaPlayer mp) {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onDestroyed() {
                releaseLiveVideo();
            }

            @Override
            public void onShared(NewsListEntity.Data dataBean) {
                // Sharing is routed through HomeActivity; under any other host activity the share
                // request is ignored.
                if(getActivity() instanceof HomeActivity){
                    HomeActivity activity = (HomeActivity) getActivity();
                    activity.setShareDataBean(dataBean);
                    activity.addShareFragment();
                }
            }
        });
    }

    /**
     * With no arguments, both fields keep their empty-string defaults.
     */
    private void getArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentChannel = arguments.getString(CHANNEL, "");
            currentType = arguments.getString(TYPE, "");
        }
    }

    // 网络请求
    private void requestTvDataFromServer() {
        MyRepository.getInstance().queryHomeListByNavId(currentChannel, new RequestDataListener() {
            @Override
            public void onSuccess(Object object) {
                // Only the first item is used. An empty or null list leaves tvBean unchanged but
                // still marks the data as loaded.
                if (object instanceof NewsListEntity) {
                    NewsListEntity model = (NewsListEntity) object;
                    if(model.getData() != null && model.getData().size()>0){
                        tvBean = model.getData().get(0);

                        // These early returns skip setLoadedData. A bean without thumbnails, or a
                        // response that arrives before the views are bound, is therefore requested
                        // again on the next visible hint.
                        if (tvBean == null || tvBean.getThumbnailsJson() == null || tvBean.getThumbnailsJson().size() == 0) {
                            return;
                        }
                        if(tvImageView==null){
                            return;
                        }
                        // Concatenating with "" shows a null title as the text "null" instead of
                        // throwing.
                        tvTitle.setText(""+tvBean.getTitle());
                        GlideUtils.loadImage(getContext(), tvBean.getThumbnailsJson().get(0), tvImageView);
                    }
                }
                setLoadedData(true);
            }

            @Override
            public void onFailed(Object errorMassage) {

            }
        });
    }

    private void getTvColumns() {
        // A null data list throws inside the try and is only logged, leaving the grid and the
        // empty view as they were.
        MyRepository.getInstance().getTvColumns(currentChannel, new RequestSuccessListener<BaseEntity<List<TvColumnsEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<TvColumnsEntity>> t) {
                try {
                    if (t.getData().size() > 0) {
                        emptyContainer.setVisibility(View.GONE);
                        tvMoreList.setVisibility(View.VISIBLE);
                        initMoreListRecyclerViewData(t.getData());
                    } else {
                        emptyContainer.setVisibility(View.VISIBLE);
                        tvMoreList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Each call installs a new two-column layout manager and a new adapter, replacing any earlier
     * list.
     */
    private void initMoreListRecyclerViewData(List<TvColumnsEntity> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        tvMoreList.setLayoutManager(layoutManager);
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter<TvColumnsEntity>(getContext(), R.layout.adapter_item_tv_boutique, list, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, TvColumnsEntity bean, int position) {
                try {
                    LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);
                    ImageView ivNewsImg = (ImageView) holder.getView(R.id.iv_tv_news_img);
                    TextView tvNewsTitle = (TextView) holder.getView(R.id.tv_news_title);

                    tvNewsTitle.setText(bean.getNodeName());
                    GlideUtils.loadImage(TVListFragment.this.getContext(), bean.getCoverUrl(), ivNewsImg);
                    // The live stream is released before the column opens, so it does not keep
                    // playing behind the new screen. The column id goes under "parent_key", and
                    // the node name becomes the title of the section-video screen.
                    llContainer.setOnClickListener(view -> {
                        releaseLiveVideo();
                        Bundle bundle = new Bundle();
                        bundle.putString("parent_key",bean.getId());
                        ContainerActivity.startAct(TVListFragment.this.getContext(), bean.getNodeName(), ContainerActivity.FragmentTypeEnum.TSH_SECTION_VIDEO,bundle);
                    });
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        tvMoreList.setAdapter(adapter);
    }
}
