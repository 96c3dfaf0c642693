/*
 * Shows one record's info text and lets a reviewer pass or reject it. initData reads a JSON map
 * from the launching intent, takes category, info and id from it, and puts info on screen. The two
 * buttons send the same GET request to the comment-examining endpoint with id and category, and
 * differ only in the value parameter. On success either button opens AdminEntranceActivity, and a
 * failure does nothing. The return control only finishes the activity.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.util.Map;

public class PraiseCommentExamDetailActivity extends TSHActivity {
    Gson gson =new Gson();


    @Override
    protected void initData() {
        // Requires the launching intent to carry extras with a String under "dataMapJson"; with no
        // extras at all, getExtras gives null.
        Bundle extras = getIntent().getExtras();
        /*通过extras中的key取出存入的字符串数据*/
        String dataMapJson = (String) extras.get("dataMapJson");

        /*将字符串转化为Map对象*/
        Map dataMap = gson.fromJson(dataMapJson, Map.class);

        // Gson parses into a raw Map, so these casts hold only if the three entries were JSON
        // strings; a JSON number id such as 5 comes back as the Double 5.0 and the String cast
        // throws ClassCastException.
        String category=(String)dataMap.get("category");
        String info=(String )dataMap.get("info");
        String id=(String)dataMap.get("id");

        TextView infoTv=(TextView) bindViewByID(R.id.info);
        infoTv.setText(info);

        //根据按的按钮不同，提交不同的审核结果。
        Button  rejectBtn =(Button) bindViewByID(R.id.reject_btn);
        Button  passBtn =(Button) bindViewByID(R.id.pass_btn);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = HttpApi.NET_URL + HttpApi.COMMENT_EXAMING;

                MKParams params = new MKParams();
                params.put("id", id);
                params.put("category", category);
                // The reject button sends value "2" and the pass handler below sends "1"; this is
                // the only difference between the two requests.
                params.put("value", "2");

                // The response is parsed as BaseEntity, but onSuccess never looks at its content,
                // so any successful response leads to the navigation below.
                MyHttpClient.get(MKRequest.createGetRequest(url, params),
                        new MKDataHandle(BaseEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object originData) {

                                //如果审核成功，跳转到审核首页。
                                Intent intent = new Intent(PraiseCommentExamDetailActivity.this, AdminEntranceActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Object reasonObj) {

                            }
                        }));
            }
        });

        // Mirrors the reject handler. The id and category locals from initData are effectively
        // final, which lets both listeners capture them.
        passBtn.setOnClickListener((v)-> {




                String url = HttpApi.NET_URL + HttpApi.COMMENT_EXAMING;

                MKParams params = new MKParams();
                params.put("id", id);
                params.put("category", category);
                params.put("value", "1");

                MyHttpClient.get(MKRequest.createGetRequest(url, params),
                        new MKDataHandle(BaseEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object originData) {

                                //如果审核成功，跳转到审核首页。
                                Intent intent = new Intent(PraiseCommentExamDetailActivity.this, AdminEntranceActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Object reasonObj) {

                            }
                        }));

        });

        // Closes the screen without sending a request or a result.
        bindViewByID(R.id.mkMyReturn).setOnClickListener((v)-> {
                finish();

        });
    }

    @Override
    protected int setLayout() {
        return R.layout.praise_comment_exam_detail;
    }
}
