/*
 * Form where the logged-in member submits a question with a title and a description. Clicks go
 * through onViewClicked, and attemptCommit checks that both fields are non-empty. It then builds
 * the request from the AppSession user's id, phone and nickname, type "1" and the two texts.
 * onRequest looks up the external IP on a new thread, then queues the post onto the main thread
 * through mTitleView. A success code toasts and closes the screen; anything else toasts and keeps
 * the form.
 */
package com.calvivik.mydy.activities.home.gov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.IPAddressUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AskAffairActivity extends AppCompatActivity {

    /**
     * Package-private and static, so other classes in this package can read the same endpoint.
     */
    static final String REQUEST_URL = HttpApi.NET_URL + "feedback/saveFeedback";

    @BindView(R.id.nav_back)
    AppCompatImageView mNavBack;
    @BindView(R.id.title_view)
    TextInputEditText mTitleView;
    @BindView(R.id.detail_view)
    TextInputEditText mDetailView;
    @BindView(R.id.commit_btn)
    AppCompatButton mCommitBtn;

    /**
     * Launches the screen with no extras, since everything the form needs comes from its fields
     * and AppSession.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AskAffairActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_affair_ask);
        // Must come after setContentView, because the binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.commit_btn, R.id.nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                attemptCommit();
                break;
            case R.id.nav_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Final helper so every message uses the same short toast.
     */
    final void onToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void attemptCommit() {
        // requireNonNull throws a NullPointerException if getText returns null. TextUtils.isEmpty
        // only checks length, so a title of spaces passes validation.
        String title = Objects.requireNonNull(mTitleView.getText()).toString();
        if (TextUtils.isEmpty(title)) {
            onToast("请输入标题");
            return;
        }
        String detail = Objects.requireNonNull(mDetailView.getText()).toString();
        if (TextUtils.isEmpty(detail)) {
            onToast("请输入问题描述");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Reads the session user three times and expects it to be non-null here; a missing user
        // throws before any request is made.
        map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        map.put("phone", AppSession.getInstance().getTshUser().getPhone());
        map.put("nickName", AppSession.getInstance().getTshUser().getNickName());
        map.put("type", "1");
        map.put("title", title);
        map.put("content", detail);
        onRequest(map);
    }

    private void onRequest(Map<String, String> map) {
        // 先获取外网IP，再在主线程提交
        new Thread(() -> {
            try {
                IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                    @Override
                    public void success(String ip) {
                        mTitleView.post(new Runnable() {
                            @Override
                            public void run() {
                                // affairPostRequest takes the fetched IP as an extra argument
                                // alongside the form map.
                                MyHttpClient.post(MKRequest.affairPostRequest(REQUEST_URL, map, ip),
                                        new MKDataHandle<>(MKSimpleMSGJson.class, new MKDataListener() {
                                            @Override
                                            public void onSuccess(Object responseObj) {
                                                try {
                                                    MKSimpleMSGJson spm = (MKSimpleMSGJson) responseObj;
                                                    // Only a NET_SUCCESS code closes the screen. Other
                                                    // codes leave the typed text in place so the user
                                                    // can submit again.
                                                    if (spm.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                        onToast("提交成功");
                                                        finish();
                                                    } else {
                                                        onToast("提交失败");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object reasonObj) {
                                                try {
                                                    onToast("提交失败");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }));
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Errors from starting the lookup are only printed; the user gets no toast.
                e.printStackTrace();
            }
        }).start();
    }
}
