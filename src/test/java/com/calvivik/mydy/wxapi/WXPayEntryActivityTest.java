/*
 * Covers the WeChat payment screens of the parking settlement. payByWeChat selects WeChat on a
 * settlement built by MKSettlementTest, starts the entry activity it launches, and waits for the
 * prepay request. Each test then delivers a simulated client answer from weChatAnswers through
 * newIntent and checks toasts, the activity's result code and the requests the backend saw. Two
 * more tests start the pay-finish page and the older copy flow directly, using hand-built extras.
 */
package com.calvivik.mydy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.index3.MKSettlement;
import com.calvivik.mydy.activities.dypark.index3.MKSettlementTest;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.wxapi.mkwechatpay.WXPayEntryActivity_copy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** What the WeChat client sends back to <app>.wxapi.WXPayEntryActivity after a payment. */
    public static Intent weChatAnswers(int errCode) {
        // In the WeChat SDK's response codes, 0 means success and -2 means the user cancelled. The
        // pay response writes its fields into the bundle that becomes the intent's extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp", from = "com.tencent.mm";
        // The extras carry what an incoming SDK intent holds: the response bundle, a token key,
        // the message content, an SDK version, the sender package, a checksum extra and the pay
        // command type.
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", from)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, from))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    private ActivityController<WXPayEntryActivity> payByWeChat() {
        MKSettlement settlement = MKSettlementTest.settlement(backend);
        AppDriver.click(settlement.findViewById(R.id.mkPayWechart));
        AppDriver.click(settlement.findViewById(R.id.mkPay));
        // The settlement starts the entry activity, not the client. Its intent is therefore taken
        // from the shadow and the activity is built from it by hand.
        Intent intent = shadowOf(settlement).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        Map<String, Object> prepay = backend.awaitRequest("/tcPay/wechatPay");
        // The prepay request must carry both of the settlement's orders, O0 and O1, in either
        // order.
        assertTrue(prepay.get("params").toString().matches(".*orderId=(O0,O1|O1,O0).*"));
        // Lets the prepay answer arrive, so the entry activity is already waiting when a test
        // sends the client's reply.
        AppDriver.settle(500);
        return pay;
    }

    @Test
    public void weChatPaymentAsksThePayStateWhichStaysUnpaid() {
        ActivityController<WXPayEntryActivity> pay = payByWeChat();
        pay.newIntent(weChatAnswers(0));
        // Against an unpaid trade, eight seconds of polling ends after six state requests. It
        // shows a wait-for-processing toast and the activity finishes.
        AppDriver.settle(8000);
        assertEquals(6, backend.requests("/tcPay/getPayState").size());
        assertEquals("如果已经完成支付，请等待系统处理", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.get().isFinishing());
        // 0 is Activity.RESULT_CANCELED, the code left when no result was set.
        assertEquals(0, shadowOf(pay.get()).getResultCode()); // no paid result for the settlement
    }

    @Test
    public void aPaidTradeEndsWithThePaidResult() {
        ActivityController<WXPayEntryActivity> pay = payByWeChat();
        // Takes the trade number from the first prepay request's params text. The regex keeps what
        // follows tradeNo= up to a comma or a closing brace.
        String tradeNo = backend.requests("/tcPay/wechatPay").get(0).get("params").toString().replaceAll(".*tradeNo=([^,}]*).*", "$1");
        // Marking the trade paid before the client answers lets the first state query already
        // report it paid.
        backend.setPaid(tradeNo);
        pay.newIntent(weChatAnswers(0));
        AppDriver.settle(2000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid trade ends with result code 9528, unlike the 0 left by an unpaid one.
        assertEquals(9528, shadowOf(pay.get()).getResultCode());
    }

    @Test
    public void cancelledInWeChatClosesWithoutAskingTheState() {
        ActivityController<WXPayEntryActivity> pay = payByWeChat();
        pay.newIntent(weChatAnswers(-2));
        AppDriver.settle(500);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // A cancel answer (-2) is handled on the device: a cancel toast appears and no state
        // polling starts.
        assertTrue(backend.requests("/tcPay/getPayState").isEmpty());
    }

    /** Nothing in the app opens the pay-finish page; started as a pay flow would, with its order and parameters. */
    @Test
    public void payFinishPageQueriesTheOrderWhichIsNotPaid() {
        // Builds the two extras the page reads. One is the net order with an app id and a prepay
        // id; the other is the merchant parameters wrapped in a JSON holder.
        MKWechartOrderFromNet order = new MKWechartOrderFromNet();
        order.setAppid("wxstubappid0000");
        order.setPrepay_id("wx2024052000001");
        MKWechartPayParam param = new MKWechartPayParam();
        param.setMch_id("1900000109");
        param.setNonce_str("5K8264ILTKCH16CQ");
        param.setKey("192006250b4c09247ec02edce69f6a2d");
        param.setTotal_fee("1800");
        param.setBody("停车费用");
        MKWechartPayParamJson json = new MKWechartPayParamJson();
        json.setmKWechartPayParam(param);
        Intent intent = new Intent(AppDriver.context(), MKWechartPayFinish.class).putExtra("orderFromNet", order).putExtra("payParamJson", json);
        MKWechartPayFinish page = Robolectric.buildActivity(MKWechartPayFinish.class, intent).setup().get();
        // The page's order query is recorded by the backend rule under a host containing weixin.
        assertTrue(backend.awaitRequest("/pay/orderquery").get("host").toString().contains("weixin"));
        AppDriver.settle(500);
        // The total fee is shown as passed, 1800, without conversion.
        assertEquals("1800", ((TextView) page.findViewById(R.id.payCount)).getText().toString());
        // info5 shows the raw query answer, which reports NOTPAY.
        assertTrue(((TextView) page.findViewById(R.id.info5)).getText().toString().contains("trade_state=NOTPAY"));
    }

    /** The older flow (nothing opens it any more): merchant parameters, a prepay order, then the bill is reported paid. */
    @Test
    public void olderFlowOrdersThenReportsTheBillWhichStaysUnpaid() {
        // Extras of the older flow: a bill action, one order, a cost as a decimal string, a pay
        // type and a body. The cost 9.00 becomes total_fee 900 (9.00 × 100) in the detail request.
        Intent intent = new Intent(AppDriver.context(), WXPayEntryActivity_copy.class).putExtra("actionType", "ACTION_TYPE_BILL")
                .putExtra("orderId", "O0").putExtra("cost", "9.00").putExtra("payType", "3").putExtra("body", "停车费用");
        ActivityController<WXPayEntryActivity_copy> pay = Robolectric.buildActivity(WXPayEntryActivity_copy.class, intent).setup();
        AppDriver.settle(1000);
        assertEquals("900", backend.awaitRequest("/orderinterface/getMKWechartPayDetail").get("params").toString().replaceAll(".*total_fee=(\\d+).*", "$1"));
        assertTrue(backend.awaitRequest("/appPay/wechatPay").get("params").toString().contains("ordersId=O0"));
        pay.newIntent(weChatAnswers(0));
        AppDriver.settle(1000);
        // After the success answer, the flow reports the payment through payFinish. The bill is
        // not marked paid, so an error toast follows and O0 in parkBills never gets payStatus 1.
        assertTrue(backend.awaitRequest("/pay/payFinish").get("params").toString().contains("orderId=O0"));
        assertEquals("订单已支付，上传服务器异常支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.data("parkBills").matches(".*\"orderId\":\"O0\"[^}]*\"payStatus\":\"1\".*"));
    }
}
