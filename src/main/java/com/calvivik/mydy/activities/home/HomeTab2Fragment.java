/*
 * Builds the second home tab. It requests the channel bar under base menu entry "2", shows the
 * channels in a horizontal filter list, and gives each channel a pager page: a topic list for the
 * channel whose node name is "专题", and a news section for every other channel. The filter list and
 * the pager are kept on the same index in both directions. Page changes here only move the
 * highlight; no media is stopped and no gray layer is applied.
 */
package com.calvivik.mydy.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.adapter.MKTopFilterAdapter;
import com.calvivik.mydy.activities.home.news.NewsSearchActivity;
import com.calvivik.mydy.activities.home.tab2.TSHSectionNews;
import com.calvivik.mydy.activities.home.topics.TopicListFragment;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.viewPager.TSHViewPagerAdapter;
import com.calvivik.mydy.util.MyAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTab2Fragment extends TSHFragment {


    /**
     * Set at the end of initView; visibility hints are ignored before it.
     */
    private boolean viewCreated;
    /**
     * Becomes true after the channel request succeeds, just before the pages are built.
     */
    private boolean loadedData;

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }

    public boolean isLoadedData() {
        return loadedData;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    private MKClick mkClick;
    public ViewPager tshPageContainer2;
    /**
     * Channel list; index i is also the filter position, the pager position and the key in pages.
     */
    public List<NewsNaviItemEntity> newsNavis = new ArrayList<>();
    /**
     * Page fragments keyed by channel index; every channel gets an entry, so keys run from 0 to
     * size minus one.
     */
    private final Map<Integer, Fragment> pages = new HashMap<>();
    private MKTopFilterAdapter filterAdapter;
    private MKHorListView mktopFilterPick;

    @Override
    protected void initView() {
        tshPageContainer2 = (ViewPager) bindViewByID(R.id.tshPageContainer2);
        mkClick = new MKClick();
        bindViewByID(R.id.searchNews).setOnClickListener(mkClick);
        mktopFilterPick = ((MKHorListView) bindViewByID(R.id.mktopFilterPick));
        // Alpha 25 out of 255 leaves the search button background about 10% opaque.
        bindViewByID(R.id.searchNews).getBackground().setAlpha(25);

        setViewCreated(true);
    }

    @Override
    protected void initData() {
        // Pages are built only after this request succeeds.
        queryNewsNaviById();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见的时候调用

        if (isViewCreated()) {
            if (isVisibleToUser) {
                isLoadedData();
            }
        }

    }


    /**
     * 根据父节点id查询新闻导航栏
     */
    private void queryNewsNaviById() {
        String Url = HttpApi.NET_URL + HttpApi.ACTION_News_Channel;
        MKLog.e("TAG查询新闻导航条");
        MKParams mkParams = new MKParams();
        //获取新闻tab的id(tsh_parentId)

        if (AppSession.getInstance().getBaseMenuMap() == null) {

            MyAppUtils.startSplashActivity(getContext());
            getActivity().finish();
            return;
        }
        // Menu entry "2" must exist with a non-blank jstvMenuId, used as the parentId parameter;
        // otherwise startSplashActivity runs and the activity finishes.
        BaseMenuItemEntity homeMenu = (BaseMenuItemEntity) AppSession.getInstance().getBaseMenuMap().get("2");
        if (homeMenu==null||StringUtils.isTrimEmpty(homeMenu.getJstvMenuId())) {

            MyAppUtils.startSplashActivity(getContext());
            getActivity().finish();
            return;
        }

        mkParams.put("parentId", homeMenu.getJstvMenuId());

        MyHttpClient.get(MKRequest.createGetRequest(Url, mkParams), new MKDataHandle(NewsNaviEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                NewsNaviEntity json = (NewsNaviEntity) o;
                MKLog.success("查询新闻导航条", json.getCode(), json.getMsg());
                // Only NET_SUCCESS builds the bar and the pages; any other code, like a failure,
                // leaves the tab empty.
                if (json.getCode().equals(HttpApi.NET_SUCCESS)) {
                    newsNavis = json.getData();
                    filterAdapter = new MKTopFilterAdapter(getContext(), newsNavis);
                    mktopFilterPick.setAdapter(filterAdapter);
                    // A tap moves both the highlight and the pager to the tapped index.
                    mktopFilterPick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            newsNavis = json.getData();
                            filterAdapter.index = position;
                            filterAdapter.notifyDataSetChanged();
                            tshPageContainer2.setCurrentItem(position);
                        }
                    });
                    setLoadedData(true);
                    // Runs after filterAdapter is assigned, because the page listener added in
                    // loadPages writes to it.
                    loadPages();
                }
            }

            @Override
            public void onFailure(Object o) {
                MKLog.fail("查询新闻导航条");

            }
        }));
    }

    /**
     * An exact match on node name "专题" picks a TopicListFragment; each other channel gets a
     * TSHSectionNews bound to its id. Example: names A, "专题", B give news sections at keys 0 and 2
     * and the topic list at 1.
     */
    private void loadPages() {
        if (newsNavis == null || newsNavis.size() == 0) return;
        for (int i = 0; i < newsNavis.size(); i++) {
            if (newsNavis.get(i).getNodeName().equals("专题")) {
                TopicListFragment topic = TopicListFragment.getInstance(newsNavis.get(i).getId());
                pages.put(i, topic);
            } else {
                TSHSectionNews news = new TSHSectionNews();
                // Only a news section at index 0 is flagged to load when first shown; if index 0
                // is the topic channel, no section gets the flag.
                if (i == 0) {
                    news.setNeedLoadFirstShow(true);
                }
                news.setCurrentChanel(newsNavis.get(i).getId());
                pages.put(i, news);
            }
        }

        tshPageContainer2.setAdapter(new TSHViewPagerAdapter(getActivity().getSupportFragmentManager(), pages));
        // An offscreen limit equal to the page count keeps every created page in memory.
        tshPageContainer2.setOffscreenPageLimit(pages.size());
        tshPageContainer2.setCurrentItem(0);
        tshPageContainer2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                filterAdapter.index = position;
                filterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_tab2_v2;
    }

    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The search button opens NewsSearchActivity.
            if (v.getId() == R.id.searchNews) {
                Intent intent = new Intent(getContext(), NewsSearchActivity.class);
                startActivity(intent);
            }
        }
    }

}
