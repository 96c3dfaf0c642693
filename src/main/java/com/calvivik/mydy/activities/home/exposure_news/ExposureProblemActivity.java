/*
 * Lets the user submit a question with a title and a body. initData binds the fields and the
 * submit button. submitProblem checks both fields and stores their text. commit then builds the
 * request from the session user, looks up the device's network IP from a new thread and, once the
 * IP arrives, posts the request on the main thread. A successful reply closes the screen;
 * otherwise a toast shows the server message or a network error.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.calvivik.mydy.util.FinishClickListener;
import com.calvivik.mydy.util.IPAddressUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ExposureProblemActivity extends TSHActivity {
    private EditText title,question;
    private Button submit;
    /**
     * Copies of the field text, taken by submitProblem just before commit reads them.
     */
    private String titleS,questionS;

    @Override
    protected int setLayout() {
        return R.layout.exposure_problem;
    }

    @Override
    protected void initData() {
        // Views are bound in initData rather than initView, and the submit handler relies on them
        // being set.
        title = (EditText) bindViewByID(R.id.title);
        question = (EditText) bindViewByID(R.id.question);
        submit = (Button) bindViewByID(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitProblem();
            }
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(this));
    }

    public void submitProblem(){
        // Only an empty field is rejected, so whitespace counts as text. The title is checked
        // first, so when both fields are empty only the title prompt shows.
        if(title.getText().length() ==0){
            Toast.makeText(this,"请输入您的标题",Toast.LENGTH_SHORT).show();
            return;
        }

        if(question.getText().length() ==0){
            Toast.makeText(this,"请输入您的问题",Toast.LENGTH_SHORT).show();
            return;
        }

        titleS = title.getText().toString();
        questionS = question.getText().toString();
        commit();
    }

    private void commit(){
        String url = HttpApi.NET_URL + HttpApi.EXPOSURE_SAVE;
        MKLog.e(TAG+"提交反馈");
        Map params = new HashMap();
        // All user fields come from the current session user; contactInfo reuses the same phone
        // number.
        params.put("memberId",AppSession.getInstance().getTshUser().getMemberId());
        params.put("phone",AppSession.getInstance().getTshUser().getPhone());
        params.put("nickName",AppSession.getInstance().getTshUser().getNickName());
        params.put("type","2");
        params.put("title",titleS);
        params.put("content",questionS);
        params.put("contactInfo",AppSession.getInstance().getTshUser().getPhone());//联系方式
        MKLog.e(TAG, new Gson().toJson(params));

        // getNetIp is started from a new thread, and an exception thrown by that call is only
        // printed, so nothing is sent and no message appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                        @Override
                        public void success(String s) {
                            //取得IP后回到主线程提交
                            title.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The IP string s is handed to affairPostRequest together with
                                    // the url and params captured from commit.
                                    MyHttpClient.post(MKRequest.affairPostRequest(url,params,s), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                                        @Override
                                        public void onSuccess(Object json) {
                                            MKSimpleMSGJson mkSimple = (MKSimpleMSGJson) json;
                                            MKLog.success("提交反馈",mkSimple.getCode(),mkSimple.getMsg());
                                            // Success is judged against HttpApi.NET_SUCCESS. On
                                            // success the screen finishes; otherwise the server's
                                            // msg is shown and the form stays open for another
                                            // try.
                                            if (mkSimple.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                Toast.makeText(ExposureProblemActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                                finish();
                                            } else {
                                                Toast.makeText(ExposureProblemActivity.this,mkSimple.getMsg(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        @Override
                                        public void onFailure(Object reasonObj) {
                                            MKLog.fail("提交反馈");
                                            // A transport failure only shows a generic network
                                            // toast, and the entered text is kept.
                                            Toast.makeText(ExposureProblemActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                        }
                                    }));
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
