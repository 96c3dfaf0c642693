/*
 * Both the first data load and pull-to-refresh go through loadAll, which starts every block's
 * request. Each reply updates only its own views, and most replies are dropped once the fragment
 * has no activity. The two news tabs share newsData and newsAdapter: a reply refills them only if
 * it matches xxqgSelected when it lands, and only the information tab pages, through
 * infoOrderIndex. Several kinds of reply end the refresh and load-more spinners, so the indicator
 * stops at the first reply back.
 */
package com.calvivik.mydy.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.home.adapter.MarqueeViewAdapter;
import com.calvivik.mydy.activities.home.adapter.SearchKeyMarqueeAdapter;
import com.calvivik.mydy.activities.home.adapter.YouthBannerImageLoader;
import com.calvivik.mydy.activities.home.news.NewsSearchActivity;
import com.calvivik.mydy.activities.home.set_news.ProvideNewsActivity;
import com.calvivik.mydy.activities.menu.MKMenuTab3Adapter;
import com.calvivik.mydy.activities.menu.MKMenuTab3Adapter_2;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.HomeAdEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.SearchEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.services.HomeTopServiceEntity;
import com.calvivik.mydy.entity.tshtab3menu.Tab3MenuItemEntity;
import com.calvivik.mydy.entity.weather.WeatherItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.MaxRecyclerView;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.UiCommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Home page, the middle tab: weather, hot-word search, ad banner, the user's top apps, the
 * service menus by category, topic headlines, the news-clue banner, the channel picker and two
 * news lists (information, and the study topic) under the banner.
 */
public class HomeTab3Fragment extends TSHFragment {

    /**
     * appCategoryKey values of the home menus (ACTION_TAB3_MENUS), one grid each.
     */
    private static final String CATEGORY_TRAFFIC = "jt";
    private static final String CATEGORY_CONVENIENCE = "bmfw";
    private static final String CATEGORY_MEDICAL = "yjwy";
    /**
     * Page size of the study-topic list, passed as a string. The study tab shows this one page and
     * never loads more.
     */
    private static final String XXQG_PAGE_SIZE = "10";

    private SmartRefreshLayout refreshLayout;
    private TextView weatherTv;
    private ImageView weatherImg;
    private XMarqueeView searchMarquee;
    private XMarqueeView newsMarquee;
    private Banner banner;
    private GridView topAppsGrid;
    private GridView trafficGrid;
    private GridView convenienceGrid;
    private GridView medicalGrid;
    private ImageView needInfosImg;
    private TextView infoTab;
    private TextView xxqgTab;
    private MaxRecyclerView newsList;

    /**
     * Backing list for both news tabs, handed to newsAdapter when it is created. It is only
     * cleared or appended in place, and each change is followed by notifyDataSetChanged.
     */
    private final List<NewsListEntity.Data> newsData = new ArrayList<>();
    private MyRecyclerViewAdapter<NewsListEntity.Data> newsAdapter;
    /**
     * true while the study-topic list is shown, false for the information list.
     */
    private boolean xxqgSelected;
    /**
     * Paging cursor of the information list: the orderIndex of the last item shown.
     */
    private String infoOrderIndex = "0";

    @Override
    protected int setLayout() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        refreshLayout = bindViewByID(R.id.refreshLayout);
        weatherTv = bindViewByID(R.id.tv_weather);
        weatherImg = bindViewByID(R.id.iv_weather);
        searchMarquee = bindViewByID(R.id.marquee_search);
        newsMarquee = bindViewByID(R.id.marquee_news);
        banner = bindViewByID(R.id.banner);
        topAppsGrid = bindViewByID(R.id.gv_top_apps);
        trafficGrid = bindViewByID(R.id.gv_traffic);
        convenienceGrid = bindViewByID(R.id.gv_convenience);
        medicalGrid = bindViewByID(R.id.gv_medical);
        needInfosImg = bindViewByID(R.id.iv_need_infos);
        infoTab = bindViewByID(R.id.tv_tab_info);
        xxqgTab = bindViewByID(R.id.tv_tab_xxqg);
        newsList = bindViewByID(R.id.rv_news);

