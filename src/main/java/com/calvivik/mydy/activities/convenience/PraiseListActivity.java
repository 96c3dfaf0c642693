/*
 * Lists praise campaigns and, when one is tapped, decides whether the user may open its details.
 * initData only inflates the header and its back button. onResume reloads the list every time the
 * screen becomes visible. A tap chains up to two requests: it fetches the campaign by id, then
 * checks whether the user is an admin. An admin opens the details with flag 1. Others open them
 * with flag 0, and only while the current time lies within the campaign's start and end days. Each
 * request starts only from the previous one's success callback, and failures at any step are
 * ignored.
 */
package com.calvivik.mydy.activities.convenience;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventUserEntity;
import com.calvivik.mydy.entity.event.PraiseEntity;
import com.calvivik.mydy.entity.event.PraiseItemEntity;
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

public class PraiseListActivity extends TSHActivity {

    @Override
    protected void initData() {
        RelativeLayout top=(RelativeLayout)bindViewByID(R.id.praise_top);
        LayoutInflater inflater=this.getLayoutInflater();
        // Inflating with a non-null root attaches the header to praise_top and returns that root,
        // so the back icon is searched inside it.
        View topView=inflater.inflate(R.layout.praise_list_top, top);
        ImageView goBack=(ImageView)topView.findViewById(R.id.mkMyReturn);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading in onResume rather than initData refreshes the list after returning from the
        // detail or edit screens.
        super.onResume();
        //获取赞语列表
        getPublishEventList();

    }

    //获取赞语列表
    private void getPublishEventList(){
        // Requests every campaign with no parameters. The list is rebuilt only when the response
        // carries at least one item.
        String url= HttpApi.NET_URL+ HttpApi.PRAISE_INFO_LIST;

        MKParams params=new MKParams();

        MyHttpClient.post(MKRequest.createGetRequest(url, params), new MKDataHandle(PraiseEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object data) {
                PraiseEntity praiseEntity=(PraiseEntity)data;
                List<PraiseItemEntity> dataList=praiseEntity.getData();
                // A null or empty list shows the "no praise yet" toast and leaves any adapter
                // already set untouched.
                if(dataList!=null&&dataList.size()!=0){
                    List<Map<String,Object>> dataListMap=new ArrayList<>();
                    for(int i=0;i<dataList.size();i++){
                        PraiseItemEntity praiseItemEntity=dataList.get(i);
                        String praiseName=praiseItemEntity.getPraiseName();
                        String time=praiseItemEntity.getPraiseStartTime()+" 至 "+praiseItemEntity.getPraiseEndTime();
                        Map<String,Object> map=new HashMap<>();
                        map.put("name",praiseName);
                        map.put("time",time);
                        // The id is kept as a String so the click handler can read every map value
                        // back as a String.
                        map.put("praiseId",String.valueOf(praiseItemEntity.getPraiseId()));
                        dataListMap.add(map);
                    }

                    // SimpleAdapter binds keys to view ids by position and only as many as there
                    // are ids. "name" goes to praise_name and "time" to praise_time, while
                    // "praiseId" stays in the row map, unbound, for the click handler.
                    SimpleAdapter adapter=new SimpleAdapter(getApplicationContext(),
                            dataListMap,
                            R.layout.praise_list_title,
                            new String[]{"name","time","praiseId"},
                            new int[]{R.id.praise_name,R.id.praise_time});

                    ListView listView=(ListView)findViewById(R.id.praise_list);
                    listView.setAdapter(adapter);

                    //点击赞语列表跳转显示详细
                    clickPraiseInfo(listView);

                }else {
                    Toast.makeText(PraiseListActivity.this,"尚无赞语！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object data) {

            }
        }));
    }

