/*
 * Builds a bottom-navigation screen. Three tab entries are created, each pairing a label, a
 * selected icon, an unselected icon and a fragment. The entries are handed to NavigationView
 * together with the bound ViewPager2, the screen width and the activity. After setLayout, the
 * screen turns on smooth scrolling and swipe paging and chooses the initial page. Pages follow the
 * order in which the entries are added to tabDataList.
 */
package com.calvivik.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.ui.R;
import com.calvivik.ui.activity.fragment.Fragment1;
import com.calvivik.ui.activity.fragment.Fragment2;
import com.calvivik.ui.activity.fragment.Fragment3;
import com.calvivik.ui.component.navigationview.NavigationView;
import com.calvivik.ui.component.tabpager.TabItemBean;
import com.calvivik.ui.databinding.LayoutCustomNavigationActivityBinding;
import com.calvivik.ui.utils.ComponentsUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomNavigationActivity extends AppCompatActivity {


    LayoutCustomNavigationActivityBinding binding;
    private NavigationView navigationView;
    private ViewPager2 viewPager2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentsUtil.fullWindowWithDarkStatusBar(this);

        binding = DataBindingUtil.setContentView(CustomNavigationActivity.this, R.layout.layout_custom_navigation_activity);
        viewPager2 = binding.viewPager;
        navigationView = binding.navigationView;
        // This is the screen width in pixels, passed to setLayout together with the tab entries.
        int widthPixel = getWindowManager().getDefaultDisplay().getWidth();

        // List order is tab order. The second and third entries use the same pair of icons and
        // differ only in label and fragment.
        tabDataList.add(new TabItemBean("公交", R.mipmap.icon_tabbar_component_selected, R.mipmap.icon_tabbar_component, new Fragment1()));
        tabDataList.add(new TabItemBean("停车", R.mipmap.icon_tabbar_lab_selected, R.mipmap.icon_tabbar_lab, new Fragment2()));
        tabDataList.add(new TabItemBean("我的", R.mipmap.icon_tabbar_lab_selected, R.mipmap.icon_tabbar_lab, new Fragment3()));
        // setLayout receives the list after all three entries are added, so the tab count it sees
        // is 3.
        navigationView.setLayout(tabDataList, viewPager2, widthPixel, this);
        navigationView.setSmooth(true);//是否需要平滑滚动
        navigationView.setViewPagerEnabled(true);//左右滑动开关
        navigationView.setDefaultPage(1);//初始选中位置
    }


    private List<Fragment> list = new ArrayList<>();
    /**
     * Field initializers run at construction, before onCreate, so the list exists and is empty
     * when the entries are added.
     */
    private List<TabItemBean> tabDataList = new ArrayList<>();
}
