/*
 * Second step of the forgotten-password flow. It reuses the change-password layout with the
 * old-password row hidden, checks the new password locally, and posts it for the session member
 * with "-1" in place of an old password. The server's reply code picks one of three toasts, and
 * only code "0" closes the screen.
 */
package com.calvivik.mydy.activities.dypark.index5;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKSoftInput;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleJson;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.util.HashMap;
import java.util.Map;

public class MKModifyPwd_Forget extends TSHActivity {

    private EditText edt1;
    private EditText edt2;
    private EditText edt3;
    private Button commit;
    private View edit1_sp;
    private LinearLayout edit1_container;

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        commit = (Button) bindViewByID(R.id.commit);
        edt1 = (EditText) bindViewByID(R.id.edt1);
        edt2 = (EditText) bindViewByID(R.id.edt2);
        edt3 = (EditText) bindViewByID(R.id.edt3);
        edit1_sp = bindViewByID(R.id.edit1_sp);
        edit1_container = (LinearLayout) bindViewByID(R.id.edit1_container);
        // The old-password field, its separator and its container are all hidden, because this
        // flow has no old password to enter.
        edt1.setVisibility(View.GONE);
        edit1_sp.setVisibility(View.GONE);
        edit1_container.setVisibility(View.GONE);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard for all three fields, including the hidden one, before any
                // toast appears.
                MKSoftInput.hide(MKModifyPwd_Forget.this, edt1);
                MKSoftInput.hide(MKModifyPwd_Forget.this, edt2);
                MKSoftInput.hide(MKModifyPwd_Forget.this, edt3);
                // Only the length of the new password is checked; for example, "12345" is rejected
                // here and the confirmation is not compared.
                if (edt2.getText().length() < 6) {
                    Toast.makeText(MKModifyPwd_Forget.this, "密码长度小于6位", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!edt2.getText().toString().equals(edt3.getText().toString())) {
                    Toast.makeText(MKModifyPwd_Forget.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    modifyPWD();
                }
            }
        });
    }

    public void modifyPWD() {
        MKLog.e("modifyPWD：", "丹阳行-修改密码");
        String url = MKParkApi.NET_URL + "password/editdyxpwd";
        Map<String, String> params = new HashMap<>();
        // Reads the session user directly, so a logged-in member is needed.
        params.put("memberId", AppSession.getInstance().getUser().getMemberId() );
        // The fixed old-password value takes the place of the field hidden in initView.
        params.put("oldpass", "-1");
        params.put("newpass", edt2.getText().toString());
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(MKSimpleJson.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object succObj) {
                        MKSimpleJson userSucc = (MKSimpleJson) succObj;
                        // A reply code outside "-1", "1" and "0" shows nothing and leaves the
                        // screen open.
                        if (userSucc.getCode().equals("-1")) {
                            Toast.makeText(MKModifyPwd_Forget.this, "原密码有误", Toast.LENGTH_SHORT).show();
                        } else if (userSucc.getCode().equals("1")) {
                            Toast.makeText(MKModifyPwd_Forget.this, "修改失败", Toast.LENGTH_SHORT).show();
                        } else if (userSucc.getCode().equals("0")) {
                            Toast.makeText(MKModifyPwd_Forget.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Closing only on success keeps the entered passwords on screen after
                            // a failure, so the user can retry.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Object failObj) {
                        MKLog.e("修改密码：", "onFailure");
                        // A transport failure shows a generic network message, separate from the
                        // server's rejection codes above.
                        Toast.makeText(MKModifyPwd_Forget.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                }));

    }
}
