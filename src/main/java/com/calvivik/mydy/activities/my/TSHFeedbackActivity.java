/*
 * Lets the signed-in user type feedback, shows a live length counter, and submits the text with
 * their session details. Submit rejects empty text, and otherwise commit builds the request
 * parameters and looks up the client IP from a new thread. The request is then sent from a
 * runnable posted to the edit text. A success code shows a toast and closes the screen, any other
 * code shows the server's message, and a failed request shows a network error toast.
 */
package com.calvivik.mydy.activities.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.IPAddressUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈
 * */
public class TSHFeedbackActivity extends TSHActivity {

    EditText feedbackEditText;
    private TextView feedbackNum;

    @Override
    protected void initView() {
        // 返回
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> {
            finish();
        });

        feedbackEditText = (EditText) bindViewByID(R.id.feedbackEditText);
        feedbackNum = (TextView) bindViewByID(R.id.feedbackNum);

        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed on every change from the full current text, so typing 12 characters
                // shows 12/500, and deleting back to nothing shows 0/500.
                feedbackNum.setText(charSequence.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bindViewByID(R.id.submit).setOnClickListener(view -> {
            // Only the exact empty string is rejected here, so text made of just spaces or line
            // breaks still reaches commit and is submitted.
            if (feedbackEditText.getText().toString() != null && !feedbackEditText.getText().toString().equals("")) {
                commit();
            } else {
                Toast.makeText(TSHFeedbackActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void commit() {

        String s = HttpApi.NET_URL + HttpApi.ACTION_feedback;


        MKLog.e(TAG + "提交反馈");

        Map<String, String> map = new HashMap<>();
        // Every user field comes from the session user, so getTshUser must return a user at this
        // point or these calls throw before anything is sent.
        map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        map.put("phone", AppSession.getInstance().getTshUser().getPhone());
        map.put("nickName", AppSession.getInstance().getTshUser().getNickName());
        map.put("content", feedbackEditText.getText().toString());
        // The contact field reuses the session phone rather than anything the user typed, and type
        // is sent as the fixed value 3.
        map.put("contactInfo", AppSession.getInstance().getTshUser().getPhone());
        map.put("type", "3");

        // Logs every parameter as JSON, including the feedback text and the phone number.
        MKLog.e(TAG, new Gson().toJson(map));

        // Resolve the client IP off the main thread, then post the request from the UI thread
        Thread thread = new Thread(() -> {
            // Exceptions thrown while getNetIp runs on this thread are only printed, with no toast
            // for the user.
            try {
                IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                    @Override
                    public void success(String cip) {
                        // View.post moves the request onto the UI thread, and the IP from the
                        // lookup goes into the request as cip.
                        feedbackEditText.post(new Runnable() {
                            @Override
                            public void run() {
                                MyHttpClient.post(MKRequest.affairPostRequest(s, map,cip), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                                    @Override
                                    public void onSuccess(Object responseObj) {
                                        MKSimpleMSGJson json = (MKSimpleMSGJson) responseObj;
                                        MKLog.success("提交反馈", json.getCode(), json.getMsg());
                                        // json.getCode() is the receiver of equals, so a response
                                        // without a code throws here rather than taking the else
                                        // branch.
                                        if (json.getCode().equals(HttpApi.NET_SUCCESS)) {
                                            Toast.makeText(TSHFeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                            // The screen closes only on success; after a server
                                            // error the typed text stays in place for another try.
                                            finish();
                                        } else {
                                            Toast.makeText(TSHFeedbackActivity.this, json.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Object reasonObj) {
                                        MKLog.fail("提交反馈");
                                        // Any failure shows the same message, whatever reasonObj
                                        // holds.
                                        Toast.makeText(TSHFeedbackActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    }
                                }));
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // No reference to the thread is kept, and each submit tap starts a new one, so repeated
        // taps send repeated requests.
        thread.start();

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }
}
