/*
 * Sets up a four-tab screen. Each tab entry pairs a label, a selected icon, an unselected icon and
 * a fragment. The list of entries goes to TabLayoutWithViewPager together with the bound tab
 * layout, the bound view pager, two color resource ids and 0, and then initComponent is called.
 * The tab order follows the order of the list.
 */
package com.calvivik.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calvivik.ui.R;
import com.calvivik.ui.activity.fragment.Fragment1;
import com.calvivik.ui.activity.fragment.Fragment2;
import com.calvivik.ui.activity.fragment.Fragment3;
import com.calvivik.ui.activity.fragment.Fragment4;
import com.calvivik.ui.component.tabpager.TabItemBean;
import com.calvivik.ui.component.tabpager.TabLayoutWithViewPager;
import com.calvivik.ui.databinding.ActivityTabBarWithViewPagerBinding;
import com.calvivik.ui.utils.ComponentsUtil;

import java.util.ArrayList;
import java.util.List;

public class TabBarWithViewPagerActivity extends AppCompatActivity {

    ActivityTabBarWithViewPagerBinding binding;

    TabLayoutWithViewPager tabLayoutWithViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window setup runs before the bound content view is set.
        ComponentsUtil.fullWindowWithDarkStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_bar_with_view_pager);
        initComponent();
    }


    private void initComponent(){

        // List order is tab order. The second and third entries share the same icon pair.
        tabDataList.add(new TabItemBean("首页", R.mipmap.icon_tabbar_component_selected, R.mipmap.icon_tabbar_component, new Fragment1()));
        tabDataList.add(new TabItemBean("资源中心", R.mipmap.icon_tabbar_lab_selected, R.mipmap.icon_tabbar_lab, new Fragment2()));
        tabDataList.add(new TabItemBean("项目", R.mipmap.icon_tabbar_lab_selected, R.mipmap.icon_tabbar_lab, new Fragment3()));
        tabDataList.add(new TabItemBean("个人中心", R.mipmap.icon_tabbar_util_selected, R.mipmap.icon_tabbar_util, new Fragment4()));

        // The colors are passed as resource ids, not resolved color values, together with the tab
        // layout and pager from the binding.
        tabLayoutWithViewPager = new TabLayoutWithViewPager(
                this,binding.tabLayout,binding.vpContainer,tabDataList,R.color.colorPrimaryDark,R.color.green2
                , 0);
        // initComponent is called only after the helper has been built with the full four-entry
        // list.
        tabLayoutWithViewPager.initComponent();

    }


    /**
     * A fresh list is made for each activity instance, so each onCreate adds its four entries to
     * an empty list.
     */
    private List<TabItemBean> tabDataList = new ArrayList<>();
}
