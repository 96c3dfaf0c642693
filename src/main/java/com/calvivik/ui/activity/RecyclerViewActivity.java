/*
 * Demonstrates a list with pull-to-refresh and load-more over simulated data. dataList is the one
 * list handed to RecyclerViewUtil for binding. Each callback appends to it and then calls
 * updateRecyclerViewData so the new rows appear. index counts the items generated so far, and page
 * counts load-more requests. The simulated request returns items only when index is 0, so after
 * the initial 20 items it returns empty lists until a refresh resets index.
 */
package com.calvivik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.ui.R;
import com.calvivik.ui.bean.ListDemoBean;
import com.calvivik.ui.databinding.ActivityRecyclerViewBinding;
import com.calvivik.ui.utils.ComponentsUtil;
import com.calvivik.ui.utils.KLog;
import com.calvivik.ui.utils.RecyclerViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewActivity extends AppCompatActivity {

    private ActivityRecyclerViewBinding binding;
    /**
     * The field is final and only ever mutated, with rows appended or cleared, and never
     * reassigned.
     */
    private final List<ListDemoBean> dataList = new ArrayList<>();
    /**
     * Incremented on each load-more. A refresh resets it, together with index and dataList, only
     * when it is not 0.
     */
    private int page = 0;
    /**
     * This is the number of the next item to generate. Both generator methods advance it, so
     * titles keep counting up across calls.
     */
    private int index = 0;
    private final int PAGE_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ComponentsUtil.fullWindowWithDarkStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);

        onInitData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void onInitData(){

        // The initial fill generates title0 to title19, which leaves index at 20.
        dataList.addAll(getRecyclerViewDataList());
        RecyclerViewUtil.initRecyclerView(binding.recyclerView, this,
                R.layout.empty_list, R.layout.recycler_view_item, dataList, (holder, listDemoBean, position) -> {
                        TextView title = (TextView) holder.getView(R.id.tv_title);
                        TextView content = (TextView) holder.getView(R.id.tv_content);
                        TextView moreText = (TextView) holder.getView(R.id.tv_more);
                        // The more text is visible only on the last row. With 20 rows, only
                        // position 19 shows it.
                        if (position == dataList.size() - 1) {
                            moreText.setVisibility(View.VISIBLE);
                        } else {
                            moreText.setVisibility(View.GONE);
                        }

                        title.setText(listDemoBean.getTitle());
                        content.setText(listDemoBean.getDescription());
                        KLog.e("-----------------------bindViewCallBack："+position);
                        // The lambda captures this row's bean, so the toast shows the title that
                        // was bound to the row at that time.
                        title.setOnClickListener(v -> {
                            Toast.makeText(RecyclerViewActivity.this, listDemoBean.getTitle(), Toast.LENGTH_SHORT).show();
                        });
                });

        RecyclerViewUtil.recyclerViewWithPagination(binding.recyclerView, binding.refreshLayout, new RecyclerViewUtil.RecyclerViewWithPaginationEvent() {
            //onRefresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout, RecyclerView recyclerView) {
                // Right after start, page is still 0, so nothing is reset. The request then sees
                // index 20, gets an empty list and leaves the 20 rows unchanged.
                clearRecyclerViewData();
                //下面可以调用异步请求获取数据列表
                getAsyncDataWithSimulation(new RecyclerViewUtil.RecyclerViewDataCallBack<List<ListDemoBean>>() {
                    @Override
                    public void success(List<ListDemoBean> data) {
                        dataList.addAll(data);
                        RecyclerViewUtil.updateRecyclerViewData(recyclerView);
                    }

                    @Override
                    public void failed(Object o) {
                        Toast.makeText(RecyclerViewActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                });


            }

            //onLoadMore
            @Override
            public void onLoadMore(RefreshLayout refreshLayout, RecyclerView recyclerView) {
                // page goes up before the request, but the simulated request looks only at index,
                // not page.
                page++;
                getAsyncDataWithSimulation(new RecyclerViewUtil.RecyclerViewDataCallBack<List<ListDemoBean>>() {
                    @Override
                    public void success(List<ListDemoBean> data) {
                        // An empty result returns early, so no update is triggered when there is
                        // nothing to append.
                        if (data.size() == 0) {
                            return;
                        }
                        dataList.addAll(data);
                        RecyclerViewUtil.updateRecyclerViewData(recyclerView);
                    }

                    @Override
                    public void failed(Object o) {
                        Toast.makeText(RecyclerViewActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    //生成初始列表数据
    private List<ListDemoBean> getRecyclerViewDataList(){

        // The loop runs index up to this bound. Starting at 0, it creates items 0 to 19.
        int i = index+PAGE_SIZE;
        List<ListDemoBean> mDataList=new ArrayList<>();
        for (;index< i ; index++) {
            ListDemoBean listDemoBean = new ListDemoBean("","title"+index,"descript"+index);
            mDataList.add(listDemoBean);
        }
        return mDataList;
    }

    private void clearRecyclerViewData(){
        // Resetting only when page is non-zero means a refresh clears the list only if at least
        // one load-more has happened since the last reset.
        if (page != 0) {
            page = 0;
            index = 0;
            dataList.clear();
        }
    }


    //模拟异步请求获取数据列表，只有第一页有数据
    private void getAsyncDataWithSimulation(RecyclerViewUtil.RecyclerViewDataCallBack<List<ListDemoBean>> callBack){

        List<ListDemoBean> mDataList=new ArrayList<>();
        int i = index+PAGE_SIZE;
        // i is at most PAGE_SIZE only when index is 0 or less, so normally only right after a
        // reset. For example, index 0 gives i 20, and items 0 to 19 are generated. Index 20 gives
        // i 40, and the list stays empty.
        if(i <= PAGE_SIZE){

            for (;index< i ; index++) {
                ListDemoBean listDemoBean = new ListDemoBean("","title"+index,"descript"+index);
                mDataList.add(listDemoBean);
            }
        }

        // The callback runs synchronously on the caller's thread, and only success is ever called
        // here.
        callBack.success(mDataList);
    }



}
