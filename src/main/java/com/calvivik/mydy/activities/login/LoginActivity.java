/*
 * Handles phone-number login in three steps: a picture captcha must be accepted by the server,
 * then an SMS code is requested, then the phone and SMS code are posted to log in. A 60-step
 * Handler countdown gates the SMS button. It shares the count field with the click handler and is
 * paused and resumed through removeCountDownEvent. A successful login stores the user in
 * AppSession and preferences and sets push tags. loadBaseMenus then fills the session menu maps
 * and asks the server whether to open the invite-code screen or HomeActivity. All button taps go
 * through MKClick by view ID, and the WeChat option only toasts the authorization result.
 */
package com.calvivik.mydy.activities.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimple_codeDataMsg_Json;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.jpush.JPushUtils;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestSuccessListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.SnackbarUtil;
import com.calvivik.mydy.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TSH登录界面
 *
 */

public class LoginActivity extends TSHActivity {
    private static final String TAG = "TSHLogin";

    /**
     * Each countdown tick is rescheduled this many milliseconds after the previous one, so a full
     * run lasts about 60 seconds.
     */
    private static final int COUNT_DOWN_DELAY_DURATION = 1000;
    /**
     * This is the what value of countdown messages. onResume and the failure path use it to remove
     * pending ticks before posting a new one.
     */
    private static final int COUNT_DOWN_EVENT = 1001;
    /**
     * count equals COUNT_TIME only when no countdown is running. MKClick requests an SMS only in
     * that state, and the handler resets count to this value when the countdown ends.
     */
    private static final int COUNT_TIME = 60;
    private int count = 60;

    // 手机号码
    private String phoneNum;
    /**
     * Set by verifyCaptchaCode: true once the server accepts the picture captcha, false after a
     * rejection. While it is true, later SMS requests skip the captcha check. getSmsCode refuses
     * to send while it is false.
     */
    private boolean hasVerificationFlag = false;

    // 控件名称
    private MKClick mkClick;
    private ImageView logoImageView;
    private TextView sMSCodeBtn;
    private TextView logInBtn;
    private EditText phoneEdt;
    private EditText smsCodeEdt;
    private ConstraintLayout container;

