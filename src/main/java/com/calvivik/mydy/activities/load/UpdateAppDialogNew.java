/*
 * Shows an update prompt that stays open after the user agrees and turns into a download progress
 * view. Agreeing passes the dialog itself as an UpdateProgress to the callback; the caller then
 * drives it by calling update with percentages and updateSuccess to close it. Each constructor
 * sets one of the two callback fields and nulls the other, and every click handler calls whichever
 * one is non-null. The second callback type adds an app-market button, and the third constructor
 * can hide the direct update button so only market updating remains.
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
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;

public class UpdateAppDialogNew extends Dialog implements UpdateProgress {
    /**
     * Set only by the first constructor; null otherwise.
     */
    private final UpdateCallBack callBack;
    /**
     * Set by the second and third constructors; when it is non-null, onCreate shows the market
     * button.
     */
    private final UpdateCallBack2 callBack2;
    private final Context context;
    private final String content;
    private Button updateNow;
    private Button updateNext;
    private Button updateMarket;
    private ImageView imageClose;
    private TextView tvContent;
    private TextView tvProgress;
    private View view;
    private LinearLayout llButtons;
    private ProgressBar downloadProgressBar;
    private final boolean forceFlag;
    /**
     * Only the third constructor can make this true.
     */
    private final boolean isOnlyMarketUpdate;

    public UpdateAppDialogNew(Context context, boolean forceFlag, String content, UpdateCallBack callBack) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack = callBack;
        this.callBack2 = null;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
    }

    public UpdateAppDialogNew(Context context, boolean forceFlag, String content, UpdateCallBack2 callBack2) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack = null;
        this.callBack2 = callBack2;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
    }

    public UpdateAppDialogNew(Context context, boolean forceFlag, String content, boolean isOnlyMarketUpdate, UpdateCallBack2 callBack2) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack = null;
        this.callBack2 = callBack2;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = isOnlyMarketUpdate;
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
        tvProgress = view.findViewById(R.id.tv_download_progress);
        updateMarket = view.findViewById(R.id.btn_app_market);
        downloadProgressBar.setProgressDrawable(context.getDrawable(R.drawable.loading_progressbar_bg));
        if (!StringUtils.isTrimEmpty(content)) {
            tvContent.setText(content);
        }
        // When not forced, the later button and close icon become visible; a forced prompt offers
        // only update and, with callBack2, the market button.
        if (!forceFlag) {
            updateNext.setVisibility(View.VISIBLE);
            imageClose.setVisibility(View.VISIBLE);
        }

        imageClose.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onDisagree();
            }
            if (callBack2 != null) {
                callBack2.onDisagree();
            }
            dismiss();
        });
        // the dialog stays open to show download progress
        updateNow.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onAgree(this);
            }
            if (callBack2 != null) {
                callBack2.onAgree(this);
            }
        });
        updateNext.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onDisagree();
            }
            if (callBack2 != null) {
                callBack2.onDisagree();
            }
            dismiss();
        });
        try {
            if (callBack2 != null) {
                updateMarket.setVisibility(View.VISIBLE);
                // The market button calls onMarketUpdate without dismissing the dialog.
                updateMarket.setOnClickListener(v -> {
                    callBack2.onMarketUpdate();
                });
            }
            // With isOnlyMarketUpdate, direct download is hidden and market update stays, along
            // with the later and close controls when not forced.
            if (isOnlyMarketUpdate) {
                updateNow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void update(int progress) {
        KLog.e("progress:" + progress);
        // Out-of-range values are ignored, so a call such as update(-1) leaves the view unchanged.
        if (progress < 0 || progress > 100) {
            return;
        }
        try {
            // The first in-range call switches from the choice view to the progress view by hiding
            // the buttons and close icon and showing the bar and percentage label; later calls
            // only change the numbers, e.g. update(42) sets the bar to 42 and the label to "42%".
            if (llButtons.getVisibility() == View.VISIBLE) {
                llButtons.setVisibility(View.GONE);
            }
            if (downloadProgressBar.getVisibility() == View.GONE) {
                downloadProgressBar.setVisibility(View.VISIBLE);
            }
            if (imageClose.getVisibility() == View.VISIBLE) {
                imageClose.setVisibility(View.GONE);
            }
            if (tvProgress.getVisibility() == View.GONE) {
                tvProgress.setVisibility(View.VISIBLE);
            }
            tvProgress.setText(progress + "%");
            downloadProgressBar.setProgress(progress);
        } catch (Exception e) {
        }


    }

    @Override
    public void updateSuccess() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Back key does nothing, for forced and optional prompts alike.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Callback for the first constructor; onAgree receives this dialog as its progress target.
     */
    public interface UpdateCallBack {
        void onAgree(UpdateProgress updateProgress);

        void onDisagree();
    }

    /**
     * Callback for the other two constructors; onMarketUpdate fires from the market button.
     */
    public interface UpdateCallBack2 {
        void onAgree(UpdateProgress progress);

        void onDisagree();

        void onMarketUpdate();
    }
}
