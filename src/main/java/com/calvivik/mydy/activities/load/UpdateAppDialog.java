/*
 * Shows an update prompt with caller-supplied message text and reports the user's choice through
 * UpdateCallBack. The update button calls onAgree, while the later button and the close icon both
 * call onDisagree; every button dismisses the dialog after its callback. When forceFlag is set,
 * the later and close controls are not made visible here, and back presses are ignored, so the
 * user can only agree.
 */
package com.calvivik.mydy.activities.load;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;

public class UpdateAppDialog extends Dialog {
    private final UpdateCallBack callBack;
    private final String content;
    private Button updateNow;
    private Button updateNext;
    private ImageView imageClose;
    private TextView tvContent;
    private View view;
    private LinearLayout llButtons;
    private ProgressBar downloadProgressBar;
    private final boolean forceFlag;

    /**
     * callBack must be non-null, because each click handler calls it without a check.
     */
    public UpdateAppDialog(Context context, boolean forceFlag, String content, UpdateCallBack callBack) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack = callBack;
        this.forceFlag = forceFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.update_app_tips_dialog, null);
        setContentView(view);
        updateNow = (Button) view.findViewById(R.id.btn_update_now);
        updateNext = (Button) view.findViewById(R.id.btn_update_next);
        imageClose = (ImageView) view.findViewById(R.id.iv_close);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        llButtons = (LinearLayout) view.findViewById(R.id.btn_container);
        downloadProgressBar = view.findViewById(R.id.download_progress_bar);
        // Blank or whitespace-only content leaves the layout's own text in place.
        if (!StringUtils.isTrimEmpty(content)) {
            tvContent.setText(content);
        }
        if (!forceFlag) {
            updateNext.setVisibility(View.VISIBLE);
            imageClose.setVisibility(View.VISIBLE);
        }

        imageClose.setOnClickListener(v -> {
            callBack.onDisagree();
            dismiss();
        });
        updateNow.setOnClickListener(v -> {
            callBack.onAgree();
            dismiss();
        });
        updateNext.setOnClickListener(v -> {
            callBack.onDisagree();
            dismiss();
        });
    }


    /**
     * Left empty so the back key cannot close the dialog without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    public interface UpdateCallBack {
        void onAgree();

        void onDisagree();
    }
}
