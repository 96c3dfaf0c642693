/*
 * Runs the same prompt-then-progress flow as UpdateDialog, but on DialogTemplate, with a layout
 * supplied by the caller, an optional title and a list of content lines, each shown as its own
 * TextView. Each constructor stores only one of callBack or callBack2, and the button listeners
 * fire whichever is set. showUpdateVersionDialog clears old update files, hands providerPath to
 * DownLoadManager and starts downNewVersionApkNew, feeding progress into the dialog through
 * UpdateProgress and telling the caller on success. Unlike UpdateDialog, a forced update here also
 * leaves the close icon alone, and cancelling the permission dialog does not finish the activity.
 */
package com.calvivik.ui.component.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvivik.lib.utils.StringUtils;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.dialog.DialogTemplate;
import com.calvivik.ui.listener.OnMultiClickListener;
import com.calvivik.ui.utils.KLog;

import java.util.List;

public class UpdateDialogNew extends DialogTemplate implements UpdateProgress {
    private View view;
    private Button updateNow;
    private Button updateNext;
    private Button updateMarket;
    private ImageView imageClose;
    private LinearLayout llButtons;
    private LinearLayout contentContainer;
    private ProgressBar downloadProgressBar;
    private TextView tvProgress;
    private TextView title_tv;

    private String title;
    private List<String> content;
    private int layoutId;
    private boolean forceFlag;
    private Context context;

    private boolean isOnlyMarketUpdate;
    private UpdateDialogNew.UpdateCallBack callBack;
    private UpdateCallBack2 callBack2;

