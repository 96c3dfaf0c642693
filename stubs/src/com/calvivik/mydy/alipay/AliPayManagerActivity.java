// Stand-in for the Alipay payment screen: there is no Alipay client, so every payment answers
// resultStatus 6001 (cancelled by the user) and stays unpaid.
package com.calvivik.mydy.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Alipay payment of parking bills (MKSettlement) and of trade-union orders (PayUtil). A paid
 * bill would end with result code 9529.
 */
public class AliPayManagerActivity extends Activity {
    public static final String ARGS_actionType = "ARGS_actionType";
    public static final String ARGS_orderInfo = "ARGS_orderInfo";
    /** Alipay's resultStatus: 9000 paid, 6001 cancelled. */
    static String resultStatus = "6001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(ARGS_actionType) == null) {
            Toast.makeText(this, "订单支付类型未知", Toast.LENGTH_SHORT).show();
        } else if ("9000".equals(resultStatus)) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            setResult(9529);
        } else {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