    //点击赞语列表跳转显示详细
    public void clickPraiseInfo(ListView listView){
        // Called on every reload; setting the listener replaces the previous one, so taps always
        // resolve against the current adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition returns the row's map from dataListMap. All of its values were
                // stored as Strings, which the unchecked cast relies on.
                Map<String, String> itemData = (Map<String, String>) listView.getItemAtPosition(position);
                String praiseId=itemData.get("praiseId");

                String url= HttpApi.NET_URL + HttpApi.GET_PRAISE_INFO;
                MKParams params=new MKParams();
                params.put("praiseId",praiseId);
                // The campaign is fetched again by id, and only the first element of its data list
                // is used. This fetched copy, not the row map, is what gets passed on.
                MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(PraiseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        PraiseEntity praiseEntity=(PraiseEntity) data;
                        PraiseItemEntity praiseItemEntity=praiseEntity.getData().get(0);


                        String url=HttpApi.NET_URL+HttpApi.IS_USER_EVENT_ADMIN;
                        // The member id comes from shared preferences, and an empty string is sent
                        // when none is stored.
                        String userId=AppSPManager.getInstance().getString("tsh_memberId","");
                        MKParams params=new MKParams();
                        params.put("userId",userId);
                        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(EventUserEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object data) {
                                EventUserEntity eventUserEntity=(EventUserEntity)data;
                                List<UserInfoItemEntity> userInfoItemEntityList=eventUserEntity.getData();
                                int isUserPraiseAdmin=0;//判断当前用户是否为赞语管理员 0否，1是
                                // Any non-empty result marks the user as an admin, who skips the
                                // date window entirely.
                                if(userInfoItemEntityList!=null&&userInfoItemEntityList.size()!=0){
                                    isUserPraiseAdmin=1;
                                }else{
                                    //判断赞语征集是否开始
                                    Date currentDate=new Date();
                                    Date startDate=new Date();
                                    Date endDate=new Date();
                                    // The fixed time suffixes make the start day count from
                                    // 00-00-00 and the end day up to 23-59-59. For example, a tap
                                    // at 18:00 on the end day still passes.
                                    SimpleDateFormat format=new SimpleDateFormat("yyy-MM-dd HH-mm-ss");
                                    try {
                                        startDate=format.parse(praiseItemEntity.getPraiseStartTime()+" 00-00-00");
                                        endDate=format.parse(praiseItemEntity.getPraiseEndTime()+" 23-59-59");
                                    }catch (Exception e){
                                        throw new RuntimeException("日期格式化错误");
                                    }
                                    // Only a time strictly before the start or strictly after the
                                    // end is rejected; each case shows its own toast and opens
                                    // nothing.
                                    if(currentDate.getTime()<startDate.getTime()){
                                        Toast.makeText(PraiseListActivity.this, "赞语尚未开始，请耐心等待！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }else if(currentDate.getTime()>endDate.getTime()){
                                        Toast.makeText(PraiseListActivity.this, "赞语已结束！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }


                                // The entity from the by-id request is re-serialised, and
                                // PraiseDetailActivity parses this JSON back into a
                                // PraiseItemEntity.
                                String praiseJson=new Gson().toJson(praiseItemEntity);
                                Intent intent=new Intent(PraiseListActivity.this,PraiseDetailActivity.class);
                                intent.putExtra("praiseJson",praiseJson);
                                // The flag is passed as an int extra, which PraiseDetailActivity
                                // reads back by casting to Integer.
                                intent.putExtra("isUserPraiseAdmin",isUserPraiseAdmin);
                                startActivity(intent);
                            }

                            // If the admin check fails, nothing opens and no message is shown.
                            @Override
                            public void onFailure(Object data) {

                            }
                        }));
                    }

                    // If the campaign fetch fails, the tap likewise ends silently.
                    @Override
                    public void onFailure(Object data) {

                    }
                }));

            }
        });
    }


    @Override
    protected int setLayout() {
        // The layout must provide praise_top for the header and praise_list for the campaign rows.
        return R.layout.praise_list;
    }
}
