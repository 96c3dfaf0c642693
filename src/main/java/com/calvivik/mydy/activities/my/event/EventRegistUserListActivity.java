/*
 * Shows a list of event registrants passed in as JSON, twenty rows at a time, and lets the user
 * open a registrant's details or start a new registration. initData parses the intent extras,
 * fills the visible list with the first page and wires every listener. onScroll records the scroll
 * position, and onScrollStateChanged checks it before scheduling addUserListDate, which appends
 * the next page from the full parsed list. Both the row click and the register button fetch data
 * from the server before opening EventRegistActivity, passing along the raw event JSON kept in
 * eventJson.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventEntity;
import com.calvivik.mydy.entity.event.RegistUserEntity;
import com.calvivik.mydy.entity.event.RegistUserItemEntity;
import com.calvivik.mydy.entity.event.UserIsRegistEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventRegistUserListActivity extends TSHActivity implements AbsListView.OnScrollListener {
    SwipeRefreshLayout swipeRefreshLayout;

    EventEntity eventEntity = new EventEntity();
    View footer;
    SimpleAdapter adapter;
    /**
     * Rows the adapter displays. Each load adds one page to this same list, so it must be changed
     * in place and followed by notifyDataSetChanged.
     */
    List<Map<String,String>> dataMapList = new ArrayList<Map<String,String>>();
    int lastVisibleItem;
    int totalItemCount;
    boolean isLoading;
    String eventJson = "";
    /**
     * Every parsed registrant row; dataMapList receives slices of it page by page.
     */
    List<Map<String,String>> dataMapTempList = new ArrayList<Map<String,String>>();

    /**
     * Also the index of the last page copied into dataMapList. Page 0 is loaded in initData, so
     * the first scroll load takes page 1.
     */
    int refreshValue = 0; //记录上拉刷新的次数
    int dividerNum = 0; //记录数据需要分几页
    int splitNum = 20; // 存储每页数据条数的值

    @Override
    protected void initData() { //初始化数据
        //下拉刷新
        swipeRefreshLayout = findViewById(R.id.main_srl);
        ListView listView = (ListView) findViewById(R.id.regist_user_list);
        Bundle bundle = this.getIntent().getExtras();
        String dataListJson = bundle.getString("dataListJson"); //报名人员列表json
        Gson gson = new Gson();
        // Parsing into the raw List type gives each JSON object as a map, which the adapter and
        // the click handler read by key.
        dataMapTempList  = gson.fromJson(dataListJson,List.class);
        // Integer division plus one extra page for any remainder gives the page count. For
        // example, 45 rows give 45/20 = 2 with remainder 5, so 3 pages; an empty list gives 0.
        dividerNum = dataMapTempList.size()/splitNum; //记录分页的数量
        int yushu = dataMapTempList.size()%splitNum; //记录还有多少条数据
        if(yushu != 0){
            dividerNum += 1; //有多余的数据不足一页，当作一页
        }
        // With a single page all rows are copied; otherwise only the first 20. The size bound also
        // keeps the loop from reading past an empty list.
        if(dividerNum == 1){
            for(int i = 0; i < dataMapTempList.size(); i++){
                dataMapList.add(dataMapTempList.get(i));
            }
        }else {
            for(int i = 0; i < splitNum && i < dataMapTempList.size(); i++){
                dataMapList.add(dataMapTempList.get(i));
            }
        }
        // Only three view ids are given, so SimpleAdapter binds name, phone and time. registId
        // stays in each row map for the item click handler to read.
        adapter = new SimpleAdapter(EventRegistUserListActivity.this, dataMapList, R.layout.activity_event_regist_list_title,
                new String[] {"name", "phone", "time", "registId"},
                new int[] {R.id.regist_name, R.id.regist_phone, R.id.regist_time});

        listView.setAdapter(adapter);
        //刷新数据监听器
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh is switched off again at once, so pulling down reloads nothing; new
            // rows arrive only by scrolling to the bottom.
            swipeRefreshLayout.setRefreshing(false); //禁用刷新
        });

        //上拉刷新
        listView.setOnScrollListener(this); //监听listVeiw滑动的监听器，onScroll和onScrollStateChanged）
        footer = LayoutInflater.from(this).inflate(R.layout.activity_event_footer, null);
        TextView textView = footer.findViewById(R.id.footer_load);
        textView.setVisibility(View.VISIBLE);
        // The footer is added as not selectable, so tapping the loading text fires no item click.
        // It still counts toward totalItemCount in onScroll.
        listView.addFooterView(footer, null, false);
        // The footer text is hidden only when everything fits on one page; otherwise it stays
        // visible until addUserListDate finds no more pages.
        if(dividerNum == 1){
            TextView textView1 = footer.findViewById(R.id.footer_load);
            textView1.setVisibility(View.GONE);
        }

        //listView点击响应事件
        eventJson = bundle.getString("eventJson"); //报名活动json
        // The event is kept both as raw JSON, for forwarding to EventRegistActivity, and as a
        // parsed entity for the click and register checks.
        eventEntity = gson.fromJson(eventJson,EventEntity.class);
        clickEventInfo(listView, eventEntity);

        //绑定活动报名标题栏
        RelativeLayout eventContentLayout = (RelativeLayout) bindViewByID(R.id.regist_top);
        View eventContentlayoutView = getLayoutInflater().inflate(R.layout.activity_event_regist_list_top, eventContentLayout);
        ImageView eventContentReturn = (ImageView) eventContentlayoutView.findViewById(R.id.mkMyReturn);
        eventContentReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView registBtn = eventContentlayoutView.findViewById(R.id.event_list_regist);
        registBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once-only events are refused without asking the server whenever the displayed
                // list holds any row.
                if(eventEntity.getIsRegistOnce().equals("1") && dataMapList.size() != 0){  //1表示只可以报名一次
                    Toast.makeText(EventRegistUserListActivity.this, "只可报名一次！", Toast.LENGTH_SHORT).show();
                }else {

                    // The member id comes from stored preferences, defaulting to an empty string.
                    // It is sent with the activity id to ask whether this user already registered
                    // that day.
                    String userId = AppSPManager.getInstance().getString("tsh_memberId", "");
                    String url = HttpApi.NET_URL + HttpApi.IS_USER_REGIST_TODAY;
                    MKParams mkParams = new MKParams();
                    mkParams.put("userId", userId);
                    mkParams.put("activityId", String.valueOf(eventEntity.getActivityId()));
                    MKRequest mkRequest = MKRequest.createGetRequest(url, mkParams);
                    MKDataHandle mkDataHandle = new MKDataHandle(UserIsRegistEntity.class, new MKDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            UserIsRegistEntity userIsRegistEntity = (UserIsRegistEntity) responseObj;
                            // A data value of "1" means already registered today; any other value
                            // opens the registration form with the event JSON. onFailure does
                            // nothing here.
                            if(userIsRegistEntity.getData().equals("1")){
                                Toast.makeText(EventRegistUserListActivity.this, "当天只可报名一次！", Toast.LENGTH_SHORT).show();
                            } else{
                                Intent intent = new Intent(EventRegistUserListActivity.this, EventRegistActivity.class);
                                intent.putExtra("eventJson", eventJson);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                        }
                    });
                    MyHttpClient.get(mkRequest, mkDataHandle);


                }
            }
        });
    }

    //listView的点击事件
    public void clickEventInfo(ListView listView, EventEntity eventEntity){
        // registOption is read once, when the listener is bound, and stamped onto every registrant
        // fetched later.
        String registOption = eventEntity.getRegistOption();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come back as the same maps held in dataMapList, so registId is the fourth
                // adapter key that is never displayed.
                Map<String,String> choosenMap = (Map<String,String>)listView.getItemAtPosition(position);
                String registId = choosenMap.get("registId");
                String url = HttpApi.NET_URL + HttpApi.EVENT_REGIST_USER_ID;
                MKParams mkParams = new MKParams();
                mkParams.put("registId", registId);
                MKRequest mkRequest = MKRequest.createGetRequest(url, mkParams);
                MKDataHandle mkDataHandle = new MKDataHandle(RegistUserEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        RegistUserEntity registUserEntity = (RegistUserEntity)responseObj;
                        // Only the first element of the returned list is used. It gets the event's
                        // regist option through setBy1 and is forwarded as JSON together with the
                        // event JSON.
                        RegistUserItemEntity registUserItemEntity = registUserEntity.getData().get(0);
                        registUserItemEntity.setBy1(registOption);
                        Gson gson = new Gson();
                        String registUserJson = gson.toJson(registUserItemEntity);
                        Intent intent = new Intent(EventRegistUserListActivity.this, EventRegistActivity.class);
                        intent.putExtra("registUser", registUserJson);
                        intent.putExtra("eventJson", eventJson);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                    }
                });
                MyHttpClient.get(mkRequest, mkDataHandle);
            }
        });
    }

    //上拉刷新添加数据
    public void addUserListDate(){
        // Pages are numbered from 0. With 45 rows (3 pages), the first load copies rows 20 to 39.
        // The second sees refreshValue 2 == dividerNum - 1 and copies rows 40 to 44. The third
        // finds 3 >= 3, shows the toast and hides the footer, and every later call only repeats
        // the toast.
        refreshValue += 1;
        if(refreshValue >= dividerNum){
            Toast.makeText(EventRegistUserListActivity.this,"没有更多数据了!",Toast.LENGTH_SHORT).show();
            TextView textView = footer.findViewById(R.id.footer_load);
            textView.setVisibility(View.GONE);
        }else {
            if(refreshValue == (dividerNum-1)){
                for(int i = refreshValue*splitNum; i < dataMapTempList.size(); i++){
                    dataMapList.add(dataMapTempList.get(i));
                }
                    adapter.notifyDataSetChanged();
            }else {
                // Pages before the last are always full, so the fixed bound (refreshValue+1)*20
                // stays inside the list.
                for(int i = refreshValue*splitNum; i < (refreshValue+1)*splitNum; i++){
                    dataMapList.add(dataMapTempList.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
        swipeRefreshLayout.setRefreshing(false); //禁用刷新

    }

    //上拉更新数据
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { //第一个参数表示所在的 ListView，第二个参数表示滑动的状态
        // totalItemCount includes the footer, so this holds when the footer row is the last
        // visible item and scrolling has stopped.
        if(totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) { //判断滑到底部的条件
            // isLoading blocks further scheduling during the 2 second delay, so stopping at the
            // bottom repeatedly queues only one page load.
            if(!isLoading){
                isLoading = true;
                // The Handler is created on the UI thread inside this callback, so the delayed
                // page load and adapter update also run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = footer.findViewById(R.id.footer_load);
                        // The footer is shown before each load; addUserListDate hides it again
                        // once no pages remain.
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
        lastVisibleItem = firstVisibleItem + visibleItemCount; //当前显示的最后一项之后的位置
        this.totalItemCount = totalItemCount;
    }

    /**
     * The returned layout must contain main_srl, regist_user_list and regist_top, which initData
     * looks up by id.
     */
    protected int setLayout() {
        return R.layout.activity_event_regist_list;
    }
}
