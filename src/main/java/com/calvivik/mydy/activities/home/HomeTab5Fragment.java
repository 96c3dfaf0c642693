/*
 * Builds the account tab of the home screen: it shows the signed-in member's profile, sends each
 * menu row to its screen, and switches between a normal-user panel and a merchant panel. initData
 * binds the views, sets the click handlers and subscribes to camera-permission and scan-result bus
 * events. onResume redraws the profile with showData and then calls action_auto_login, which
 * re-fetches the member using the id kept in shared preferences; the reply sets the admin entry,
 * the merchant approval badge and the role switch. Merchant actions (coupon scan verification,
 * shop approval) post requests behind a blocking loading mask. Sign-out and account cancellation
 * clear local user data, set isBusinessExitOrLogout so the next successful auto-login falls back
 * to the user panel, and open the login screen.
 */
package com.calvivik.mydy.activities.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.home.notice.NoticeActivity;
import com.calvivik.mydy.activities.home.set_news.ProvideNewsActivity;
import com.calvivik.mydy.activities.home.shop.BusinessVerificationRecordActivity;
import com.calvivik.mydy.activities.home.shop.GovAppointRecordActivity;
import com.calvivik.mydy.activities.home.shop.ShopInfoActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.activities.my.TSHAboutUsActivity;
import com.calvivik.mydy.activities.my.TSHFeedbackActivity;
import com.calvivik.mydy.activities.my.TSHUserInfoActivity;
import com.calvivik.mydy.activities.my.event.AdminEntranceActivity;
import com.calvivik.mydy.activities.my.mycollection.TSHMyCollectionActivity;
import com.calvivik.mydy.activities.my.mywallet.TSHMyWalletNewActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.event.EventUserEntity;
import com.calvivik.mydy.entity.rxbusevent.CameraPermissionEventEntity;
import com.calvivik.mydy.entity.rxbusevent.ScanCodeEventEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.mydy.jpush.JPushUtils;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.thirdpartylib.qrscancode.api.QRCodeScanApi;
import com.calvivik.mydy.thirdpartylib.qrscancode.api.impl.QRCodeScanApiImpl;
import com.calvivik.mydy.tool.roundrect.TSHRoundLayout;
import com.calvivik.mydy.uilib.LoginOutAlertDialog;
import com.calvivik.mydy.uilib.TSHAlert;
import com.calvivik.mydy.uilib.dialog.EditAlertDialog;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.IPAddressUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.StringUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：个人信息tab首页</p>
 */
public class HomeTab5Fragment extends TSHFragment {
    /**
     * Row that toggles isBusiness; it is shown only when the auto-login reply marks the member as
     * a shop administrator, and hidden again after sign-out or account cancellation.
     */
    LinearLayout changeRoleLl;
    private final String tag = "TSHTab5Fragment";
    private RelativeLayout headContainer;
    /**
     * Which panel is active: true means llBusiness is visible and false means llNormalUser is
     * visible; changeRoleUi is what applies this value to the views.
     */
    private Boolean isBusiness = false;
    /**
     * Set to true by a server-confirmed sign-out or account cancellation and read by the next
     * successful auto-login, which then forces the user panel and resets this flag to false. A
     * shop admin who left while on the merchant panel therefore comes back on the user panel.
     */
    Boolean isBusinessExitOrLogout = false;

    /**
     * Loading overlay shared by the scan verification, shop approval and auto-login requests; each
     * of their success and failure paths calls endLoading.
     */
    private MKLoading mask;
    private LinearLayout llyMyWallet;// 我的钱包
    private LinearLayout llyCollection;
    private LinearLayout llMyMsg;
    private LinearLayout lly_geRenXinXi;
    private LinearLayout lly_guanYu;
    private LinearLayout lly_fanKui;
    private LinearLayout lly_yongHuXieYi;// 用户协议
    private LinearLayout lly_yinSiXieYi;// 隐私协议
    private LinearLayout lly_glylk;// 管理员
    private LinearLayout lly_collection_list, lly_share_list;
    private TextView nicknameText, phoneText;
    private ImageView headPhotoImg, exitImg, headBgImg;
    private TextView ipAddressTv;
    private TextView changeRoleTv;
    private LinearLayout tshMyFavorite;
    private TSHRoundLayout roundLayout;
    /**
     * Holds the bus subscriptions registered in initData; onDestroy releases them through
     * removeRxBus.
     */
    private AppRxBusUtil appRxBusUtil = new AppRxBusUtil();
    private TextView approveStatusTv;
    private LinearLayout llInviteFriend;// 分享
    private LinearLayout unsubscribeLl;
    private LinearLayout llWybl;
    private LinearLayout llBusiness;
    private CardView llNormalUser;
    private ImageView imgUser;
    /**
     * 商家信息
     */
    private LinearLayout businessCheckLl, businessInfoLl, scanCodeLl, verificationRecordLl;

