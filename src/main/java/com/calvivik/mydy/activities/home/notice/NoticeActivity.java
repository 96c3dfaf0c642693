/*
 * Shows the signed-in member's push notices in a vertical list with pull-to-refresh, unread dots
 * and a "mark all read" action. Every onResume and every pull-down calls getPushInfosData, which
 * fetches the notices for the session member and hands them to initRecyclerViewData to rebuild the
 * list; success and failure both end the refresh animation. Tapping the read-all text posts the
 * member id and, when the server answers code "0", refetches so the dots update. Tapping a row
 * copies the notice into a NewsListEntity.Data and opens a news or video page by article type.
 */
package com.calvivik.mydy.activities.home.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.PushEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description:消息-通知
 */
public class NoticeActivity extends TSHActivity {
    /**
     * Bound in initView; the fetch callbacks write into recyclerView and refreshLayout, so these
     * must be bound before any response arrives.
     */
    private RecyclerView recyclerView;
    private TextView allMsg;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initView() {
        recyclerView = bindViewByID(R.id.recycler_view);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        allMsg = bindViewByID(R.id.tv_read_all_msg);

        // Marks every notice read on the server; the list itself is only changed by the refetch
        // that follows a success.
        allMsg.setOnClickListener(v -> updateAllPushReadState());


        bindViewByID(R.id.btn_back).setOnClickListener(v -> finish());

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here, so load-more only stops both indicators instead of
                // requesting more rows.
                finishRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                getPushInfosData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume rather than once in initData refreshes the list every time the
        // user comes back from an opened notice.
        getPushInfosData();
    }

    /**
     * Stops both indicators because the same helper ends the pull-down and the load-more gesture,
     * whichever one started.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds {"memberId": <id>} as JSON and posts it; any exception while building the request,
     * including a missing session user, is caught and logged, so the click then does nothing
     * visible.
     */
    private void updateAllPushReadState() {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            JSONObject jsonObject = new JSONObject(param);
            String jsonStr = jsonObject.toString();
            MyRepository.getInstance().updateAllPushReadState(jsonStr, new IRequestListener<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    if (baseEntity != null) {
                        // Only code "0" triggers a refetch; other codes and onFailed leave the
                        // list as it was.
                        if (baseEntity.getCode().equals("0")) {
                            //更新成功
                            getPushInfosData();
                        }
                    }
                }

                @Override
                public void onFailed(Object msg) {
                }
            });
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    private void getPushInfosData() {
        MyRepository.getInstance().getPushInfos(AppSession.getInstance().getTshUser().getMemberId(),
                new IRequestListener<BaseEntity<List<PushEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<PushEntity>> response) {
                        // A null response or null data is shown as an empty list, so rows from an
                        // earlier fetch are cleared rather than kept.
                        if (response != null && response.getData() != null) {
                            initRecyclerViewData(recyclerView, response.getData());
                        } else {
                            initRecyclerViewData(recyclerView, new ArrayList<>());
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(Object msg) {
                        finishRefresh();
                    }
                });
    }

    /**
     * Each call creates a new layout manager and adapter and replaces the old ones, so every fetch
     * redraws the whole list instead of updating it.
     */
    private void initRecyclerViewData(RecyclerView recyclerView, List<PushEntity> pushEntities) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        MyRecyclerViewAdapter<PushEntity> recyclerViewAdapter = new MyRecyclerViewAdapter<PushEntity>(this, R.layout.adapter_item_my_msg, pushEntities, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, PushEntity entity, int position) {
                TextView tvSummary = (TextView) holder.getView(R.id.tv_summary);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                View viHasRead = holder.getView(R.id.vi_has_read);

                tvTime.setText(entity.getPublishTimeStr());
                tvSummary.setText(entity.getTitle());

                // Type "10" labels the row as news and "40" as video; any other type leaves
                // tvType's text as it was.
                if ("10".equals(entity.getArticleType())) {
                    tvType.setText("【新闻】");
                } else if ("40".equals(entity.getArticleType())) {
                    tvType.setText("【视频】");
                }

                // isRead "0" shows the unread dot; any other value, including null, hides it.
                if ("0".equals(entity.getIsRead())) {
                    viHasRead.setVisibility(View.VISIBLE);
                } else {
                    viHasRead.setVisibility(View.GONE);
                }

                llItem.setOnClickListener(v -> {
                    // The page factory takes a NewsListEntity.Data, so only href, source, type and
                    // global id are copied over, with viewType fixed at "10".
                    NewsListEntity.Data articleEntity = new NewsListEntity.Data();
                    articleEntity.setHref(entity.getHref());
                    articleEntity.setArticleFrom(entity.getArticleFrom());
                    articleEntity.setArticleType(entity.getArticleType());
                    articleEntity.setGlobalId(entity.getGlobalId());
                    articleEntity.setViewType("10");

                    // Routing uses the same "10"/"40" codes as the label; a row of any other type
                    // does nothing when tapped.
                    if ("10".equals(entity.getArticleType())) {
                        CommonPageFactory.loadNewsByArticleH5(NoticeActivity.this, articleEntity, "1");
                    } else if ("40".equals(entity.getArticleType())) {
                        CommonPageFactory.loadVideoByArticleH5(NoticeActivity.this, articleEntity, "2");
                    }
                });
            }
        };
        recyclerView.setAdapter(recyclerViewAdapter);
    }

}
