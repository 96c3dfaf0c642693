/*
 * Base fragment that runs a fixed setup sequence when its view is created. onCreateView inflates
 * the layout id from setLayout, stores the root in mContentView, then calls initView, initData and
 * loadAction in that order. Subclasses may use bindViewByID from initView onward, because the root
 * exists from then on.
 */
package com.calvivik.mydy.tool.imageSelector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MKBaseFragment extends Fragment {
    protected View mContentView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the host activity's inflater, so the fragment must be attached when
        // this runs.
        mContentView= getActivity().getLayoutInflater().inflate(setLayout(), container,false);
        initView();
        initData();
        loadAction();
        return mContentView;
    }

    protected abstract int setLayout();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void loadAction();

    protected <T extends View> T bindViewByID(int id) {
        // Returns null when no view with this id exists in the content view.
        return mContentView.findViewById(id);
    }
}
