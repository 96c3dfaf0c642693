/*
 * Shows a progress indicator in a Dialog that the back key cannot close, with its look chosen by
 * LoadingType. startLoading calls show(), and the first show triggers onCreate. onCreate inflates
 * the shared layout, and initLoading reveals and binds the sub-layout for the chosen type, so the
 * views exist before startLoading animates them. endLoading stops any frame animation and
 * dismisses the dialog. Callers should go through startLoading rather than show() alone, or the
 * indicator stays still.
 */
package com.calvivik.mydy.uilib.mks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.MyApp;

public class MKLoading extends Dialog {
    private RelativeLayout loading_holder;
    private ImageView loading_img;
    private TextView loading_info;
    private AnimationDrawable animationDrawable;
    private final LoadingType loadingType;
    RelativeLayout loading_IOS;
    ImageView loading_IOS_img;
    TextView loading_IOS_info;

    /**
     * Optional caption; null or empty keeps whatever text the layout already defines.
     */
    String loadingInfoText;

    public MKLoading(Context context, LoadingType ltype, String loadingInfoText) {
        super(context, R.style.mkLoadingDialog);
        this.loadingType = ltype;
        this.loadingInfoText = loadingInfoText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);

        initLoading();
    }

    private void initLoading() {
        // Only rotate and IOS make their hidden containers visible and fill their fields;
        // translate binds nothing, so its part of the layout stays as inflated.
        switch (loadingType) {
            case translate:
                break;

            case rotate:
                loading_holder = (RelativeLayout) findViewById(R.id.loading_holder);
                loading_holder.setVisibility(View.VISIBLE);
                loading_img = (ImageView) findViewById(R.id.loading_img);
                loading_info = (TextView) findViewById(R.id.loading_info);
                if (loadingInfoText != null && !loadingInfoText.equals("")) {
                    loading_info.setText(loadingInfoText);
                }
                break;

            case IOS:
                loading_IOS = (RelativeLayout) findViewById(R.id.loading_IOS);
                loading_IOS.setVisibility(View.VISIBLE);
                loading_IOS_img = (ImageView) findViewById(R.id.loading_IOS_img);
                loading_IOS_info = (TextView) findViewById(R.id.loading_IOS_info);
                if (loadingInfoText != null && !loadingInfoText.equals("")) {
                    loading_IOS_info.setText(loadingInfoText);
                }
                break;

            default:
                break;
        }
    }

    public void startLoading() {
        // show() must come first: loading_img and loading_IOS_img are assigned during onCreate,
        // which runs on the first show, and animating before that would dereference null.
        show();
        switch (loadingType) {
            case translate:
                // animationDrawable is never assigned for this type, so it is started only when
                // present.
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                break;

            case rotate:
                // The linear interpolator replaces any easing from the resource, so the spinner
                // turns at a constant speed.
                Animation rotateAn = AnimationUtils.loadAnimation(MyApp.getInstance(), R.anim.loading_circle_roate);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAn.setInterpolator(lin);
                loading_img.startAnimation(rotateAn);
                break;

            case IOS:
                Animation rotateIos = AnimationUtils.loadAnimation(MyApp.getInstance(), R.anim.loading_circle_roate);
                LinearInterpolator linIos = new LinearInterpolator();
                rotateIos.setInterpolator(linIos);
                loading_IOS_img.startAnimation(rotateIos);
                break;

            default:
                break;
        }
    }

    /**
     * Only the translate frame animation is stopped explicitly; the rotate and IOS spinners end
     * along with the dismissed window.
     */
    public void endLoading() {
        switch (loadingType) {
            case translate:
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                break;

            default:
                break;
        }
        dismiss();
    }

    /**
     * Left empty so the back key cannot close the dialog; it closes only through endLoading or
     * another dismiss call.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Selects which container initLoading shows and which animation startLoading runs.
     */
    public enum LoadingType {
        translate, rotate, IOS
    }

}