    // 图片验证码
    private ImageView codeImage;
    private EditText imgCodeEdt;
    private ImageView ivBack;
    private Button wechatLoginBtn;



    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.activity_tsh_login;
    }

    @Override
    protected void initView() {

        mkClick = new MKClick();
        logoImageView = (ImageView) findViewById(R.id.logoImgView);
        sMSCodeBtn = (TextView) bindViewByID(R.id.sMSCodeBtn);
        logInBtn = (TextView) bindViewByID(R.id.logIn);
        phoneEdt = (EditText) bindViewByID(R.id.phoneEdt);
        smsCodeEdt = (EditText) bindViewByID(R.id.smsCodeEdt);
        container = (ConstraintLayout) findViewById(R.id.cl_container);
        // 图片验证码控件
        codeImage = (ImageView) findViewById(R.id.tu);
        imgCodeEdt = (EditText) findViewById(R.id.et_pic_code);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        wechatLoginBtn = (Button) findViewById(R.id.wechat_login);
        // 控件监听
        sMSCodeBtn.setOnClickListener(mkClick);
        logInBtn.setOnClickListener(mkClick);
        codeImage.setOnClickListener(mkClick);
        wechatLoginBtn.setOnClickListener(mkClick);

        // The back arrow opens HomeActivity and closes login, the same as the back key.
        ivBack.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        });

        /**
         * 输入图片验证码的时候，触发获取图片验证码
         */
        imgCodeEdt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                getImgVerificationCode();
            }
        });

        // The logo resource ID is boxed so it can be passed to the Glide loader as an image model.
        Integer valueOf = Integer.valueOf(R.mipmap.tsh_login_top);
        GlideUtils.loadImage(this, valueOf, logoImageView);
        // Push tags are cleared on entry. loginBySms sets them again with the new member ID after
        // a successful login.
        JPushUtils.clearJPushTags(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started before super.onBackPressed() finishes this screen, so back
        // always lands on home.
        startActivity(new Intent(this, HomeActivity.class));
        super.onBackPressed();
    }

    /**
     * True while the activity is paused. Ticks still decrement count but stop redrawing and
     * rescheduling, so the chain stops until onResume.
     */
    private boolean removeCountDownEvent = false;
    @Override
    protected void onResume() {
        super.onResume();
        removeCountDownEvent = false;
        // This restarts only a countdown that was interrupted, that is, count below 60.
        // removeMessages first ensures two tick chains never run at once, which would count down
        // twice per second. Example: pausing at 42 and resuming shows 41 one second later.
        if (count < COUNT_TIME) {
            handler.removeMessages(COUNT_DOWN_EVENT);
            handler.sendEmptyMessageDelayed(COUNT_DOWN_EVENT, COUNT_DOWN_DELAY_DURATION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeCountDownEvent = true;
    }


    /**
     * 短信验证码倒计时 Handler
     */
    private final Handler handler = new Handler() {
        // Trace from idle: count 60 goes to 59 on the first tick, and so on down to 0, with each
        // tick showing the remaining seconds and posting the next. The tick that finds count at 0
        // resets it to 60 and restores the button text and color, so a new SMS request is
        // accepted.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_DOWN_EVENT) {
                if (count > 0) {
                    count--;
                    // If the activity is paused here, the chain of ticks stops with count between
                    // 0 and 60, and onResume starts it again so the countdown can finish.
                    if (!removeCountDownEvent) {
                        // 还在当前界面
                        // 60倒计时
                        sMSCodeBtn.setTextColor(getResources().getColor(R.color.menu_off));//灰色
                        sMSCodeBtn.setText("\u5012\u8ba1\u65f6:" + (count) + "S");
                        handler.sendEmptyMessageDelayed(COUNT_DOWN_EVENT, COUNT_DOWN_DELAY_DURATION);
                    }
                } else {
                    // 倒计时结束  复位并重置 进入下次重新获取验证码
                    count = (COUNT_TIME);
                    sMSCodeBtn.setTextColor(getResources().getColor(R.color.colorPrimary));//蓝色
                    sMSCodeBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                }
            }

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //  清空handler中所有消息和 回调函数
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取图片验证码
     */
    private void getImgVerificationCode() {
        // The phone must pass the mobile-number check before a captcha is requested, because the
        // number is part of the request.
        if (!RegexUtils.isMobileSimple(phoneEdt.getText().toString())) {
            ToastUtils.showAtCenter(LoginActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        } else {
            // The phone number is appended to the query unencoded, after the format check above.
            String requestUrl = HttpApi.NET_URL
                    + HttpApi.LOGIN_VERIFICATION_PIC
                    + "?type=char&phone="
                    + phoneEdt.getText().toString();


            MyRepository.getInstance().downloadCaptchaImage(LoginActivity.this, requestUrl, new RequestSuccessListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap resultInfo) {
                    // The downloaded bitmap replaces the previous captcha, so each request
                    // invalidates what the user saw before.
                    codeImage.setImageBitmap(resultInfo);
                }
            });
        }
    }

    /**
     * TSH获取验证码
     */
    private void getSmsCode() {
        // The checks run in order: an empty phone shows a snackbar, an invalid phone shows a
        // snackbar, and an unverified captcha shows a toast. Only when all pass is the SMS request
        // posted.
        if (phoneEdt.getText().toString() == null || phoneEdt.getText().toString().equals("")) {
            SnackbarUtil.ShortSnackbar(container, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", 4).show();

        } else {// 验证是否是合法的国内的手机号码
            if (RegexUtils.isMobileSimple(phoneEdt.getText().toString())) {
                if (!hasVerificationFlag) {
                    ToastUtils.showAtCenter(this, "\u56fe\u7247\u9a8c\u8bc1\u7801\u9519\u8bef");
                } else {

                    String url = HttpApi.NET_URL + HttpApi.ACTION_getSMS_CODE;
                    MKLog.e(TAG + "\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phoneEdt.getText().toString());
                    MyHttpClient.post(
                            MKRequest.createPostJSONRequest(url, map),
                            new MKDataHandle(MKSimple_codeDataMsg_Json.class, new MKDataListener() {
                                @Override
                                public void onSuccess(Object successMsg) {
                                    MKSimple_codeDataMsg_Json dataMsg = (MKSimple_codeDataMsg_Json) successMsg;
                                    MKLog.success("\u83b7\u53d6\u9a8c\u8bc1\u7801", dataMsg.getCode(), dataMsg.getMsg());
                                    // On success nothing is done here, because the caller has
                                    // already started the countdown.
                                    if (dataMsg.getCode().equals(HttpApi.NET_SUCCESS)) {
                                    } else {
                                        Toast.makeText(LoginActivity.this, String.valueOf(dataMsg.getMsg()), Toast.LENGTH_SHORT).show();
                                        // On a server rejection, pending ticks are removed and
                                        // count is set to 0. The immediate tick then takes the
                                        // reset branch, so the button returns to its idle text at
                                        // once and the user can retry.
                                        handler.removeMessages(COUNT_DOWN_EVENT);
                                        count = 0;
                                        handler.sendEmptyMessage(COUNT_DOWN_EVENT);
                                    }
                                }

                                @Override
                                public void onFailure(Object failueMsg) {
                                    // A network failure only toasts. The countdown the caller
                                    // started keeps running, so a retry must wait for it to
                                    // finish.
                                    Toast.makeText(LoginActivity.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                                    MKLog.fail("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                }
                            }));
                }
            } else {
                SnackbarUtil.ShortSnackbar(container, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", 4).show();
            }

        }

    }


    /**
     * 核对图片验证码，通过后回调
     */
    private void verifyCaptchaCode(RequestSuccessListener<BaseEntity> callBack) {
        // If the phone or captcha is blank, this returns without calling callBack. No SMS is
        // requested and no countdown starts.
        if (StringUtils.isTrimEmpty(phoneEdt.getText().toString())
                || StringUtils.isTrimEmpty(imgCodeEdt.getText().toString())) {
            return;
        }

        String inputCaptchaCode = imgCodeEdt.getText().toString();
        String phoneNum = phoneEdt.getText().toString();
        MyRepository.getInstance().verifyCaptchaCode(inputCaptchaCode, phoneNum, new RequestSuccessListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity resultInfo) {
                // Only "0" sets the flag and calls callBack. Any other code clears the flag,
                // toasts, and skips callBack, so getSmsCode is not reached.
                if ("0".equals(resultInfo.getCode())) {
                    hasVerificationFlag = true;
                    callBack.onSuccess(resultInfo);
                } else {
                    hasVerificationFlag = false;
                    ToastUtils.showAtCenter(LoginActivity.this, "\u56fe\u7247\u9a8c\u8bc1\u7801\u9519\u8bef\uff01");
                }
            }
        });
    }

    /**
     * TSH通过验证码进行登录
     */
    private void loginBySms() {
        // Only emptiness is checked here. The phone format and the SMS code are left for the
        // server to reject.
        if (phoneEdt.getText().toString() == null || phoneEdt.getText().toString().equals("")) {
            Toast.makeText(this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();

        } else {
            if (smsCodeEdt.getText().toString() == null || smsCodeEdt.getText().toString().equals("")) {
                Toast.makeText(this, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();

            } else {

                String url = HttpApi.NET_URL + "member/loginBySMS";
                MKLog.e(TAG + "\u9a8c\u8bc1\u7801\u767b\u5f55");

                Map<String, String> map = new HashMap<>();
                map.put("phone", phoneEdt.getText().toString());
                map.put("code", smsCodeEdt.getText().toString());

                map.put("type", "2");
                MyHttpClient.post(
                        MKRequest.createPostJSONRequest(url, map),
                        new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object successMsg) {
                                UserInfoEntity resultInfo = (UserInfoEntity) successMsg;
                                MKLog.success("\u9a8c\u8bc1\u7801\u767b\u5f55", resultInfo.getCode(), resultInfo.getMsg());
                                if (resultInfo.getCode().equals(HttpApi.NET_SUCCESS)) {
                                    // The user is stored first because the next line reads the
                                    // member ID back from the session.
                                    AppSession.getInstance().setTshUser(resultInfo.getData());
                                    String memberId = AppSession.getInstance().getTshUser().getMemberId();
                                    // An exception from app initialization is logged and ignored,
                                    // so login still continues to push tags and menus.
                                    try {
                                        MyAppUtils.appInit(getApplicationContext());
                                    } catch (Exception e) {
                                        KLog.e(""+e.getMessage());
                                    }
                                    JPushUtils.setJPushTags(getApplicationContext(),memberId);
                                    AppSPManager.getInstance().putString("tsh_memberId", resultInfo.getData().getMemberId());
                                    // A token is saved only when it is non-blank. Otherwise any
                                    // token already stored is kept.
                                    if (!StringUtils.isTrimEmpty(resultInfo.getAuthorization()))
                                        AppSPManager.getInstance().putString("user_token", resultInfo.getAuthorization());
                                    // loadBaseMenus performs the navigation, so this screen stays
                                    // open until the menu and invite-code requests finish.
                                    loadBaseMenus();
                                    // setShortManager is called only on API 23 (M) and above.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MyApp.getInstance().setShortManager();
                                    }
                                } else {
                                    Toast.makeText(LoginActivity.this, String.valueOf(resultInfo.getMsg()), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Object failueMsg) {
                                // 网络异常
                                Toast.makeText(LoginActivity.this, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e\uff01", Toast.LENGTH_SHORT).show();
                                MKLog.fail("\u9a8c\u8bc1\u7801\u767b\u5f55");
                            }
                        }));
            }
        }
    }


    // 加载基本菜单，并且jump到主界面
    private void loadBaseMenus() {
        // Loads the menu configuration into the session and then decides where to go after login.
        // This is the only code path from a successful SMS login to the next screen.
        String memuConfig_url = HttpApi.NET_URL + HttpApi.ACTION_main_menu_map;
        MKLog.e(TAG + "\u521d\u59cb\u5316\u52a0\u8f7d\u83dc\u5355\u914d\u7f6e");

        MyHttpClient.get(
                MKRequest.createGetRequest(memuConfig_url, new MKParams()),
                new MKDataHandle(BaseMenuEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object successMsg) {
                        BaseMenuEntity baseMenuEntity = (BaseMenuEntity) successMsg;
                        MKLog.success("\u521d\u59cb\u5316\u52a0\u8f7d\u83dc\u5355\u914d\u7f6e", baseMenuEntity.getCode(), baseMenuEntity.getMsg());
                        if (baseMenuEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                            List<BaseMenuItemEntity> baseMenuItemEntities = baseMenuEntity.getData();
                            // A null or empty menu list shows no message and starts no navigation,
                            // so the user stays on the login screen.
                            if (baseMenuItemEntities != null && baseMenuItemEntities.size() > 0) {
                                for (int i = 0; i < baseMenuItemEntities.size(); i++) {
                                    // Each item is stored under two keys, its sortId in one map
                                    // and its jstvMenuId in the other. For a repeated key, the
                                    // later item in the list overwrites the earlier one.
                                    AppSession.getInstance().getBaseMenuMap().put(baseMenuItemEntities.get(i).getSortId(), baseMenuItemEntities.get(i));
                                    AppSession.getInstance().getBaseMenuMap_lzy().put(baseMenuItemEntities.get(i).getJstvMenuId(), baseMenuItemEntities.get(i));
                                }
                                try {
                                    String requestUrl_show = HttpApi.NET_URL + HttpApi.SHOW_INVITE_CODE;
                                    MyHttpClient.get(
                                            MKRequest.createGetRequest(requestUrl_show, new MKParams()),
                                            new MKDataHandle(BaseEntity.class, new MKDataListener() {
                                                @Override
                                                public void onSuccess(Object successMsg) {
                                                    BaseEntity baseMenuEntity = (BaseEntity) successMsg;
                                                    // Data "1" sends the user to the invite-code screen,
                                                    // and any other value goes to home. Either way this
                                                    // screen finishes so back does not return to login.
                                                    if ("1".equals(baseMenuEntity.getData())) {
                                                        startActivity(new Intent(LoginActivity.this, InviteCodeActivity.class));
                                                    } else {
                                                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                                    }
                                                    finish();
                                                }

                                                @Override
                                                public void onFailure(Object failueMsg) {
                                                    // If the invite-code check fails, a toast is shown
                                                    // and no navigation happens, so the user stays here
                                                    // with session data already saved.
                                                    Toast.makeText(LoginActivity.this, "\u670d\u52a1\u5668\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
                                                }
                                            }));
                                } catch (Exception e) {
                                    // If building or sending the check throws, the user is sent
                                    // straight home and the invite-code step is skipped.
                                    e.printStackTrace();
                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                    finish();
                                }

                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "\u670d\u52a1\u5668\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object failueMsg) {
                        MKLog.fail("\u521d\u59cb\u5316\u52a0\u8f7d\u83dc\u5355\u914d\u7f6e");
                        Toast.makeText(LoginActivity.this, "\u521d\u59cb\u5316\u83dc\u5355\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    // 弱引用持有 Context 的倒计时 Handler
    private class LoginHandler extends Handler {
        WeakReference<Context> weakReference;

        public LoginHandler(Context activity) {
            weakReference = new WeakReference<Context>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            if (msg.what == COUNT_DOWN_EVENT) {
                if (count > 0) {
                    count--;
                    if (!removeCountDownEvent) {
                        // 还在当前界面
                        // 60倒计时
                        sMSCodeBtn.setTextColor(getResources().getColor(R.color.menu_off));//灰色
                        sMSCodeBtn.setText("\u5012\u8ba1\u65f6:" + (count) + "S");
                        handler.sendEmptyMessageDelayed(COUNT_DOWN_EVENT, COUNT_DOWN_DELAY_DURATION);
                    }
                } else {
                    // 倒计时结束  复位并重置 进入下次重新获取验证码
                    count = (COUNT_TIME);
                    sMSCodeBtn.setTextColor(getResources().getColor(R.color.colorPrimary));//蓝色
                    sMSCodeBtn.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                }
            }

        }
    }


    /**
     * Routes taps by view ID: login, SMS request, captcha refresh, and WeChat authorization.
     */
    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.logIn:
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                    loginBySms();
                    break;
                case R.id.sMSCodeBtn:
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                    // Taps during a running countdown (count below 60) are ignored, which stops
                    // repeated SMS requests.
                    if (count == COUNT_TIME) {
                        if (!hasVerificationFlag) {
                            // An unverified captcha is checked first. The SMS request and the
                            // countdown start only from the success callback, so a rejected
                            // captcha starts neither.
                            verifyCaptchaCode(new RequestSuccessListener<BaseEntity>() {
                                @Override
                                public void onSuccess(BaseEntity resultInfo) {
                                    getSmsCode();
                                    // The countdown starts 100 ms later, while the SMS request is
                                    // still in flight. getSmsCode's rejection branch resets it if
                                    // the server refuses.
                                    handler.sendEmptyMessageDelayed(COUNT_DOWN_EVENT, 100);
                                }
                            });
                        } else {
                            getSmsCode();
                            handler.sendEmptyMessageDelayed(COUNT_DOWN_EVENT, 100);
                        }
                    }
                    break;
                case R.id.tu:
                    // Tapping the captcha image requests a fresh one, subject to the same
                    // phone-number check.
                    getImgVerificationCode();
                    break;
                case R.id.wechat_login:
                    // The Mob helper is initialized and the ShareSDK auth tag is enabled before
                    // the WeChat authorization starts.
                    MobUtil.getInstance().init(getApplicationContext());
                    ShareSDK.setEnableAuthTag(true);
                    MobUtil.getInstance().wechatLogin(LoginActivity.this, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // 授权完成回调
                            handler.post(() -> {
                                ToastUtils.show(LoginActivity.this, "\u5fae\u4fe1\u767b\u5f55\u6210\u529f\uff01", 1);
                            });
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // 授权错误回调
                            handler.post(() -> {
                                ToastUtils.show(LoginActivity.this, "\u5fae\u4fe1\u767b\u5f55\u9519\u8bef\uff01", 1);
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            // 授权取消回调
                            handler.post(() -> {
                                ToastUtils.show(LoginActivity.this, "\u5fae\u4fe1\u767b\u5f55\u53d6\u6d88\uff01", 1);
                            });
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
