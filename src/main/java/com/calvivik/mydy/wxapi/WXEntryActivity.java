/*
 * Receives callbacks that the WeChat SDK sends back to the app, such as the result of a share.
 * onCreate and onNewIntent pass the launching Intent to the IWXAPI, which calls onReq or onResp on
 * this activity; onResp logs whether errCode is ERR_OK and then closes the screen.
 */
package com.calvivik.mydy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.util.WxShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 说明：微信回调入口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When WxShareUtil has no API object, the intent is not handled and the activity stays
        // open, since only onResp calls finish().
        api = WxShareUtil.getInstance(this).getWxApi();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        } else {
            KLog.e("onCreate:分享失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq req) {
        KLog.e("########onReq" + req.openId + "---" + req.transaction + "-------" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.e("########onReq" + resp.openId + "---" + resp.transaction + "-------" + resp.getType());
        if (resp != null) {
            //分享成功
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                KLog.e("onResp:success");
            } else {
                KLog.e("onResp failed，错误码：" + resp.errCode);
            }
        } else {
            KLog.e("onResp failed");
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }
}
