/*
 * Shows a short notice at the top of the screen that closes itself. showDialog builds a
 * DialogTemplate with the notice layout, top gravity and no cancellation by back key or outside
 * touch. initView sets the text and schedules the dismissal, and the confirm and cancel hooks do
 * nothing.
 */
package com.calvivik.dialog.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvivik.dialog.R;

/***
 *@Content:自定提示
 */
public class EbtNoticeDialog {
    private DialogTemplate dialogTemplate;
    private Context context;
    private String content;

    public EbtNoticeDialog(Context context, String content) {
        this.context = context;
        this.content = content;
    }


    public void showDialog() {
        dialogTemplate = new DialogTemplate(context) {
            @Override
            public int onSetStyleAnimation() {
                return super.onSetStyleAnimation();
            }

            @Override
            public int onSetLayoutId() {
                return R.layout.ebt_dialog_notice_template;
            }

            @Override
            public void initView() {
                View iconView = findViewById(R.id.ebt_dialog_notice_icon_id);
                TextView descView = findViewById(R.id.ebt_dialog_permission_desc_id);
                if (iconView != null) {
                    // If the icon view is in the layout, the dialog closes itself 3000 ms later.
                    // The isShowing check skips the dismiss when the dialog has already closed.
                    // Without the icon view nothing is scheduled, and because the dialog is not
                    // cancelable it stays open.
                    iconView.postDelayed(() -> {
                        if (isShowing())
                            dismiss();
                    }, 3000);
                }
                // Text that is blank after trimming, such as "   ", keeps the layout's default
                // description. A null content throws here.
                if (!"".equals(content.trim()))
                    descView.setText(content);
            }

            @Override
            public void confirmCallBack() {

            }

            @Override
            public void cancelCallBack() {
            }

            // Returning true makes DialogTemplate set the dialog non-cancelable, so only the timed
            // dismiss closes it.
            @Override
            public boolean onSetCancelAble() {
                return true;
            }

            @Override
            public int onSetGravity() {
                return Gravity.TOP;
            }
        };
        dialogTemplate.show();
    }
}
