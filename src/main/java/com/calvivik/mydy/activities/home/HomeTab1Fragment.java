/*
 * Builds the first home tab. Once the view exists, it asks the server for the channel bar whose
 * parent id comes from base menu entry "3". It shows the channels in a horizontal filter list and
 * creates one pager page per channel, choosing each page's type from that channel's sortId in the
 * lazily stored base menu map. The filter list and the pager are kept on the same index in both
 * directions, and changing page or opening search stops radio and video in every page. Visibility
 * changes apply or clear a grayscale layer on the window and on tab_ll when the stored
 * "is_black_mode" flag is "1".
 */
package com.calvivik.mydy.activities.home;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.adapter.MKTopFilterAdapter;
import com.calvivik.mydy.activities.home.tab1.BroadCastFragment;
import com.calvivik.mydy.activities.home.tab1.PaperFragment;
import com.calvivik.mydy.activities.home.tab1.TSHSectionVideo;
import com.calvivik.mydy.activities.home.tab1.TVListFragment;
import com.calvivik.mydy.activities.home.tab1.Tab1VideoFragmentNew;
import com.calvivik.mydy.activities.home.video.VideoSearchActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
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
import com.calvivik.mydy.uilib.viewPager.HomeViewPager;
import com.calvivik.mydy.uilib.viewPager.TSHViewPagerAdapter;
import com.calvivik.mydy.util.MyAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTab1Fragment extends TSHFragment {

    /**
     * Shared click listener for this layout; only the search button is wired to it.
     */
    private MKClick mkClick;
    /**
     * Becomes true at the end of initView; setUserVisibleHint does nothing before that because it
     * reads views bound there.
     */
    private boolean viewCreated;
    /**
     * Set true once the channel bar request succeeds, just before the pages are built.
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

    /**
     * Channel list from the last successful request; index i here is also the filter list
     * position, the pager position and the key in pages.
     */
    private List<NewsNaviItemEntity> newsNavis = new ArrayList<>();
    public HomeViewPager tshPageContainer;
    private MKTopFilterAdapter filterAdapter;
    private MKHorListView mktopFilterPick;
    /**
     * Page fragments keyed by channel index. A channel whose menu item is missing or whose sortId
     * matches no case gets no entry, so keys can skip numbers.
     */
    private final Map<Integer, Fragment> pages = new HashMap<>();


    /**
     * Returns the map field itself, so callers see later changes made by loadPages.
     */
    public Map<Integer, Fragment> getPages() {
        return pages;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();
        bindViewByID(R.id.tshSearchVideo).setOnClickListener(mkClick);
        mktopFilterPick = ((MKHorListView) bindViewByID(R.id.mktopFilterPick));
        tshPageContainer = (HomeViewPager) bindViewByID(R.id.tshPageContainer);
        // Alpha 25 out of 255 leaves the search button background about 10% opaque.
        bindViewByID(R.id.tshSearchVideo).getBackground().setAlpha(25);
        setViewCreated(true);

    }


    @Override
    protected void initData() {
        // Only the channel request starts here; the pages are built later, in its success
        // callback.
        queryNewsNaviById();

    }

    /**
     * Called when the fragment's visibility to the user changes. It first sets the window's layer
     * from the current page and the flag, then sets the layer of tab_ll.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见的时候调用

        if (isViewCreated()) {
            if (isVisibleToUser) {
                try {
                    // The page on screen decides whether the window may be gray: broadcast and TV
                    // pages keep full colour even in black mode.
                    int position = tshPageContainer.getCurrentItem();
                    if (!(pages.get(position) instanceof BroadCastFragment) && !(pages.get(position) instanceof TVListFragment) &&
                        "1".equals(AppSPManager.getInstance().getString("is_black_mode", "0"))) {
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 turns every drawn pixel into its gray luminance, and
                        // drawing the decor view through a hardware layer with this paint grays
                        // the whole window.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        paint.setColorFilter(f);

                        getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

                    } else {
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        paint.setColorFilter(f);
                        // Dropping the layer restores colour; this branch also runs whenever black
                        // mode is off.
                        getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if ("1".equals(AppSPManager.getInstance().getString("is_black_mode", "0"))){
                    try {
                        int layerType = getActivity().getWindow().getDecorView().getLayerType();
                        // While hidden in black mode, the window is grayed again unless it already
                        // has a hardware layer, undoing the colour restored for a broadcast or TV
                        // page.
                        if (layerType != View.LAYER_TYPE_HARDWARE) {
                            Paint paint = new Paint();
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                            paint.setColorFilter(f);
                            getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                if ("1".equals(AppSPManager.getInstance().getString("is_black_mode", "0"))) {
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    paint.setColorFilter(f);
                    // In black mode tab_ll is grayed on its own layer, whichever page is shown.
                    bindViewByID(R.id.tab_ll).setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                } else {
                    // Outside black mode, tab_ll's layer is cleared only when the window itself
                    // has no layer.
                    int layerType = getActivity().getWindow().getDecorView().getLayerType();
                    if (layerType == View.LAYER_TYPE_NONE) {
                        bindViewByID(R.id.tab_ll).setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Runs on every page change and before opening search.
     */
    private void closeRadioAndVideo() {
        closeRadio();
        closeVideo();
    }

    /**
     * 关闭电台的所有方法
     */
    private void closeRadio() {
        //关闭广播
        for (Fragment fragment : pages.values()) {
            if (fragment instanceof BroadCastFragment) {
                ((BroadCastFragment) fragment).closeRadio();
                break;
            }
        }
    }

    /**
     * 关闭视频的所有方法
     */
    private void closeVideo() {
        // Every video-section page stops its players, and every TV page releases its live stream.
        for (Fragment fragment : pages.values()) {
            if (fragment instanceof TSHSectionVideo) {
                ((TSHSectionVideo) fragment).stopAllVideoViews();
            } else if (fragment instanceof TVListFragment) {
                TVListFragment f = (TVListFragment) fragment;
                if (f != null) {
                    f.releaseLiveVideo();
                }
            }
        }
    }


    /**
     * Turns newsNavis into pager pages. Each channel's order number looks up a base menu item
     * whose sortId picks the type: "7" video, "8" live, "9" TV, "10" broadcast, "11" paper.
     * Example: sortIds "7", "12", "10" give entries at keys 0 and 2 only.
     */
    private void loadPages() {
        // With an empty channel list the pager never gets an adapter or a page listener.
        if (newsNavis.size() == 0)return;

        for (int i = 0; i < newsNavis.size(); i++) {
            NewsNaviItemEntity naviItemEntity = newsNavis.get(i);
            // Uses getBaseMenuMap_lzy keyed by the channel's order number, not the map keyed "3"
            // that supplied the request's parent id.
            BaseMenuItemEntity baseMenuItem = (BaseMenuItemEntity) AppSession.getInstance().getBaseMenuMap_lzy().get(naviItemEntity.getOrderNumber());
            if (baseMenuItem != null) {
                String sortId = baseMenuItem.getSortId();
                switch (sortId) {
                    case "7":
                        KLog.e("视频");
                        Tab1VideoFragmentNew h2Fragment = Tab1VideoFragmentNew.getInstance(naviItemEntity.getId());
                        h2Fragment.setCurrentChannel(naviItemEntity.getId());
                        pages.put(i, h2Fragment);
                        break;
                    case "8":

                        KLog.e("直播");
                        HomeLiveVideoFragmentNew video = HomeLiveVideoFragmentNew.getInstance(naviItemEntity.getId(), "8");
                        pages.put(i, video);
                        break;
                    case "9":
                        KLog.e("电视");
                        TVListFragment tvListFragment = TVListFragment.getInstance(naviItemEntity.getId(), "9");
                        tvListFragment.setCurrentChannel(naviItemEntity.getId());
                        pages.put(i, tvListFragment);
                        break;
                    case "10":
                        KLog.e("广播");
                        BroadCastFragment radio = BroadCastFragment.getInstance(naviItemEntity.getId(), "9");
                        radio.setCurrentChannel(naviItemEntity.getId());
                        pages.put(i, radio);
                        break;
                    case "11":
                        KLog.e("报纸");
                        PaperFragment paper = PaperFragment.getInstance(naviItemEntity.getId());
                        pages.put(i, paper);
                        break;
                }
            }
        }

        // The adapter reads the pages map through the activity's support fragment manager.
        tshPageContainer.setAdapter(new TSHViewPagerAdapter(getActivity().getSupportFragmentManager(), pages));
        // An offscreen limit equal to the page count keeps every created page in memory, so
        // closeRadioAndVideo can reach players that are off screen.
        tshPageContainer.setOffscreenPageLimit(pages.size());
        tshPageContainer.setCurrentItem(0);
        // Swipes move the filter highlight to the new index and stop all radio and video.
        tshPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MKLog.e("tshPageContainer", position + "");
                filterAdapter.index = position;
                filterAdapter.notifyDataSetChanged();
                closeRadioAndVideo();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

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
        // Menu entry "3" must exist with a non-blank jstvMenuId, which becomes the parentId query
        // parameter; otherwise the same restart path runs.
        BaseMenuItemEntity homeMenu = (BaseMenuItemEntity) AppSession.getInstance().getBaseMenuMap().get("3");
        if (homeMenu == null || StringUtils.isTrimEmpty(homeMenu.getJstvMenuId())) {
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
                // Only a code equal to NET_SUCCESS builds the bar and the pages; other codes, like
                // request failures, leave the tab empty.
                if (json.getCode().equals(HttpApi.NET_SUCCESS)) {
                    newsNavis = json.getData();
                    filterAdapter = new MKTopFilterAdapter(getContext(), newsNavis);
                    mktopFilterPick.setAdapter(filterAdapter);
                    // Tapping a channel moves the highlight and the pager to the same index; the
                    // pager's listener then also stops media.
                    mktopFilterPick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            filterAdapter.index = position;
                            filterAdapter.notifyDataSetChanged();
                            tshPageContainer.setCurrentItem(position);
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
                // A failed request is only logged; nothing retries it.
                MKLog.fail("查询新闻导航条");

            }
        }));
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_tab1_v3;
    }

    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tshSearchVideo) {
                closeRadioAndVideo();
                Intent intent = new Intent(getContext(), VideoSearchActivity.class);
                startActivity(intent);
            }
        }
    }


}
