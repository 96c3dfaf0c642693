/*
 * Shows a page inflated from fragment_layout_5 and logs each lifecycle callback with the TAG
 * prefix. It runs initData on the first resume of each instance, guarded by isFirstLoad, and skips
 * it on later resumes. It has no onActivityCreated override and touches no NavigationView badge,
 * so its only work beyond logging is the one-time initData call.
 */
package com.calvivik.ui.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvivik.ui.R;
import com.calvivik.ui.utils.KLog;

public class Fragment5 extends Fragment{
    private static final String TAG = "界面五";

    /**
     * Starts true, the reverse polarity of Fragment1's flag. onResume clears it right after the
     * first initData call.
     */
    private boolean isFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.e(TAG + "onCreateView");
        return inflater.inflate(R.layout.fragment_layout_5, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.e(TAG + "onAttach");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.e(TAG + "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.e(TAG + "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e(TAG + "onResume");
        if(isFirstLoad){
            // The first resume calls initData and then clears the flag, so pausing and resuming
            // the same instance does not repeat it. A recreated fragment starts with true again.
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e(TAG + "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.e(TAG + "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KLog.e(TAG + "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e(TAG + "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.e(TAG + "onDetach");
    }

    /**
     * Protected, so a subclass can override it to do its own first-resume work. Here it only
     * writes a log line.
     */
    protected void initData() {
        KLog.e(TAG + "initData");
    }
}
