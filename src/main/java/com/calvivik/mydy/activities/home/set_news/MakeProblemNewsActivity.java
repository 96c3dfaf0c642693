/*
 * Collects a title and a question from two text fields and sends them to the server as a feedback
 * entry for the member in the current session. A submit click checks both fields in order, copies
 * their text into fields, and commit builds the parameter map from the session user plus that
 * text. A background thread asks IPAddressUtil for the client IP, and the success callback hands
 * the work back to the main thread through the title view. There the request is sent with that IP,
 * and the reply either closes the screen or shows the server's message.
 */
package com.calvivik.mydy.activities.home.set_news;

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

public class MakeProblemNewsActivity extends TSHActivity {

    /**
     * titleS and questionS hold the text captured when submit passes validation; commit reads
     * these copies, not the live fields.
     */
    private String titleS, questionS;
    private EditText title, question;
    private Button submit;

    @Override
    protected void initData() {
        title = (EditText) bindViewByID(R.id.title);
        question = (EditText) bindViewByID(R.id.question);
        submit = (Button) bindViewByID(R.id.submit);
        submit.setOnClickListener(v -> {
            submitProblem();
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(this));
    }

    public void submitProblem(){
        // The title is checked before the question, so with both empty only the title prompt is
        // shown and nothing is sent; text made only of spaces has a length above zero and passes.
        if (title.getText().length()==0){
            Toast.makeText(this, "请输入您的标题", Toast.LENGTH_SHORT).show();
        }else if (question.getText().length()==0){
            Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
        }else {
            titleS = title.getText().toString();
            questionS = question.getText().toString();
            commit();
        }
    }

    private void commit(){
        final String url = HttpApi.NET_URL + HttpApi.ACTION_feedback;
        MKLog.e(TAG+"提交反馈");
        // params is final so the nested callbacks can capture it; memberId, phone and nickName
        // come from the user held by AppSession, and the same phone also fills contactInfo.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        params.put("phone", AppSession.getInstance().getTshUser().getPhone());//会员手机号
        params.put("nickName", AppSession.getInstance().getTshUser().getNickName());//会员昵称
        // SearchQuestions sends the same type value when it searches.
        params.put("type", "2");
        params.put("title", titleS);//反馈标题
        params.put("content", questionS);//反馈内容
        params.put("contactInfo", AppSession.getInstance().getTshUser().getPhone());//联系电话
        MKLog.e(TAG, new Gson().toJson(params));

        // An exception thrown by getNetIp itself is printed here and nothing else happens: no
        // toast is shown and no request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                        @Override
                        public void success(String cip) {
                            // Posting through the title view runs the request setup on the main
                            // thread, where the toasts and finish() below must run; only success
                            // is handled here, so no request is made unless the lookup reports an
                            // address.
                            title.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyHttpClient.post(MKRequest.affairPostRequest(url, params, cip), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                                        @Override
                                        public void onSuccess(Object obj) {
                                            MKSimpleMSGJson msgJson = (MKSimpleMSGJson) obj;
                                            MKLog.success("提交反馈", msgJson.getCode(), msgJson.getMsg());
                                            // Only a code equal to HttpApi.NET_SUCCESS closes the
                                            // screen; any other code keeps the typed text and
                                            // shows the server's message.
                                            if (msgJson.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                Toast.makeText(MakeProblemNewsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                                finish();
                                            } else {
                                                Toast.makeText(MakeProblemNewsActivity.this, msgJson.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Object obj) {
                                            MKLog.fail("提交反馈");
                                            // On a network failure the form stays open, so the
                                            // user can submit again without retyping.
                                            Toast.makeText(MakeProblemNewsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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

    @Override
    protected int setLayout() {
        return R.layout.set_news_problem;
    }

}
