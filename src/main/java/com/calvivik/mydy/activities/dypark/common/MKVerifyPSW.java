/*
 * Dialog that shows the amount to two decimals and, on confirm, posts the session user's member id
 * and the typed password to the parking password check. Only reply code "0" dismisses it and calls
 * onPayFinish. A wrong password or a network failure shows a toast and leaves the dialog open for
 * another try.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay-password dialog for a balance payment: shows the amount, checks the password with the
 * parking server and, when it is right, calls back to finish the payment.
 */
public class MKVerifyPSW extends Dialog {

    private final String money;
    private final MKVerifyPwdListener listener;
    private EditText pwdEdt;

    public MKVerifyPSW(Context context, String money, MKVerifyPwdListener listener) {
        super(context);
        this.money = money;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_verify_psw);
        ((TextView) findViewById(R.id.payMoney)).setText(String.format("%.2f", Double.valueOf(money)) + "元");
        pwdEdt = findViewById(R.id.payPwd);
        findViewById(R.id.payCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.payConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected locally with a toast, and no request is sent.
                if (pwdEdt.getText().length() == 0) {
                    Toast.makeText(getContext(), "请输入支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                verify(pwdEdt.getText().toString());
            }
        });
    }

    private void verify(String password) {
        String url = MKParkApi.NET_URL + MKParkApi.USER_VERIFICATION_PWD;
        Map<String, String> params = new HashMap<>();
        // Precondition: AppSession must hold a user when confirm is tapped, because its member id
        // is read here.
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("password", password);
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object succObj) {
                MKSimpleJson result = (MKSimpleJson) succObj;
                if ("0".equals(result.getCode())) {
                    // The dialog is dismissed before the callback, so onPayFinish runs with the
                    // dialog already closed.
                    dismiss();
                    listener.onPayFinish();
                } else {
                    Toast.makeText(getContext(), "支付密码错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object failObj) {
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public interface MKVerifyPwdListener {
        void onPayFinish();
    }
}
