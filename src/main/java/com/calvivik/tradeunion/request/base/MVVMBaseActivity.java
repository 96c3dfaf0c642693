/*
 * onCreate sets the layout, asks the subclass for the view model and its binding variable id, and
 * subscribes to the view model's UI-change events before any hook runs. So initData and
 * initViewObservable can rely on binding and viewModel being set. The loading dialog is created
 * lazily and shared by every show and dismiss request. onDestroy closes it while the window still
 * exists and then releases the binding.
 */
package com.calvivik.tradeunion.request.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.dialog.customdialog.LoadingDialog;
import com.calvivik.lib.base.BaseViewModel;

/**
 * Activity base of the module's MVVM screens: inflates the data-bound layout, binds the view model
 * to it, shows or hides the loading dialog and finishes as the view model asks, then runs the
 * window, status-bar, data and observer hooks in that order.
 */
public abstract class MVVMBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected V binding;
    protected VM viewModel;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Without a lifecycle owner, LiveData used in the layout expressions would not push
        // updates to the views.
        binding.setLifecycleOwner(this);
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // These observers are tied to this activity, so they stop on destroy and need no manual
        // removal.
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.finishEvent.observe(this, v -> finish());
        onInitWindow();
        onInitStatusBar();
        initData();
        initViewObservable();
    }

    /** The layout to bind. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the layout's view-model variable. */
    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void onInitWindow() {
    }

    public void onInitStatusBar() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showDialog(String title) {
        if (dialog == null) {
            // The dialog is built with the first title only; later titles are not passed to it.
            dialog = new LoadingDialog(this, title, android.R.drawable.ic_popup_sync, false);
        }
        // The finishing check keeps the dialog off a window that is being torn down.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Full screen: the status bar goes away (landscape video). */
    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy closes the dialog while its window still exists.
        dismissDialog();
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