        bindViewByID(R.id.ll_search).setOnClickListener(v -> startActivity(new Intent(getContext(), NewsSearchActivity.class)));
        // The channel picker answers HomeActivity.onActivityResult (10086), which switches tab 1 to
        // the chosen channel.
        bindViewByID(R.id.tv_more_channel).setOnClickListener(v -> ContainerActivity.startActForResult(getActivity(),
                ContainerActivity.FragmentTypeEnum.FRAGMENT_TYPE_NEWS_REQUEST_CODE, "全部频道",
                ContainerActivity.FragmentTypeEnum.FRAGMENT_TYPE_NEWS));
        needInfosImg.setOnClickListener(v -> startActivity(new Intent(getContext(), ProvideNewsActivity.class)));
        infoTab.setOnClickListener(v -> selectNewsTab(false));
        xxqgTab.setOnClickListener(v -> selectNewsTab(true));

        newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new MyRecyclerViewAdapter<NewsListEntity.Data>(getContext(), R.layout.tsh_adapter_news1, newsData, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, NewsListEntity.Data data, int position) {
                ((TextView) holder.getView(R.id.newsTitle)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.fromTextView)).setText(data.getArticleFrom());
                ((TextView) holder.getView(R.id.updateTime)).setText(data.getPublishTimeStr());
                // Only the first thumbnail is shown. With none, the empty path is passed to
                // MKTool.loadImg as is.
                String imgPath = "";
                if (data.getThumbnailsJson() != null && data.getThumbnailsJson().size() > 0) {
                    imgPath = data.getThumbnailsJson().get(0);
                }
                MKTool.loadImg(getActivity(), imgPath, (ImageView) holder.getView(R.id.imgView));
                View row = holder.getView(R.id.ll_normal);
                // Visibility and the click are set on every bind because RecyclerView reuses
                // holders across positions.
                row.setVisibility(View.VISIBLE);
                // The lambda captures the item bound here, so a tap opens this row's news even if
                // the list changes later.
                row.setOnClickListener(v -> openNews(data));
            }
        };
        newsList.setAdapter(newsAdapter);

        // A pull reloads every block, and the news part restarts the current tab from its first
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadAll();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Only the information list pages; the study list is one fixed-size page.
                if (xxqgSelected) {
                    refreshLayout.finishLoadMore();
                } else {
                    // Continues from the orderIndex of the last item currently shown.
                    getHomeInformationNews(infoOrderIndex);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // initData and pull-to-refresh share loadAll, so a refresh also resets the information
        // cursor to "0" through selectNewsTab.
        loadAll();
    }

    /**
     * Each block's request starts in turn without waiting for the others. None depends on
     * another's reply, and each updates only its own views, except the two news requests, which
     * share newsData.
     */
    private void loadAll() {
        getWeather();
        getKeywordsList();
        getHomeAd();
        getCustomHomeTopApplication();
        getTab3Menus();
        getHomeTopBannerNews();
        getNeedInfosBanner();
        // Re-selecting the current tab reloads its list from the top: information restarts at "0",
        // and the study tab reloads its single page.
        selectNewsTab(xxqgSelected);
    }

    /**
     * Ends both spinners. getData and both news requests call this, so the first reply back stops
     * the indicator even while other blocks are still loading.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The home page's top apps: the user's own choice from tab 4, or the default set for a guest.
     * HomeActivity calls this again after tab 4 saves the choice.
     */
    public void getCustomHomeTopApplication() {
        Map<String, String> params = new HashMap<>();
        // getUserInfo is read only for a logged-in user; a guest sends an empty member id. The map
        // is serialized to a JSON string as the request body.
        params.put("memberId", MyAppUtils.isUserLogin() ? MyAppUtils.getUserInfo().getMemberId() : "");
        MyRepository.getInstance().getCustomHomeTopApplication(new JSONObject(params).toString(), new IRequestListener<HomeTopServiceEntity>() {
            @Override
            public void onSuccess(HomeTopServiceEntity entity) {
                // A reply counts only when its code equals NET_SUCCESS and data exists; a reply
                // that arrives after the fragment has lost its activity is ignored.
                if (getActivity() == null || !HttpApi.NET_SUCCESS.equals(entity.getCode()) || entity.getData() == null) {
                    return;
                }
                topAppsGrid.setAdapter(new MKMenuTab3Adapter_2(getActivity(), entity.getData(), MKMenuTab3Adapter_2.TSHTab3MenuType.commonlyUsed));
                UiCommonUtil.modifyGrid(topAppsGrid, 5);
            }

            @Override
            public void onFailed(Object error) {
                KLog.e("getCustomHomeTopApplication", "" + error);
            }
        });
    }

    /**
     * The service menus of the home page, one grid per category key.
     */
    private void getTab3Menus() {
        // The TypeToken subclass carries the full generic type
        // BaseEntity<List<Tab3MenuItemEntity>> to Gson in getData. A plain class literal would
        // lose the list's element type.
        getData(HttpApi.NET_URL + HttpApi.ACTION_TAB3_MENUS, new TypeToken<BaseEntity<List<Tab3MenuItemEntity>>>() {
        }.getType(), (BaseEntity<List<Tab3MenuItemEntity>> entity) -> {
            List<Tab3MenuItemEntity> traffic = new ArrayList<>();
            List<Tab3MenuItemEntity> convenience = new ArrayList<>();
            List<Tab3MenuItemEntity> medical = new ArrayList<>();
            // Each item goes to at most one grid, chosen by appCategoryKey. Items with any other
            // key are dropped. A category with no items still gets an adapter over an empty list.
            for (Tab3MenuItemEntity item : entity.getData()) {
                if (CATEGORY_TRAFFIC.equals(item.getAppCategoryKey())) {
                    traffic.add(item);
                } else if (CATEGORY_CONVENIENCE.equals(item.getAppCategoryKey())) {
                    convenience.add(item);
                } else if (CATEGORY_MEDICAL.equals(item.getAppCategoryKey())) {
                    medical.add(item);
                }
            }
            showMenus(trafficGrid, traffic, MKMenuTab3Adapter.TSHTab3MenuType.traffic);
            showMenus(convenienceGrid, convenience, MKMenuTab3Adapter.TSHTab3MenuType.ConvenienceServices);
            showMenus(medicalGrid, medical, MKMenuTab3Adapter.TSHTab3MenuType.medicalEducation);
        });
    }

    private void showMenus(GridView grid, List<Tab3MenuItemEntity> menus, MKMenuTab3Adapter.TSHTab3MenuType type) {
        // A new adapter is built on every load, so a refresh replaces the previous menus instead
        // of adding to them.
        grid.setAdapter(new MKMenuTab3Adapter(getActivity(), menus, type));
        UiCommonUtil.modifyGrid(grid, type == MKMenuTab3Adapter.TSHTab3MenuType.traffic ? 4 : 2);
    }

    private void getWeather() {
        getData(HttpApi.NET_URL + HttpApi.ACTION_WEATHER, new TypeToken<BaseEntity<WeatherItemEntity>>() {
        }.getType(), (BaseEntity<WeatherItemEntity> entity) -> {
            WeatherItemEntity weather = entity.getData();
            // The fields are joined by single spaces, except for two spaces before the week.
            weatherTv.setText(weather.getWeather() + " " + weather.getTemperature() + "  " + weather.getWeek() + " " + weather.getLunarDate());
            weatherImg.setImageResource(weather.getWeatherIcon1_res());
        });
    }

    /**
     * GETs a {code, msg, data} reply and hands it on when the code is the success code and data is
     * present; anything else only ends the refresh.
     */
    private <T> void getData(String url, Type type, DataCallBack<T> callBack) {
        // The reply is fetched as a raw String and parsed here with the caller's type, so a parse
        // error is caught and logged instead of reaching the callback.
        MyHttpClient.getString(MKRequest.createGetRequest(url, new MKParams()), new MKDataHandle(String.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The refresh ends before parsing, so it stops even when the JSON is bad or the
                // code is not a success.
                finishRefresh();
                try {
                    BaseEntity<T> entity = new Gson().fromJson((String) responseObj, type);
                    if (getActivity() != null && HttpApi.NET_SUCCESS.equals(entity.getCode()) && entity.getData() != null) {
                        // callBack.accept runs inside the try, so any exception thrown while a
                        // block updates its views is also caught and only logged.
                        callBack.accept(entity);
                    }
                } catch (Exception e) {
                    // getMessage can be null; concatenating it with the empty string logs the text
                    // "null" instead of failing.
                    KLog.e(url, "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                finishRefresh();
                KLog.e(url, "" + reasonObj);
            }
        }));
    }

    /**
     * Receives only replies already checked for an attached activity, the success code and
     * non-null data.
     */
    private interface DataCallBack<T> {
        void accept(BaseEntity<T> entity);
    }

    /**
     * Hot search words roll in the search box; a tap searches the news for that word.
     */
    private void getKeywordsList() {
        // The untyped listener hands back an Object that is cast to SearchEntity. Failures are
        // ignored, so the search box keeps whatever words it already showed.
        MyRepository.getInstance().getKeywordsList(new RequestDataListener() {
            @Override
            public void onSuccess(Object data) {
                SearchEntity entity = (SearchEntity) data;
                if (getActivity() == null || entity.getData() == null || entity.getData().size() == 0) {
                    return;
                }
                List<String> keywords = entity.getData();
                // The click lambda captures this reply's keyword list, so a tapped position
                // indexes the same words the marquee was built from.
                searchMarquee.setAdapter(new SearchKeyMarqueeAdapter(keywords, getContext(), position -> {
                    Intent intent = new Intent(getContext(), NewsSearchActivity.class);
                    intent.putExtra("search_key_word", keywords.get(position));
                    startActivity(intent);
                }));
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    private void getHomeAd() {
        MyRepository.getInstance().getHomeAd(new IRequestListener<BaseEntity<List<HomeAdEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<HomeAdEntity>> entity) {
                if (getActivity() == null || entity.getData() == null || entity.getData().size() == 0) {
                    return;
                }
                List<HomeAdEntity> ads = entity.getData();
                List<String> images = new ArrayList<>();
                for (HomeAdEntity ad : ads) {
                    // An ad with no thumbnail adds an empty string, which keeps images and ads at
                    // the same indexes so that a banner position maps straight to its ad.
                    images.add(ad.getThumbnailsJson() != null && ad.getThumbnailsJson().size() > 0 ? ad.getThumbnailsJson().get(0) : "");
                }
                // The loader, images and click listener are all set before start(), which runs the
                // banner with them.
                banner.setImageLoader(new YouthBannerImageLoader());
                banner.setImages(images);
                banner.setOnBannerListener(position -> {
                    HomeAdEntity ad = ads.get(position);
                    // Click type "4" is a WeChat mini program named by href; the rest are H5 pages.
                    if ("4".equals(ad.getClickType())) {
                        if (!StringUtils.isTrimEmpty(ad.getHref())) {
                            AppConstant.loadWXProgress(ad.getHref(), getActivity());
                        }
                    } else {
                        CommonPageFactory.loadH5(getActivity(), ad.getTitle(), ad.getHref(), null);
                    }
                });
                banner.start();
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * Topic headlines of the home channel (base menu sortId "1") roll under the banner.
     */
    private void getHomeTopBannerNews() {
        // A null map, no entry under "1" or a blank menu id skips the request and leaves the
        // headline marquee unchanged.
        Map<String, BaseMenuItemEntity> menus = AppSession.getInstance().getBaseMenuMap();
        BaseMenuItemEntity homeMenu = menus == null ? null : menus.get("1");
        if (homeMenu == null || StringUtils.isTrimEmpty(homeMenu.getJstvMenuId())) {
            return;
        }
        MyRepository.getInstance().getHomeTopBannerNews(homeMenu.getJstvMenuId(), new IRequestListener<NewsListEntity>() {
            @Override
            public void onSuccess(NewsListEntity entity) {
                if (getActivity() == null || entity.getData() == null || entity.getData().size() == 0) {
                    return;
                }
                List<NewsListEntity.Data> topics = entity.getData();
                List<String> titles = new ArrayList<>();
                for (NewsListEntity.Data topic : topics) {
                    titles.add(topic.getTitle());
                }
                // Taps open a headline through openNews, with the same click-type rule as the news
                // list.
                newsMarquee.setAdapter(new MarqueeViewAdapter(titles, getContext(), position -> openNews(topics.get(position))));
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * The news-clue banner image; a tap opens the clue list.
     */
    private void getNeedInfosBanner() {
        MyRepository.getInstance().getNeedInfosBanner(new IRequestListener<BaseEntity<String>>() {
            @Override
            public void onSuccess(BaseEntity<String> entity) {
                // A blank URL returns before the view is made visible, so the banner keeps the
                // visibility it already had.
                if (getActivity() == null || StringUtils.isTrimEmpty(entity.getData())) {
                    return;
                }
                needInfosImg.setVisibility(View.VISIBLE);
                MKTool.loadImg(getActivity(), entity.getData(), needInfosImg);
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * The flag is set first, so a reply for the other tab that is still in flight is dropped by
     * its xxqgSelected check. The list is not cleared here: the old tab's items stay until the new
     * reply arrives.
     */
    private void selectNewsTab(boolean xxqg) {
        xxqgSelected = xxqg;
        infoTab.setSelected(!xxqg);
        xxqgTab.setSelected(xxqg);
        if (xxqg) {
            getHomeXXQGTopic();
        } else {
            // The information tab always restarts from "0", and its reply clears the list before
            // adding.
            getHomeInformationNews("0");
        }
    }

    /**
     * One page of the information list after the given orderIndex; "0" starts again from the top.
     */
    private void getHomeInformationNews(String orderIndex) {
        // orderIndex is captured by the listener, so the reply can tell whether it belongs to a
        // first page.
        MyRepository.getInstance().getHomeInformationNews(orderIndex, new RequestDataListener() {
            @Override
            public void onSuccess(Object data) {
                finishRefresh();
                // A reply that arrives after the study tab was chosen is dropped; the spinners
                // have already been ended above.
                if (xxqgSelected) {
                    return;
                }
                // A first page replaces the list; any later page is appended.
                if ("0".equals(orderIndex)) {
                    newsData.clear();
                }
                showNews((NewsListEntity) data);
                if (newsData.size() > 0) {
                    // The cursor advances to the last shown item's orderIndex. For example, if
                    // that item has "21", the next load-more asks for the page after "21". An
                    // empty list leaves the cursor unchanged.
                    infoOrderIndex = newsData.get(newsData.size() - 1).getOrderIndex();
                }
            }

            @Override
            public void onFailed(Object error) {
                finishRefresh();
            }
        });
    }

    private void getHomeXXQGTopic() {
        MyRepository.getInstance().getHomeXXQGTopic(XXQG_PAGE_SIZE, new RequestDataListener() {
            @Override
            public void onSuccess(Object data) {
                finishRefresh();
                // A reply that lands after switching back to the information tab is dropped.
                if (!xxqgSelected) {
                    return;
                }
                // The study list is always replaced whole, never appended.
                newsData.clear();
                showNews((NewsListEntity) data);
            }

            @Override
            public void onFailed(Object error) {
                finishRefresh();
            }
        });
    }

    private void showNews(NewsListEntity entity) {
        // A reply without NET_SUCCESS or without data adds nothing, but the adapter is still
        // notified. After a cleared first page, the list therefore shows empty.
        if (HttpApi.NET_SUCCESS.equals(entity.getCode()) && entity.getData() != null) {
            newsData.addAll(entity.getData());
        }
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Click type "4" opens a WeChat mini program named by href; anything else opens the article.
     */
    private void openNews(NewsListEntity.Data data) {
        if ("4".equals(data.getClickType())) {
            // A type-4 item with a blank href does nothing when tapped.
            if (!StringUtils.isTrimEmpty(data.getHref())) {
                AppConstant.loadWXProgress(data.getHref(), getActivity());
            }
        } else {
            CommonPageFactory.loadNewsByArticleH5(getActivity(), data, "1");
        }
    }
}
