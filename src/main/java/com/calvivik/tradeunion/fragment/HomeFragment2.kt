/*
 * Builds the trade union home screen from MainViewModel live data: observers registered in
 * initViewObservable hand each result to a setup method that fills this fragment's lists and maps.
 * initData sets up the back and refresh handlers and the two pager adapters, then starts every
 * request through getPageData. Menu data is first stored in CommonSession's baseMenuMap, and only
 * then is the video page built, because that page looks up the menu saved under "105". App entries
 * are split into pages of eight, each page a MenuFragment, with a strip of dots marking the
 * current page. Video playback stops in onPause, and member info is requested again in each
 * onResume.
 */
package com.calvivik.tradeunion.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.video.GhVideoActivity
import com.calvivik.tradeunion.adapter.MarqueeViewAdapter
import com.calvivik.tradeunion.adapter.MenuViewPagerAdapter
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutHomeFragment2Binding
import com.calvivik.tradeunion.dialog.GhInfoAlertDialog
import com.calvivik.tradeunion.image.GlideImageLoader
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.AppInfoEntity
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil
import com.youth.banner.BannerConfig

class HomeFragment2 : MVVMBaseFragment<LayoutHomeFragment2Binding, MainViewModel>() {
    /**
     * App entries from the latest homeApplicationBean, cleared and refilled in place. It is cast
     * to ArrayList when passed to MenuFragment, so it has to stay an ArrayList.
     */
    private val appInfosList: MutableList<AppInfoEntity> = ArrayList()
    /**
     * Page index mapped to MenuFragment, given to menuViewPagerAdapter; setMenuFragment clears and
     * refills it on every app data update.
     */
    private val menuFragmentMap = HashMap<Int, Fragment>()
    /**
     * Holds one Int per menu page and serves as the dot strip's data, so its size is the page
     * count.
     */
    private val menuDotList: MutableList<Int> = ArrayList()
    private lateinit var menuViewPagerAdapter: MenuViewPagerAdapter
    /**
     * Selected menu page; the dot binder compares each dot's position with it to choose the
     * selected drawable.
     */
    private var curSelectedMenuFragPos = 0
    private lateinit var layoutManager: LinearLayoutManager

    private val newsFragmentList: MutableList<Fragment> = ArrayList()

    private lateinit var videoAdapter: MenuViewPagerAdapter
    /**
     * Holds at most one entry, under key 0, the HomeVideoFragment; closeVideo casts every value to
     * HomeVideoFragment.
     */
    private val newsFragmentMap = HashMap<Int, Fragment>()

    private var newsMarqueeViewAdapter: MarqueeViewAdapter? = null

    /**
     * Only entries with a title, in the order shown, so a marquee click position picks the entry
     * whose title was displayed.
     */
    private var headLineNewsList: List<NewsEntity> = ArrayList()

