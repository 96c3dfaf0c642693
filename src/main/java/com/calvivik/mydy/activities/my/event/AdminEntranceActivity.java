/*
 * Shows the admin entry screen. Two buttons open the event-publish and praise-publish screens. A
 * request for the items awaiting review fills a third button. When that request succeeds, each
 * returned item is reduced to a map of category, info and id, the button text shows how many there
 * are, and a click passes the whole list as JSON to the review screen. Until the response arrives,
 * the review button has no click handler, and a failed request leaves it that way.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraiseCommentEntity;
import com.calvivik.mydy.entity.event.PraiseCommentItemEntity;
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

public class AdminEntranceActivity extends TSHActivity {

    @Override
    protected void initData() {

        Button publishEventButton = (Button)findViewById(R.id.event_publish);
        Button publishPraiseButton =  (Button)findViewById(R.id.praise_publish);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> finish());

        publishEventButton.setOnClickListener(view -> {
            startActivity(new Intent(AdminEntranceActivity.this, EventPublishActivity.class));
        });
        publishPraiseButton.setOnClickListener(view -> {
            startActivity(new Intent(AdminEntranceActivity.this, PraisePublishActivity.class));
        });

        String praiseCommentExamListUrl = HttpApi.NET_URL + HttpApi.EXAMING_LIST;
        // Filled only inside the success callback. The review button's click handler captures this
        // list, so the JSON it sends holds whatever the list contains at click time.
        List<Map<String, String>> dataList = new ArrayList<>();
        MyHttpClient.post(MKRequest.createGetRequest(praiseCommentExamListUrl, new MKParams()), new MKDataHandle(PraiseCommentEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                PraiseCommentEntity praiseCommentEntity = (PraiseCommentEntity)o;
                List<PraiseCommentItemEntity> praiseCommentItemEntityList = praiseCommentEntity.getData();
                // Each item becomes a string map with the keys "category", "info" and "id", and
                // these are the keys carried in the "dataListJson" extra.
                for(int i=0;i<praiseCommentItemEntityList.size();i++){

                    PraiseCommentItemEntity tempPraiseCommentItem = praiseCommentItemEntityList.get(i);
                    Map<String,String> temp = new HashMap<>();

                    temp.put("category",tempPraiseCommentItem.getCategory());
                    temp.put("info",tempPraiseCommentItem.getInfo());
                    temp.put("id",tempPraiseCommentItem.getId());
                    dataList.add(temp);
                }
                //设置按钮文字
                Button newButton = (Button) findViewById(R.id.praise_comment_exam);
                // The count is the number of maps added, so three returned items give "3评论待审核".
                newButton.setText(dataList.size()+"评论待审核");

                newButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Gson gson = new Gson();
                        String dataListJson = gson.toJson(dataList);
                        Intent intent = new Intent(AdminEntranceActivity.this, PraiseCommentExamActivity.class);
                        intent.putExtra("dataListJson",dataListJson);
                        AdminEntranceActivity.this.startActivity(intent);
                    }
                });
            }
            @Override
            public void onFailure(Object o) {

            }
        }));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_admin_entrance;
    }
}
