/*
 * Screen with one button that restarts from SplashActivity, and it also checks for a newer version
 * on entry. initData wires the button and then asks ExceptionPresenter for version info, and the
 * presenter calls back only when a newer version exists. The callback opens an update dialog. Its
 * accept path checks storage permission before downloading the package and feeds download progress
 * back into the dialog.
 */
package com.calvivik.mydy.activities.exception;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.load.SplashActivity;
import com.calvivik.mydy.activities.load.UpdateAppDialogNew;
import com.calvivik.mydy.activities.load.UpdateProgress;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.MyDownLoadManager;

/**
 * 异常引导页
 */
public class ExceptionActivity extends TSHActivity {

    private Button launchBtn;
    ExceptionPresenter presenter;


    @Override
    protected int setLayout() {
        return R.layout.activity_exception;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        launchBtn = findViewById(R.id.bt_launch);
        // finish removes this screen after starting the splash, so going back from the splash does
        // not return here.
        launchBtn.setOnClickListener(v -> {
            this.startActivity(new Intent(this, SplashActivity.class));
            finish();
        });

        presenter = new ExceptionPresenter();
        presenter.getVersionInfo(this,entity->{
            // The dialog is opened as non-forced here whatever the server reports, since both of
            // the presenter's forced and non-forced branches reach this same callback.
            showUpdateVersionDialog(this, entity.getData().getAndroidVersionInfo(), false, entity.getData().getAndroidDownloadUrl());
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showUpdateVersionDialog(final Activity activity, String content, boolean isForcedUpdate, final String downloadUrl) {
        try {
            final UpdateAppDialogNew dialog = new UpdateAppDialogNew(this, isForcedUpdate, content, new UpdateAppDialogNew.UpdateCallBack() {
                @Override
                public void onAgree(final UpdateProgress updateProgress) {
                    // The download starts only when the write-permission check passes; otherwise
                    // the permission dialog is shown and nothing is downloaded.
                    if (MyAppUtils.checkWriteExternalNewVersionPermission(activity)) {
                        MyDownLoadManager.downNewVersionApk2(downloadUrl, activity, new MyDownLoadManager.DownLoadCallBack() {
                            @Override
                            public void onSuccess() {
                                updateProgress.updateSuccess();
                            }

                            @Override
                            public void progress(int prog) {
                                updateProgress.update(prog);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
                    } else {
                        MyAppUtils.showWriteExternalPermissionExceptionDialog(ExceptionActivity.this);
                    }
                }

                @Override
                public void onDisagree() {

                }
            });
            // Non-cancelable, so the back key or a tap outside does not dismiss the dialog.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }
}