    /**
     * Stores callBack, so the market button stays hidden; only the last constructor can set
     * isOnlyMarketUpdate to true.
     */
    public UpdateDialogNew(Context context, int layoutId, boolean forceFlag, String title, List<String> content, UpdateCallBack callBack) {
        super(context, R.style.updateDialogFullScreenNew);
        this.content = content;
        this.title = title;
        this.callBack = callBack;
        this.layoutId = layoutId;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Stores callBack2, so onCreate shows the market button next to update-now.
     */
    public UpdateDialogNew(Context context, int layoutId, boolean forceFlag, String title, List<String> content, UpdateDialogNew.UpdateCallBack2 callBack) {
        super(context, R.style.updateDialogFullScreenNew);
        this.content = content;
        this.callBack2 = callBack;
        this.layoutId = layoutId;
        this.title = title;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * A true onlyMarketUpdate hides update-now, so only the market button offers the update.
     */
    public UpdateDialogNew(Context context, int layoutId, boolean forceFlag, String title, List<String> content, boolean onlyMarketUpdate, UpdateDialogNew.UpdateCallBack2 callBack) {
        super(context, R.style.updateDialogFullScreenNew);
        this.content = content;
        this.callBack2 = callBack;
        this.layoutId = layoutId;
        this.title = title;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = onlyMarketUpdate;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's layout must provide every id looked up below, since findViewById returns
        // null for a missing one.
        View view = View.inflate(context, layoutId, null);
        setContentView(view);

        updateNow = (Button) view.findViewById(R.id.btn_update_now);
        updateNext = (Button) view.findViewById(R.id.btn_update_next);
        imageClose = (ImageView) view.findViewById(R.id.iv_close);
        llButtons = (LinearLayout) view.findViewById(R.id.btn_container);
        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
        downloadProgressBar = (ProgressBar) view.findViewById(R.id.download_progress_bar);
        title_tv = (TextView) view.findViewById(R.id.title);
        tvProgress = (TextView) view.findViewById(R.id.tv_download_progress);
        updateMarket = (Button) view.findViewById(R.id.btn_app_market);

        // Each line becomes a TextView in list order, sized in pixels from R.dimen.S24 with 6 px
        // side and 2 px vertical padding; a null list adds nothing.
        if (content != null) {
            for (int i = 0; i < content.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(content.get(i));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.S24));
                textView.setTextColor(Color.parseColor("#4D4B4C"));
                textView.setPadding(6, 2, 6, 2);
                contentContainer.addView(textView);
            }
        }
        // When StringUtils.isEmpty reports the title empty, the title view keeps the text its
        // layout gives it.
        if (!StringUtils.isEmpty(title)){
            title_tv.setText(title);
        }


        downloadProgressBar.setProgressDrawable(context.getDrawable(R.drawable.loading_progressbar_bg));

        // Here both the later button and the close icon are only made visible for a non-forced
        // update.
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

        // Agreeing leaves the dialog open and passes it as the UpdateProgress, so the download
        // drives update() and updateSuccess() on it.
        updateNow.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (callBack != null) {
                    callBack.onAgree(UpdateDialogNew.this);
                }
                if (callBack2 != null) {
                    callBack2.onAgree(UpdateDialogNew.this);
                }
            }
        });

        updateNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onDisagree();
                }
                if (callBack2 != null) {
                    callBack2.onDisagree();
                }
                dismiss();
            }
        });
        try {
            // Only UpdateCallBack2 has onMarketUpdate, so the market button appears only for those
            // constructors; isOnlyMarketUpdate then hides update-now below.
            if (callBack2 != null) {
                updateMarket.setVisibility(View.VISIBLE);
                updateMarket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack2.onMarketUpdate();
                    }
                });
            }
            if (isOnlyMarketUpdate) {
                updateNow.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    //按返回键无响应
    @Override
    public void onBackPressed() {
    }

    @Override
    public void update(int progress) {
        // Values outside 0 to 100 are ignored and leave the view as it is.
        if (progress < 0 || progress > 100) {
            return;
        }
        try {
            // On the first valid value the button row and close icon give way to the bar and
            // percentage; later calls change only those two. Example: update(100) shows "100%" and
            // fills the bar to 100.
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
     * For callers with an app-market route; onMarketUpdate fires from the market button. onCancel
     * is part of the contract that callers implement.
     */
    public interface UpdateCallBack2 {
        void onAgree(UpdateProgress updateProgress);

        void onCancel();

        void onDisagree();

        void onMarketUpdate();
    }

    public interface UpdateCallBack {
        void onAgree(UpdateProgress updateProgress);

        void onDisagree();
    }

    @Override
    public int onSetLayoutId() {
        // The same caller-supplied layout that onCreate inflates itself.
        return layoutId;
    }

    @Override
    public void initView() {

    }

    /**
     * 升级对话框
     */
    public static void showUpdateVersionDialog(final Activity context, int layoutId, String providerPath, String title, List<String> content, boolean forceFlag, String downloadUrl, UpdateCallBack2 callback) {
        try {
            // The wrapper is an UpdateCallBack, so the caller's UpdateCallBack2 is reached only
            // through onAgree and onDisagree, and the dialog's market button stays hidden.
            final UpdateDialogNew dialog = new UpdateDialogNew(context, layoutId, forceFlag, title, content, new UpdateCallBack() {
                @Override
                public void onAgree(UpdateProgress updateProgress) {
                    if (checkWriteExternalPermissionPermission(context)) {
                        // Old update files are removed and providerPath is handed to
                        // DownLoadManager, in that order, before downNewVersionApkNew starts.
                        DownLoadManager.deleteUpdateFilesFromAndroidApplicationData(context);
                        DownLoadManager.setProviderPath(providerPath);
                        DownLoadManager.downNewVersionApkNew(downloadUrl, context, new DownLoadManager.DownLoadCallBack() {
                            @Override
                            public void progress(int progress) {
                                updateProgress.update(progress);
                            }

                            @Override
                            public void onSuccess() {
                                // The dialog closes before the caller gets onAgree with null,
                                // since no more progress will be reported.
                                updateProgress.updateSuccess();
                                KLog.e("update","updateProgress");
                                callback.onAgree(null);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });

                    } else {
                        // Without permission no download starts; the update prompt stays open
                        // beneath the settings dialog.
                        showWriteExternalPermissionExceptionDialog(context);
                    }
                }

                @Override
                public void onDisagree() {
                    callback.onDisagree();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Below Android 10 the result is whether WRITE_EXTERNAL_STORAGE is granted; from Android 10 it
     * is always true.
     */
    public static boolean checkWriteExternalPermissionPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showWriteExternalPermissionExceptionDialog(Activity activity) {
        // Non-cancelable choice: cancel only closes this dialog and leaves the activity running,
        // while confirm opens this app's system settings page.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要访问存储权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings(activity);

                    }
                })
                .show();
    }

    private static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details-settings screen at this app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
