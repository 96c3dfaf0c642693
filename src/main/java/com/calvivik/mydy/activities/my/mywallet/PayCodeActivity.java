/*
 * Shows a scannable payment QR code and barcode for one member card and waits for the payment
 * outcome pushed over a websocket. While refreshing is on, a REFRESH_CODE message repeats every 20
 * seconds. Each refresh fetches the server time, turns it into a token, and requests a code string
 * for the current card. That string is then drawn as a QR code with the card logo and as a
 * barcode. Websocket results arrive through the RxBus and either open PayResultActivity or start a
 * 10-second "paying" countdown. When opened with source "short_cut", the screen first loads the
 * member's cards, and leaving it logs in by member id and goes to HomeActivity.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.balance.CardRecordDataEntity;
import com.calvivik.mydy.entity.balance.CardRecordEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.rxbusevent.TokenBusEventEntity;
import com.calvivik.mydy.entity.rxbusevent.WebSocketEventEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.jpush.JPushUtils;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.thirdpartylib.BarCodeUtil;
import com.calvivik.mydy.thirdpartylib.CodeUtils;
import com.calvivik.mydy.uilib.CircleImageView;
import com.calvivik.mydy.uilib.dialog.ItemListDialog;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.BaseBeanUtil;
import com.calvivik.mydy.util.BitmapUtil;
import com.calvivik.mydy.util.GetTokenUtil;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.StringUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.WebSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen state lives in fields shared by the main-thread handler, network callbacks and two
 * background threads (logo decoding and websocket creation).
 */
public class PayCodeActivity extends TSHActivity {

    private ConstraintLayout clEmpty;

    private MKClick mkClick;

    private ImageView mkMyReturn;
    private final AppRxBusUtil appRxBusUtil = new AppRxBusUtil();
    private RelativeLayout cardInfoRl;
    private ImageView payCodeImgCenter;
    private ImageView payCodeImgLeft;
    private ImageView payCodeImgRight;
    private ImageView qrCode;
    private ImageView barCode;
    private ImageView payCodeImgBottom;
    private CircleImageView cardLogoIcon;
    private TextView exchangeTv;
    private TextView payNoTv;
    private TextView cardNameTv;
    private Bitmap bitmap;

