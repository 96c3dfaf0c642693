/*
 * First step of the forgotten-password flow: it shows the session user's masked phone number, asks
 * the server to send an SMS code, and checks the code the user types. When the check returns
 * server code "0" it opens MKModifyPwd_Forget and closes itself. A Handler counts the send button
 * down once a second and re-enables it when the count ends, so a new code cannot be requested
 * during that time.
 */
package com.calvivik.mydy.activities.dypark.index5;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.parking.VerificationCodeEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码-短信验证
 */

public class MKForgetPwd extends TSHActivity {

    private TextView userPhone;//手机号
    private EditText inputMSMCode;//验证码
    private TextView sendMSMCode;//获取验证码
    /**
     * Message id used only for the countdown ticks.
     */
    private final int REFRESH_CODE = 9601;
    /**
     * Remaining seconds shown on the send button; reset to 30 on every tap.
     */
    private int timeT = 30;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_CODE) {
                // Trace from 30: each tick shows the value and then decrements it, so the button
                // reads "30s" down to "1s". The next tick sees 0 and restores the button, about 31
                // seconds after the tap.
                if (timeT == 0) {
                    sendMSMCode.setEnabled(true);
                    sendMSMCode.setText("发送验证码");
                } else {
                    sendMSMCode.setText(timeT-- + "s");
                    // Schedules the next tick; the chain stops only when timeT reaches zero.
                    handler.sendEmptyMessageDelayed(REFRESH_CODE, 1000);
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData() {
        sendBroadcast(new Intent(MKParkApi.QUERY_USER));
        try {
            // Any exception, such as no user in the session or an unbound view, is swallowed and
            // leaves the phone text unchanged.
            String phone = AppSession.getInstance().getUser().getMemberPhoneHide();
            userPhone.setText(phone);
        } catch (Exception e) {

        }

    }

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bindViewByID(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*验证验证码*/
                verificationMSMCode();
            }
        });

        sendMSMCode = (TextView) bindViewByID(R.id.sendMSMCode);
        sendMSMCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MSMVerification();
                // Disabling the button before the countdown starts means only one tick chain runs
                // at a time.
                sendMSMCode.setEnabled(false);
                timeT = 30;
                handler.sendEmptyMessageDelayed(REFRESH_CODE, 1000);
            }
        });
        userPhone = (TextView) bindViewByID(R.id.userPhone);
        inputMSMCode = (EditText) bindViewByID(R.id.inputMSMCode);
    }

    public void MSMVerification() {
        MKLog.e("MSMVerification：", "丹阳行-获取短信验证码");
        String url = MKParkApi.NET_URL + "registerpage/smscode";
        Map<String, String> params = new HashMap<>();
        // Sends to the full phone number, while the screen shows only the masked one.
        params.put("tel", AppSession.getInstance().getUser().getMemberPhone());
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(VerificationCodeEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object succObj) {
                        VerificationCodeEntity userSucc = (VerificationCodeEntity) succObj;
                        MKLog.e("获取短信验证码：", "onSuccess" + userSucc.toString());
                        // Only code "0" counts as sent; any other code shows the server's message,
                        // and the countdown keeps running either way.
                        if (userSucc.getCode().equals("0")) {
                            Toast.makeText(MKForgetPwd.this, "验证码已发送至" + AppSession.getInstance().getUser().getMemberPhone(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MKForgetPwd.this, userSucc.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object failObj) {
                        MKLog.e("获取短信验证码：", "onFailure");
                        Toast.makeText(MKForgetPwd.this, "获取短信验证码失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    public void verificationMSMCode() {
        // The code field is locked while the check is in flight, so its text cannot change before
        // the reply arrives.
        inputMSMCode.setEnabled(false);
        MKLog.e("testRegister：", "丹阳行-会员短信注册登录");
        String url = MKParkApi.NET_URL + "password/checkcode";
        Map<String, String> params = new HashMap<>();
        params.put("code", inputMSMCode.getText().toString());
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object succObj) {
                        MKSimpleJson userSucc = (MKSimpleJson) succObj;
                        MKLog.e("验证验证码：", "onSuccess" + userSucc.toString());
                        // On code "0" the next screen opens and this one finishes, so going back
                        // skips the SMS step.
                        if (userSucc.getCode().equals("0")) {
                            startActivity(new Intent(MKForgetPwd.this,MKModifyPwd_Forget.class));
                            finish();
                        } else {
                            Toast.makeText(MKForgetPwd.this, "验证码错误", Toast.LENGTH_SHORT).show();
                            // The field is unlocked again on a wrong code and on a network
                            // failure, so the user can retry.
                            inputMSMCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Object failObj) {
                        MKLog.e("验证验证码：", "onFailure");
                        inputMSMCode.setEnabled(true);
                    }
                }));

    }
}
