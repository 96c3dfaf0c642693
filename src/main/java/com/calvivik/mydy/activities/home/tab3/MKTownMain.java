/*
 * Shows a menu of local areas in a grid, plus one separate text link, and opens each one as a web
 * page. initData fills the menus list with title and URL pairs built on HttpApi.NET_H5, then
 * attaches MKAdapter, which reads that same list for its count and labels. Grid clicks and the
 * town13Tv click both go through loadH5, which hands the title and URL to MKWebPage. The list must
 * be filled before the adapter is set, because the adapter keeps no list of its own and reads
 * menus directly.
 */
package com.calvivik.mydy.activities.home.tab3;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKWindowManager;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MKTownMain extends TSHActivity {
    /**
     * Ordered title and URL pairs; a grid position indexes straight into this list, so the order
     * here is both the on-screen order and the click mapping.
     */
    private final List<MKBean> menus = new ArrayList<>();
    private GridView menuGridView;
    private ImageView topImgView;
    private TextView town13Tv;

    @Override
    protected int setLayout() {
        // Window mode and the light status bar are set here, before the layout resource id is
        // returned.
        MKWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this,true);
        return R.layout.activity_town_main;
    }

    @Override
    protected void initView() {
        menuGridView = bindViewByID(R.id.menuGridView);
        topImgView = bindViewByID(R.id.topImgView);
        town13Tv= bindViewByID(R.id.town13Tv);
        UiCommonUtil.modifyViewHeightWithScale(this, topImgView, 0.5);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        town13Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry sits outside the grid, so it has its own listener, but it opens its
                // page through the same loadH5 path as the grid items.
                loadH5("练湖度假区",HttpApi.NET_H5 + "/index-13.html");
            }
        });

    }

    @Override
    protected void initData() {
        // Clearing first keeps the entries from doubling if initData runs again, since the adapter
        // reads menus directly.
        menus.clear();
        menus.add(new MKBean("开发区", HttpApi.NET_H5 + "/index-12.html"));
        menus.add(new MKBean("高新区", HttpApi.NET_H5 + "/index-11.html"));
        menus.add(new MKBean("丹北镇", HttpApi.NET_H5 + "/index-10.html"));
        menus.add(new MKBean("司徒镇", HttpApi.NET_H5 + "/index-1.html"));
        menus.add(new MKBean("延陵镇", HttpApi.NET_H5 + "/index-2.html"));
        menus.add(new MKBean("皇塘镇", HttpApi.NET_H5 + "/index-5.html"));
        menus.add(new MKBean("吕城镇", HttpApi.NET_H5 + "/index-6.html"));
        menus.add(new MKBean("界牌镇", HttpApi.NET_H5 + "/index-9.html"));
        menus.add(new MKBean("导墅镇", HttpApi.NET_H5 + "/index-4.html"));
        menus.add(new MKBean("访仙镇", HttpApi.NET_H5 + "/index-8.html"));
        menus.add(new MKBean("陵口镇", HttpApi.NET_H5 + "/index-7.html"));
        menus.add(new MKBean("珥陵镇", HttpApi.NET_H5 + "/index-3.html"));
        // Attached only after all twelve entries are added, so getCount sees the full list.
        menuGridView.setAdapter(new MKAdapter());
        UiCommonUtil.modifyGridViewHeight(menuGridView, 2);
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid index into menus; for example, position 0 opens the first
                // entry's URL, the one ending in /index-12.html.
                loadH5(menus.get(position).getTitle(), menus.get(position).getUrl());
            }
        });
    }

    /**
     * Puts the page URL under the extra key URL, the title under title, and the flag extra set to
     * show, then starts MKWebPage.
     */
    private void loadH5(String title, String url) {
        Intent mIntent = new Intent(MKTownMain.this, MKWebPage.class);
        mIntent.putExtra("URL", url);
        mIntent.putExtra("title", title);
        mIntent.putExtra("flag", "show");
        startActivity(mIntent);
    }

    /**
     * Adapter over the enclosing activity's menus list; getItem and getItemId carry no per-item
     * data, so clicks are resolved by position against menus instead.
     */
    private class MKAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row without reusing convertView, then sets only the title
            // text.
            View itemView = getLayoutInflater().inflate(R.layout.adapter_town_menu, null);
            TextView titleTv = itemView.findViewById(R.id.titleTv);
            titleTv.setText(menus.get(position).getTitle());
            return itemView;
        }
    }

    /**
     * One menu entry: the label shown in the grid and the URL passed to loadH5.
     */
    private class MKBean {
        String title;
        String url;
        public MKBean(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