    private var navLayoutManager: LinearLayoutManager? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.layout_home_fragment2
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory)[MainViewModel::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Menu results go through handleMenuData, which also rebuilds the video page.
        viewModel.uc.menusList.observe(this, object : Observer<List<MenuEntity>> {
            override fun onChanged(list: List<MenuEntity>) {
                handleMenuData(list)
            }
        })

        // A null appInfos list leaves the current entries and pages as they are; any non-null list
        // replaces them and rebuilds the menu pages.
        viewModel.uc.homeApplicationBean.observe(this) {
            it.appInfos?.let { appInfoEntityList ->
                appInfosList.clear()
                appInfosList.addAll(appInfoEntityList)
                setMenuFragment()
            }
        }

        viewModel.uc.bannerList.observe(this) { newsEntityList ->
            setBanner(newsEntityList)
        }

        viewModel.uc.headLineList.observe(this) { newsEntityList ->
            showHeadLineData(newsEntityList)
        }

        viewModel.uc.naviList.observe(this) { naviEntityList ->

        }

        viewModel.uc.ghMemberBean.observe(this) { ghMemberEntity ->
            ghMemberEntity?.let {
                try {
                    // The dialog shows only when restVerifyCount passes the isTrimEmpty check and
                    // parses to a number above zero: "2" shows it, "0" does not. A non-numeric
                    // value makes toInt throw NumberFormatException, which the catch below prints,
                    // and no dialog shows.
                    if (!StringUtils.isTrimEmpty(it.restVerifyCount) && it.restVerifyCount?.toInt()!! > 0) {
                        val dialog = GhInfoAlertDialog(requireContext(), ghMemberEntity, viewModel)
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        GlideUtils.loadImage(activity, R.mipmap.png_main_top_bg, binding.topBgIvId)

        //设置返回按钮的点击事件
        binding.titleBar.findViewById<ImageView>(R.id.iv_return).setOnClickListener { view ->
            CommonSession.getInstance().ghMemberInfo = GhMemberEntity()
            // Before the activity closes, the session's member info is replaced with an empty
            // GhMemberEntity.
            activity?.finish()
        }

        // Both adapters are lateinit properties that setMenuFragment and setIndexVideoFragment
        // use, so they must be assigned before getPageData below starts the requests whose
        // observers call those methods.
        menuViewPagerAdapter = MenuViewPagerAdapter(childFragmentManager, menuFragmentMap)
        videoAdapter = MenuViewPagerAdapter(childFragmentManager, newsFragmentMap)

        // Verification runs once, on setup; a pull-to-refresh requests member info through
        // getGhMemberInfo instead.
        firstGhMemberVerify()

        getPageData()

        //设置SmartRefreshLayout
        binding.refreshLayoutId.setOnRefreshListener {
            // A refresh asks for member info again and reloads all page sections.
            getGhMemberInfo()
            getPageData()
        }

        //视频-跳转到全部页面
        binding.tvMore.setOnClickListener {
            startActivity(GhVideoActivity::class.java)
        }
    }

    private fun getPageData() {
        showDialog("")
        // The loading dialog and the refresh indicator close on a fixed 1500 ms timer, not when
        // the requests finish.
        Handler().postDelayed({
            dismissDialog()
            binding.refreshLayoutId.finishRefresh()
        }, 1500)

        //获取菜单列表
        getMenusApi()
        //获取首页的应用分类
        getHomeApplication()

        //获取广告列表
        getGhBannerList()

        //获取头条信息
        getGhHeadlinesList()
    }

    private fun getGhMemberInfo() {
        viewModel.getGhMemberApi()
    }

    private fun firstGhMemberVerify() {
        viewModel.firstGhMemberVerify()
    }

    private fun getMenusApi() {
        viewModel.getMenusApi()
    }

    private fun getHomeApplication() {
        viewModel.getHomeApplicationApi()
    }

    private fun getGhBannerList() {
        viewModel.getGhBannerList()
    }

    private fun getGhHeadlinesList() {
        viewModel.getGhHeadlinesList()
    }

    private fun handleMenuData(list: List<MenuEntity>) {
        val len = list.size
        if (len > 0) {
            // Menus are keyed by sortId, so a later menu with the same sortId replaces an earlier
            // one.
            for (i in 0 until len) {
                CommonSession.getInstance().baseMenuMap.put(list[i].sortId, list[i])
            }
        }
        // Called even for an empty list, so the video page is rebuilt from whatever baseMenuMap
        // already holds.
        setIndexVideoFragment()
    }

    private fun setBanner(bannerList: List<NewsEntity>) {
        // An empty list leaves the banner as it was.
        if (bannerList.isNotEmpty()) {
            val bannerUrlList = ArrayList<String>()
            val imageBanners = ArrayList<NewsEntity>()
            for (newsEntity in bannerList) {
                // Entries whose thumbnail list is missing or empty add no image; imageBanners
                // keeps the entries with an image, in the same order.
                if ((newsEntity.thumbnailsJson?.size ?: 0) > 0) {
                    bannerUrlList.add(newsEntity.thumbnailsJson!![0])
                    imageBanners.add(newsEntity)
                }
            }
            binding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
            binding.banner.setImageLoader(GlideImageLoader())
            binding.banner.setDelayTime(3000)
            binding.banner.setOnBannerListener {
                        // The click position indexes imageBanners, which fills in step with
                        // bannerUrlList. For entries A with no thumbnail, then B and C, the images
                        // are B's and C's first thumbnails, and position 0 opens B.
                        CommonApi.judgeClickType(activity, imageBanners[it])
            }
            binding.banner.setImages(bannerUrlList)
            binding.banner.start()
        }
    }

    private fun showHeadLineData(list: List<NewsEntity>) {
        //获取头条数据显示
        headLineNewsList = list.filter { it.title != null }
        val headLineList = java.util.ArrayList<String>()
        for (newsEntity in list) {
            // Entries without a title are skipped in both lists, so marquee positions match the
            // news list used for clicks.
            newsEntity.title?.let {
                headLineList.add(it)
            }
        }

        //判断是否滚动
        if (newsMarqueeViewAdapter == null) {
            // Built only on the first data set; later data goes through setData so the marquee
            // keeps its adapter. The click lambda reads the latest list, so later clicks index into
            // the newest data.
            newsMarqueeViewAdapter = MarqueeViewAdapter(headLineList, context) {
                CommonApi.judgeClickType(activity, headLineNewsList[it])
            }
            binding.headLineView.setAdapter(newsMarqueeViewAdapter)
        } else {
            newsMarqueeViewAdapter?.setData(headLineList)
            newsMarqueeViewAdapter?.notifyDataChanged()
        }
    }

    private fun setMenuFragment() {
        // The adapter is attached, the page reset to 0 and both lists emptied with a notify, so
        // pages from earlier data are dropped before rebuilding.
        binding.menuViewPager.adapter = menuViewPagerAdapter
        curSelectedMenuFragPos = 0

        menuFragmentMap.clear()
        menuDotList.clear()
        menuViewPagerAdapter.notifyDataSetChanged()

        // Page count is the entry count divided by eight, rounded up: 17 entries give 2 plus 1, so
        // 3 pages; 16 give 2; 0 give none.
        var size = appInfosList.size / 8
        if (appInfosList.size % 8 != 0) {
            size += 1
        }

        if (size > 0) {
            for (i in 0 until size) {
                // Each page gets the full entry list and its index i, not a slice.
                val menuFragment = MenuFragment().newInstance(appInfosList as ArrayList<AppInfoEntity>, i)
                menuFragmentMap[i] = menuFragment

                menuDotList.add(i)
            }
        }

        binding.menuViewPager.adapter = menuViewPagerAdapter
        initMenuDot()

        // Each call to setMenuFragment adds another listener, and every registered listener runs
        // on a page change.
        binding.menuViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Stores the page, refreshes the dot list so the binder redraws the selected dot,
                // and sets a new horizontal layout manager.
                curSelectedMenuFragPos = position
                RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.recyclerViewId.layoutManager = layoutManager
            }
        })
    }

    private fun initMenuDot() {
        // The dot binder reads curSelectedMenuFragPos at bind time, so the highlight follows the
        // page only after the list is refreshed, as onPageSelected does.
        RecyclerViewUtil.initRecyclerView<Int>(binding.recyclerViewId, context,
                R.layout.layout_no_data_with_white,
                R.layout.adapter_home_menu_bottom_circle, menuDotList,
                CommonRecyclerViewAdapter.BindViewCallBack { holder, data, position ->
                    val dotView = holder.getView<View>(R.id.dot_view_id)
                    if (position == curSelectedMenuFragPos) {
                        dotView.setBackgroundResource(R.drawable.bg_dot_selected)
                    } else {
                        dotView.setBackgroundResource(R.drawable.bg_dot_unselected)
                    }
                })
        // The strip shows only with two or more pages; with one or none it is INVISIBLE and still
        // takes up its space. A horizontal layout manager is set in both cases.
        if (menuDotList.size > 1) {
            binding.recyclerViewId.visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewId.layoutManager = layoutManager
        } else {
            binding.recyclerViewId.visibility = View.INVISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewId.layoutManager = layoutManager
        }
    }

    private fun setIndexVideoFragment() {
        try {
            // The map is cleared and the adapter notified before the single page is added, and the
            // shared video view list is emptied.
            newsFragmentMap.clear()
            videoAdapter.notifyDataSetChanged()

            NewsRecyclerViewHandleUtil.myVideoViewList.clear()

            val currentVideoFragment = HomeVideoFragment()
            // If no menu is stored under "105", menuName is null and newInstance gets a null id.
            // If newInstance returns null, the map stays empty and the pager has no page.
            val menuName = CommonSession.getInstance().baseMenuMap.get("105") as MenuEntity?

            currentVideoFragment.newInstance(menuName?.jstvMenuId, false)?.let {
                newsFragmentMap.put(0, it)
            }

            binding.viewPager2.adapter = videoAdapter
            binding.viewPager2.currentItem = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭视频播放
     */
    fun closeVideo() {
        try {
            // Values are cast to HomeVideoFragment; because the try wraps the whole loop, one
            // exception ends it and is only printed.
            for ((_, value) in newsFragmentMap) {
                val homeVideoFragment = value as HomeVideoFragment
                homeVideoFragment.closeVideo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment leaves the foreground.
        closeVideo()
    }

    override fun onResume() {
        super.onResume()
        //更新会员信息
        getGhMemberInfo()

        UiUtils.setStatusFontColor(activity, false)

        // navigationBarColor is set only on API 21 (Lollipop) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.navigationBarColor = Color.parseColor("#F6F6F6")
        }
    }
}
