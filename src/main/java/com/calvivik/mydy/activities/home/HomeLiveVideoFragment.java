/*
 * Fragment listing live video entries for one channel. getInstance stores the channel and type as
 * arguments, onCreate copies them into fields and marks the fragment created, and the first time
 * it becomes visible it requests the list. A successful response rebuilds the RecyclerView's
 * layout manager and adapter, and pull-to-refresh repeats the same request. Tapping an item hands
 * its title and URL to CommonPageFactory.loadLiveVideoH5.
 */
package com.calvivik.mydy.activities.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHBaseFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 直播内容
 */
public class HomeLiveVideoFragment extends TSHBaseFragment {

    /**
     * Bundle keys under which getInstance stores the channel and type and getArgumentsData reads
     * them back; both fields default to empty, which makes requestData do nothing.
     */
    private static final String CHANEL = "currentChanel";
    private static final String TYPE = "currentType";
    private String currentChanel = "";
    private String currentType = "";

    /**
     * Set only after a successful response of any payload type and never reset, so a failure
     * leaves it false and the next visibility change fetches again.
     */
    private boolean loadedData;

    /**
     * Set true in onCreate and never cleared; setUserVisibleHint requires it before fetching.
     */
    private boolean viewCreated;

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

    public static HomeLiveVideoFragment getInstance(String chanel, String type) {
        HomeLiveVideoFragment fragment = new HomeLiveVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(CHANEL, chanel);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_live_video;
    }

    @Override
    protected void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);

        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        // Load-more has no paging and only stops the spinners, while refresh reloads the whole
        // list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadAction() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before onCreate has run finds viewCreated false and
        // triggers nothing.
        if (isViewCreated() && isVisibleToUser) {
            if (!isLoadedData()) {//只在第一次显示时请求数据
                requestData();
            }
        }
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();

        setViewCreated(true);
    }

    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Missing keys fall back to empty strings rather than null, which keeps the fields
            // non-null for the blank checks in requestData.
            currentChanel = bundle.getString(CHANEL, "");
            currentType = bundle.getString(TYPE, "");
        }
    }

    private void requestData() {
        // Returns before any network call when either value is blank or whitespace; type is used
        // only for this check and is not sent with the request.
        if (StringUtils.isTrimEmpty(currentChanel) || StringUtils.isTrimEmpty(currentType)) {
            return;
        }
        MyRepository.getInstance().queryHomeListByNavId(currentChanel, new RequestDataListener() {
            @Override
            public void onSuccess(Object data) {
                // Only a NewsListEntity payload updates the list; any other type leaves the old
                // list shown but still ends the refresh and marks the data loaded.
                if (data instanceof NewsListEntity) {
                    List<NewsListEntity.Data> newsList = ((NewsListEntity)data).getData();

                    initRecyclerViewData(recyclerView, newsList);
                }

                finishRefresh();
                setLoadedData(true);
            }

            @Override
            public void onFailed(Object o) {
                finishRefresh();
            }
        });
    }

    private void initRecyclerViewData(RecyclerView recyclerView, List<NewsListEntity.Data> newsList) {
        // Each successful load installs a new layout manager and adapter built from the returned
        // list, so a refresh replaces the contents instead of appending.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter<NewsListEntity.Data>(getContext(),
                R.layout.adapter_item_live_video, newsList, 0) {

            @Override
            public void bindViewCallBack(ViewHolder viewHolder, NewsListEntity.Data bean, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.tv_live_title);
                ImageView image = (ImageView) viewHolder.getView(R.id.iv_live);
                TextView summary = (TextView) viewHolder.getView(R.id.summary);
                TextView time = (TextView) viewHolder.getView(R.id.time);
                LinearLayout llContainer = (LinearLayout) viewHolder.getView(R.id.ll_container);

                llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the live page only when extraJson exists and its URL is not blank;
                        // otherwise a centered toast reports the empty address.
                        if (bean.getExtraJson() != null && !StringUtils.isTrimEmpty(bean.getExtraJson().getUrl())) {
                            CommonPageFactory.loadLiveVideoH5(getContext(), bean.getTitle(),
                                    bean.getExtraJson().getUrl(), true, bean);
                        } else {
                            ToastUtils.showAtCenter(getContext(), "直播地址为空");
                        }
                    }
                });

                String newsTitle = bean.getTitle() == null ? "" : bean.getTitle();
                title.setText(newsTitle);

                // Only the first thumbnail is loaded, and only for a non-null, non-empty list;
                // otherwise the image view is left as it is.
                if (bean.getThumbnailsJson() != null && bean.getThumbnailsJson().size() > 0) {
                    GlideUtils.loadImage(getContext(), bean.getThumbnailsJson().get(0), image);
                }

                summary.setText(bean.getSummary());

                // Concatenating with an empty string turns the record time into text of any type,
                // shown raw with no date formatting.
                time.setText("" + bean.getRecordTime());
            }
        };

        recyclerView.setAdapter(adapter);
    }
}
