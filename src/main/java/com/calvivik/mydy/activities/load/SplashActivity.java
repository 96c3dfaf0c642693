/*
 * Runs the app's startup screen as a chain of asynchronous steps. After an 800 ms delay it shows a
 * terms and privacy consent dialog until the user has agreed once, then a one-time permission
 * explanation dialog, then fetches version info from the server. If the server's version code is
 * higher, it may request a storage or image permission and then shows one of several update
 * dialogs chosen by a server flag. Otherwise it fetches a startup ad, shows it behind a skip
 * countdown, and continues to auto-login, menu loading and HomeActivity. mTimer, destroyedFlag and
 * needReloadData are shared by lifecycle callbacks, posted runnables and network callbacks; they
 * stop the chain after destroy and rerun it after the user returns.
 */
package com.calvivik.mydy.activities.load;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.common.util.ui.WebViewUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.DialogPermissionEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.StartAdEntity;
import com.calvivik.mydy.entity.VersionInfoEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.jpush.JPushUtils;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.RequestSuccessListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.TSHAlert;
import com.calvivik.mydy.uilib.TSHCertificationDialog;
import com.calvivik.mydy.uilib.dialog.PermissionDialog;
import com.calvivik.mydy.util.AppMarketUpdateUtil;
import com.calvivik.mydy.util.DevicesInfoUtil;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.IPAddressUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.MyDownLoadManager;
import com.calvivik.mydy.util.PermissionUtil;
import com.calvivik.mydy.util.RequestPermissionsUtil;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.WxShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends TSHActivity {
    /**
     * Countdown timer, touched by both the UI thread and the timer's own thread, hence volatile.
     * Every path that cancels it also sets it to null, because a cancelled java.util.Timer cannot
     * schedule again; onResume creates a fresh one before rerunning the chain.
     */
    private volatile Timer mTimer = new Timer();
    /**
     * Seconds left on the ad countdown, shown as the skip label. It starts at 5 and is decremented
     * on each timer tick; setWindow sets it to -1 when the activity finishes early.
     */
    private int timeT = 5;

    private ImageView bgImage;
    private TextView tvTimer;
    private ImageView adImage;

    /**
     * Consent dialog instance. It is created at most once per activity, so a rerun of the chain
     * from onResume does not stack a second dialog on top of the first.
     */
    private TSHCertificationDialog dialog;

    /**
     * Latest version data from the server. It is assigned in getVersionInfo before any permission
     * request, so that showUpdateDialog can read it from onRequestPermissionsResult.
     */
    private VersionInfoEntity versionBean;

    /**
     * Set by onStop and by an ad click, and consumed once by onResume to restart the whole chain
     * from the consent/permission step.
     */
    private boolean needReloadData = false;
    /**
     * In-memory guard so the permission explanation dialog is displayed at most once per activity
     * instance; the persisted is_display_permission_dialog flag covers later launches.
     */
    private boolean isPermissionShow=false;
    private PermissionUtil permissionUtil;

    private final int SHOW_AD_TIME = 2000;
    /**
     * Checked by delayed runnables and the ad callback so no dialog or navigation starts after
     * onDestroy; onResume resets it to false.
     */
    private boolean destroyedFlag = false;

    private static final String APK_DOWNLOAD_URL="https://www.pgyer.com/WTeF";

    /**
     * Each entry pairs an icon, a title, an explanation text and the Android permission it
     * describes; the array is handed as a whole to PermissionUtil.displayPermissionDialog.
     */
    private final DialogPermissionEntity[] permissionBeanList = new DialogPermissionEntity[]{
        new DialogPermissionEntity(R.mipmap.dialog_storage_icon,"存储","App版本更新，需开启存储权限。",Manifest.permission.WRITE_EXTERNAL_STORAGE),
        new DialogPermissionEntity(R.mipmap.dialog_position_icon,"位置","实时路况查看，需开启定位权限。", Manifest.permission.ACCESS_FINE_LOCATION),
        new DialogPermissionEntity(R.mipmap.dialog_camera_icon,"相机","用户头像上传，需开启相机权限。",Manifest.permission.CAMERA),
    };


    /**
     * Request code for READ_MEDIA_IMAGES. Storage requests use the literal 1, and
     * onRequestPermissionsResult switches on these two values.
     */
    public final int requestImagePermissionCode=2;
    /**
     * Nothing is prepared here; the startup chain begins in loadAction.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setWindow() {
        // When this activity is not the root of its task, it is finished at once instead of
        // running the startup chain again on top of an existing task.
        if (!isTaskRoot()) {
            timeT = -1;
            finish();
        }
    }

    @Override
    protected int setLayout() {
        // Window styling failures are only printed, so the layout id is still returned and the
        // screen still inflates.
        try {
            AppWindowManager.fullWindow(this);
            AppWindowManager.setAndroidNativeLightStatusBar(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        bgImage = (ImageView)findViewById(R.id.iv_bg);
        tvTimer = (TextView)findViewById(R.id.tv_timer);
        adImage = (ImageView)findViewById(R.id.iv_ad_img);
        // The skip label cancels and nulls the timer first, so a pending tick cannot reach zero
        // and start a second login after this one.
        tvTimer.setOnClickListener(v -> {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            action_auto_login();
        });
        // The remote background is loaded with the bundled splash image as placeholder; if the
        // call itself throws, the bundled image is loaded directly.
        try {
            GlideUtils.loadImageWithOptions(this, HttpApi.SPLASH_BG_URL, bgImage, R.mipmap.tsh_splash);
        } catch (Exception e) {
            e.printStackTrace();
            GlideUtils.loadImage(this, R.mipmap.tsh_splash, bgImage);
        }
    }

    @Override
    protected void loadAction() {
        // Starts the chain: consent, permission explanation, version check, then ad or update
        // dialog.
        requestPermissionOrQueryAppVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            destroyedFlag = false;
            // needReloadData is true only after onStop or an ad click. A new Timer is created
            // because the previous one was cancelled and nulled, and redirectToHomePage would
            // otherwise skip scheduling the countdown.
            if (needReloadData) {
                needReloadData = false;
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                requestPermissionOrQueryAppVersion();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("................ONPAUSE");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, such as leaving for the ad page or a system permission screen, marks the chain
        // to run again on the next onResume.
        needReloadData = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The flag is raised before the timer is cancelled, so runnables already posted to
            // bgImage or adImage see it and return.
            destroyedFlag = true;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The step is posted on bgImage with an 800 ms delay so the splash is visible first and the
     * runnable executes on the UI thread. A stored CERTIFICATION_DIALOG value above 0 means
     * consent was given earlier, so the consent dialog is skipped.
     */
    private void requestPermissionOrQueryAppVersion() {
        try {
            bgImage.postDelayed(() -> {
                if (destroyedFlag) return;
                if (AppSPManager.getInstance().getInt("CERTIFICATION_DIALOG", 0) > 0) {
                    showPermissionDialog();
                }else{
                    showCertificationDialog();
                }
            }, 800);
        } catch (Exception e) {
        }
    }

    // 使用弹窗的方式 提示用户隐私政策
    public void showCertificationDialog() {
        try {
            if (dialog == null) {
                // Agreeing stores 1 under CERTIFICATION_DIALOG so later launches skip this dialog,
                // then moves on to the permission step. Disagreeing finishes the activity and ends
                // startup.
                dialog = new TSHCertificationDialog(SplashActivity.this, HttpApi.URL_USER, HttpApi.URL_PRIVACY,
                        new TSHCertificationDialog.MKCallBack() {
                            @Override
                            public void onAgree() {
                                AppSPManager.getInstance().putInt("CERTIFICATION_DIALOG", 1);
                                showPermissionDialog();
                            }

                            @Override
                            public void onDisagree() {
                                finish();
                            }
            });
                // Not cancelable, so the dialog can only be left through agree or disagree.
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the permission explanation once per install: both buttons store
     * is_display_permission_dialog as true and continue to getVersionInfo, so the dialog informs
     * but never blocks startup. Once the flag is stored, the version check runs directly.
     */
    public void showPermissionDialog(){
        boolean is_display_dialog= AppSPManager.getInstance().getBoolean("is_display_permission_dialog",false);
        if(!is_display_dialog){
            if(!isPermissionShow){
                PermissionUtil.displayPermissionDialog(this, new PermissionDialog.DialogBtnCallBack() {
                    @Override
                    public void confirmCallBack() {
                        AppSPManager.getInstance().putBoolean("is_display_permission_dialog",true);
                        getVersionInfo();
                    }

                    @Override
                    public void cancelCallBack() {
                        AppSPManager.getInstance().putBoolean("is_display_permission_dialog",true);
                        getVersionInfo();
                    }
                }, permissionBeanList, false);
                // Set after display, so a second call in the same instance does nothing at all,
                // not even calling getVersionInfo.
                isPermissionShow=true;
            }
        }else{
            getVersionInfo();
        }
    }

    /**
     * Returns true below API 23 or when write storage is already granted. Otherwise it issues a
     * request with code 1 and returns false, leaving onRequestPermissionsResult to show the update
     * dialog.
     */
    private boolean haveStorePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!RequestPermissionsUtil.hasWriteExternalStoragePermission(this)) {
                int requestCode = 1;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern for READ_MEDIA_IMAGES, checked through PackageManager for this package. When
     * missing, it requests with code 2 and returns false.
     */
    private boolean checkImagePermission(){
        boolean result=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pkgManager = getPackageManager();
            boolean imagePermission = (PackageManager.PERMISSION_GRANTED ==
                    pkgManager.checkPermission(Manifest.permission.READ_MEDIA_IMAGES, getPackageName()))?true:false;
            if(!imagePermission){
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestImagePermissionCode);
                result=false;
            }
        }
        return result;
    }

    /**
     * Requests both read and write storage under code 1 on API 23 and above, so the result arrives
     * in the same case as haveStorePermission.
     */
    private void requestWritePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int requestCode = 1;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /**
     * 跳转到主页面或登录页面
     * @param showAd 是否展示广告，是则显示5秒，不是则直接跳转
     */
    private void redirectToHomePage(boolean showAd) {
        // With showAd false, login starts at once. Otherwise the label shows 5 seconds and a task
        // runs every 1000 ms with no initial delay. Trace: ticks at 0, 1000, 2000 and 3000 ms show
        // 4, 3, 2 and 1, and the tick at 4000 ms reaches 0 and starts login, about four seconds
        // after scheduling.
        try {
            if (!showAd) {
                action_auto_login();
                return;
            }
            if (tvTimer != null) {
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setText("跳过(" + timeT + "S)");
            }
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, which is why the label
                    // update is posted with runOnUiThread. Reaching zero cancels and nulls the
                    // timer before logging in, so no further tick follows.
                    if (--timeT == 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        action_auto_login();
                    } else {
                        runOnUiThread(() -> {
                            if (tvTimer != null) {
                                tvTimer.setText("跳过(" + timeT + "S)");
                            }
                        });
                    }
                }
            };
            // mTimer is null after a skip, an ad click or onDestroy; returning here avoids
            // scheduling on a timer that has been discarded.
            if (mTimer == null) return;
            mTimer.schedule(tt, 0, 1000);
        } catch (Exception e) {
        }
    }


    /**
     * The grant result is not inspected. Each case stores that the request was made, so later
     * launches go straight to the update dialog, and then shows it. The request is only issued
     * from getVersionInfo after versionBean was set, so the dialog has its data.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1: {
                AppSPManager.getInstance().putBoolean("is_request_write_permission",true);
                showUpdateDialog();
            }break;
            case requestImagePermissionCode:{
                AppSPManager.getInstance().putBoolean("is_request_image_permission",true);
                showUpdateDialog();
            }
        }
    }

    /**
     * Auto-login by the stored memberId. A blank id skips login and goes straight to menu loading.
     * Otherwise the client IP is fetched and sent with the id. A success code stores the user in
     * AppSession, initialises the app, sets push tags for the id and loads menus. Any other code
     * or a network failure opens LoginActivity and finishes this screen.
     */
    private void action_auto_login() {
        try {
            String url = HttpApi.NET_URL + HttpApi.ACTION_LOGIN_BY_ID;
            MKLog.e(TAG + "自动登录");
            final String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
            final Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);

            if (!StringUtils.isTrimEmpty(memberId)) {
                // The IP lookup is started from a new thread, and its result is posted back
                // through bgImage so the login request is issued from the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                                @Override
                                public void success(final String cip) {
                                    bgImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyHttpClient.post(MKRequest.affairPostRequest(url,params,cip),new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
                                                @Override
                                                public void onSuccess(Object victory) {
                                                    UserInfoEntity response = (UserInfoEntity) victory;
                                                    MKLog.success("自动登录",response.getCode(),response.getMsg());
                                                    if (response.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                        AppSession.getInstance().setTshUser(response.getData());
                                                        try{
                                                            // An initialisation error is only logged, so a
                                                            // failure there does not stop the user from reaching
                                                            // the home screen.
                                                            MyAppUtils.appInit(getApplicationContext());
                                                        }catch (Exception e){
                                                            KLog.e(""+e.getMessage());
                                                        }
                                                        // Push tags are keyed by the same memberId that was
                                                        // used for login.
                                                        JPushUtils.setJPushTags(getApplicationContext(),memberId);
                                                        loadBaseMenus();
                                                    }else{
                                                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Object error) {
                                                    Toast.makeText(SplashActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                                    MKLog.fail("自动登录");
                                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                            }));
                                        }
                                    });
                                }
                            });
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                }).start();

            } else {
                loadBaseMenus();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches version info and decides between the update path and the ad path. A missing entity
     * or data shows a busy toast and stops the chain there.
     */
    private void getVersionInfo() {
        try {
            MyRepository.getInstance().getVersionInfo(new RequestSuccessListener<com.calvivik.mydy.entity.BaseEntity<VersionInfoEntity>>() {
                @Override
                public void onSuccess(BaseEntity<VersionInfoEntity> entity) {
                    if (entity == null || entity.getData() == null) {
                        ToastUtils.showAtCenter(SplashActivity.this, "服务器忙，请稍等！");
                        return;
                    }
                    try {
                        // The push switch and the stored mode string are applied before the
                        // version comparison, so they take effect on both paths.
                        AppSession.setIsOpenJPush(entity.getData().getJPush());
                        String blackMode = entity.getData().getGongjiMode();
                        // A blank mode from the server leaves the stored value alone; otherwise it
                        // is written only when it differs from the stored value, whose default is
                        // "0".
                        if (!StringUtils.isTrimEmpty(blackMode)) {
                            String oldIsBlackMode = AppSPManager.getInstance().getString("is_black_mode", "0");
                            if (!blackMode.equals(oldIsBlackMode)) {
                                AppSPManager.getInstance().putString("is_black_mode", blackMode);
                            }
                        }
                        int versionCode = DevicesInfoUtil.getAppVersionCode();
                        // The server sends the version code as a string. For example, "120"
                        // against an installed 118 takes the update path, while a non-numeric
                        // value throws NumberFormatException and falls into the catch, which
                        // continues as if no update existed.
                        int newVersionCode = Integer.valueOf(entity.getData().getAndroidVersion());
                        versionBean = entity.getData();
                        if (newVersionCode > versionCode) {
                            // Below API 33 the update needs write storage; from API 33 on it needs
                            // READ_MEDIA_IMAGES. The persisted is_request_* flag means the
                            // permission is requested at most once; after that the update dialog
                            // opens directly whatever was granted.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                boolean requestWritePermission=AppSPManager.getInstance().getBoolean("is_request_write_permission",false);
                                if(requestWritePermission){
                                    showUpdateDialog();
                                }else{
                                    boolean hasPermission = haveStorePermission();
                                    if(hasPermission){
                                        showUpdateDialog();
                                    }
                                }
                            }else{
                                boolean requestImagePermission=AppSPManager.getInstance().getBoolean("is_request_image_permission",false);
                                if(requestImagePermission){
                                    showUpdateDialog();
                                }else{
                                    boolean hasPermission=checkImagePermission();
                                    if(hasPermission){
                                        showUpdateDialog();
                                    }
                                }
                            }
                        } else {
                            // No newer version: start the ad request, remove leftover update files
                            // from shared storage and from app data while timing the removal for
                            // the log, and register the share helper.
                            getStartAd();
                            long before = System.currentTimeMillis();
                            try{
                                MyDownLoadManager.deleteUpdateFilesFromSdCard();
                                MyDownLoadManager.deleteUpdateFilesFromAndroidApplicationData(SplashActivity.this);
                            }catch (Exception e){
                            }
                            long after = System.currentTimeMillis()-before;
                            KLog.e("########delete time="+after+"ms");
                            WxShareUtil.getInstance(getApplicationContext()).registerToWx(getApplicationContext());
                        }
                    } catch (NumberFormatException e) {
                        KLog.e(".........getVersionInfo exception" + e.getMessage());
                        getStartAd();
                        long before = System.currentTimeMillis();
                        try{
                            MyDownLoadManager.deleteUpdateFilesFromSdCard();
                            MyDownLoadManager.deleteUpdateFilesFromAndroidApplicationData(SplashActivity.this);
                        }catch (Exception e1){
                        }
                        long after = System.currentTimeMillis()-before;
                        KLog.e("########delete time="+after+"ms");
                        WxShareUtil.getInstance(getApplicationContext()).registerToWx(getApplicationContext());

                    } catch (Exception e) {
                        KLog.e(".........getVersionInfo exception" + e.getMessage());
                        getStartAd();
                        long before = System.currentTimeMillis();
                        try{
                            MyDownLoadManager.deleteUpdateFilesFromSdCard();
                            MyDownLoadManager.deleteUpdateFilesFromAndroidApplicationData(SplashActivity.this);
                        }catch (Exception e2){
                        }
                        long after = System.currentTimeMillis()-before;
                        KLog.e("########delete time="+after+"ms");
                        WxShareUtil.getInstance(getApplicationContext()).registerToWx(getApplicationContext());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Chooses an update dialog from the androidForcedUpdate string. Every dialog's decline action
     * calls redirectToHomePage(false), so declining skips the ad and logs in directly.
     */
    private void showUpdateDialog(){
        try{
            String isForcedUpdate = versionBean.getAndroidForcedUpdate();
            // "0" uses the progress dialog without forcing; if constructing or showing it throws,
            // the older UpdateAppDialog is shown with the same arguments instead.
            if ("0".equals(isForcedUpdate)) {
                try {
                    showUpdateVersionDialog2(versionBean.getAndroidVersionInfo(), false, versionBean.getAndroidDownloadUrl());
                } catch (Exception e) {
                    showUpdateInfoDialog(versionBean.getAndroidVersionInfo(), false, versionBean.getAndroidDownloadUrl());
                }
            } else if ("2".equals(isForcedUpdate)) {
                // "2" uses the variant that also offers an app-market update.
                showUpdateVersionDialog3(versionBean.getAndroidVersionInfo(), false, versionBean.getAndroidDownloadUrl());
            } else if ("-2".equals(isForcedUpdate)) {
                showUpdateVersionDialog2(versionBean.getAndroidVersionInfo(), false, versionBean.getAndroidDownloadUrl());
            } else if ("-3".equals(isForcedUpdate)) {
                // "-3" shows a plain alert whose download button opens the fixed APK_DOWNLOAD_URL
                // page in the system web view instead of downloading in the app.
                TSHAlert dialog = new TSHAlert(SplashActivity.this, "版本更新", "发现新版本，请更新应用哦！", "立即下载", "下次更新", new TSHAlert.MKAlertListener() {
                    @Override
                    public void onPositiveClick() {
                        WebViewUtils.loadSystemWebView(SplashActivity.this, APK_DOWNLOAD_URL);
                    }

                    @Override
                    public void onNegativeClick() {
                        redirectToHomePage(false);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else if ("-4".equals(isForcedUpdate)) {
                // "-4" matches "-3" except for the extra true passed to the TSHAlert constructor.
                TSHAlert dialog = new TSHAlert(SplashActivity.this, "版本更新", "发现新版本，请更新应用哦！", "立即下载", "下次更新", true, new TSHAlert.MKAlertListener() {
                    @Override
                    public void onPositiveClick() {
                            WebViewUtils.loadSystemWebView(SplashActivity.this, APK_DOWNLOAD_URL);
                    }

                    @Override
                    public void onNegativeClick() {
                        redirectToHomePage(false);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else if ("-5".equals(isForcedUpdate)) {
                // "-5" behaves like "-4" but opens the download URL sent by the server.
                TSHAlert dialog = new TSHAlert(SplashActivity.this, "版本更新", "发现新版本，请更新应用哦！", "立即下载", "下次更新", true, new TSHAlert.MKAlertListener() {
                    @Override
                    public void onPositiveClick() {
                        WebViewUtils.loadSystemWebView(SplashActivity.this, versionBean.getAndroidDownloadUrl());
                    }

                    @Override
                    public void onNegativeClick() {
                        redirectToHomePage(false);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }else if ("-6".equals(isForcedUpdate)) {
                // "-6" uses the market-capable dialog built with the extra true flag, and "-1"
                // uses the dialog that downloads with downNewVersionApk.
                showUpdateVersionDialog4(versionBean.getAndroidVersionInfo(), false,versionBean.getAndroidDownloadUrl());
            } else if ("-1".equals(isForcedUpdate)) {
                showUpdateVersionDialog(versionBean.getAndroidVersionInfo(), false,versionBean.getAndroidDownloadUrl());
            } else {
                try {
                    showUpdateVersionDialog2(versionBean.getAndroidVersionInfo(), true, versionBean.getAndroidDownloadUrl());
                } catch (Exception e) {
                    showUpdateInfoDialog(versionBean.getAndroidVersionInfo(), true, versionBean.getAndroidDownloadUrl());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Requests the startup ad. The ad is used only when data, a non-empty thumbnail list and an
     * extra JSON with a URL are all present; otherwise, or on a failed request, login starts
     * without an ad. A response arriving after destroy is ignored.
     */
    private void getStartAd() {
        try {
            MyRepository.getInstance().getStartUpAd(new IRequestListener<BaseEntity<StartAdEntity>>() {
                @Override
                public void onSuccess(BaseEntity<StartAdEntity> entity) {
                    if (destroyedFlag) return;
                    if (entity == null || entity.getData() == null ||
                            entity.getData().getThumbnailsJson() == null ||
                            entity.getData().getThumbnailsJson().size() == 0 ||
                            entity.getData().getExtraJson() == null || entity.getData().getExtraJson().getUrl() == null) {
                        redirectToHomePage(false);
                        return;
                    }
                    // Only the first thumbnail is shown. Revealing the image and starting the
                    // countdown wait 1200 ms, so the ad stays up roughly 1.2 s plus the
                    // four-second countdown.
                    GlideUtils.loadImage(SplashActivity.this, entity.getData().getThumbnailsJson().get(0), adImage);
                    adImage.postDelayed(() -> {
                        adImage.setVisibility(View.VISIBLE);
                        adImage.setOnClickListener(v -> {
                            NewsListEntity.Data.ExtraJson extraJson = new NewsListEntity.Data.ExtraJson();
                            StartAdEntity dataBean = entity.getData();
                            if (dataBean.getExtraJson() != null) {
                                extraJson.setUrl(dataBean.getExtraJson().getUrl());
                            }
                            // A blank URL makes the tap do nothing. Otherwise the timer is
                            // cancelled so the countdown cannot log in while the ad page is open,
                            // and the ad fields are copied into a NewsListEntity.Data with the
                            // like count and channel id converted to strings.
                            if (!StringUtils.isTrimEmpty(dataBean.getExtraJson().getUrl())) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                                extraJson.setUrl(dataBean.getExtraJson().getUrl());
                                NewsListEntity.Data data = new NewsListEntity.Data(dataBean.getViewCount(), dataBean.getCommentCount(), dataBean.getAllowComment(), dataBean.getAllowLike(),
                                        dataBean.getShowType(), dataBean.getTitle(), dataBean.getFooter(), dataBean.getArticleFrom(), dataBean.getArticleType(), dataBean.getGlobalId(),
                                        dataBean.getPublishTime(), dataBean.getIsTop(), dataBean.getExtraId(), extraJson, dataBean.getOrderIndex(), dataBean.getSummary(), dataBean.getHref(),
                                        "" + dataBean.getLikeCount(), "" + dataBean.getChannelId(), null, dataBean.getClickType(), dataBean.getViewType(), dataBean.getThumbnailsJson());
                                // Returning from the ad page triggers onStop and then onResume,
                                // which reruns the whole chain because of this flag.
                                needReloadData = true;
                                // Click type "4" opens the href through
                                // AppConstant.loadWXProgress, and only when the href is non-blank;
                                // every other type opens the ad URL as an H5 page.
                                if("4".equals(data.getClickType())){
                                    if(!StringUtils.isTrimEmpty(data.getHref())){
                                        AppConstant.loadWXProgress(data.getHref(),SplashActivity.this);
                                    }
                                }else{
                                    CommonPageFactory.loadH5(SplashActivity.this, data.getTitle() + "", data.getExtraJson().getUrl(),data);
                                }
                            }
                        });
                        redirectToHomePage(true);
                    }, 1200);
                }

                @Override
                public void onFailed(Object error) {
                    redirectToHomePage(false);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Older update dialog. Agreeing downloads through downFile only when the write permission
     * check passes, otherwise it shows the permission explanation dialog; disagreeing goes on to
     * login without the ad.
     */
    private void showUpdateInfoDialog(String androidVersionInfo, boolean isForce, String downloadUrl) {
        try {
            final UpdateAppDialog updateAppDialog = new UpdateAppDialog(SplashActivity.this, isForce, androidVersionInfo, new UpdateAppDialog.UpdateCallBack() {
                @Override
                public void onAgree() {
                    if (MyAppUtils.checkWriteExternalNewVersionPermission(SplashActivity.this)) {
                        MyDownLoadManager.downFile(downloadUrl, SplashActivity.this);
                    } else {
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(SplashActivity.this);
                    }
                }

                @Override
                public void onDisagree() {
                    redirectToHomePage(false);
                }
            });
            updateAppDialog.setCancelable(false);
            updateAppDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Progress dialog used for flag "-1": the download runs through downNewVersionApk, whose
     * success and percent callbacks drive the dialog's UpdateProgress; onCompleted has no effect
     * here.
     */
    private void showUpdateVersionDialog(String androidVersionInfo, boolean isForce, String downloadUrl) {
        try {
            UpdateAppDialogNew updateAppDialog2 = new UpdateAppDialogNew(SplashActivity.this, isForce,
                    androidVersionInfo, new UpdateAppDialogNew.UpdateCallBack() {
                @Override
                public void onAgree(final UpdateProgress updateProgress) {
                   if(MyAppUtils.checkWriteExternalNewVersionPermission(SplashActivity.this)){
                        //1.1 下载apk文件
                        MyDownLoadManager.downNewVersionApk(downloadUrl, SplashActivity.this,new MyDownLoadManager.DownLoadCallBack() {
                            @Override
                            public void onSuccess() {
                                updateProgress.updateSuccess();
                            }
                            @Override
                            public void progress(int percent) {
                                updateProgress.update(percent);
                            }
                            @Override
                            public void onCompleted() {

                            }
                        });
                    }else{
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(SplashActivity.this);
                    }
                }

                @Override
                public void onDisagree() {
                    redirectToHomePage(false);
                }
            });
            updateAppDialog2.setCancelable(false);
            updateAppDialog2.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog and permission check as showUpdateVersionDialog, but the download goes through
     * downNewVersionApk2; this is the default for most flags.
     */
    private void showUpdateVersionDialog2(String androidVersionInfo, boolean isForce, String downloadUrl) {
        try {
            UpdateAppDialogNew updateAppDialog2 = new UpdateAppDialogNew(SplashActivity.this, isForce,
                    androidVersionInfo, new UpdateAppDialogNew.UpdateCallBack() {
                @Override
                public void onAgree(final UpdateProgress updateProgress) {
                    if(MyAppUtils.checkWriteExternalNewVersionPermission(SplashActivity.this)){
                        //1.1 下载apk文件
                        MyDownLoadManager.downNewVersionApk2(downloadUrl, SplashActivity.this,new MyDownLoadManager.DownLoadCallBack() {
                            @Override
                            public void onSuccess() {
                                updateProgress.updateSuccess();

                            }
                            @Override
                            public void progress(int percent) {
                                updateProgress.update(percent);
                            }
                            @Override
                            public void onCompleted() {

                            }
                        });
                    }else{
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(SplashActivity.this);
                    }
                }

                @Override
                public void onDisagree() {
                    redirectToHomePage(false);
                }
            });
            updateAppDialog2.setCancelable(false);
            updateAppDialog2.show();
        } catch (Exception e) {
        }
    }

    /**
     * Uses UpdateCallBack2, which adds onMarketUpdate. That callback finds an installed app-market
     * package and opens this app's detail page there, or shows a toast when none is found.
     */
    private void showUpdateVersionDialog3(String androidVersionInfo, boolean isForce, String downloadUrl) {
        try {
            UpdateAppDialogNew updateAppDialog2 = new UpdateAppDialogNew(SplashActivity.this, isForce,
                    androidVersionInfo, new UpdateAppDialogNew.UpdateCallBack2() {
                @Override
                public void onAgree(final UpdateProgress updateProgress) {
                    if(MyAppUtils.checkWriteExternalNewVersionPermission(SplashActivity.this)){
                        //1.1 下载apk文件
                        MyDownLoadManager.downNewVersionApk2(downloadUrl, SplashActivity.this,new MyDownLoadManager.DownLoadCallBack() {
                            @Override
                            public void onSuccess() {
                                updateProgress.updateSuccess();

                            }
                            @Override
                            public void progress(int percent) {
                                updateProgress.update(percent);
                            }
                            @Override
                            public void onCompleted() {

                            }
                        });
                    }else{
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(SplashActivity.this);
                    }
                }

                @Override
                public void onMarketUpdate() {
                    String pkgname = getPackageName();
                    String packageName = AppMarketUpdateUtil.getAvailableAppMarket(SplashActivity.this);
                    if(!StringUtils.isTrimEmpty(packageName)){
                        AppMarketUpdateUtil.launchAppDetail(SplashActivity.this,pkgname,packageName);
                    }else{
                        ToastUtils.showAtCenter(SplashActivity.this,"请先下载华为、360、oppo、vivo、百度应用市场！");
                    }

                }

                @Override
                public void onDisagree() {
                    redirectToHomePage(false);
                }
            });
            updateAppDialog2.setCancelable(false);
            updateAppDialog2.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same behaviour as showUpdateVersionDialog3, except that UpdateAppDialogNew is constructed
     * with the extra true argument.
     */
    private void showUpdateVersionDialog4(String androidVersionInfo, boolean isForce, String downloadUrl) {
        try {
            UpdateAppDialogNew updateAppDialog2 = new UpdateAppDialogNew(SplashActivity.this, isForce,
                    androidVersionInfo, true,new UpdateAppDialogNew.UpdateCallBack2() {
                @Override
                public void onAgree(final UpdateProgress updateProgress) {
                    if(MyAppUtils.checkWriteExternalNewVersionPermission(SplashActivity.this)){
                        //1.1 下载apk文件
                        MyDownLoadManager.downNewVersionApk2(downloadUrl, SplashActivity.this,new MyDownLoadManager.DownLoadCallBack() {
                            @Override
                            public void onSuccess() {
                                updateProgress.updateSuccess();
                            }
                            @Override
                            public void progress(int percent) {
                                updateProgress.update(percent);
                            }
                            @Override
                            public void onCompleted() {
                            }
                        });
                    }else{
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(SplashActivity.this);
                    }
                }

                @Override
                public void onMarketUpdate() {
                    String pkgname = getPackageName();
                    String packageName = AppMarketUpdateUtil.getAvailableAppMarket(SplashActivity.this);
                    if(!StringUtils.isTrimEmpty(packageName)){
                        AppMarketUpdateUtil.launchAppDetail(SplashActivity.this,pkgname,packageName);
                    }else{
                        ToastUtils.showAtCenter(SplashActivity.this,"请先下载华为、360、oppo、vivo、百度应用市场！");
                    }

                }

                @Override
                public void onDisagree() {
                    redirectToHomePage(false);
                }
            });
            updateAppDialog2.setCancelable(false);
            updateAppDialog2.show();
        } catch (Exception e) {
        }
    }

    /**
     * 加载首页菜单数据
     */
    private void loadBaseMenus() {
        try {
            String url = HttpApi.NET_URL + HttpApi.ACTION_main_menu_map;
            MKLog.e(TAG + "初始化加载菜单配置");
            MKParams params = new MKParams();
            MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(BaseMenuEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(final Object victory) {
                    BaseMenuEntity response = (BaseMenuEntity) victory;
                    if (response.getCode().equals(HttpApi.NET_SUCCESS)) {
                        List<BaseMenuItemEntity> menuList = response.getData();
                        // Each item is stored twice, keyed by sort id and by jstv menu id; an item
                        // with a duplicate key replaces the earlier entry in that map. An empty
                        // list stores nothing but still opens HomeActivity.
                        for (int i = 0; i < menuList.size(); i++) {
                            AppSession.getInstance().getBaseMenuMap().put(menuList.get(i).getSortId(), menuList.get(i));
                            AppSession.getInstance().getBaseMenuMap_lzy().put(menuList.get(i).getJstvMenuId(), menuList.get(i));
                        }

                        // The short delay is posted on bgImage so the start and finish run on the
                        // UI thread after the maps have been filled.
                        bgImage.postDelayed(() -> {
                            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            finish();
                        }, 100);
                    } else {
                        Toast.makeText(SplashActivity.this, "初始化菜单失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Object error) {
                    MKLog.fail("初始化加载菜单配置");
                    Toast.makeText(SplashActivity.this, "初始化菜单失败", Toast.LENGTH_SHORT).show();
                }
            }));
        } catch (Exception e) {
        }
    }
}
