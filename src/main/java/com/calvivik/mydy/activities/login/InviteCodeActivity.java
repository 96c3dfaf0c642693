/*
 * Collects an invitation code after login, posts it with the session member's ID to the server,
 * and then opens the home screen. initView builds the loading mask and binds the views, and
 * initData then builds the save URL and attaches the click handlers, so the URL is set before any
 * submit can run. A server code of "0" and a tap on the skip icon both reach startActivity(),
 * which finishes this screen, while the back key is ignored.
 */
package com.calvivik.mydy.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请码Page页面
 */
public class InviteCodeActivity extends TSHActivity {

    // 控件名称
    private ImageView skipImg;
    private Button sureBtn;
    private EditText inviteCodeEdt;

    // 遮罩控件
    private MKLoading mask;

    /**
     * Built in initData from the base URL plus the save path, and read by saveInviteCode for every
     * submit.
     */
    private String saveUrl ="";
    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        mask =new MKLoading(this, MKLoading.LoadingType.IOS,"");
        // The mask cannot be dismissed by the user, so it stays up until one of the request
        // callbacks calls endLoading.
        mask.setCancelable(false);
        inviteCodeEdt = (EditText) bindViewByID(R.id.invite_code_edt);
        sureBtn = (Button) bindViewByID(R.id.sure_btn);
        skipImg = (ImageView) bindViewByID(R.id.skip_img);


    }

    @Override
    protected void initData() {
        saveUrl = HttpApi.NET_URL + HttpApi.SAVE_INVITE_CODE_URL;
        sureBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Whitespace-only input such as "   " trims to empty, so it shows a toast and
                // sends no request.
                if (!"".equals(inviteCodeEdt.getText().toString().trim()))
                {
                    saveInviteCode();
                }
                else{
                    ToastUtils.showShort(InviteCodeActivity.this, "\u8bf7\u586b\u5199\u9080\u8bf7\u7801");
                }
            }
        });
        skipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity();
            }
        });
    }

    private void saveInviteCode()
    {
        // This needs AppSession to hold a logged-in user, because getMemberId is called on the
        // result directly.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        // The code is sent untrimmed, so " AB12 " goes to the server with its spaces even though
        // the check above trimmed it.
        map.put("invitationCode", inviteCodeEdt.getText().toString());
        mask.startLoading();
        /**
         * 发起网络请求
         */
        MyHttpClient.post(
                MKRequest.createPostJSONRequest(saveUrl, map),
                new MKDataHandle(BaseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object successMsg) {
                        mask.endLoading();
                        BaseEntity publicMsg = (BaseEntity) successMsg;
                        // Only "0" counts as saved. Any other code shows the server's message and
                        // keeps this screen open so the user can correct the code and resubmit.
                        if (publicMsg.getCode().equals("0")) {
                            startActivity();
                        } else {
                            ToastUtils.showShort(InviteCodeActivity.this, publicMsg.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Object failueMsg) {
                        // On a network failure the mask is closed so the button is usable again,
                        // and the entered code is kept.
                        mask.endLoading();
                        ToastUtils.showShort(InviteCodeActivity.this, "\u7f51\u7edc\u5f02\u5e38");
                    }
                })
        );
    }



    /**
     * The body is empty, so the back key does nothing and the user must submit a code or skip.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * This no-argument overload sits beside Activity.startActivity(Intent). finish() removes this
     * screen, so going back from home does not return here.
     */
    public void startActivity()
    {
        Intent intent=new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
