/*
 * Base fragment that inflates the layout from setLayout and then calls initView, initData and
 * loadAction in that order before returning the view. bindViewByID searches mContentView, so it
 * only works once onCreateView has run.
 */
package com.calvivik.mydy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class TSHBaseFragment extends Fragment {

    protected View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the host activity's inflater, not the one passed in; attachToRoot is false
        // because the fragment framework adds the returned view to container.
        mContentView = getActivity().getLayoutInflater().inflate(setLayout(), container, false);
        initView();
        initData();
        loadAction();
        return mContentView;

    }

    protected abstract int setLayout();//布局

    protected abstract void initView();//view相关

    protected abstract void initData();//数据相关

    protected abstract void loadAction();//数据加载操作

    //简化控件查找
    protected <T extends View> T bindViewByID(int id) {
        return (T) mContentView.findViewById(id);
    }


}
