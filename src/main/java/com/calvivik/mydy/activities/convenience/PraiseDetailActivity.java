/*
 * Displays one praise campaign's name, date range and description, parsed from a JSON extra. An
 * edit button appears only for admins, and a register button's result decides which screen opens
 * next. The praiseJson string goes through Gson into a PraiseItemEntity that fills the text views.
 * The same string is forwarded unchanged to whichever screen opens next. Registering fetches the
 * campaign's publishments: an empty list opens PraiseRegistActivity, otherwise
 * PraisePublishmentListActivity receives them as a JSON array of string maps.
 */
package com.calvivik.mydy.activities.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.my.event.PraisePublishActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraiseItemEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseDetailActivity extends TSHActivity {
    /**
     * One Gson instance serves both the parse in initData and the serialisation of the publishment
     * list inside the register callback.
     */
    Gson gson = new Gson();

    @Override
    protected void initData() {

        Bundle bundle=getIntent().getExtras();
        String praiseJson=(String) bundle.get("praiseJson");
        // The extra is stored as an int by the list screen. If it is missing, casting and unboxing
        // the null fails with a NullPointerException.
        int isUserPraiseAdmin=(Integer) bundle.get("isUserPraiseAdmin");

        PraiseItemEntity praiseItemEntity=gson.fromJson(praiseJson, PraiseItemEntity.class);

        // The id is turned into text once, for example 42 becomes "42", and the register listener
        // captures it.
        String praiseId=String.valueOf(praiseItemEntity.getPraiseId());

        MKParams params=new MKParams();
        params.put("praise", praiseId);

        // The range reads "<start> 至 <end>", the same format the list screen builds for its rows.
        String time=praiseItemEntity.getPraiseStartTime()+" 至 "+praiseItemEntity.getPraiseEndTime();

        ((TextView)bindViewByID(R.id.praise_name)).setText(praiseItemEntity.getPraiseName());
        ((TextView)bindViewByID(R.id.praise_time)).setText(time);
        ((TextView)bindViewByID(R.id.praise_info)).setText(praiseItemEntity.getPraiseInfo());

        View praise_update=bindViewByID(R.id.praise_update);
        View praise_regist=bindViewByID(R.id.praise_regist);

        // The button starts hidden and is shown only when the flag equals exactly 1; any other
        // value keeps it hidden.
        praise_update.setVisibility(View.GONE);
        if(isUserPraiseAdmin==1){
            praise_update.setVisibility(View.VISIBLE);
        }

        praise_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(PraiseDetailActivity.this,PraisePublishActivity.class);
                intent.putExtra("praiseJson",praiseJson);
                startActivity(intent);
                // finish() removes this screen from the back stack, so leaving the editor does not
                // return to details parsed from the pre-edit JSON.
                finish();

            }
        });

        praise_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url= HttpApi.NET_URL+ HttpApi.PUBLISHMENT_INFO_LIST;
                MKParams params=new MKParams();
                params.put("praiseId",praiseId);

                // Fetches the campaign's publishments by praiseId. Every request on a tap is a
                // fresh call, so repeated taps send repeated requests.
                MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(PraisePublishmentEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        PraisePublishmentEntity praisePublishmentEntity=(PraisePublishmentEntity) data;
                        List<PraisePublishmentItemEntity> dataList=praisePublishmentEntity.getData();
                        List<Map<String,Object>> dataListMap=new ArrayList<>();
                        // Each publishment is flattened into a map of four keys, and its numeric
                        // fields are converted to strings. This makes the list serialise as plain
                        // JSON objects of strings.
                        for(int i=0;i<dataList.size();i++){
                            PraisePublishmentItemEntity publish=dataList.get(i);
                            Map<String,Object> map=new HashMap<>();
                            map.put("create_name",publish.getCreateName());
                            map.put("publishment_info",publish.getPublishmentInfo());
                            map.put("publishment_demand",String.valueOf(publish.getPublishmentDemand()));
                            map.put("publishment_id",String.valueOf(publish.getPublishmentId()));

                            dataListMap.add(map);
                        }

                        // An empty list, meaning no publishments yet, leads to registration. One
                        // or more leads to the publishment list, which receives both the list and
                        // the campaign JSON.
                        if(dataListMap.size()==0){
                            Intent intent =new Intent(PraiseDetailActivity.this,PraiseRegistActivity.class);
                            intent.putExtra("praiseJson",praiseJson);
                            startActivity(intent);
                        }else{
                            Intent intent =new Intent(PraiseDetailActivity.this,PraisePublishmentListActivity.class);
                            String dataListJson=gson.toJson(dataListMap);
                            intent.putExtra("dataListJson",dataListJson);
                            intent.putExtra("praiseJson",praiseJson);
                            startActivity(intent);
                        }

                    }

                    // A failed request is ignored, so the tap simply has no visible effect.
                    @Override
                    public void onFailure(Object data) {

                    }
                }));
            }
        });

        View backIcon = (View) bindViewByID(R.id.mkMyReturn);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.praise_detail;
    }
}
