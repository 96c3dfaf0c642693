/*
 * Keeps a TabLayout and a ViewPager2 in step, building one custom tab and one fragment page per
 * TabItemBean. Call initComponent once after construction; it fills the tabs first, then sets the
 * pager adapter and page callback. A tab selection restyles tabs through selectTab and jumps the
 * pager to that page, while a page change selects the matching tab from tabList. tabLayoutType
 * picks the style: 0 gives text plus an icon that swaps images, and 1 gives text plus a bottom
 * line shown only when selected.
 */
package com.calvivik.ui.component.tabpager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.lib.utils.KLog;
import com.calvivik.ui.R;
import com.calvivik.ui.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutWithViewPager {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Tabs in creation order, so index i matches dataList index i and pager position i;
     * onPageSelected relies on this.
     */
    private List<TabLayout.Tab> tabList = new ArrayList<>();
    private List<TabItemBean> dataList;
    /**
     * Both colors are color resource ids, not ARGB values, since they go through
     * Resources.getColor.
     */
    private int unselectedColor;
    private int selectedColor;
    private List<Fragment> fragmentList;
    private Context context;
    private int tabLayoutType;

    /**
     * The list is kept by reference, not copied. tabLayoutType must be 0 or 1, because any other
     * value adds no tabs while the pager still gets pages.
     */
    public TabLayoutWithViewPager(FragmentActivity context, TabLayout tabLayout, ViewPager2 viewPager, List<TabItemBean> list, int unselectedColor, int selectedColor, int tabLayoutType) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.dataList = list;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.context = context;
        this.tabLayoutType = tabLayoutType;
    }

    public void initComponent() {
        initTabLayout();
        initViewPager();
    }


    private void initTabLayout() {
        // Registered before any tab is added, so it also sees the selection TabLayout makes when
        // the first tab is added, which styles tab 0 as selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition(),true);
                // Runs on every tab selection, including the automatic first one, so swiping is
                // off from the start and pages change only through the tabs; false below skips the
                // scroll animation.
                viewPager.setUserInputEnabled(false);
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                KLog.e("unselected index:::" + tab.getTag());
                selectTab(tab.getPosition(),false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < dataList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (tabLayoutType == 0) {
                tab.setCustomView(R.layout.main_tab_item);
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setText(dataList.get(i).getTitle());
                mainTabText.setTextColor(context.getResources().getColor(unselectedColor));
                ImageView mainTabIcon = (ImageView) tab.getCustomView().findViewById(R.id.main_tab_icon);
                mainTabIcon.setImageResource(dataList.get(i).getUnSelectedIcon());
                tabLayout.addTab(tab);
                tabList.add(tab);
                tab.setTag(i);
            }else if (tabLayoutType == 1){
                tab.setCustomView(R.layout.main_tab_item_1);
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setText(dataList.get(i).getTitle());
                mainTabText.setTextColor(context.getResources().getColor(unselectedColor));
                tabLayout.addTab(tab);
                tabList.add(tab);
                tab.setTag(i);
            }
        }
        // Removes the stock indicator, so selection shows only through the custom views that
        // selectTab restyles.
        tabLayout.setSelectedTabIndicator(null);


    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i< dataList.size(); i++){
            fragmentList.add(dataList.get(i).getFragment());
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter((FragmentActivity) context, fragmentList);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, e.g. 4 tabs give a limit of 4; with an empty dataList this
        // passes 0, which ViewPager2 rejects with an IllegalArgumentException.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // If the tab is already selected, as after a tab click, TabLayout reports a
                // reselect, which is ignored, so tab and page do not bounce back and forth.
                tabLayout.selectTab(tabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Restyles one tab's custom view without changing which tab or page is selected; position must
     * be a valid index, since getTabAt returns null otherwise.
     */
    public void selectTab(int position,boolean isSelected) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // Dimension resources come back in pixels, hence COMPLEX_UNIT_PX below, so setTextSize
        // does not scale them again.
        int selectedSize = context.getResources().getDimensionPixelSize(R.dimen.S24);
        int unselectedSize = context.getResources().getDimensionPixelSize(R.dimen.S21);
        if (tabLayoutType == 0){
            if (isSelected){
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setTextColor(context.getResources().getColor(selectedColor));
                mainTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedSize);
                ImageView mainTabIcon = (ImageView) tab.getCustomView().findViewById(R.id.main_tab_icon);
                mainTabIcon.setImageResource(dataList.get(position).getSelectedIcon());
            }else {
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setTextColor(context.getResources().getColor(unselectedColor));
                mainTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,unselectedSize);
                ImageView mainTabIcon = (ImageView) tab.getCustomView().findViewById(R.id.main_tab_icon);
                mainTabIcon.setImageResource(dataList.get(position).getUnSelectedIcon());
            }
        }else if (tabLayoutType == 1){
            // Type 1 ignores the S24 and S21 sizes read above and uses these instead; its bottom
            // line goes INVISIBLE rather than GONE, so it keeps its space.
            int selectedSize38 = context.getResources().getDimensionPixelSize(R.dimen.S38);
            int unselectedSize36 = context.getResources().getDimensionPixelSize(R.dimen.S36);
            if (isSelected){
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setTextColor(context.getResources().getColor(selectedColor));
                mainTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedSize38);
                View line = tab.getCustomView().findViewById(R.id.bottom_line);
                line.setVisibility(View.VISIBLE);
            }else {
                TextView mainTabText = (TextView) tab.getCustomView().findViewById(R.id.main_tab_text);
                mainTabText.setTextColor(context.getResources().getColor(unselectedColor));
                mainTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,unselectedSize36);
                View line = tab.getCustomView().findViewById(R.id.bottom_line);
                line.setVisibility(View.INVISIBLE);
            }
        }
    }

}
