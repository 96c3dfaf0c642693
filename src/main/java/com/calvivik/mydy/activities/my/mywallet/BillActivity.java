/*
 * Hosts two bill-record pages, expenses and recharges, in a ViewPager under a two-cell title grid,
 * and keeps the grid's highlighted cell and the pager's current page in step. initView binds the
 * back button, builds the pages, then builds the grid adapter. Tapping a grid cell and swiping the
 * pager both write the selected position into the adapter's index and redraw the grid.
 */
package com.calvivik.mydy.activities.my.mywallet;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvivik.mydy.R;
import com.calvivik.mydy.adapter.TopFilterAdapter;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.uilib.viewPager.TSHViewPagerAdapter;
import com.calvivik.mydy.util.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends TSHActivity {
    private MKClick mkClick;
    private ImageView mkMyReturn;
    private ViewPager viewPager;
    private TopFilterAdapter adapter;
    private GridView titleGrid;
    /**
     * Maps page position to fragment. loadPages fills keys 0 and 1 and hands the map to the pager
     * adapter, so the keys must follow the title order in initInformTitle.
     */
    private final Map<Integer, Fragment> pages = new HashMap<>();

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.layout_bill;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();
        mkMyReturn = (ImageView) bindViewByID(R.id.mkMyReturn);
        mkMyReturn.setOnClickListener(mkClick);
        viewPager = (ViewPager) bindViewByID(R.id.view_pager);
        titleGrid = (GridView) bindViewByID(R.id.title_grid);
        // loadPages runs before initInformTitle, but the page-change listener it adds reads
        // adapter, which is only assigned afterwards. This works because setCurrentItem(0) runs
        // before that listener is attached, so no selection event reaches it during setup.
        loadPages();
        initInformTitle();
    }

    public void initInformTitle() {
        // Title order must match the page keys: cell 0 is the expense list and cell 1 is the
        // recharge list.
        List<String> numList = new ArrayList<>();
        numList.add("支出记录");
        numList.add("充值记录");
        adapter = new TopFilterAdapter(this, numList, R.layout.adapter_title_cell);
        adapter.setDefaultTextColor("#333333");
        adapter.setSelectTextColor("#ED3E45");
        adapter.setDefaultViewResource(R.color.white);
        adapter.setSelectViewResource(R.color.color_red_title);
        titleGrid.setAdapter(adapter);
        titleGrid.setOnItemClickListener((parent, view, position, id) -> {
            // A grid tap sets the highlighted cell, then moves the pager. If the page actually
            // changes, onPageSelected writes the same index a second time.
            adapter.index = position;
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        });
    }

    @Override
    protected void initData() {

    }

    private void loadPages() {
        pages.put(0, BillFragment.newInstance("expend"));
        pages.put(1, BillFragment.newInstance("charge"));
        viewPager.setAdapter(new TSHViewPagerAdapter(getSupportFragmentManager(), pages));
        // A limit equal to the page count (2) keeps both pages retained by the pager rather than
        // destroyed while the other one is shown.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                adapter.index = i;
                adapter.notifyDataSetChanged();
                switch (i) {
                    case 0:
                        viewPager.setCurrentItem(0, true);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Click handler for the activity's clickable views. Only the back button is wired to it, and
     * it closes the activity.
     */
    private class MKClick extends OnMultiClickListener {
        @Override
        public void onMultiClick(View view) {
            if (view.getId() == R.id.mkMyReturn) {
                finish();
            }
        }
    }
}
