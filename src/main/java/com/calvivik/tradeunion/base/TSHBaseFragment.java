/*
 * Fragment base that inflates the layout from setLayout, then runs initView, initData and
 * loadAction in that order before returning the view.
 */
package com.calvivik.tradeunion.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class TSHBaseFragment extends Fragment {

    protected View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = getActivity().getLayoutInflater().inflate(setLayout(), container, false);
        initView();
        initData();
        loadAction();
        return mContentView;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadAction();

    protected abstract int setLayout();

    /**
     * Works only once mContentView has been inflated, so call it from initView onward and not
     * earlier.
     */
    protected <T extends View> T bindViewByID(int id) {
        T view = mContentView.findViewById(id);
        return view;
    }
}
