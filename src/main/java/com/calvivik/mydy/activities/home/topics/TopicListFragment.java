/*
 * Shows a vertical list of topics that belong to one parent id. The id comes from the fragment
 * arguments in onCreate. The first data load and every pull-to-refresh request the special topic
 * list and rebuild the RecyclerView, while load-more only ends its indicator. Tapping a row that
 * has a thumbnail and a title opens the topic detail screen with that row's parent id, title and
 * item.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppConstant;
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
 * 专题列表
 */
public class TopicListFragment extends TSHBaseFragment {

    /**
     * Same key string the hosting activity reads from its Intent. Here it keys the fragment
     * arguments.
     */
    private static final String PARENT_ID = "PARENT_ID";
    private String parentId = "";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int index;

    /**
     * Stores the id in the arguments, so it is restored with the fragment instead of living only
     * in a field.
     */
    public static TopicListFragment getInstance(String parentId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle data = new Bundle();
        data.putString(PARENT_ID, parentId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so parentId is set before initData starts the first request.
        getArgumentsData();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_topic_list;
    }


    @Override
    protected void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging; load-more just stops its indicator.
                finishRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh fetches the whole list again and replaces the adapter.
                getTopicListFromServer();
            }
        });
    }

    @Override
    protected void loadAction() {
    }

    @Override
    protected void initData() {
        getTopicListFromServer();
    }


    /**
     * 结束刷新和加载
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 获取传递过来的参数
     */
    private void getArgumentsData() {
        Bundle argument = getArguments();
        if (argument != null) {
            parentId = argument.getString(PARENT_ID, "");
        }
    }

    /**
     * 专题列表
     */
    private void getTopicListFromServer() {
        // A blank parent id sends no request.
        if (!StringUtils.isTrimEmpty(parentId)) {
            MyRepository.getInstance().getSpecialTopicList(parentId, new RequestDataListener() {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof NewsListEntity) {
                        NewsListEntity newsListEntity = (NewsListEntity) bean;
                        List<NewsListEntity.Data> dataList = newsListEntity.getData();
                        // Fills the shared AppConstant.newsListBean only while it has no parent
                        // id. The last item whose parent id is "52263" wins, and an item with a
                        // null parent id is skipped.
                        if (AppConstant.newsListBean.getParentId() == null) {
                            for (NewsListEntity.Data listBean : dataList) {
                                if ("52263".equals(listBean.getParentId()))
                                    AppConstant.newsListBean = listBean;
                            }
                        }
                        // Every response creates a new layout manager and adapter, so old rows are
                        // replaced, not appended.
                        initRecyclerViewData(recyclerView, dataList);
                    }
                    // Runs for any response object, matching type or not. Together with onFailed
                    // this stops the refresh indicator once the request answers.
                    finishRefresh();
                }

                @Override
                public void onFailed(Object error) {
                    finishRefresh();
                }
            });
        }
    }


    /**
     * Binds each item to the live-video row layout. Binding sets the title, the first thumbnail
     * and the record time, and attaches a click handler to the row container.
     */
    private void initRecyclerViewData(RecyclerView recycler, List<NewsListEntity.Data> lists) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new MyRecyclerViewAdapter<NewsListEntity.Data>(getContext(), R.layout.adapter_item_live_video, lists, 0) {
            @Override
            public void bindViewCallBack(ViewHolder viewHolder, NewsListEntity.Data bean, int position) {
                TextView titleText = (TextView) viewHolder.getView(R.id.tv_live_title);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_live);
                TextView dateText = (TextView) viewHolder.getView(R.id.time);
                TextView liveText = (TextView) viewHolder.getView(R.id.tv_tips);
                // The tips label is forced visible on every row.
                liveText.setVisibility(View.VISIBLE);

                // FIT_XY stretches the thumbnail to the view bounds and ignores its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_container);
                linearLayout.setOnClickListener(v -> {
                    // A row with no thumbnails or a blank title shows a toast and opens nothing.
                    if (bean.getThumbnailsJson() == null || bean.getThumbnailsJson().size() <= 0 || StringUtils.isTrimEmpty(bean.getTitle())) {
                        ToastUtils.showAtCenter(TopicListFragment.this.getContext(), "部分数据为空");
                        return;
                    }
                    // The first thumbnail entry is cast to String. The list holds untyped
                    // elements.
                    String ImgUrl = (String) bean.getThumbnailsJson().get(0);
                    String parentId = bean.getParentId();
                    String summary = bean.getSummary();
                    String title = bean.getTitle();
                    Intent intent = new Intent(TopicListFragment.this.getContext(), TopicDetailActivity.class);
                    // Extras use literal key strings, so they must match the keys the detail
                    // screen reads: PARENT_ID, TITTLE_STR and DATA_BEAN.
                    intent.putExtra(PARENT_ID, parentId);
                    intent.putExtra("TITTLE_STR", title);
                    intent.putExtra("DATA_BEAN", bean);
                    TopicListFragment.this.startActivity(intent);
                });

                // A null title shows as empty text.
                titleText.setText(bean.getTitle() == null ? "" : bean.getTitle());
                // Rows without thumbnails skip the image load and keep whatever image the view
                // already shows.
                if (bean.getThumbnailsJson() != null && bean.getThumbnailsJson().size() > 0)
                    GlideUtils.loadImage(TopicListFragment.this.getContext(), (String) bean.getThumbnailsJson().get(0), imageView);
                // The record time is turned into text by string concatenation, whatever its type.
                dateText.setText(bean.getRecordTime() + "");


            }

        });
    }

}
