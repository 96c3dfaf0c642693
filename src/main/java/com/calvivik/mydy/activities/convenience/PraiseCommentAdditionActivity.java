/*
 * Shows one comment and the follow-up comments attached to it, and lets the signed-in user post a
 * new follow-up. The comment's author, avatar and text arrive as intent extras. onCreate binds the
 * views, loads the follow-ups with queryNewsComment and wires the commit button to
 * commitNewsComment. A successful post clears the input, hides the keyboard and calls
 * queryNewsComment again, so the list is rebuilt from the server. commentId is set once in
 * onCreate and is the key shared by both requests.
 */
package com.calvivik.mydy.activities.convenience;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKSoftInput;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.entity.starstore.CommentItemEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionListEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionSingleEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.roundrect.TSHRoundLayout;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.HashMap;
import java.util.Map;

public class PraiseCommentAdditionActivity extends AppCompatActivity {
    private TSHRoundLayout roundLayout;
    private EditText communicateED;
    private Button commit;
    private ImageView userImgView;
    private TextView nickNameView;

    /**
     * Both container views are public and toggled together: visible when follow-ups exist, gone
     * when the list is empty.
     */
    public NestedScrollView scrollView;
    public LinearLayout commentContainer;

    /**
     * onCreate replaces this empty default with the "commentId" extra; the list query and the save
     * request both send it.
     */
    String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.praise_addition);

        // getExtras returns null when the intent has no extras, so this screen must be started
        // with them.
        Bundle bundle = getIntent().getExtras();
        commentId = bundle.getString("commentId");
        String nickName = bundle.getString("nickName");
        String headIcon = bundle.getString("headIcon");
        String commentInfo = bundle.getString("commentInfo");

        roundLayout = (TSHRoundLayout)findViewById(R.id.roundLayout);
        // The 25 dp radius is converted to pixels for the current screen density before being
        // applied.
        roundLayout.setCornerRadius(UiCommonUtil.dp_ToPx(this, 25));

        userImgView = (ImageView)findViewById(R.id.userImgView);
        nickNameView = (TextView)findViewById(R.id.nickName);
        ((TextView)findViewById(R.id.publishment_info)).setText(commentInfo);

        nickNameView.setText(nickName);

        // A null or empty icon falls back to the bundled default image. Otherwise the relative
        // path is appended to HttpApi.NET_URL and loaded remotely.
        if (headIcon == null || headIcon.equals("")) {
            userImgView.setImageResource(R.mipmap.wodedanyang);
        } else {
            MKTool.loadImg(this,  HttpApi.NET_URL + headIcon, userImgView, R.drawable.wodedanyang, R.drawable.wodedanyang);
        }


        View backIcon = (View) findViewById(R.id.mkMyReturn);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PraiseCommentAdditionActivity.this.finish();
            }
        });

        communicateED = (EditText) findViewById(R.id.communicateED);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        commentContainer = (LinearLayout) findViewById(R.id.ll_comment);
        commit = (Button) findViewById(R.id.commit);

        // Loads the existing follow-ups as soon as the screen opens, before anything is typed.
        queryNewsComment();

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitNewsComment();
            }
        });

    }

    /**
     * Sends a GET with commentId and acts only when the response code equals HttpApi.NET_SUCCESS.
     * A non-empty list is rendered as one inflated row per comment. A null or empty list hides the
     * scroll area. Any other code leaves the screen unchanged.
     */
    private void queryNewsComment() {
        String url = HttpApi.NET_URL + HttpApi.COMMENT_ADDITION_INFO_LIST;
        MKParams params = new MKParams();
        params.put("commentId", commentId);
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(FavorCollectionSingleEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object data) {
                FavorCollectionSingleEntity entity = (FavorCollectionSingleEntity) data;
                if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    FavorCollectionListEntity item = entity.getData();
                    if (item != null && item.getComments() != null && item.getComments().size() != 0) {
                        // The size check repeats the one above, so this branch always runs once
                        // inside the non-empty case.
                        if (item.getComments().size() > 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            commentContainer.setVisibility(View.VISIBLE);

                            // The rows must be cleared because this method runs again after each
                            // successful commit; without the clear, every earlier row would appear
                            // twice.
                            commentContainer.removeAllViews();
                        }
                        for (int i = 0; i < item.getComments().size(); i++) {
                            // Inflating with a null parent drops the row root's layout params, so
                            // addView gives the row the container's default params.
                            View view = getLayoutInflater().inflate(R.layout.adapter_item_comment, null);
                            TextView nickNameView = (TextView) view.findViewById(R.id.nick_name);
                            // Concatenating with "" turns a null member name into the literal text
                            // "null" rather than throwing.
                            nickNameView.setText("" + item.getComments().get(i).getMemberName());

                            TextView commentInfoView = (TextView) view.findViewById(R.id.tv_content);
                            commentInfoView.setText("" + item.getComments().get(i).getCommentInfo());

                            ImageView headIconView = (ImageView) view.findViewById(R.id.head_icon);
                            String avatar = item.getComments().get(i).getAvatar();
                            // Each avatar follows the same rule as the header icon: blank shows
                            // the default image, otherwise NET_URL plus the path is loaded through
                            // GlideUtils.
                            if (avatar == null || avatar.equals("")) {
                                headIconView.setImageResource(R.mipmap.wodedanyang);
                            } else {
                                GlideUtils.loadImage(PraiseCommentAdditionActivity.this, HttpApi.NET_URL + avatar, headIconView);
                            }

                            TextView timeView = (TextView) view.findViewById(R.id.tv_time);
                            timeView.setText("" + item.getComments().get(i).getCommentTime());

                            commentContainer.addView(view);
                        }
                    } else {
                        scrollView.setVisibility(View.GONE);
                        commentContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object data) {
                // Request or parse failures show the network-error toast and keep whatever rows
                // are already displayed.
                Toast.makeText(PraiseCommentAdditionActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Rejects input that is empty or whitespace-only after trimming, before any request is sent.
     * Otherwise it POSTs a JSON body with the stored member id, commentId and the text exactly as
     * typed; for example, " hi " is sent with its spaces.
     */
    private void commitNewsComment() {
        if (StringUtils.isTrimEmpty(communicateED.getText().toString())) {
            Toast.makeText(PraiseCommentAdditionActivity.this, "请填写评论内容！", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = HttpApi.NET_URL + HttpApi.COMMENT_ADDITION_SAVE;

        Map<String,String> map = new HashMap<>();
        // The member id is read from shared preferences under "tsh_memberId" and becomes an empty
        // string when nothing is stored.
        map.put("userId", AppSPManager.getInstance().getString("tsh_memberId", ""));
        map.put("commentId", commentId);
        map.put("commentInfo", communicateED.getText().toString());

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object data) {
                MKSimpleMSGJson response = (MKSimpleMSGJson) data;
                // Only a success code clears the box and refreshes. Any other code keeps the typed
                // text and shows no message.
                if (response.getCode().equals(HttpApi.NET_SUCCESS)) {
                    communicateED.setText("");
                    MKSoftInput.hide(PraiseCommentAdditionActivity.this, communicateED);
                    Toast.makeText(PraiseCommentAdditionActivity.this, "已经提交评论！", Toast.LENGTH_SHORT).show();

                    // Re-queries so the new comment appears in a list rebuilt from the server's
                    // data.
                    queryNewsComment();
                }
            }

            @Override
            public void onFailure(Object data) {
                Toast.makeText(PraiseCommentAdditionActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
