/*
 * Shows a permission-tips sheet from ebt_dialog_permission_tips with a cancel and a confirm
 * button. showDialog builds an anonymous DialogTemplate each time it is called. Its button
 * handlers call the matching DialogBtnCallBack method first and dismiss afterwards. The callback
 * is optional: with none set, either button only closes the sheet.
 */
package com.calvivik.dialog.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calvivik.dialog.R;

/***
 *@Content:自定义
 */
public class DialogTemplateInstance {
    private Context context;
    private DialogTemplate dialogTemplate;
    private DialogBtnCallBack dialogBtnCallBack;

    public DialogTemplateInstance(Context context) {
        this.context = context;
    }

    public DialogTemplateInstance(Context context, DialogBtnCallBack dialogBtnCallBack) {
        this.context = context;
        this.dialogBtnCallBack = dialogBtnCallBack;
    }

    /**
     * Uses the default animation and cancel behaviour of DialogTemplate, and gravity is set to
     * bottom.
     */
    public void showDialog() {
        dialogTemplate = new DialogTemplate(context) {
            @Override
            public int onSetLayoutId() {
                return R.layout.ebt_dialog_permission_tips;
            }

            @Override
            public void initView() {
                // The container and the inflated permission item are fetched, but no item is added
                // here, so the container shows only what the layout declares.
                LinearLayout linearLayout = findViewById(R.id.ll_permission_container);
                View childView = LayoutInflater.from(context).inflate(R.layout.ebt_dialog_permission_item, null);

                // The callback runs before dismiss, unlike the list dialog's row taps, so the
                // callback sees the dialog still showing.
                findViewById(R.id.ebt_dialog_cancel).setOnClickListener((item) -> {
                    cancelCallBack();
                    dismiss();
                });
                // Confirm follows the same order: callback first, then dismiss.
                findViewById(R.id.ebt_dialog_make_sure).setOnClickListener((item) -> {
                    confirmCallBack();
                    dismiss();
                });
            }

            @Override
            public void confirmCallBack() {
                if (dialogBtnCallBack != null) {
                    dialogBtnCallBack.confirmCallBack();
                }
            }

            @Override
            public void cancelCallBack() {
                if (dialogBtnCallBack != null) {
                    dialogBtnCallBack.cancelCallBack();
                }
            }

            @Override
            public int onSetGravity() {
                return Gravity.BOTTOM;
            }
        };
        dialogTemplate.show();
    }

    /** btn 回调 */
    public interface DialogBtnCallBack {
        void cancelCallBack();

        void confirmCallBack();
    }
}
