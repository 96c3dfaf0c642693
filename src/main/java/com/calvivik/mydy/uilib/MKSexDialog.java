/*
 * A two-choice dialog that inflates mk_dialog_sex, wires its two buttons in onCreate and reports
 * the pick through MKAlertListener. Unlike the alert dialogs here, each button calls the listener
 * first and dismisses second. The listener must be non-null because it is called directly.
 */
package com.calvivik.mydy.uilib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;

public class MKSexDialog extends Dialog {

    private final Activity activity;
    private View dialog;
    private final MKAlertListener mkAlertListener;

    public MKSexDialog(Activity activity, MKAlertListener mkAlertListener) {
        super(activity);
        this.mkAlertListener = mkAlertListener;
        this.activity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the layout's drawn shape is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.mk_dialog_sex, null);

        // The buttons are looked up on the inflated view itself, so this works before
        // setContentView attaches it.
        TextView sexManBtn = dialog.findViewById(R.id.sexManBtn);
        TextView sexGirlBtn = dialog.findViewById(R.id.sexGirlBtn);

        sexManBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mkAlertListener.onManClick();
                dismiss();
            }
        });

        sexGirlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mkAlertListener.onGirlClick();
                dismiss();
            }
        });


        setContentView(dialog);
        initDialog();
    }

    private void initDialog() {

    }

    /**
     * Back dismisses without reporting either choice.
     */
    public void onBackPressed() {
        dismiss();
    }

    public void show() {
        super.show();
    }


    public interface MKAlertListener {
        void onGirlClick();//女按钮回调

        void onManClick();//男按钮回调
    }
}
