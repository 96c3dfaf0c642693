/*
 * Hosts a TopicListFragment for the parent id taken from the launching Intent in fl_container, and
 * closes when the return view is clicked.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.base.TSHActivity;

/**
 * 专题列表
 */
public class TopicListActivity extends TSHActivity {


    private static final String PARENT_ID = "PARENT_ID";
    /**
     * getStringExtra can overwrite this default with null. isTrimEmpty treats null and blank
     * alike.
     */
    private String parentId = "";


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            parentId = intent.getStringExtra(PARENT_ID);
        }
        // A missing or blank id leaves the container empty.
        if (!StringUtils.isTrimEmpty(parentId)) {
            addTopListFragment(parentId);
        }
    }

    private void addTopListFragment(String parentId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, TopicListFragment.getInstance(parentId));
        transaction.commit();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vi_return:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_topic_list;
    }
}
