/*
 * Shows the outcome of a payment and decides where the return button leads. initData reads the
 * "result" and "message" extras and fills the views bound in initView, so it relies on initView
 * having run first. Tapping return calls judgeSource. A "short_cut" source logs in again with the
 * stored member id, loads the menu configuration and opens HomeActivity; any other source finishes
 * this screen and posts an RxBusEventEntity. The back key is swallowed, so the return button is
 * the only way out.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.basemenu.BaseMenuEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.rxbusevent.RxBusEventEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.jpush.JPushUtils;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.OnMultiClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayResultActivity extends TSHActivity {

    private MKClick mkClick;
    protected void initData() {
        // The "result" extra must be present, because switching on a null string throws
        // NullPointerException. A value other than SUCCESS_RESULT or FAIL_RESULT matches no case
        // and leaves the layout's defaults.
        type = getIntent().getStringExtra("result");
        resultStr = getIntent().getStringExtra("message");
        switch (type) {
            case SUCCESS_RESULT:
                titleTv.setText("支付成功");
                GlideUtils.loadImage(PayResultActivity.this, R.drawable.pay_success_img, payResultImg);
                payResultTv.setText("支付成功");
                remarkTv.setText("您已经完成支付");
                returnBtn.setBackgroundResource(R.drawable.red_solid_corner6);
                break;
            case FAIL_RESULT:
                titleTv.setText("支付失败");
                GlideUtils.loadImage(PayResultActivity.this, R.drawable.pay_error_img, payResultImg);
                payResultTv.setText("支付失败");
                // On failure the remark shows the caller's "message" extra in red instead of a
                // fixed text.
                remarkTv.setText(resultStr);
                remarkTv.setTextColor(Color.parseColor("#FF5030"));
                returnBtn.setBackgroundResource(R.drawable.gray_solid_corner6);
                break;
        }
    }

    /**
     * Routes taps by view id; only the return button is registered with it.
     */
    private class MKClick extends OnMultiClickListener {

        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.return_btn:
                    judgeSource();
                    break;
            }
        }
    }

    /**
     * Values the "result" extra is compared against in initData.
     */
    public static final String SUCCESS_RESULT = "success";
    public static final String FAIL_RESULT = "fail";

    private String type = "";
    private String resultStr = "";

    private TextView titleTv, payResultTv, remarkTv;

    private ImageView payResultImg;
    private Button returnBtn;

    private AppRxBusUtil appRxBusUtil;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(PayResultActivity.this);
        AppWindowManager.setAndroidNativeLightStatusBar(PayResultActivity.this, true);
        return R.layout.layout_pay_code_result;
    }

    protected void initView() {
        mkClick = new MKClick();
        titleTv = bindViewByID(R.id.title_tv);
        payResultTv = bindViewByID(R.id.pay_result_tv);
        remarkTv = bindViewByID(R.id.remark_tv);
        payResultImg = bindViewByID(R.id.pay_result_img);
        returnBtn = bindViewByID(R.id.return_btn);
        returnBtn.setOnClickListener(mkClick);

        appRxBusUtil = new AppRxBusUtil();

        // Read here and used only when the return button is tapped. A missing extra leaves it
        // null, which judgeSource treats like any non-shortcut source.
        source = getIntent().getStringExtra("source");
    }

    /**
     * Left empty so the system back key neither finishes nor navigates; leaving goes through
     * judgeSource.
     */
    public void onBackPressed() {

    }

    private String source = "";

    private void judgeSource() {
        // For a shortcut launch the session is rebuilt from the member id saved in preferences,
        // and the user is sent to HomeActivity rather than back.
        if (source != null && "short_cut".equals(source)) {//主页快捷方式
            // Exceptions thrown while building or posting the request are swallowed by the catch
            // below, leaving the screen open.
            try {
                String url = HttpApi.NET_URL + HttpApi.ACTION_LOGIN_BY_ID;
                MKLog.e(TAG + "自动登录");
                String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
                Map<String, String> map = new HashMap<>();
                map.put("memberId", memberId);
                // With no saved member id there is nothing to log in with, so the screen simply
                // closes.
                if (StringUtils.isTrimEmpty(memberId)) {
                    finish();
                } else {
                    MyHttpClient.post(MKRequest.createPostJSONRequest(url, map),
                            new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
                                @Override
                                public void onSuccess(Object obj) {
                                    UserInfoEntity data = (UserInfoEntity) obj;
                                    MKLog.success("自动登录", data.getCode(), data.getMsg());
                                    // Any other code leaves the user on this screen with no
                                    // message; only a success code stores the user and continues.
                                    if (data.getCode().equals(HttpApi.NET_SUCCESS)) {//登录成功
                                        AppSession.getInstance().setTshUser(data.getData());
                                        // A failure in app initialisation is only logged, so push
                                        // tags and the menu load still run.
                                        try {
                                            MyAppUtils.appInit(getApplicationContext());
                                        } catch (Exception e) {
                                            KLog.e("" + e.getMessage());
                                        }
                                        JPushUtils.setJPushTags(getApplicationContext(), memberId);
                                        // Navigation to HomeActivity happens only after the menus
                                        // load, inside loadBaseMenus.
                                        loadBaseMenus();
                                    }
                                }

                                @Override
                                public void onFailure(Object obj) {
                                    Toast.makeText(PayResultActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    MKLog.fail("自动登录");
                                }
                            }));
                }
            } catch (Exception ignored) {
            }
        } else {
            finish();
            // Posts the event type that TSHMyWalletActivity and TSHMyWalletNewActivity subscribe
            // to with finish(), so returning also closes those wallet screens.
            appRxBusUtil.sendMessage(new RxBusEventEntity());
        }
    }

    /**
     * 初始化加载菜单配置
     */
    private void loadBaseMenus() {
        // Fetches the menu configuration and indexes every item twice in AppSession, once by sort
        // id and once by jstv menu id, so both lookups reach the same entity.
        String url = HttpApi.NET_URL + HttpApi.ACTION_main_menu_map;
        MKLog.e(TAG + "初始化加载菜单配置");
        MyHttpClient.get(MKRequest.createGetRequest(url, new MKParams()),
                new MKDataHandle(BaseMenuEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        BaseMenuEntity data = (BaseMenuEntity) obj;
                        MKLog.success("初始化加载菜单配置", data.getCode(), data.getMsg());
                        if (data.getCode().equals(HttpApi.NET_SUCCESS)) {
                            List<BaseMenuItemEntity> list = data.getData();
                            // An empty or missing list counts as a success without navigation: no
                            // toast is shown and the screen stays open.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    AppSession.getInstance().getBaseMenuMap().put(list.get(i).getSortId(), list.get(i));
                                    AppSession.getInstance().getBaseMenuMap_lzy().put(list.get(i).getJstvMenuId(), list.get(i));
                                }
                                // HomeActivity is started before this screen finishes, which
                                // completes the shortcut path.
                                startActivity(new Intent(PayResultActivity.this, HomeActivity.class));
                                finish();
                            }
                        } else {
                            Toast.makeText(PayResultActivity.this, "服务器忙，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        MKLog.fail("初始化加载菜单配置");
                        Toast.makeText(PayResultActivity.this, "初始化菜单失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
