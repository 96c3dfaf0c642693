/*
 * Shows the member's balance with a show/hide toggle and links to the charge, expense, pay code
 * and bill screens. setLayout picks the layout. initView binds the views, routes their taps
 * through MKClick and subscribes to RxBusEventEntity so that a posted event finishes this screen.
 * initData builds the balance URL. The balance is fetched again on every onResume, so it is
 * current after returning from another screen, and the subscription is removed in onDestroy.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.rxbusevent.RxBusEventEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TSHMyWalletActivity extends TSHActivity {

    private ImageView mkMyReturn;

    private LinearLayout expendLl, chargeLl, payCodeLl;
    private ImageView isCanSeeIcon;
    private TextView balanceTv, billTv;

    private MKClick mkClick;

    /**
     * true shows the balance; it starts visible and is flipped only by setBalanceCanSee.
     */
    private boolean canSeeFlag = true;

    private String memberId = "";
    /**
     * Last fetched balance, kept even while hidden so that unmasking can show it without a new
     * request.
     */
    private String balance = "";
    private String url = "";

    private AppRxBusUtil appRxBusUtil;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(TSHMyWalletActivity.this);
        AppWindowManager.setAndroidNativeLightStatusBar(TSHMyWalletActivity.this, true);
        return R.layout.layout_wallet;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();
        mkMyReturn = bindViewByID(R.id.mkMyReturn);

        expendLl = bindViewByID(R.id.expend_ll);
        chargeLl = bindViewByID(R.id.charge_ll);
        isCanSeeIcon = bindViewByID(R.id.is_can_see);
        balanceTv = bindViewByID(R.id.balance_tv);

        payCodeLl = bindViewByID(R.id.pay_code_ll);

        billTv = bindViewByID(R.id.bill_tv);

        mkMyReturn.setOnClickListener(mkClick);
        expendLl.setOnClickListener(mkClick);
        chargeLl.setOnClickListener(mkClick);
        isCanSeeIcon.setOnClickListener(mkClick);
        payCodeLl.setOnClickListener(mkClick);
        billTv.setOnClickListener(mkClick);

        appRxBusUtil = new AppRxBusUtil();

        // PayResultActivity posts this event when leaving a non-shortcut payment, which closes the
        // wallet with it.
        appRxBusUtil.registerRxBus(RxBusEventEntity.class, rxBusEventEntity -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        url = HttpApi.NET_URL + HttpApi.MEMBER_BALANCE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initView refreshes the amount each time the user comes
        // back, for example after a charge.
        getMemberBalance();
    }

    public void getMemberBalance() {
        // Nothing is requested when no user is in the session, and the balance text keeps whatever
        // it showed.
        if (AppSession.getInstance().getTshUser() != null) {//已经登录
            memberId = AppSession.getInstance().getTshUser().getMemberId();
            Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            // Uses the url set in initData and sends the member id as a JSON body {"memberId":
            // ...}.
            MyRepository.getInstance().getMemberBalance(url, new Gson().toJson(map), new IRequestListener<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity response) {
                    if (response != null && response.getData() != null) {
                        balance = response.getData().getBalance();
                        // While masked, the new value is only stored; the asterisks stay until the
                        // user toggles back.
                        if (canSeeFlag)
                            balanceTv.setText(balance);
                    }
                }

                // Failures are ignored, leaving the previous balance on screen.
                @Override
                public void onFailed(Object response) {

                }
            });
        }
    }

    public void setBalanceCanSee() {
        // Each tap flips the flag, then sets the text and eye icon from the new state: visible
        // shows the stored balance, hidden shows five asterisks.
        canSeeFlag = !canSeeFlag;
        if (canSeeFlag) {
            balanceTv.setText(balance);
            isCanSeeIcon.setImageResource(R.drawable.balance_open_icon);
        } else {
            balanceTv.setText("*****");
            isCanSeeIcon.setImageResource(R.drawable.balance_close_icon);
        }
    }

    public void startChargeActivity() {
        Intent intent = new Intent(TSHMyWalletActivity.this, BalanceAccountActivity.class);
        // Charge and expense open the same BalanceAccountActivity, told apart only by the "type"
        // extra, "charge" or "expend".
        intent.putExtra("type", "charge");
        startActivity(intent);
    }

    public void startExpendActivity() {
        Intent intent = new Intent(TSHMyWalletActivity.this, BalanceAccountActivity.class);
        intent.putExtra("type", "expend");
        startActivity(intent);
    }

    public void startPayCodeActivity() {
        Intent intent = new Intent(TSHMyWalletActivity.this, PayCodeActivity.class);
        startActivity(intent);
    }

    public void startBillActivity() {
        Intent intent = new Intent(TSHMyWalletActivity.this, BillActivity.class);
        startActivity(intent);
    }

    private class MKClick extends OnMultiClickListener {

        /**
         * Routes taps by view id to the matching action; ids without a case are ignored.
         */
        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.mkMyReturn:
                    finish();
                    break;
                case R.id.expend_ll:
                    startExpendActivity();
                    break;
                case R.id.charge_ll:
                    startChargeActivity();
                    break;
                case R.id.is_can_see:
                    setBalanceCanSee();
                    break;
                case R.id.pay_code_ll:
                    startPayCodeActivity();
                    break;
                case R.id.bill_tv:
                    startBillActivity();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription so that a later event no longer reaches this finished
        // activity.
        if (appRxBusUtil != null) {
            appRxBusUtil.removeRxBus();
        }
    }
}
