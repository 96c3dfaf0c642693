/*
 * Shows a list of praise and comment items awaiting review, passed in as JSON, twenty rows at a
 * time, with a button that approves them on the server. initData parses the list, loads the first
 * page and wires the listeners. Reaching the bottom of the list schedules addUserListDate, which
 * copies the next page from the full parsed list into the adapter's list. Tapping a row forwards
 * that row's map as JSON to a detail screen, and a successful approval request opens
 * AdminEntranceActivity.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraisePublishmentEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PraiseCommentExamActivity extends TSHActivity implements AbsListView.OnScrollListener {
    SwipeRefreshLayout swipeRefreshLayout;

    View footer;
    SimpleAdapter adapter;
    /**
     * Rows bound to the adapter; pages are appended to this same list, then notifyDataSetChanged
     * is called.
     */
    List<Map<String,String>> dataMapList = new ArrayList<Map<String,String>>();
    int lastVisibleItem;
    int totalItemCount;
    boolean isLoading;

    /**
     * The full parsed list; dataMapList receives slices of it page by page.
     */
    List<Map<String, String>> dataMapTempList = new ArrayList<Map<String, String>>();
    int refreshValue = 0; //记录上拉刷新的次数
    int dividerNum = 0; //记录数据需要分几页
    int splitNum = 20; // 存储每页数据条数的值
    /**
     * Shared by the initial parse and the row click handler.
     */
    Gson gson = new Gson();

    @Override
    protected void initData() { //初始化数据
        //下拉刷新
        swipeRefreshLayout = findViewById(R.id.main_srl);

        ListView listView = (ListView) findViewById(R.id.praise_comment_exam_list);
        Bundle bundle = this.getIntent().getExtras();
        String dataListJson = bundle.getString("dataListJson"); //点赞审评信息列表json

        //区分开，显示前20条数据，然后上拉刷新再显示后面的
        dataMapTempList  = gson.fromJson(dataListJson,List.class);
        // The page count is rounded up: 41 rows give 41/20 = 2 with remainder 1, so 3 pages. An
        // empty list gives 0 pages.
        dividerNum = dataMapTempList.size()/splitNum; //记录分页的数量
        int yushu = dataMapTempList.size()%splitNum; //记录还有多少条数据
        if(yushu != 0){
            dividerNum += 1; //有多余的数据不足一页，当作一页
        }
        if(dividerNum == 1){
            for(int i = 0; i < dataMapTempList.size(); i++){
                dataMapList.add(dataMapTempList.get(i));
            }
        }else {
            // The size bound stops the copy early when fewer than 20 rows exist.
            for(int i = 0; i < splitNum && i < dataMapTempList.size(); i++){
                dataMapList.add(dataMapTempList.get(i));
            }
        }

        // Only category and info have view ids, so the id key is not shown. It remains in each row
        // map that is forwarded on click.
        adapter = new SimpleAdapter(PraiseCommentExamActivity.this, dataMapList, R.layout.praise_comment_exam_title,
                new String[] {"category", "info", "id"},
                new int[] {R.id.category, R.id.info});

        listView.setAdapter(adapter);
        //刷新数据监听器
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh is cancelled at once, so pulling down reloads nothing.
            swipeRefreshLayout.setRefreshing(false);
        });

        //上拉刷新
        listView.setOnScrollListener(this);
        footer = LayoutInflater.from(this).inflate(R.layout.praise_publishment_footer, null);
        TextView textView = footer.findViewById(R.id.footer_load);
        textView.setVisibility(View.VISIBLE);
        // Added as not selectable, so a tap on it fires no item click. It is still counted in
        // totalItemCount.
        listView.addFooterView(footer, null, false);
        // Hidden only when everything fits on one page; otherwise it stays until addUserListDate
        // runs out of pages.
        if(dividerNum == 1){
            TextView textView1 = footer.findViewById(R.id.footer_load);
            textView1.setVisibility(View.GONE);
        }

        //listView点击响应事件
        clickPublishmentInfo(listView);

        //绑定审核标题栏
        RelativeLayout eventContentLayout = (RelativeLayout) bindViewByID(R.id.praise_comment_exam_top);
        View eventContentlayoutView = getLayoutInflater().inflate(R.layout.praise_comment_exam_top, eventContentLayout);
        ImageView eventContentReturn = (ImageView) eventContentlayoutView.findViewById(R.id.mkMyReturn);
        eventContentReturn.setOnClickListener(view -> finish());

        TextView registBtn = eventContentlayoutView.findViewById(R.id.praise_exam_pass);
        // Sends the approval request with no parameters. The parsed response is not read, and
        // onFailure does nothing, so a failed request leaves this screen as it is.
        registBtn.setOnClickListener(view -> {
            //通过点赞评论审核
            MKRequest mkRequest = MKRequest.createGetRequest(HttpApi.NET_URL+HttpApi.COMMENT_EXAM_PASS, new MKParams());
            MKDataHandle mkDataHandle = new MKDataHandle(PraisePublishmentEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    Intent intent = new Intent(PraiseCommentExamActivity.this, AdminEntranceActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            });
            MyHttpClient.get(mkRequest, mkDataHandle);
        });
    }

    public  void clickPublishmentInfo(ListView listView){
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String,String> choosenMap = (Map<String,String>)listView.getItemAtPosition(position);
            // The whole row map, including the undisplayed id, is serialized and passed on.
            String dataMapJson = gson.toJson(choosenMap);
            Intent intent = new Intent(this, PraiseCommentExamDetailActivity.class);
            intent.putExtra("dataMapJson", dataMapJson);
            startActivity(intent);
        });
    }

    //上拉刷新添加数据
    public void addUserListDate(){
        // refreshValue is the page index to load next, page 0 having been loaded in initData. With
        // 41 rows, the first load copies rows 20 to 39 and the second hits the last page and
        // copies only row 40. The third shows the toast and hides the footer, and every later call
        // only repeats the toast.
        refreshValue += 1;
        if(refreshValue >= dividerNum){
            Toast.makeText(PraiseCommentExamActivity.this,"没有更多数据了!",Toast.LENGTH_SHORT).show();
            TextView textView = footer.findViewById(R.id.footer_load);
            textView.setVisibility(View.GONE);
        }else {
            if(refreshValue == (dividerNum-1)){
                for(int i = refreshValue*splitNum; i < dataMapTempList.size(); i++){
                    dataMapList.add(dataMapTempList.get(i));
                }
                adapter.notifyDataSetChanged();
            }else {
                // Pages before the last are always full, so this fixed bound stays inside the
                // list.
                for(int i = refreshValue*splitNum; i < (refreshValue+1)*splitNum; i++){
                    dataMapList.add(dataMapTempList.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    //上拉更新数据
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { //第一个参数表示所在的 ListView，第二个参数表示滑动的状态
        // totalItemCount counts the footer, so this holds when the footer is the last visible row
        // and scrolling has stopped.
        if(totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) { //判断滑到底部的条件
            if(!isLoading){
                // Set before the 2 second delay and cleared after the load, so repeated stops at
                // the bottom during the delay queue only one load.
                isLoading = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = footer.findViewById(R.id.footer_load);
                        // Shown again before each load; addUserListDate hides it once no pages are
                        // left.
                        textView.setVisibility(View.VISIBLE);
                        addUserListDate();
                        isLoading = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * The returned layout must contain main_srl, praise_comment_exam_list and
     * praise_comment_exam_top, which initData looks up by id.
     */
    protected int setLayout() {
        return R.layout.praise_comment_exam;
    }
}
