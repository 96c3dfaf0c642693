/*
 * Shows a page inflated from fragment_layout_1 and logs every lifecycle callback with the TAG
 * prefix, so the log traces how the host drives it. On resume it runs initData2 only the first
 * time for each instance, guarded by isLoadFirst. When hosted by CustomNavigationActivity, it also
 * writes "99" into the first badge text of that activity's NavigationView and makes it visible.
 * Other hosts return before the badge step.
 */
package com.calvivik.ui.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvivik.ui.R;
import com.calvivik.ui.activity.CustomNavigationActivity;
import com.calvivik.ui.component.navigationview.NavigationView;
import com.calvivik.ui.utils.KLog;

public class Fragment1 extends Fragment {
    private static final String TAG = "界面一";

    /**
     * Starts false. onResume sets it true after the first initData2 call, so later resumes of the
     * same instance skip that call, while a newly created Fragment1 starts over.
     */
    private boolean isLoadFirst;
    /**
     * Reassigned on every resume that reaches the badge lookup rather than cached across resumes.
     */
    private TextView messageTv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.e(TAG + "onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.e(TAG + "onCreateView");
        // With a null root, the inflated layout's own root view is returned unattached and the
        // framework adds it to the container. Layout params declared on that root are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_layout_1, null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.e(TAG + "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KLog.e(TAG + "onActivityCreated");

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
        if (!isLoadFirst) {
            initData2();
            isLoadFirst = true;
        }
        // The badge lives in CustomNavigationActivity; TabBarWithViewPagerActivity hosts this page too.
        if (!(getActivity() instanceof CustomNavigationActivity)) return;
        // Index 0 ties this page to the first badge, so getMessageViews must hold at least one
        // view or get throws.
        messageTv = ((NavigationView) (((CustomNavigationActivity)getActivity()).findViewById(R.id.navigation_view))).getMessageViews().get(0);
        messageTv.setText("99");
        messageTv.setVisibility(View.VISIBLE);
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

    private void initData2(){
        KLog.e(TAG + "initData2");
    }



}
