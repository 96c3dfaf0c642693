/*
 * A bottom action sheet for a QR code image with three rows: one opens the code's web link, one
 * saves the bitmap, and one cancels. Each row closes the sheet after acting. The open-link row and
 * its divider are made visible only when isShowIdentifyLayout is true; otherwise they keep the
 * visibility set in the layout.
 */
package com.calvivik.mydy.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.tradeunion.image.ImageUtil;

public class WebViewQrCodeAlertDialog extends Dialog {
    private final Context context;
    private  Boolean isShowIdentifyLayout;
    private  Bitmap bitmap;
    private  String webUrl;

    public WebViewQrCodeAlertDialog(Context context, Boolean isShowIdentifyLayout, String webUrl, Bitmap bitmap) {
        super(context, R.style.mk_dialog_bottom_full);
        this.context = context;
        this.isShowIdentifyLayout = isShowIdentifyLayout;
        this.webUrl = webUrl;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_webview_qr_code_alert);
        Window dialogWindow=getWindow();
        dialogWindow.setWindowAnimations(R.style.mk_share_animation); //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The sheet takes the full width, its height follows the content, and it is pinned to the
        // bottom with the shared slide animation.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView identifyQrCodeTv =  findViewById(R.id.identify_qr_code_tv);
        View identifyDividerId = findViewById(R.id.identify_divider_id);
        TextView saveImageTv = findViewById(R.id.save_image_tv);
        TextView cancelTv = findViewById(R.id.cancel_tv_id);

        // This only switches the row and divider on; false leaves whatever the layout sets.
        if(isShowIdentifyLayout){
            identifyQrCodeTv.setVisibility(View.VISIBLE);
            identifyDividerId.setVisibility(View.VISIBLE);
        }

        // Passes webUrl to CommonPageFactory.loadH5 with an empty string and null as the other
        // arguments, then closes the sheet.
        identifyQrCodeTv.setOnClickListener(v -> {
            //打开二维码中的链接
            CommonPageFactory.loadH5(context,"",webUrl,null);
            WebViewQrCodeAlertDialog.this.dismiss();
        });
        saveImageTv.setOnClickListener(v -> {
            // The bitmap given at construction is saved before the sheet closes.
            ImageUtil.saveImage(context,bitmap);
            WebViewQrCodeAlertDialog.this.dismiss();
        });
        cancelTv.setOnClickListener(v -> WebViewQrCodeAlertDialog.this.dismiss());
    }

}
