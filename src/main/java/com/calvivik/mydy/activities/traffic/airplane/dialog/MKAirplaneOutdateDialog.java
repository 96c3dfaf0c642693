/*
 * Shows a confirmation dialog whose window is made transparent and stretched to fill the screen;
 * tapping the confirm view runs the caller's refresh callback first and then dismisses the dialog.
 */
package com.calvivik.mydy.activities.traffic.airplane.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvivik.mydy.R;

/**
 * @describe 确认过期弹框
 */
public class MKAirplaneOutdateDialog extends Dialog {

    private final MKCallBack callBack;

    public MKAirplaneOutdateDialog(Context context, MKCallBack callBack){
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_airplane_outdate);

        // Color value 0 is fully transparent, so only the layout's own content is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        TextView confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh runs before dismiss, so the callback executes while the dialog is still
                // showing.
                callBack.refresh();
                dismiss();
            }
        });
    }

    public interface MKCallBack {
        void refresh();
    }
}
