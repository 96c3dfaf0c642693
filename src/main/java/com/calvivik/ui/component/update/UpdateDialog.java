/*
 * Shows a full-screen update prompt whose buttons report the user's choice through one of two
 * callback interfaces, then turns into a download progress view through UpdateProgress. Each
 * constructor stores only one of callBack or callBack2, so every listener checks both and fires
 * whichever is set. showUpdateVersionDialog ties the halves together: agreeing checks storage
 * permission, clears old update files and starts a DownLoadManager download that feeds progress
 * into this same dialog, which is dismissed on success before the caller is told. Back presses are
 * ignored; the buttons and updateSuccess dismiss it.
 */
package com.calvivik.ui.component.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvivik.ui.R;

public class UpdateDialog extends Dialog implements UpdateProgress {
    private View view;
    private Button updateNow;
    private Button updateNext;
    private Button updateMarket;
    private ImageView imageClose;
    private TextView tvContent;
    private LinearLayout llButtons;
    private ProgressBar downloadProgressBar;
    private TextView tvProgress;

    private String content;
    private boolean forceFlag;
    private Context context;
    private boolean isOnlyMarketUpdate;
    private UpdateDialog.UpdateCallBack callBack;
    private UpdateCallBack2 callBack2;

    /**
     * Uses the updateDialogFullScreen2 style and the callback type without a market option, so the
     * market button stays hidden and isOnlyMarketUpdate is false.
     */
    public UpdateDialog(Context context, boolean forceFlag, String content, boolean onlyMarketUpdate, UpdateCallBack callBack) {
        super(context, R.style.updateDialogFullScreen2);
        this.content = content;
        this.callBack = callBack;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Stores callBack2, so onCreate shows the market button; update-now stays visible because
     * isOnlyMarketUpdate is false.
     */
    public UpdateDialog(Context context, boolean forceFlag, String content, UpdateDialog.UpdateCallBack2 callBack) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack2 = callBack;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = false;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Same as the constructor above, but a true onlyMarketUpdate hides update-now, leaving the
     * market button as the only way to update.
     */
    public UpdateDialog(Context context, boolean forceFlag, String content, boolean onlyMarketUpdate, UpdateDialog.UpdateCallBack2 callBack) {
        super(context, R.style.updateDialogFullScreen);
        this.content = content;
        this.callBack2 = callBack;
        this.forceFlag = forceFlag;
        this.context = context;
        this.isOnlyMarketUpdate = onlyMarketUpdate;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.update_dialog, null);
        setContentView(view);

        updateNow = (Button) view.findViewById(R.id.btn_update_now);
        updateNext = (Button) view.findViewById(R.id.btn_update_next);
        imageClose = (ImageView) view.findViewById(R.id.iv_close);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        llButtons = (LinearLayout) view.findViewById(R.id.btn_container);
        downloadProgressBar = (ProgressBar) view.findViewById(R.id.download_progress_bar);
        tvProgress = (TextView) view.findViewById(R.id.tv_download_progress);
        updateMarket = (Button) view.findViewById(R.id.btn_app_market);

        downloadProgressBar.setProgressDrawable(context.getDrawable(R.drawable.loading_progressbar_bg));

        tvContent.setText(content);
        // The later button is only made visible for a non-forced update.
        if (!forceFlag) {
            updateNext.setVisibility(View.VISIBLE);
        }

        // Closing counts as declining: the caller is told before the dialog is dismissed.
        imageClose.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onDisagree();
            }
            if (callBack2 != null) {
                callBack2.onDisagree();
            }
            dismiss();
        });

        // Agreeing does not dismiss; the dialog passes itself as the UpdateProgress so the
        // download can drive update() and updateSuccess() on it.
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onAgree(UpdateDialog.this);
                }
                if (callBack2 != null) {
                    callBack2.onAgree(UpdateDialog.this);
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
            // Only UpdateCallBack2 has onMarketUpdate, so the market button is shown only when
            // that callback was given.
            if (callBack2 != null) {
                updateMarket.setVisibility(View.VISIBLE);
                updateMarket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack2.onMarketUpdate();
                    }
                });
            }
            // Runs after the market button is shown, so hiding update-now leaves the market as the
            // one update route.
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
        // Out-of-range values are dropped, so a negative value or one above 100 never changes the
        // view.
        if (progress < 0 || progress > 100) {
            return;
        }
        try {
            // The first valid call swaps the button row and close icon for the progress bar and
            // percentage text; the visibility checks make later calls change only the text and
            // bar. Example: update(42) shows "42%" and sets the bar progress to 42.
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
     * For callers that also offer updating through an app market; onMarketUpdate is wired to the
     * market button in onCreate.
     */
    public interface UpdateCallBack2 {
        void onAgree(UpdateProgress updateProgress);

        void onDisagree();

        void onMarketUpdate();
    }

    public interface UpdateCallBack {
        void onAgree(UpdateProgress updateProgress);

        void onDisagree();
    }


    /**
     * 升级对话框
     */
    public static void showUpdateVersionDialog(final Activity context, String content, boolean forceFlag, String downloadUrl, boolean newDownloadType, UpdateCallBack2 callback) {
        try {
            // The wrapper is an UpdateCallBack, so this dialog never calls the caller's
            // onMarketUpdate and its market button stays hidden. newDownloadType also chooses the
            // download path below.
            UpdateDialog dialog = new UpdateDialog(context, forceFlag, content, newDownloadType, new UpdateDialog.UpdateCallBack() {
                @Override
                public void onAgree(UpdateProgress updateProgress) {
                    // Without the permission no download starts; the prompt stays open and the
                    // settings dialog is shown over it.
                    if (checkWriteExternalPermissionPermission(context)) {
                        // newDownloadType selects which pair of DownLoadManager delete and
                        // download calls runs; both paths report through the same dialog.
                        if (newDownloadType) {
                            DownLoadManager.deleteUpdateFilesFromAndroidApplicationData(context);
                            DownLoadManager.downNewVersionApk2(downloadUrl, context, new DownLoadManager.DownLoadCallBack() {
                                @Override
                                public void progress(int progress) {
                                    updateProgress.update(progress);
                                }

                                @Override
                                public void onSuccess() {
                                    // The dialog closes first, and the caller then receives null
                                    // because no more progress will be reported.
                                    updateProgress.updateSuccess();
                                    callback.onAgree(null);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                        } else {
                            DownLoadManager.deleteUpdateFilesFromSdCard();
                            DownLoadManager.downNewVersionApk(downloadUrl, context, new DownLoadManager.DownLoadCallBack() {
                                @Override
                                public void progress(int progress) {
                                    updateProgress.update(progress);
                                }

                                @Override
                                public void onSuccess() {
                                    updateProgress.updateSuccess();
                                    callback.onAgree(null);
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                        }
                    } else {
                        showWriteExternalPermissionExceptionDialog(context);
                    }
                }

                @Override
                public void onDisagree() {
                    // Both the close icon and the later button lead here, so the caller hears one
                    // onDisagree per decline.
                    callback.onDisagree();
                }
            });
            // Along with the ignored back press, this leaves the dialog's buttons as the way to
            // close it.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which both download paths above rely on before Android
     * 10; from Android 10 both write to the app's own folder, which needs no permission.
     */
    public static boolean checkWriteExternalPermissionPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showWriteExternalPermissionExceptionDialog(Activity activity) {
        // Non-cancelable, so the user must choose: cancel finishes the calling activity, confirm
        // opens this app's system settings page.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要访问存储权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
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
