/*
 * Bottom-sheet action menu for an image long-pressed in a WebView. It offers open-the-QR-link,
 * save-the-image and cancel. The caller supplies the URL, the bitmap and a JumpCallback, and each
 * action dismisses the dialog after it runs.
 */
package com.calvivik.tradeunion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.image.ImageUtil;

/**
 * WebView识别二维码
 */
public class WebViewQrCodeAlertDialog extends Dialog {

    private final Context context;
    private String webUrl;
    private Bitmap bitmap;
    /**
     * Is unboxed in onCreate, so it must not be null there or a NullPointerException is thrown.
     */
    private Boolean isShowIdentifyLayout;
    private JumpCallback jumpCallback;

    public WebViewQrCodeAlertDialog(Context context, Boolean isShowIdentifyLayout, String webUrl, Bitmap bitmap, JumpCallback jumpCallback) {
        super(context, R.style.dialog_bottom_full);
        this.context = context;
        this.isShowIdentifyLayout = isShowIdentifyLayout;
        this.webUrl = webUrl;
        this.bitmap = bitmap;
        this.jumpCallback = jumpCallback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_webview_qr_code_alert);
        // 设置window属性
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ebt_dialog_animation); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView identifyQrCodeTv = findViewById(R.id.identify_qr_code_tv);
        View identifyDividerView = findViewById(R.id.identify_divider_id);
        TextView saveImageTv = findViewById(R.id.save_image_tv);
        TextView cancelTv = findViewById(R.id.cancel_tv_id);

        // The identify option and its divider are only ever made visible. When the flag is false,
        // they keep the visibility set in the layout.
        if (isShowIdentifyLayout) {
            identifyQrCodeTv.setVisibility(View.VISIBLE);
            identifyDividerView.setVisibility(View.VISIBLE);
        }

        identifyQrCodeTv.setOnClickListener(v -> {
            // The dialog does not open the URL itself. It passes the URL to the caller's callback
            // and then closes.
            jumpCallback.jumpUrl(webUrl);
            dismiss();
        });

        saveImageTv.setOnClickListener(v -> {
            // Saving the bitmap is handed to ImageUtil with this dialog's context, and the dialog
            // closes right after.
            ImageUtil.saveImage(context, bitmap);
            dismiss();
        });
        cancelTv.setOnClickListener(v -> dismiss());
    }

    /**
     * Implemented by the caller to act on the URL decoded from the QR code.
     */
    public interface JumpCallback {
        void jumpUrl(String url);
    }

}
