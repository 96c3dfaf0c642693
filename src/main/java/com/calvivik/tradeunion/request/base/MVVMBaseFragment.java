/*
 * The layout is inflated in onCreateView, but the view model is bound and the UI-change events
 * observed only in onViewCreated, so binding already exists when initData and initViewObservable
 * run. Everything is tied to the view's lifecycle rather than the fragment's, which matters when
 * the view is torn down and rebuilt while the fragment lives on. The loading dialog is created
 * once and kept across view re-creations, and dismissed whenever the view goes.
 */
package com.calvivik.tradeunion.request.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calvivik.dialog.customdialog.LoadingDialog;
import com.calvivik.lib.base.BaseViewModel;

/**
 * Fragment base of the module's MVVM screens: inflates the data-bound layout, binds the view model
 * once the view exists, follows the view model's dialog and finish requests, then runs the data
 * and observer hooks.
 */
public abstract class MVVMBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Using the view's lifecycle owner means observers end at onDestroyView. A rebuilt view
        // registers fresh ones without doubling the old.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), this::showDialog);
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        // A finish request ends the hosting activity, not just this fragment.
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        initData();
        initViewObservable();
    }

    /** The layout to bind. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The BR id of the layout's view-model variable. */
    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showDialog(String title) {
        if (dialog == null) {
            // Built with the context of the first show and kept afterwards; onDestroyView only
            // dismisses it.
            dialog = new LoadingDialog(requireContext(), title, android.R.drawable.ic_popup_sync, false);
        }
        // Unlike the activity version, there is no check on whether the host is finishing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        // The dialog is dismissed before the view is released, so it never outlasts the view that
        // asked for it.
        super.onDestroyView();
    }
}
