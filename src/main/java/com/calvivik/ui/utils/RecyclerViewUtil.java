/*
 * Sets up and updates vertical RecyclerView lists backed by CommonRecyclerViewAdapter, and wires
 * SmartRefreshLayout pull-to-refresh and load-more to a caller's event. initRecyclerView must run
 * first, because the update methods act on whatever adapter is attached and return silently when
 * the view or adapter is missing. Row binding passes from the adapter's bindViewCallBack to the
 * caller's BindViewCallBack, and both update methods redraw the whole list with
 * notifyDataSetChanged.
 */
package com.calvivik.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.ui.adapter.CommonRecyclerViewAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class RecyclerViewUtil {
    public static <T> void initRecyclerView(RecyclerView recyclerView, final Context mContext, int itemResourceLayOut, List<T> dataList, CommonRecyclerViewAdapter.BindViewCallBack<T> bindViewCallBack) {
        // Anonymous subclass whose only job is to forward each bound row, with its data item and
        // position, to the caller's callback.
        CommonRecyclerViewAdapter<T> adapter = new CommonRecyclerViewAdapter<T>(mContext, itemResourceLayOut, dataList) {
            @Override
            public void bindViewCallBack(CommonViewHolder holder, T data, int position) {
                bindViewCallBack.bindViewCallBack(holder, data, position);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static <T> void initRecyclerView(RecyclerView recyclerView, final Context mContext, int itemResourceLayOut, int viewItemType, List<T> dataList, CommonRecyclerViewAdapter.BindViewCallBack<T> bindViewCallBack) {
        // Same as above, but viewItemType is also passed to the adapter constructor.
        CommonRecyclerViewAdapter<T> adapter = new CommonRecyclerViewAdapter<T>(mContext, itemResourceLayOut, viewItemType, dataList) {
            @Override
            public void bindViewCallBack(CommonViewHolder holder, T data, int position) {
                bindViewCallBack.bindViewCallBack(holder, data, position);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void updateRecyclerViewData(RecyclerView rvView) {
        if (rvView != null && rvView.getAdapter() != null) {
            // Only redraws; the caller must already have changed the list the adapter holds.
            rvView.getAdapter().notifyDataSetChanged();
        }

    }

    public static <T> void addRecyclerViewData(RecyclerView recyclerView, List<T> dataList) {
        // Appends to the list returned by getDataList, then redraws all rows. Adapters of other
        // types are left untouched, and a null dataList makes addAll throw.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof CommonRecyclerViewAdapter) {
            ((CommonRecyclerViewAdapter<T>) recyclerView.getAdapter()).getDataList().addAll(dataList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     *
     *  recyclerView 下拉刷新与底部加载更多
       recyclerViewWithPagination(rvComprehensive, smartRefreshLayout, new RecyclerViewWithPaginationEvent() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout, RecyclerView recyclerView) {

                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout, RecyclerView recyclerView) {

                    }
                });
     *
     * @param recyclerView
     * @param smartRefreshLayout
     * @param recyclerViewWithPaginationEvent
     */
    public static void recyclerViewWithPagination(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RecyclerViewWithPaginationEvent recyclerViewWithPaginationEvent) {
        // The refresh indicator is closed before the event runs, so it does not wait for any
        // reload the event starts.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            recyclerViewWithPaginationEvent.onRefresh(refreshLayout, recyclerView);
        });
        // The same holds for load-more: finishLoadMore comes first, so the footer closes at once
        // whatever the event does.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            recyclerViewWithPaginationEvent.onLoadMore(refreshLayout, recyclerView);
        });
    }

    // Result callback for list data: success receives the data, and failed receives an arbitrary
    // error object.
    public interface RecyclerViewDataCallBack<T> {
        void success(T datas);

        void failed(Object obj);
    }

    public interface RecyclerViewWithPaginationEvent {
        void onRefresh(RefreshLayout refreshLayout, RecyclerView recyclerView);

        void onLoadMore(RefreshLayout refreshLayout, RecyclerView recyclerView);
    }

}
