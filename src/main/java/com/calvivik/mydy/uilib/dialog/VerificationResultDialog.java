/*
 * Shows a success or failure result with a message and one confirm button, which is the only way
 * to close it. onCreate makes the dialog non-cancelable and the back key is ignored. initDialog
 * stretches the window to screen width, picks the icon from isSuccess and fills in the message.
 */
package com.calvivik.mydy.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvivik.mydy.R;

public class VerificationResultDialog extends Dialog {

    private String title;
    private Boolean isSuccess;
    private TextView alertContentTv;
    private ImageView ivResult;
    private TextView sureTv;
    private View dialog;

    private MKAlertListener mkAlertListener;

    public VerificationResultDialog(@NonNull Context context, String title, Boolean isSuccess) {
        super(context);
        this.title = title;
        this.isSuccess = isSuccess;
    }

    public VerificationResultDialog(@NonNull Context context, String title, Boolean isSuccess,MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.isSuccess = isSuccess;
        this.mkAlertListener = mkAlertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.dialog_verification_result, null);
        setContentView(dialog);
        // Stops a tap outside or the back key from cancelling the dialog.
        setCancelable(false);
        initDialog();
    }

    private void initDialog() {
        alertContentTv = findViewById(R.id.alert_content_tv);
        ivResult = findViewById(R.id.iv_result);
        sureTv = findViewById(R.id.sure_tv);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // The width matches the display in pixels, and the height follows the content.
        lp.width = d.widthPixels ;//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // A padding of 30 pixels on each side insets the content, so a 1080-pixel screen leaves
        // 1020 pixels for it.
        getWindow().getDecorView().setPadding(30,0,30,0);

        // A null or blank message keeps the layout's text.
        if(title != null&&!"".equals(title.trim())){
            alertContentTv.setText(title);
        }
        // True shows the success image; false shows the failure image.
        if(isSuccess){
            ivResult.setImageResource(R.mipmap.png_result_success);
        }else{
            ivResult.setImageResource(R.mipmap.png_result_fail);
        }


        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button only dismisses the dialog.
                dismiss();
            }
        });



    }

    public interface MKAlertListener{
        void onLeftClick();
        void onRightClick(String content);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void show() {
        super.show();

    }

}