    /**
     * Request ids copied from the session user before the scan verification and shop approval
     * requests. shopId starts empty and keeps its previous value when the session user has no shop
     * id.
     */
    private String memberId = "";
    private String shopId = "";

    @Override
    protected void initData() {

        mask = new MKLoading(getContext(), MKLoading.LoadingType.IOS, "");
        // Non-cancelable, so the user cannot dismiss the spinner while a request is still pending
        // and its callback is about to update the views.
        mask.setCancelable(false);
        headBgImg = bindViewByID(R.id.iv_head_bg);
        GlideUtils.loadImage(getContext(), R.mipmap.tsh_tab5_top, headBgImg);
        exitImg = bindViewByID(R.id.img_exit);
        headPhotoImg = bindViewByID(R.id.img_avatar);
        headContainer = bindViewByID(R.id.ll_container);
        ipAddressTv = bindViewByID(R.id.ip_address_tv);
        changeRoleLl = bindViewByID(R.id.change_role_ll);
        changeRoleTv = bindViewByID(R.id.change_role_tv);
        nicknameText = bindViewByID(R.id.tv_niCheng);
        phoneText = bindViewByID(R.id.tv_tel);
        // Filled from the session straight away. showData overwrites these values on every resume
        // and uses a login prompt instead when no user is signed in.
        nicknameText.setText(AppSession.getInstance().getTshUser().getNickName());
        phoneText.setText(AppSession.getInstance().getTshUser().getPhone());
        // 我的钱包
        llyMyWallet = bindViewByID(R.id.lly_wallet);
        // 我的收藏
        llyCollection = bindViewByID(R.id.lly_collection);
        // 消息
        llMyMsg = bindViewByID(R.id.ll_my_msg);
        // 个人信息
        lly_geRenXinXi = bindViewByID(R.id.lly_geRenXinXi);
        // 关于
        lly_guanYu = bindViewByID(R.id.lly_guanYu);
        // 反馈
        lly_fanKui = bindViewByID(R.id.lly_fanKui);
        // 用户协议
        lly_yongHuXieYi = bindViewByID(R.id.lly_yongHuXieYi);
        // 隐私协议
        lly_yinSiXieYi = bindViewByID(R.id.lly_yinSiXieYi);
        // 个人信息收集清单
        lly_collection_list = bindViewByID(R.id.lly_collection_list);
        // 第三方SDK共享清单
        lly_share_list = bindViewByID(R.id.lly_share_list);
        // 邀请好友
        llInviteFriend = bindViewByID(R.id.ll_invite_friend);
        // 注销账号
        unsubscribeLl = bindViewByID(R.id.lly_unsubscribe);
        llWybl = bindViewByID(R.id.ll_wybl);
        lly_glylk = bindViewByID(R.id.lly_glylk);
        // The admin entry starts hidden; only a successful auto-login whose member has
        // isEventAdmin "1" makes it visible.
        lly_glylk.setVisibility(View.GONE);
        // 商户
        scanCodeLl = bindViewByID(R.id.ll_scan_code);
        verificationRecordLl = bindViewByID(R.id.ll_verification_record);
        businessCheckLl = bindViewByID(R.id.ll_business_check);
        businessInfoLl = bindViewByID(R.id.ll_business_info);
        approveStatusTv = bindViewByID(R.id.approve_status_tv);
        llNormalUser = bindViewByID(R.id.ll_normal_user);
        llBusiness = bindViewByID(R.id.ll_business);

        // Login is checked before the flip, so a guest never reaches the merchant panel. Each tap
        // swaps panels: false becomes true, which shows llBusiness and changes the label to offer
        // the user side.
        changeRoleLl.setOnClickListener(v -> {

            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            isBusiness = !isBusiness;
            changeRoleUi();
        });

        // 我的钱包
        llyMyWallet.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            Intent intentWallet = new Intent(getActivity(), TSHMyWalletNewActivity.class);
            startActivity(intentWallet);
        });
        lly_glylk.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            Intent intentUserGuide = new Intent(getActivity(), AdminEntranceActivity.class);
            startActivity(intentUserGuide);
        });
        llWybl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            Intent intentUserGuide = new Intent(getActivity(), ProvideNewsActivity.class);
            startActivity(intentUserGuide);
        });
        // 消息中心
        llMyMsg.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            Intent intentMsg = new Intent(getContext(), NoticeActivity.class);
            startActivity(intentMsg);
        });
        // 退出
        exitImg.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            //退出弹窗提醒
            TSHAlert alert = new TSHAlert(getContext(), "退出", "是否退出",
                    new TSHAlert.MKAlertListener() {
                        @Override
                        public void onPositiveClick() {
                            signOut(new MKDataListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    isBusinessExitOrLogout = true;
                                    changeRoleLl.setVisibility(View.GONE);
                                    MyAppUtils.clearUserData();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MyApp.getInstance().setShortManager();
                                    }
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }

                                @Override
                                public void onFailure(Object o) {
                                    MyAppUtils.clearUserData();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MyApp.getInstance().setShortManager();
                                    }
                                    Toast.makeText(getContext(), "" + o, Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }
                            });
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
            alert.show();
        });
        // 跳主页
        headPhotoImg.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), TSHUserInfoActivity.class));
        });
        headContainer.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), TSHUserInfoActivity.class));
        });
        // 我的收藏
        llyCollection.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            Intent intentGes = new Intent(getContext(), TSHMyCollectionActivity.class);
            startActivity(intentGes);
        });
        // 个人信息
        lly_geRenXinXi.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), TSHUserInfoActivity.class));
        });
        // 关于
        lly_guanYu.setOnClickListener(v -> startActivity(new Intent(getContext(), TSHAboutUsActivity.class)));
        // 反馈
        lly_fanKui.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), TSHFeedbackActivity.class));
        });
        // 用户协议
        lly_yongHuXieYi.setOnClickListener(v -> CommonPageFactory.loadH5(getContext(), "用户协议", HttpApi.URL_USER, true, null));
        // 隐私协议
        lly_yinSiXieYi.setOnClickListener(v -> CommonPageFactory.loadH5(getContext(), "隐私协议", HttpApi.URL_PRIVACY, true, null));
        // 用户信息收集清单
        lly_collection_list.setOnClickListener(v -> CommonPageFactory.loadH5(getContext(), "个人信息收集清单", HttpApi.PERSONAL_INFO_COLLECTION_LIST, true, null));
        // 第三方SDK共享清单
        lly_share_list.setOnClickListener(v -> CommonPageFactory.loadH5(getContext(), "第三方信息共享清单", HttpApi.SDK_INFO_SHARING_LIST, true, null));
        // 邀请好友
        llInviteFriend.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), ScanCodeActivity.class));
        });
        // 注销账号
        unsubscribeLl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            MyAppUtils.showLogoutDialog(getContext(), "确认注销账号吗？",
                    "注销账号之后，您的个人信息、收藏内容、推送消息等将不会在系统中保存。", new LoginOutAlertDialog.MKAlertListener() {
                        @Override
                        public void onPositiveClick() {
                            logout();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });
        // 申请商家认证
        businessCheckLl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            showEditDialog();
        });
        // 扫码核销
        scanCodeLl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            scanCodeVerification();
        });

        // 核销记录
        verificationRecordLl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            // The record screen depends on the session user's shop type: "9" opens
            // GovAppointRecordActivity, and any other value, including null, opens
            // BusinessVerificationRecordActivity. Nothing opens when the session holds no user.
            if (AppSession.getInstance().getTshUser() != null) {
                if ("9".equals(AppSession.getInstance().getTshUser().getShopType())) {
                    startActivity(new Intent(getContext(), GovAppointRecordActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BusinessVerificationRecordActivity.class));
                }
            }
        });

        // 商家信息
        businessInfoLl.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), ShopInfoActivity.class));
        });


        tshMyFavorite = bindViewByID(R.id.tshMyFavorite);
        roundLayout = bindViewByID(R.id.roundLayout);
        // 50dp is converted to pixels for the rounded corners.
        roundLayout.setCornerRadius(UiCommonUtil.dp_ToPx(getContext(), 50));

        tshMyFavorite.setOnClickListener(v -> {
            if (!MyAppUtils.isUserLogin()) {
                MyAppUtils.startLoginActivity(getContext());
                return;
            }
            startActivity(new Intent(getContext(), TSHMyCollectionActivity.class));
        });

        // Handles CameraPermissionEventEntity from the bus. It first records in shared preferences
        // that the camera permission was requested, then either starts the scanner with the same
        // request code that scanCodeVerification uses or shows the camera-permission exception
        // dialog. Exceptions are only printed, so a bad event cannot break the subscriber.
        appRxBusUtil.registerRxBus(CameraPermissionEventEntity.class, new AppRxBusUtil.CallBack<CameraPermissionEventEntity>() {
            @Override
            public void accept(CameraPermissionEventEntity entity) {
                try {
                    AppSPManager.getInstance().putBoolean("IS_REQUEST_CAMERA_PERMISSION_TAG", true);
                    if (entity.getRequestPermission()) {
                        scanApi.startScanQRCode(getActivity(), 10060);
                    } else {
                        MyAppUtils.showCameraPermissionExceptionDialog(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Scan results arrive as ScanCodeEventEntity; a null code is ignored and any other code
        // goes straight to scanVerification.
        appRxBusUtil.registerRxBus(ScanCodeEventEntity.class, new AppRxBusUtil.CallBack<ScanCodeEventEntity>() {
            @Override
            public void accept(ScanCodeEventEntity entity) {
                try {
                    if (entity.getCode() != null) {
                        scanVerification(entity.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scanner wrapper used both for the permission check and for launching the scan screen. It is
     * created when the fragment is constructed, so it is ready before initData registers the
     * subscribers that use it.
     */
    private QRCodeScanApi scanApi = new QRCodeScanApiImpl();

    /**
     * 扫码核销
     */
    private void scanCodeVerification() {

        // With camera permission the scanner opens at once. Otherwise the system permission
        // request is made on the activity with request code 1000, and the scan starts later only
        // through the CameraPermissionEventEntity subscriber.
        if (scanApi.checkCameraPermission(getContext())) {
            scanApi.startScanQRCode(getActivity(), 10060);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 1000);
        }
    }

    /**
     * Verifies a scanned coupon code for the signed-in merchant: it posts the code with shopId and
     * memberId as JSON and shows a result dialog. Nothing is sent when the session has no user.
     */
    private void scanVerification(String code) {
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            if (AppSession.getInstance().getTshUser().getShopId() != null) {
                shopId = AppSession.getInstance().getTshUser().getShopId();
            }
            String url = HttpApi.NET_URL + HttpApi.VERIFICATION_COUPON;
            Map<String, String> map = new HashMap<>();
            map.put("dhCode", code); // 券码
            map.put("shopId", shopId);
            map.put("dhMemberId", memberId);

            mask.startLoading();
            // The result arrives through callbacks; the mask is ended on success, on an exception
            // while reading the reply, and on network failure.
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(BaseEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        mask.endLoading();
                        BaseEntity baseEntity = (BaseEntity) o;
                        // Here code "0" marks success: a reply with code "0" shows its msg in a
                        // success dialog, and any other code shows the same msg in a failure
                        // dialog.
                        if ("0".equals(baseEntity.getCode())) {
                            MyAppUtils.showResultSureDialog(getActivity(), baseEntity.getMsg(), true);
                        } else {
                            MyAppUtils.showResultSureDialog(getActivity(), baseEntity.getMsg(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mask.endLoading();
                    }
                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(getContext(), "网络异常");
                    mask.endLoading();
                }
            }));
        }

    }

    private void showEditDialog() {

        // The left button closes with no action. The right button passes the typed shop number to
        // submitShopApprove without any check here, so an empty entry is submitted as is.
        MyAppUtils.showEditDialog(getContext(), "商户管理员认证", "取消", "确认",
                new EditAlertDialog.MKAlertListener() {
                    @Override
                    public void onRightClick(String shopNo) {

                        submitShopApprove(shopNo);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        // Redraws from the cached session first, then refreshes from the server. The server reply
        // calls showData again, so the header can update twice per resume.
        super.onResume();
        KLog.e("###onResume");
        showData();
        action_auto_login();
    }

    private void changeRoleUi() {
        // The label always offers the opposite side, and exactly one of the two panels is visible
        // after this runs.
        if (isBusiness) {
            changeRoleTv.setText("切换用户端");
            llNormalUser.setVisibility(View.GONE);
            llBusiness.setVisibility(View.VISIBLE);
        } else {
            changeRoleTv.setText("切换商家端");
            llNormalUser.setVisibility(View.VISIBLE);
            llBusiness.setVisibility(View.GONE);
        }
    }

    private void showData() {
        KLog.e("############5" + " show data" + AppSession.getInstance().getTshUser());
        // A guest gets a login prompt, blank phone and IP text, and the default avatar.
        if (!MyAppUtils.isUserLogin()) {
            nicknameText.setText("请登录");
            phoneText.setText("");
            ipAddressTv.setText("");
            // With no avatar path, NET_URL alone is passed; the same default drawable is given as
            // both placeholder and error image.
            MKTool.loadImg(getActivity(), HttpApi.NET_URL, headPhotoImg, R.drawable.wodedanyang, R.drawable.wodedanyang);
            return;
        }
        nicknameText.setText(AppSession.getInstance().getTshUser().getNickName());
        phoneText.setText(AppSession.getInstance().getTshUser().getPhone());
        // The IP location line appears only when cname is non-empty; an empty or missing cname
        // clears the text.
        ipAddressTv.setText(!StringUtils.isEmpty(AppSession.getInstance().getTshUser().getCname()) ?
                "IP归属地：" + AppSession.getInstance().getTshUser().getCname() : "");
        Log.e(tag, getClass().getName() + "onResumed");
        if (!StringUtils.isEmpty(AppSession.getInstance().getTshUser().getAvatar())) {
            // The avatar value is treated as a path relative to NET_URL, so the two strings are
            // concatenated.
            MKTool.loadImg(getActivity(), HttpApi.NET_URL +
                    AppSession.getInstance().getTshUser().getAvatar(), headPhotoImg, R.drawable.wodedanyang, R.drawable.wodedanyang);
        } else {
            MKTool.loadImg(getActivity(), R.drawable.wodedanyang, headPhotoImg);
        }
    }

    /**
     * 调用自动登陆的方法
     */
    private void action_auto_login() {
        // Re-fetches the member by the id saved in shared preferences. The public IP is looked up
        // first on a background thread; its callback posts back through ipAddressTv, and the login
        // request is sent from there with that IP. A missing id returns at once, and exceptions
        // thrown before the thread starts are swallowed.
        try {
            String url = HttpApi.NET_URL + HttpApi.ACTION_LOGIN_BY_ID;
            MKLog.e("TAG自动登录");
            // This local memberId shadows the field; it comes from preferences, not from the
            // session user.
            String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
            Map params = new HashMap<>();
            if (StringUtils.isEmpty(memberId)) {
                return;
            }
            params.put("memberId", memberId);
            // Blank check from the blankj library: isTrimEmpty also treats a whitespace-only id as
            // empty, so such an id starts no thread and sends no request.
            if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(memberId)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                                @Override
                                public void success(String cip) {
                                    // Posted to ipAddressTv's thread so that the mask and the
                                    // views are touched on the UI thread, whatever thread the IP
                                    // callback runs on.
                                    ipAddressTv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mask.startLoading();
                                            MyHttpClient.post(MKRequest.affairPostRequest(url, params, cip),
                                                    new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
                                                        @Override
                                                        public void onSuccess(Object o) {
                                                            mask.endLoading();
                                                            UserInfoEntity entity = (UserInfoEntity) o;
                                                            MKLog.success("自动登录", entity.getCode(), entity.getMsg());
                                                            // Only NET_SUCCESS stores the returned member in the
                                                            // session and updates the role views; any other code
                                                            // sends the user to the login screen.
                                                            if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                                AppSession.getInstance().setTshUser(entity.getData());
                                                                // 是否是事件管理员
                                                                if (entity.getData() != null && entity.getData().getIsEventAdmin() != null && "1".equals(entity.getData().getIsEventAdmin())) {
                                                                    lly_glylk.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    lly_glylk.setVisibility(View.GONE);
                                                                }

                                                                // Null data, a null state, or any value outside "1"
                                                                // to "3" leaves the badge on the apply-now prompt.
                                                                if (entity.getData() != null && entity.getData().getApproveState() != null) {
                                                                    switch (entity.getData().getApproveState()) {
                                                                        case "1": // 未审核
                                                                            approveStatusTv.setText("待审核");
                                                                            break;
                                                                        case "2": // 已通过
                                                                            approveStatusTv.setText("已审核");
                                                                            break;
                                                                        case "3": // 未通过
                                                                            approveStatusTv.setText("已驳回");
                                                                            break;
                                                                        default:
                                                                            approveStatusTv.setText("立即认证");
                                                                            break;
                                                                    }
                                                                } else {
                                                                    approveStatusTv.setText("立即认证");
                                                                }

                                                                // Shop administrators get the role switch and lose
                                                                // the apply entry. After a sign-out or cancellation
                                                                // they are reset to the user panel; otherwise the
                                                                // current panel is kept, and only the label is
                                                                // refreshed while on the user side. Non-admins are
                                                                // always forced to the user panel.
                                                                if (entity.getData() != null && entity.getData().getIsShopAdministrator() != null && "1".equals(entity.getData().getIsShopAdministrator())) {
                                                                    changeRoleLl.setVisibility(View.VISIBLE);
                                                                    businessCheckLl.setVisibility(View.GONE);
                                                                    if (isBusinessExitOrLogout) {
                                                                        isBusiness = false;

                                                                        changeRoleUi();
                                                                    } else {
                                                                        if (!isBusiness) {
                                                                            changeRoleTv.setText("切换商家端");
                                                                        }
                                                                    }
                                                                } else {
                                                                    changeRoleLl.setVisibility(View.GONE);
                                                                    businessCheckLl.setVisibility(View.VISIBLE);
                                                                    isBusiness = false;
                                                                    changeRoleUi();
                                                                }
                                                                // Redraws the header from the user just stored, then
                                                                // clears the exit flag so later resumes keep the
                                                                // panel the user chose.
                                                                showData();
                                                                isBusinessExitOrLogout = false;
                                                                // App initialisation failures are only logged, so
                                                                // the push-tag step below still runs.
                                                                try {
                                                                    MyAppUtils.appInit(getContext());
                                                                } catch (Exception e) {
                                                                    KLog.e(e.getMessage() + "");
                                                                }
                                                                // Tags push registration with the member id read
                                                                // from preferences.
                                                                JPushUtils.setJPushTags(getContext(), memberId);
                                                            } else {
                                                                startActivity(new Intent(getContext(), LoginActivity.class));
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Object o) {
                                                            // A network failure hides the mask, shows a
                                                            // network-error toast and also sends the user to the
                                                            // login screen.
                                                            mask.endLoading();
                                                            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                                                            MKLog.fail("自动登录");
                                                            startActivity(new Intent(getContext(), LoginActivity.class));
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
        } catch (Exception e) {

        }
    }

    /**
     * 提交商家审核
     */
    public void submitShopApprove(String shopNo) {
        // Sends the member id and the typed shop number. On any server reply the message is
        // toasted and auto-login runs again, so the approval badge and role switch show the new
        // state. Nothing is sent when the session has no user.
        if (AppSession.getInstance().getTshUser() != null) {
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            String url = HttpApi.NET_URL + HttpApi.SUBMIT_SHOP_APPROVE;
            //上传的参数
            Map<String, String> maps = new HashMap<>();
            maps.put("memberId", memberId);
            maps.put("shopNo", shopNo);

            //开启等待框
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, maps), new MKDataHandle(BaseEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        BaseEntity baseEntity = (BaseEntity) o;
                        ToastUtils.showShort(getContext(), baseEntity.getMsg());
                        mask.endLoading();
                        action_auto_login();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mask.endLoading();
                    }

                }

                @Override
                public void onFailure(Object o) {
                    ToastUtils.showShort(getContext(), "网络异常");
                    mask.endLoading();
                }
            }));
        }

    }

    /**
     * 是否是事件管理员
     */
    public void isUserEventAdmin() {
        // Separate admin check: with no stored member id the entry is hidden. Otherwise a GET by
        // userId shows the entry when the returned list has at least one item, and hides it on an
        // empty or null list or on failure.
        String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
        if (StringUtils.isEmpty(memberId)) {
            lly_glylk.setVisibility(View.GONE);
        } else {
            String url = HttpApi.NET_URL + HttpApi.IS_USER_EVENT_ADMIN;
            MKParams params = new MKParams();
            params.put("userId", memberId);
            MyHttpClient.get(MKRequest.createGetRequest(url, params),
                    new MKDataHandle(EventUserEntity.class, new MKDataListener() {
                        @Override
                        public void onSuccess(Object o) {
                            EventUserEntity userEntity = (EventUserEntity) o;
                            List<UserInfoItemEntity> lists = userEntity.getData();
                            if (lists != null && lists.size() > 0) {
                                lly_glylk.setVisibility(View.VISIBLE);
                            } else {
                                lly_glylk.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Object o) {
                            lly_glylk.setVisibility(View.GONE);
                        }
                    }));
        }
    }

    public void signOut(MKDataListener callback) {
        // Posts an empty JSON body to the sign-out endpoint and reduces the reply for the caller:
        // NET_SUCCESS calls onSuccess with an empty string, any other code calls onFailure with
        // the server message, and a network error calls onFailure with a fixed network-error text.
        String url = HttpApi.NET_URL + HttpApi.MEMBER_SIGN_OUT;
        //上传的参数
        Map<String, String> params = new HashMap<>();
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(BaseEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                BaseEntity baseEntity = (BaseEntity) o;
                if (baseEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    callback.onSuccess("");
                } else {
                    callback.onFailure("" + baseEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Object o) {
                callback.onFailure("网络异常");
            }
        }));

    }

    /**
     * 注销账号
     */
    final void logout() {
        try {
            // Cancels the account identified by the current user's phone. On NET_SUCCESS it marks
            // the exit, hides the role switch, clears local data and opens the login screen. Any
            // other code only toasts the server message. Exceptions thrown while starting the
            // request are logged.
            MyRepository.getInstance().logout(MyAppUtils.getUserInfo().getPhone(), new IRequestListener<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity o) {
                    if (o != null && HttpApi.NET_SUCCESS.equals(o.getCode())) {
                        isBusinessExitOrLogout = true;
                        changeRoleLl.setVisibility(View.GONE);
                        MyAppUtils.clearUserData();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyApp.getInstance().setShortManager();
                        }
                        // Every activity is finished before the login screen starts, so Back
                        // cannot return into screens of the cancelled account.
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        ToastUtils.showAtCenter(getContext(), "注销成功！");
                    } else {
                        ToastUtils.showAtCenter(getContext(), "" + o.getMsg());
                    }
                }

                @Override
                public void onFailed(Object o) {

                }

            });
        } catch (Exception e) {
            KLog.e("logout exception:" + e.getMessage());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_tab5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops both bus subscriptions so that events posted after destruction no longer reach
        // this fragment's views.
        if (appRxBusUtil != null) {
            appRxBusUtil.removeRxBus();
        }
    }
}
