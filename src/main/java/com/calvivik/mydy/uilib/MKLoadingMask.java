/*
 * A full-window loading dialog whose show() chains three animations on one image. The first starts
 * at once, the second 500 ms after show, and the third 800 ms after show, each startAnimation
 * replacing the previous animation on that view. The timed steps run through a Handler tied to the
 * thread that built the dialog.
 */
package com.calvivik.mydy.uilib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;

public class MKLoadingMask extends Dialog {

    private final Handler handler = new Handler();

    private final Context context;

    private ImageView imageView;
    private TextView mashBg;

    public MKLoadingMask(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_mask);
        // Runs after setContentView, so the window already holds the layout when it is stretched
        // to full size.
        AppWindowManager.setDialogFullWindow(getWindow());
        imageView = findViewById(R.id.mkLoading);
        mashBg = findViewById(R.id.mashBg);
    }

    public void show() {
        // super.show() comes first because on the first show it triggers onCreate, which assigns
        // imageView; starting the animation earlier would reach a null view.
        super.show();
        Animation mkMashIn = AnimationUtils.loadAnimation(context, R.anim.mk_translate_top_in_500);
        imageView.startAnimation(mkMashIn);

        handler.postDelayed(() -> {
            Animation mkMashRotate = AnimationUtils.loadAnimation(context, R.anim.mk_dialog_mash2);
            mkMashRotate.setInterpolator(new AccelerateDecelerateInterpolator());
            imageView.startAnimation(mkMashRotate);

        }, 500);

        handler.postDelayed(() -> {
            Animation mashCircleRotate = AnimationUtils.loadAnimation(context, R.anim.loading_circle_roate);
            imageView.startAnimation(mashCircleRotate);

        }, 800);
    }


}
