/*
 * Lists the events fetched from the server each time the screen resumes. A tapped event goes
 * through a fresh lookup and an access check before its detail screen opens. Each event becomes a
 * map holding its name, time range and id for a SimpleAdapter, and the id is read back on click to
 * request that event. A second request checks whether the current member is an event admin. Other
 * members are stopped with a toast when the current time is before the start day or after the end
 * day, while admins pass at any time. The chosen event is forwarded as JSON together with its id
 * and creator.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventEntity;
import com.calvivik.mydy.entity.event.EventUserEntity;
import com.calvivik.mydy.entity.event.TSHEventJson;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventListActivity extends TSHActivity {

    @Override
    protected void initData() {
        RelativeLayout topLayout = (RelativeLayout) bindViewByID(R.id.event_top);
        // The header layout is inflated into event_top, and the return arrow is looked up inside
        // that inflated view.
        View topMidLayout = getLayoutInflater().inflate(R.layout.activity_event_list_top,topLayout);
        ImageView returnView = topMidLayout.findViewById(R.id.mkMyReturn);
        //返回上一界面
        returnView.setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list every time the screen comes back
        // to the front, for example after an event is edited.
        getPublishEventList();
    }

    /**
     * 从后台获取创建的活动列表
     */
    private void getPublishEventList() {
        String eventListUrl = HttpApi.NET_URL + HttpApi.EVENT_INFO_LIST;
        MKParams mkParams = new MKParams();
        MyHttpClient.post(MKRequest.createGetRequest(eventListUrl, mkParams), new MKDataHandle(TSHEventJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object retObject) {
                TSHEventJson result = (TSHEventJson) retObject;
                List<EventEntity> list = result.getData();
                // With no events only a toast is shown, and any adapter set by an earlier load
                // stays in place.
                if (list == null || list.size() == 0) {
                    Toast.makeText(EventListActivity.this, "尚无活动！", Toast.LENGTH_SHORT).show();
                } else {
                    List<Map<String, String>> dataList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        EventEntity eventEntity = list.get(i);
                        String activityTime = eventEntity.getActivityStartTime() + " 至 " + eventEntity.getActivityEndTime();

                        Map<String, String> temp = new HashMap<>();
                        temp.put("name", eventEntity.getActivityName());
                        temp.put("time", activityTime);
                        temp.put("activityId",String.valueOf(eventEntity.getActivityId()));
                        dataList.add(temp);
                    }

                    // Only name and time are bound to views, because the target id array has two
                    // entries. activityId stays in each map for the click handler.
                    SimpleAdapter simpleAdapter = new SimpleAdapter(getApplicationContext(), dataList,
                            R.layout.activity_event_list_title, new String[]{"name", "time","activityId"},
                            new int[]{R.id.activity_name, R.id.activity_time});

                    ListView listView = findViewById(R.id.activity_list);
                    listView.setAdapter(simpleAdapter);

                    // Called again after each reload; setOnItemClickListener replaces any earlier
                    // listener.
                    clickEventInfo(listView);
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        }));
    }

    /**
     * 点击活动列表项查看活动详情
     */
    public void clickEventInfo(ListView listView) {
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // getItemAtPosition returns the map given to the adapter at that position, which is
            // why the cast holds.
            Map<String, String> temp = (Map<String, String>) listView.getItemAtPosition(i);
            String activityId = temp.get("activityId");
            String eventDetailUrl = HttpApi.NET_URL + HttpApi.EVENT_INFO_ID_GET;
            MKParams mkParams1 = new MKParams();
            mkParams1.put("activityId", activityId);
            //根据ID查询活动详情
            MyHttpClient.get(MKRequest.createGetRequest(eventDetailUrl, mkParams1),
                    new MKDataHandle(TSHEventJson.class, new MKDataListener() {
                        @Override
                        public void onSuccess(Object retObject) {
                            TSHEventJson tshEventJson = (TSHEventJson) retObject;
                            List<EventEntity> eventList = tshEventJson.getData();

                            // A null or empty lookup result (e.g. the event no longer exists)
                            // leaves the screen as it is.
                            if (eventList == null || eventList.isEmpty()) {
                                return;
                            }
                            EventEntity eventEntity1 = eventList.get(0);
                            String getAdminUrl = HttpApi.NET_URL + HttpApi.IS_USER_EVENT_ADMIN;
                            String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
                            MKParams adminMkParams = new MKParams();
                            adminMkParams.put("userId", memberId);

                            MyHttpClient.get(MKRequest.createGetRequest(getAdminUrl, adminMkParams),
                                    new MKDataHandle(EventUserEntity.class, new MKDataListener() {
                                        @Override
                                        public void onSuccess(Object userListObject) {
                                            EventUserEntity eventUserEntity = (EventUserEntity) userListObject;
                                            List<UserInfoItemEntity> userList = eventUserEntity.getData();
                                            // Members with no admin record go through the
                                            // time-window check; admins skip it.
                                            if (userList == null || userList.size() == 0) {
                                                Date now = new Date();
                                                Date activityStartTime = new Date();
                                                Date activityEndTime = new Date();
                                                // The start day is padded with " 00-00-00" and the
                                                // end day with " 23-59-59", so the window covers
                                                // both whole days. An event from day D1 to day D2 is
                                                // open from midnight at the start of D1 until
                                                // 23:59:59 on D2. A parse error is rethrown as a
                                                // RuntimeException.
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH-mm-ss");
                                                try {
                                                    activityStartTime = sdf.parse(eventEntity1.getActivityStartTime() + " 00-00-00");
                                                    activityEndTime = sdf.parse(eventEntity1.getActivityEndTime() + " 23-59-59");
                                                } catch (Exception e) {
                                                    throw new RuntimeException("日期格式化错误");
                                                }

                                                // A time before the start or after the end ends with
                                                // a toast. A time inside the window, including the
                                                // boundary instants, falls through to open the
                                                // details.
                                                if (now.getTime() < activityStartTime.getTime()) {
                                                    Toast.makeText(EventListActivity.this, "活动尚未开始，请耐心等待！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                } else if (now.getTime() > activityEndTime.getTime()) {
                                                    Toast.makeText(EventListActivity.this, "活动已结束，请选择其他活动！", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                            //管理员无论何时都可以进入"活动详情"
                                            String eventJson = new Gson().toJson(eventEntity1);
                                            Intent intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                                            intent.putExtra("eventJson", eventJson);
                                            // The id and creator are sent as strings to match the
                                            // String casts in EventDetailActivity.
                                            intent.putExtra("activityId", String.valueOf(eventEntity1.getActivityId()));
                                            intent.putExtra("createBy", String.valueOf(eventEntity1.getCreateBy()));
                                            EventListActivity.this.startActivity(intent);
                                        }

                                        @Override
                                        public void onFailure(Object o) {
                                        }
                                    }));
                        }

                        @Override
                        public void onFailure(Object o) {
                        }
                    }));
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_event_list;
    }
}
