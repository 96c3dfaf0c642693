/*
 * Shows a list of image URLs full width at the bottom of the screen in an AdapterViewFlipper. The
 * adapter reads the images field at each call, so the list set by the constructor or by setImages
 * is what gets displayed. With the list constructor, touching anywhere on the content dismisses
 * the dialog. Views are found and the adapter is attached only in onCreate, which runs on the
 * first show.
 */
package com.calvivik.tradeunion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvivik.tradeunion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片放大展示页
 */
public class LargePicShowDialog extends Dialog {

    private AdapterViewFlipper imgFliper;
    private ImageView prePic;
    private ImageView nextPic;

    /**
     * Starts empty, so a dialog built without a list shows no images: getCount is 0.
     */
    private List<String> images = new ArrayList<>();
    private Context context;
    private PicAdapter adapter;

    public LargePicShowDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_large_pic_show);
    }

    public LargePicShowDialog(@NonNull Context context, List<String> images) {
        super(context, R.style.ebt_dialog_full);
        this.context = context;
        this.images = images;
        // Inflated here rather than by layout id so the touch listener can be attached to the root
        // before it becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.dialog_large_pic_show, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                // Returning true consumes the touch, so the tap closes the dialog without reaching
                // the flipper underneath.
                return true;
            }
        });
        super.setContentView(view);
    }

    protected LargePicShowDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.dialog_large_pic_show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is set to the full display width because the window style alone does not set
        // it here.
        p.width = d.getWidth(); //宽度为屏幕宽度
        getWindow().setAttributes(p);
        imgFliper = findViewById(R.id.img_flipper);
        adapter = new PicAdapter();
        imgFliper.setAdapter(adapter);
    }

    public void showDialog() {
        // Dismissing first makes a repeat call re-show the dialog rather than stack on an open
        // one.
        dismiss();
        show();
    }

    public void setImages(List<String> images) {
        // Replaces the list the adapter reads. A dialog already on screen does not refresh by
        // itself.
        this.images = images;
    }

    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new ImageView for each position and ignores the recycled view passed in.
            // Glide loads the URL into it asynchronously.
            ImageView imageView = new ImageView(context);
            Glide.with(context)
                    .load(images.get(i))
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }
    }

}
