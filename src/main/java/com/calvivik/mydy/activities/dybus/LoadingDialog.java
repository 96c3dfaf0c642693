/*
 * Title-less dialog that shows the loading_view layout, with its image running the R.anim.loading
 * animation as soon as the dialog is created.
 */
package com.calvivik.mydy.activities.dybus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calvivik.mydy.R;

public class LoadingDialog extends Dialog {

    private final Context mContext;
    private Animation mAnimation;
    private ImageView image;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.loading_view, null);
        image = (ImageView) view.findViewById(R.id.loading_imageview);
        setContentView(view);
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading);
        image.setAnimation(mAnimation);
        // startNow sets the animation's start time to the current moment, so it plays from the
        // dialog's first frame.
        mAnimation.startNow();

    }
}
