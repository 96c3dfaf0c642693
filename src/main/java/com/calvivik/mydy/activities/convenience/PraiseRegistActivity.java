/*
 * Lets the user publish a new publishment for a praise item or edit an existing one. initData
 * reads praiseJson for the praise id. When publishmentJson is present, it fills the text field
 * from it and labels the button for editing; otherwise the button reads publish. A click packs the
 * text, stored member id, praise id and publishment id into a map, which savePraisePublishment
 * posts as JSON before opening PraiseListActivity on a success callback.
 */
package com.calvivik.mydy.activities.convenience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraiseItemEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PraiseRegistActivity extends TSHActivity {

    PraiseItemEntity tshPraise = new PraiseItemEntity();
    PraisePublishmentItemEntity tshPraisePublishment = new PraisePublishmentItemEntity();
    Gson gson = new Gson();
    String string;

    int praiseId = 0;
    /**
     * Stays 0 in publish mode, and that 0 is what gets sent as praisePublishmentId.
     */
    int praisePublishmentId = 0;
    String praiseJson = "";
    String praisePublishmentJson = "";

    @Override
    protected void initData() {
        final TextView publishmentInfo = (TextView) findViewById(R.id.publishment_info);

        Bundle bundle = getIntent().getExtras();
        praiseJson = bundle.getString("praiseJson");
        tshPraise = gson.fromJson(praiseJson, PraiseItemEntity.class);
        praiseId = tshPraise.getPraiseId();

        praisePublishmentJson = bundle.getString("publishmentJson");

        // Edit mode prefills from the existing publishment; the register link in
        // PraisePublishmentListActivity sends no publishmentJson, so it lands in the else branch.
        if (!StringUtils.isEmpty(praisePublishmentJson)) {
            tshPraisePublishment = gson.fromJson(praisePublishmentJson, PraisePublishmentItemEntity.class);
            praisePublishmentId = tshPraisePublishment.getPublishmentId();

            publishmentInfo.setText(tshPraisePublishment.getPublishmentInfo());
            string = "修改";
        } else {
            string = "发布";
        }

        TextView praiseRegist = (TextView) bindViewByID(R.id.praise_regist);
        praiseRegist.setText(string);
        praiseRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                // The text is read at click time, so edits made after opening are sent.
                map.put("publishmentInfo", String.valueOf(publishmentInfo.getText()));
                // Member id from shared preferences under "tsh_memberId", or "" when none is
                // stored.
                map.put("userId", AppSPManager.getInstance().getString("tsh_memberId", ""));
                map.put("praiseId", String.valueOf(praiseId));

                map.put("praisePublishmentId", String.valueOf(praisePublishmentId));
                savePraisePublishment(PraiseRegistActivity.this, map);
            }
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void savePraisePublishment(final Activity activity, Map<String, String> map) {

        MyHttpClient.post(MKRequest.createPostJSONRequest(HttpApi.NET_URL + HttpApi.PRAISE_PUBLISHMENT_SAVE, map), new MKDataHandle(PraisePublishmentEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object obj) {
                PraisePublishmentEntity response = (PraisePublishmentEntity) obj;

                // Only the two known success messages are toasted; any other message on a success
                // callback shows nothing but still navigates below.
                if (response.getMsg().equals("发布成功")) {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }

                if (response.getMsg().equals("修改成功")) {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Opens the praise list whatever message came back.
                Intent intent = new Intent(PraiseRegistActivity.this, PraiseListActivity.class);
                startActivity(intent);

            }

            @Override
            public void onFailure(Object obj) {

                // Every failure callback gets this same toast.
                Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected int setLayout() {
        return R.layout.praise_regist;
    }
}
