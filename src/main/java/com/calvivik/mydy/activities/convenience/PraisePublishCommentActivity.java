/*
 * Detail screen for one publishment passed in as JSON extras. initData parses publishmentJson,
 * fills the header texts, wires the back, edit and submit buttons, then loads the comments.
 * queryComments fetches the comment list for publishmentId and the stored member id and rebuilds
 * commentContainer from it; commitComment posts the new text and, on a success code, clears the
 * input and reloads the list. Both requests report failure only by toast, and a response whose
 * code is not HttpApi.NET_SUCCESS changes nothing on screen.
 */
package com.calvivik.mydy.activities.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKSoftInput;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraisePublishmentItemEntity;
import com.calvivik.mydy.entity.starstore.CommentItemEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionListEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionSingleEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.GlideUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表扬下一条发布信息的详情：内容、评论列表（点击进入评论追加页）、发表评论，以及修改入口。
 */
public class PraisePublishCommentActivity extends TSHActivity {
    /**
     * Only passed on unchanged to the edit screen; this screen never parses it.
     */
    private String praiseJson = "";
    /**
     * The raw extra, parsed once in initData and also forwarded to the edit screen.
     */
    private String publishmentJson = "";
    /**
     * Set from the parsed publishment before either request runs, since both requests send it.
     */
    private int publishmentId = 0;
    private EditText communicateED;
    private LinearLayout commentContainer;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must put both JSON
        // strings.
        praiseJson = bundle.getString("praiseJson");
        publishmentJson = bundle.getString("publishmentJson");
        // publishmentJson must hold a JSON object; fromJson on a null string returns null, and the
        // next line needs a real object.
        PraisePublishmentItemEntity publishment = new Gson().fromJson(publishmentJson, PraisePublishmentItemEntity.class);
        publishmentId = publishment.getPublishmentId();

        ((TextView) bindViewByID(R.id.create_name)).setText(publishment.getCreateName());
        ((TextView) bindViewByID(R.id.publishment_info)).setText(publishment.getPublishmentInfo());
        ((TextView) bindViewByID(R.id.publishment_demand)).setText(publishment.getPublishmentDemand());
        communicateED = bindViewByID(R.id.communicateED);
        commentContainer = bindViewByID(R.id.ll_comment);

        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> finish());
        // 修改：进入发布页的修改模式
        bindViewByID(R.id.praise_update).setOnClickListener(view -> {
            // The edit screen gets both original JSON strings; finish() removes this screen, so
            // backing out of the edit screen does not return here.
            Intent intent = new Intent(this, PraiseRegistActivity.class);
            intent.putExtra("praiseJson", praiseJson);
            intent.putExtra("publishmentJson", publishmentJson);
            startActivity(intent);
            finish();
        });
        bindViewByID(R.id.commit).setOnClickListener(view -> commitComment());

        // Runs once at start; commitComment calls it again after each successful submit.
        queryComments();
    }

    /**
     * 获取这条信息的评论列表并重建列表
     */
    private void queryComments() {
        MKParams params = new MKParams();
        params.put("publishmentId", String.valueOf(publishmentId));
        params.put("userId", AppSPManager.getInstance().getString("tsh_memberId", ""));
        MyHttpClient.get(MKRequest.createGetRequest(HttpApi.NET_URL + HttpApi.GOOD_COMMENT_INFO_GET, params),
                new MKDataHandle(FavorCollectionSingleEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        FavorCollectionSingleEntity entity = (FavorCollectionSingleEntity) data;
                        // A non-success code returns before removeAllViews, so the comments
                        // already shown stay.
                        if (!HttpApi.NET_SUCCESS.equals(entity.getCode())) {
                            return;
                        }
                        // Old rows are removed first, so a reload after commenting never
                        // duplicates rows.
                        commentContainer.removeAllViews();
                        FavorCollectionListEntity item = entity.getData();
                        // With no data object or no comment list, the container stays empty, since
                        // it was cleared just above.
                        List<CommentItemEntity> comments = item == null ? null : item.getComments();
                        if (comments == null) {
                            return;
                        }
                        for (CommentItemEntity comment : comments) {
                            commentContainer.addView(commentView(comment));
                        }
                    }

                    @Override
                    public void onFailure(Object data) {
                        Toast.makeText(PraisePublishCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private View commentView(CommentItemEntity comment) {
        // Inflated with the container as parent for its layout params but not attached; the caller
        // adds it.
        View view = getLayoutInflater().inflate(R.layout.adapter_item_comment, commentContainer, false);
        ((TextView) view.findViewById(R.id.nick_name)).setText("" + comment.getMemberName());
        ((TextView) view.findViewById(R.id.tv_content)).setText("" + comment.getCommentInfo());
        ((TextView) view.findViewById(R.id.tv_time)).setText("" + comment.getCommentTime());
        ImageView headIcon = view.findViewById(R.id.head_icon);
        // A null or empty avatar path shows the bundled default icon; otherwise the path is
        // appended to HttpApi.NET_URL to form the image url.
        if (comment.getAvatar() == null || comment.getAvatar().equals("")) {
            headIcon.setImageResource(R.mipmap.wodedanyang);
        } else {
            GlideUtils.loadImage(this, HttpApi.NET_URL + comment.getAvatar(), headIcon);
        }
        // 点击评论进入评论追加页
        view.setOnClickListener(v -> {
            // The addition screen gets the comment's id, author, avatar and text as separate
            // extras; the avatar goes as the raw path, not the full url.
            Intent intent = new Intent(this, PraiseCommentAdditionActivity.class);
            intent.putExtra("commentId", comment.getCommentId());
            intent.putExtra("nickName", comment.getMemberName());
            intent.putExtra("headIcon", comment.getAvatar());
            intent.putExtra("commentInfo", comment.getCommentInfo());
            startActivity(intent);
        });
        return view;
    }

    /**
     * 发表评论；评论需审核后才出现在列表中
     */
    private void commitComment() {
        // Whitespace-only text is rejected before any request, but the text sent below is
        // untrimmed.
        if (StringUtils.isTrimEmpty(communicateED.getText().toString())) {
            Toast.makeText(this, "请填写评论内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppSPManager.getInstance().getString("tsh_memberId", ""));
        map.put("publishmentId", String.valueOf(publishmentId));
        map.put("commentInfo", communicateED.getText().toString());
        MyHttpClient.post(MKRequest.createPostJSONRequest(HttpApi.NET_URL + HttpApi.NEWS_COMMENT_SAVE, map),
                new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        MKSimpleMSGJson response = (MKSimpleMSGJson) data;
                        if (HttpApi.NET_SUCCESS.equals(response.getCode())) {
                            // The input is cleared and the keyboard hidden only on a success code;
                            // on any other code the text stays in the field.
                            communicateED.setText("");
                            MKSoftInput.hide(PraisePublishCommentActivity.this, communicateED);
                            Toast.makeText(PraisePublishCommentActivity.this, "已经提交评论！", Toast.LENGTH_SHORT).show();
                            // The list is rebuilt from the server's answer, not by adding the
                            // submitted text locally.
                            queryComments();
                        }
                    }

                    @Override
                    public void onFailure(Object data) {
                        Toast.makeText(PraisePublishCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected int setLayout() {
        return R.layout.praise_publish_comment;
    }
}
