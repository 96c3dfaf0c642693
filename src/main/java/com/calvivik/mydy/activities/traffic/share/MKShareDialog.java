/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two share rows and a cancel
 * label. Tapping a share row reports a numeric code through MKCallBack and then dismisses the
 * dialog; cancel only dismisses it. The callback is fixed at construction and the views are wired
 * in onCreate.
 */
package com.calvivik.mydy.activities.traffic.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;

public class MKShareDialog extends Dialog {

    /**
     * Receives the share choice, and is called before each dismissal that comes from a share row.
     */
    private final MKCallBack callBack;
    private LinearLayout mkShareWechart;
    private LinearLayout mkShareFriend;
    private TextView mkShareCancle;

    public MKShareDialog(Context context, MKCallBack callBack) {
        super(context, R.style.mk_dialog_bottom_full);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_share);
        // Window settings come after setContentView so the bottom gravity, animation style and
        // full-width, wrap-content size apply to the inflated layout.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mk_share_animation);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mkShareWechart = (LinearLayout) findViewById(R.id.mkShareWechart);
        mkShareFriend = (LinearLayout) findViewById(R.id.mkShareFriend);
        mkShareCancle = (TextView) findViewById(R.id.mkShareCancle);

        mkShareWechart.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 identifies the mkShareWechart row; the callback runs first, then the
                // dialog closes.
                callBack.shareType(1);
                dismiss();
            }
        });

        mkShareFriend.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 identifies the mkShareFriend row.
                callBack.shareType(2);
                dismiss();
            }
        });

        mkShareCancle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * The dialog's owner implements this; shareType receives 1 or 2 and is not called on cancel.
     */
    public interface MKCallBack {
        void shareType(int shareType);
    }
}