    /**
     * These three are the message "what" values handled by the handler below; each handler case
     * first removes pending copies of its own message so that only one timer chain exists per
     * type.
     */
    private final int REFRESH_CODE = 9701;
    private final int PAY_TIME_CODE = 9700;
    private final int START_WEBSOCKET_CODE = 9702;
    private MKLoading mask;
    private int barCodeWidth = 0;
    private int barCodeHeight = 0;
    private String url = "";
    private String timeUrl = "";
    private String curMills = "";
    private String token = "";
    private String memberId = "";
    private int size;
    /**
     * Countdown in seconds for the "paying" state: it starts at 10, and each PAY_TIME_CODE tick
     * lowers it by one until it reaches 1.
     */
    private int second = 10;
    private WebSocketUtil webSocketUtil;
    /**
     * Only these two values, 0 and -2, are handled by the startActivity(int, String) switch; any
     * other result value does nothing there.
     */
    private final int RESULT_SUCCESS_CODE = 0;
    private final int RESULT_FAIL_CODE = -2;
    private final String overTimeStr = "网络开小差了～";
    /**
     * Turns false once a websocket result arrives, so later onResume calls no longer restart the
     * 20-second code refresh.
     */
    private boolean isRefresh = true;
    private String source = "";
    /**
     * The card whose code is shown; it is replaced by the intent extra, the first card of a
     * fetched list, or a dialog choice, and may be null.
     */
    private CardRecordEntity bean = new CardRecordEntity();
    /**
     * Shared with cardTypeDialog and refilled by getCardList on each response.
     */
    private final List<CardRecordEntity> dataList = new ArrayList<>();
    /**
     * Handles three timers on the main thread: code refresh every 20 s, the payment-wait countdown
     * every 1 s, and websocket restart every 60 s.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_CODE:
                    handler.removeMessages(REFRESH_CODE);
                    getCurMills();
                    handler.sendEmptyMessageDelayed(REFRESH_CODE, 20000);
                    break;
                // Countdown trace: handleResult posts the first tick after 1 s, and second goes
                // 10→9 at 1 s up to 2→1 at 9 s. The tick at 10 s finds second == 1 and reports
                // failure with overTimeStr, unless a new websocket result clears the handler
                // first.
                case PAY_TIME_CODE:
                    handler.removeMessages(PAY_TIME_CODE);
                    if (second > 1) {
                        second--;
                        handler.sendEmptyMessageDelayed(PAY_TIME_CODE, 1000);
                    } else {
                        startActivity(RESULT_FAIL_CODE, overTimeStr);
                    }
                    break;
                // The old socket is cancelled before a new one is created, so two sockets are not
                // left open at once.
                case START_WEBSOCKET_CODE:
                    handler.removeMessages(START_WEBSOCKET_CODE);
                    if (webSocketUtil != null) {
                        webSocketUtil.cancel();
                    }
                    startWebSocket();
                    handler.sendEmptyMessageDelayed(START_WEBSOCKET_CODE, 60000);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isShortCut = false;
    private boolean isCardClick = false;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.layout_pay_code;
    }

    @Override
    protected void initView() {
        // May be null when no "cardBean" extra was passed; getQrCode then sends no cardId, and
        // updateCardInfo shows empty text.
        bean = (CardRecordEntity) getIntent().getSerializableExtra("cardBean");
        mkClick = new MKClick();
        mkMyReturn = (ImageView) bindViewByID(R.id.mkMyReturn);
        clEmpty = (ConstraintLayout) bindViewByID(R.id.cl_empty);
        cardInfoRl = (RelativeLayout) bindViewByID(R.id.card_info_rl);
        payCodeImgCenter = (ImageView) bindViewByID(R.id.pay_code_img_center);
        payCodeImgLeft = (ImageView) bindViewByID(R.id.pay_code_img_left);
        payCodeImgRight = (ImageView) bindViewByID(R.id.pay_code_img_right);
        qrCode = (ImageView) bindViewByID(R.id.qr_code);
        barCode = (ImageView) bindViewByID(R.id.bar_code_img);
        payCodeImgBottom = (ImageView) bindViewByID(R.id.pay_code_img_bottom);
        cardLogoIcon = (CircleImageView) bindViewByID(R.id.card_logo_img);
        exchangeTv = (TextView) bindViewByID(R.id.exchange_tv);
        payNoTv = (TextView) bindViewByID(R.id.pay_no_tv);
        cardNameTv = (TextView) bindViewByID(R.id.card_name_tv);
        mask = new MKLoading(this, MKLoading.LoadingType.IOS, "");
        mask.setCancelable(false);
        // Choosing a card restarts the websocket and requests a fresh code. The old socket is
        // stopped before startWebSocket so that only the new card's session is listened to.
        cardTypeDialog = new ItemListDialog(this, dataList, new ItemListDialog.ItemCallback() {
            @Override
            public void selectItem(CardRecordEntity item) {
                bean = item;
                stopWebSocket();
                startWebSocket();
                getCurMills();
                updateCardInfo();
            }
        });
        // Pixel sizes taken from dimension resources: the square QR side, then the barcode width
        // and height.
        size = getResources().getDimensionPixelSize(R.dimen.W500);
        barCodeWidth = getResources().getDimensionPixelSize(R.dimen.W600);
        barCodeHeight = getResources().getDimensionPixelSize(R.dimen.W125);
        mkMyReturn.setOnClickListener(mkClick);
        GlideUtils.loadImage(this, R.drawable.pay_code_bg_top, payCodeImgCenter);
        GlideUtils.loadImage(this, R.drawable.pay_code_bg_left, payCodeImgLeft);
        GlideUtils.loadImage(this, R.drawable.pay_code_bg_right, payCodeImgRight);
        GlideUtils.loadImage(this, R.drawable.pay_code_bg_bottom, payCodeImgBottom);
        // A value of "short_cut" changes both the first load in onResume and what leaving the
        // screen does in judgeSource.
        source = getIntent().getStringExtra("source");
        exchangeTv.setOnClickListener(mkClick);
    }

    @Override
    protected void initData() {
        // Both URLs must be set before getCurMills and getQrCode run, because those methods post
        // to them.
        url = HttpApi.WALLET_PAY_URL + HttpApi.GET_PAY_CODE_BY_ID;
        timeUrl = HttpApi.WALLET_PAY_URL + HttpApi.GET_SERVER_CURMILLS;
        startWebSocket();
        // The event is handled after 100 ms on the main thread through the view. Clearing every
        // handler message stops the refresh and any countdown before the new result is handled, so
        // a stale countdown cannot report a timeout after a later result.
        appRxBusUtil.registerRxBus(WebSocketEventEntity.class, entity -> mkMyReturn.postDelayed(() -> {
            isRefresh = false;
            handler.removeCallbacksAndMessages(null);
            handleResult(entity.getText());
        }, 100));

        // 注册被迫下线观察者
        appRxBusUtil.registerRxBus(TokenBusEventEntity.class, new AppRxBusUtil.CallBack<TokenBusEventEntity>() {
            @Override
            public void accept(TokenBusEventEntity s) {
                Intent intent = new Intent(PayCodeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume of a shortcut launch, only the card list is fetched and the method
        // returns early. getCardList picks the first card and starts the refresh itself, and its
        // failure path resets isShortCut so the next resume tries again.
        if (!isShortCut && (this.source != null && "short_cut".equals(this.source))) {
            isShortCut = true;
            getCardList();
            return;
        }
        updateCardInfo();

        // Sending REFRESH_CODE at once fetches a code immediately, and the handler then repeats it
        // every 20 seconds until onPause removes it.
        if (isRefresh) {
            handler.sendEmptyMessage(REFRESH_CODE);
        }
    }

    /**
     * First step of each refresh: it posts an empty JSON body to timeUrl and expects the server
     * time as a String in data. curMills is cleared first, so it is empty while a request is
     * pending.
     */
    public void getCurMills() {
        curMills = "";
        MyHttpClient.post(MKRequest.createPostJSONRequest(timeUrl, new HashMap<>()),
                new MKDataHandle(BaseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof BaseEntity) {
                            BaseEntity entity = (BaseEntity) o;
                            // GetTokenUtil derives the token from the server time, so the code
                            // request uses the server clock rather than the device clock. A
                            // BaseEntity whose data is not a String changes nothing on screen.
                            if (entity.getData() != null && entity.getData() instanceof String) {
                                curMills = (String) entity.getData();
                                GetTokenUtil getTokenUtil = new GetTokenUtil();
                                token = getTokenUtil.getToken(curMills);
                                getQrCode();
                            }
                        } else {
                            hidePageInfo();
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        ToastUtils.showShort(PayCodeActivity.this, "网络异常");
                        hidePageInfo();
                    }
                }));
    }

    /**
     * Requests the payment code string for the token and, when known, the card id. On success it
     * decodes the card logo and draws the QR code, masked number and barcode from that same
     * string.
     */
    public void getQrCode() {
        mask.startLoading();
        MKParams params = new MKParams();
        params.put("token", token);
        if (bean != null && bean.getCardId() != null) {
            params.put("cardId", bean.getCardId());
        }
        MyHttpClient.post(MKRequest.createPostRequest(url, new MKParams(), params),
                new MKDataHandle(BaseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof BaseEntity) {
                            BaseEntity baseEntity = (BaseEntity) o;
                            if (baseEntity.getData() != null && baseEntity.getData() instanceof String) {
                                String codeUrl = (String) baseEntity.getData();
                                // The logo callback may run on a background thread, so drawing is
                                // posted to the main thread through mkMyReturn with a 100 ms
                                // delay.
                                if (codeUrl != null && bean != null) {
                                    getNetOrBitmap(bean.getCardLogo(), aBoolean -> mkMyReturn.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A null bitmap means there was no logo string or
                                            // decoding produced nothing, so the built-in mipmap
                                            // image is used as the QR centre logo.
                                            if (bitmap == null) {
                                                bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.wodedanyang)).getBitmap();
                                            }
                                            qrCode.setImageBitmap(CodeUtils.createQRCodeWithLogo(codeUrl, size, bitmap));
                                            payNoTv.setText(codeUrl == null ? "" : StringUtils.hideExtraString(codeUrl));
                                            barCode.setImageBitmap(BarCodeUtil.creatBarcode(codeUrl, barCodeWidth, barCodeHeight));
                                            showPageInfo();
                                        }
                                    }, 100));
                                }
                            } else {
                                hidePageInfo();
                            }
                        } else {
                            hidePageInfo();
                        }
                        // The loading mask ends as soon as the response is handled, which is
                        // before the delayed drawing runs.
                        mask.endLoading();
                    }

                    @Override
                    public void onFailure(Object o) {
                        ToastUtils.showShort(PayCodeActivity.this, "网络异常");
                        mask.endLoading();
                        hidePageInfo();
                    }
                }));
    }

    /**
     * Resets the shared bitmap first so that a previous card's logo is not reused. With a null
     * string, the callback runs at once on the calling thread. Otherwise BitmapUtil.stringToBitmap
     * runs on a new thread, and the callback is called from that thread after the bitmap field is
     * set.
     */
    private void getNetOrBitmap(String imgUrl, final BitmapCallback bitmapCallback) {
        bitmap = null;
        if (imgUrl == null) {
            bitmapCallback.callback(true);
            return;
        }
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    bitmap = BitmapUtil.stringToBitmap(imgUrl);
                    bitmapCallback.callback(true);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取持卡人的所有卡
     */
    public void getCardList() {
        memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
        String url = HttpApi.NET_URL + HttpApi.MEMBER_CARD_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(CardRecordDataEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The list is cleared on every response, so the dialog never shows cards
                        // from an earlier call. An empty list leaves the screen as it was.
                        dataList.clear();
                        if (o instanceof CardRecordDataEntity) {
                            final CardRecordDataEntity dataEntity = (CardRecordDataEntity) o;
                            if (dataEntity.getData() != null) {
                                dataList.addAll(dataEntity.getData());
                                if (dataList.size() > 0) {
                                    if (!isCardClick) {
                                        bean = dataList.get(0);
                                        updateCardInfo();
                                        handler.sendEmptyMessage(REFRESH_CODE);
                                    } else {
                                        // The dialog is shown first and then given the new list;
                                        // isCardClick is reset so the next fetch goes back to the
                                        // first-card path.
                                        cardTypeDialog.show();
                                        cardTypeDialog.setBeanList(dataList);
                                        isCardClick = false;
                                    }
                                }
                            }
                        } else {
                            hidePageInfo();
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        dataList.clear();
                        isShortCut = false;
                        hidePageInfo();
                    }
                }));
    }

    /**
     * Falls back to an empty string when there is no card or the card has no logo or name, so no
     * null is passed to Glide or the TextView.
     */
    public void updateCardInfo() {
        GlideUtils.loadImageWithLogoOptions(this, bean != null && bean.getCardLogo() != null ? bean.getCardLogo() : "", cardLogoIcon);
        cardNameTv.setText(bean != null && bean.getCardName() != null ? bean.getCardName() : "");
    }

    /**
     * These two methods switch between the empty placeholder and the card/code area; they are only
     * ever set as a pair.
     */
    public void hidePageInfo() {
        clEmpty.setVisibility(View.VISIBLE);
        cardInfoRl.setVisibility(View.GONE);
    }

    public void showPageInfo() {
        clEmpty.setVisibility(View.GONE);
        cardInfoRl.setVisibility(View.VISIBLE);
    }

    /**
     * The return button goes through judgeSource, the same path as the system back key. The
     * exchange text sets isCardClick before fetching cards, so that the response opens the dialog
     * instead of replacing the card.
     */
    private class MKClick extends OnMultiClickListener {

        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {
                case R.id.mkMyReturn:
                    judgeSource();

                    break;
                case R.id.exchange_tv:
                    isCardClick = true;
                    getCardList();
                    break;
            }
        }
    }

    /**
     * Notifies that the card logo bitmap is ready; every caller shown passes true.
     */
    public interface BitmapCallback {
        void callback(boolean flag);
    }

    /**
     * The socket URL ends with the member id read from preferences. webSocketUtil is assigned on a
     * background thread, so it may still hold the previous instance right after this method
     * returns.
     */
    public void startWebSocket() {
        memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = HttpApi.WEB_SOCKET_URL + HttpApi.PAY_PROJECT_ID + memberId;
                webSocketUtil = WebSocketUtil.getInstance(url);
            }
        }).start();
    }

    /**
     * Parses the pushed text. Code "0" reports success and any code other than "0" or "-1" reports
     * failure, both with the server message. "-1" means payment is in progress: a new "支付中"
     * loading mask is shown and the 10-second countdown starts.
     */
    public void handleResult(String text) {
        mask.endLoading();
        BaseEntity baseEntity = BaseBeanUtil.getInstanceFromStr(text, String.class);
        switch (baseEntity.getCode()) {
            case "0":
                startActivity(RESULT_SUCCESS_CODE, baseEntity.getMsg());
                break;
            case "-1":
                mask = new MKLoading(this, MKLoading.LoadingType.IOS, "支付中");
                mask.startLoading();
                handler.sendEmptyMessageDelayed(PAY_TIME_CODE, 1000);
                break;
            default:
                startActivity(RESULT_FAIL_CODE, baseEntity.getMsg());
                break;
        }
    }

    /**
     * Overloads Activity.startActivity. Pending countdown and websocket-restart messages are
     * removed first so neither fires after the result screen opens. The shortcut source is passed
     * on to PayResultActivity, and the socket is stopped before this screen finishes.
     */
    public void startActivity(int result, String str) {
        handler.removeMessages(PAY_TIME_CODE);
        handler.removeMessages(START_WEBSOCKET_CODE);
        switch (result) {
            case 0:
                Intent intent1 = new Intent(this, PayResultActivity.class);
                if (source != null && "short_cut".equals(source)) {
                    intent1.putExtra("source", source);
                }
                intent1.putExtra("result", "success");
                intent1.putExtra("message", str);
                startActivity(intent1);
                mask.endLoading();
                stopWebSocket();
                finish();
                break;
            case -2:
                Intent intent2 = new Intent(this, PayResultActivity.class);
                if (source != null && "short_cut".equals(source)) {
                    intent2.putExtra("source", source);
                }
                intent2.putExtra("result", "fail");
                intent2.putExtra("message", str);
                startActivity(intent2);
                stopWebSocket();
                mask.endLoading();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until startWebSocket has assigned an instance; otherwise it closes the socket
     * and sets its stop flag.
     */
    public void stopWebSocket() {
        if (webSocketUtil != null) {
            webSocketUtil.close();
            webSocketUtil.setStopFlag(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the code refresh is stopped while paused; a running payment countdown keeps
        // ticking, and onResume restarts the refresh while isRefresh is still true.
        if (handler != null) {
            handler.removeMessages(REFRESH_CODE);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: drop all handler messages, end any loading mask, stop the socket, then
        // unregister both RxBus subscriptions.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mask != null) {
            mask.endLoading();
        }
        stopWebSocket();
        if (appRxBusUtil != null) {
            appRxBusUtil.removeRxBus();
        }
    }

    @Override
    public void onBackPressed() {
        judgeSource();
    }

    /**
     * For a shortcut launch with a stored member id, the screen logs in by that id, saves the
     * user, initialises the app and push tags, and then loads menus. loadBaseMenus opens
     * HomeActivity and finishes this screen. A blank member id, or any other source, simply
     * finishes.
     */
    private void judgeSource() {
        if (this.source != null && "short_cut".equals(this.source)) {
            try {
                String url = HttpApi.NET_URL + HttpApi.ACTION_LOGIN_BY_ID;
                MKLog.e(TAG + "自动登录");
                final String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
                Map<String, String> params = new HashMap<>();
                params.put("memberId", memberId);
                if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(memberId)) {
                    MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                            new MKDataHandle(UserInfoEntity.class, new MKDataListener() {

                                @Override
                                public void onSuccess(Object obj) {
                                    UserInfoEntity entity = (UserInfoEntity) obj;
                                    MKLog.success("自动登录", entity.getCode(), entity.getMsg());
                                    // Only a success code continues to the menu load; any other
                                    // code leaves this screen open with no message.
                                    if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                                        AppSession.getInstance().setTshUser(entity.getData());

                                        try {
                                            MyAppUtils.appInit(getApplicationContext());
                                        } catch (Exception e) {
                                            KLog.e("" + e.getMessage());
                                        }
                                        JPushUtils.setJPushTags(getApplicationContext(), memberId);

                                        // 加载菜单配置
                                        loadBaseMenus();
                                    }
                                }

                                @Override
                                public void onFailure(Object obj) {

                                    Toast.makeText(PayCodeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    MKLog.fail("自动登录");
                                }
                            }));
                } else {
                    finish();
                }
            } catch (Exception e) {
            }
        } else {

            finish();
        }

    }

    /**
     * 初始化加载菜单配置
     */
    private void loadBaseMenus() {

        String url = HttpApi.NET_URL + HttpApi.ACTION_main_menu_map;

        MKLog.e(TAG + "初始化加载菜单配置");

        MKParams params = new MKParams();
        MyHttpClient.get(MKRequest.createGetRequest(url, params),
                new MKDataHandle(BaseMenuEntity.class, new MKDataListener() {

                    @Override
                    public void onSuccess(Object obj) {
                        BaseMenuEntity entity = (BaseMenuEntity) obj;

                        MKLog.success("初始化加载菜单配置", entity.getCode(), entity.getMsg());
                        if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                            List<BaseMenuItemEntity> list = entity.getData();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    AppSession.getInstance().getBaseMenuMap().put(list.get(i).getSortId(), list.get(i));
                                    AppSession.getInstance().getBaseMenuMap_lzy().put(list.get(i).getJstvMenuId(), list.get(i));
                                }

                                startActivity(new Intent(PayCodeActivity.this, HomeActivity.class));
                                finish();

                            }

                        } else {
                            Toast.makeText(PayCodeActivity.this, "服务器忙，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        MKLog.fail("初始化加载菜单配置");
                        Toast.makeText(PayCodeActivity.this, "初始化菜单失败", Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    /**
     * Built once in initView over dataList; a selected card replaces bean and restarts the socket
     * and the code refresh chain.
     */
    private ItemListDialog cardTypeDialog;
}
