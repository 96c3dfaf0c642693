/*
 * Builds the home screen on an MVVM base fragment. It asks MainViewModel for menus, application
 * entries, banners, headlines, navigation items and member info, and renders each LiveData result
 * when it is emitted. Requests start in initData and on pull-to-refresh, and each result reaches a
 * handler through an observer. The handlers rebuild the paged menu grid with its dot indicator,
 * the banner carousel, the headline marquee, and the bottom ViewPager2 of content pages.
 * newsFragmentList is shared by two pager builders and by closeVideo, which stops playback when
 * the fragment pauses.
 */
package com.calvivik.tradeunion.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.calvivik.tradeunion.databinding.LayoutHomeFragmentBinding
import com.calvivik.tradeunion.dialog.GhInfoAlertDialog
import com.calvivik.tradeunion.image.GlideImageLoader
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.AppInfoEntity
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.ViewPagerAdapter
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil

class HomeFragment : MVVMBaseFragment<LayoutHomeFragmentBinding, MainViewModel>() {
    /**
     * Holds a copy of the latest appInfos, which setMenuFragment splits into pages of eight.
     */
    private val appInfosList = ArrayList<AppInfoEntity>()
    private lateinit var menuViewPagerAdapter: MenuViewPagerAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Index of the visible menu page, which the dot binder reads to choose the selected drawable;
     * each rebuild resets it to 0.
     */
    private var curSelectedMenuFragPos: Int = 0
    /**
     * Passed by reference to MenuViewPagerAdapter, so clearing or filling this map changes which
     * pages the adapter shows; keys are page indices.
     */
    private val menuFragmentMap = HashMap<Int, Fragment>()
    /**
     * Holds one entry per menu page, whose value is just the page index; its size decides whether
     * the dot strip is visible.
     */
    private val menuDotList = ArrayList<Int>()
    /**
     * Holds the pages of viewPager2; setNavigationData and setIndexVideoFragment each replace its
     * contents, and closeVideo casts every entry to CommonContentFragment.
     */
    private val newsFragmentList = ArrayList<Fragment>()
    private lateinit var navLayoutManager: LinearLayoutManager

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.layout_home_fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        // Scoped to this fragment through ViewModelProviders.of(this), so the model lives and dies
        // with the fragment, not the activity.
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Menu results also reset the bottom pager to the single index video page, through
        // handleMenuData.
        viewModel.uc.menusList.observe(this, { list: List<MenuEntity> ->
            handleMenuData(list)
        })

        viewModel.uc.homeApplicationBean.observe(this, { homeApplicationBean ->
            if (homeApplicationBean.appInfos != null) {
                appInfosList.clear()
                appInfosList.addAll(homeApplicationBean.appInfos!!)
                setMenuFragment()
            }
        })

        viewModel.uc.bannerList.observe(this, {
            setBanner(it)
        })

        viewModel.uc.headLineList.observe(this, {
            showHeadLineData(it)
        })

        viewModel.uc.naviList.observe(this, {
            setNavigationData(it)
        })

        viewModel.uc.ghMemberBean.observe(this, { ghMemberEntity ->
            if (ghMemberEntity != null) {
                try {
                    // restVerifyCount is a string; the dialog opens only when it parses to a
                    // positive number, so "2" shows it while blank or "0" does not, and a
                    // non-numeric value throws NumberFormatException, which the catch prints.
                    if (!StringUtils.isTrimEmpty(ghMemberEntity.restVerifyCount)
                        && ghMemberEntity.restVerifyCount!!.toInt() > 0
                    ) {
                        GhInfoAlertDialog(
                            requireContext(),
                            ghMemberEntity,
                            viewModel
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        GlideUtils.loadImage(activity, R.mipmap.png_main_top_bg, binding.topBgIvId)

        // The back button stores an empty GhMemberEntity in the session before finishing the host
        // activity, so later readers of the session see no member.
        binding.titleBar.findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            CommonSession.getInstance().setGhMemberInfo(GhMemberEntity())
            activity?.finish()
        }

        // Created once with childFragmentManager and the shared map; setMenuFragment attaches it
        // to the pager again on each rebuild.
        menuViewPagerAdapter =
            MenuViewPagerAdapter(childFragmentManager, menuFragmentMap)

        // The first-entry verification runs once per initData, while getGhMemberInfo runs on every
        // refresh and every onResume.
        firstGhMemberVerify()

        getPageData()
        binding.refreshLayoutId.setOnRefreshListener {
            getGhMemberInfo()
            getPageData()
        }

        binding.tvMore.setOnClickListener { startActivity(GhVideoActivity::class.java) }

    }

    private fun getPageData() {
        // The loading dialog and the refresh animation both end after a fixed 1500 ms, whether or
        // not the four requests below have answered; their results arrive later through the
        // observers.
        showDialog("")
        Handler().postDelayed(
            {
                dismissDialog()
                binding.refreshLayoutId.finishRefresh()
            }, 1500
        )
        getMenusApi()
        getHomeApplication()
        getGhBannerList()
        getGhHeadlinesList()
    }

    private fun getGhMemberInfo() {
        viewModel.getGhMemberApi()
    }

    /* 首次进入GH 验证人员是否验证 */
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


    /**
     * Stores each menu in the session map under its sortId, so a later entry with the same sortId
     * overwrites an earlier one, and keys from older lists are not removed here.
     */
    private fun handleMenuData(list: List<MenuEntity>) {
        if (list.isNotEmpty()) {
            for (index in list.indices) {
                CommonSession.getInstance().baseMenuMap[list[index].sortId] = list[index]
            }
        }
        // Runs even for an empty list; setIndexVideoFragment reads the menu stored under "113"
        // from the map filled above.
        setIndexVideoFragment()
    }

    /**
     * An empty list leaves the current banner untouched.
     */
    private fun setBanner(bannerList: List<NewsEntity>) {
        if (bannerList.isNotEmpty()) {
            val images = ArrayList<String>()
            val imageBanners = ArrayList<NewsEntity>()
            bannerList.forEach {
                // Only the first thumbnail of each item is used, and items without one are
                // skipped; imageBanners keeps the items with an image, in the same order.
                if (it.thumbnailsJson?.isNotEmpty() == true) {
                    images.add(it.thumbnailsJson!![0])
                    imageBanners.add(it)
                }
            }
            //设置样式
            binding.banner.setBannerStyle(1)
            //设置Gilde加载图片
            binding.banner.setImageLoader(GlideImageLoader())
            //设置轮播间隔时间
            binding.banner.setDelayTime(3000)
            //设置点击事件
            binding.banner.setOnBannerListener { position ->
                CommonApi.judgeClickType(activity, imageBanners[position])
            }
            // images and imageBanners share indices, so a click position maps back to its item:
            // with A (no thumbnail), B and C, the images are B's and C's, and position 1 opens C.
            binding.banner.setImages(images)
            binding.banner.start()
        }
    }

    /**
     * Created on the first headline result and reused afterwards, so later results only swap its
     * data.
     */
    private var newsMarqueeViewAdapter: MarqueeViewAdapter? = null
    /**
     * The click lambda reads this field when a click happens, so replacing the list keeps clicks
     * in step with the newest titles without rebuilding the adapter.
     */
    private var headLineNewsList: List<NewsEntity> = ArrayList()

    private fun showHeadLineData(list: List<NewsEntity>) {
        val marqueeStrList = ArrayList<String>()
        val titledNewsList = ArrayList<NewsEntity>()
        list.forEach {
            // Untitled headlines are dropped; the titled entries are kept alongside so marquee
            // positions match the list used in the click handler.
            if (it.title == null) {
                return@forEach
            }
            marqueeStrList.add(it.title!!)
            titledNewsList.add(it)
        }
        headLineNewsList = titledNewsList
        if (newsMarqueeViewAdapter == null) {
            newsMarqueeViewAdapter = MarqueeViewAdapter(marqueeStrList, context) {
                CommonApi.judgeClickType(activity, headLineNewsList[it])
            }
            binding.headLineView.setAdapter(newsMarqueeViewAdapter)
        } else {
            newsMarqueeViewAdapter?.data = marqueeStrList
            newsMarqueeViewAdapter?.notifyDataChanged()
        }
    }

    private fun setMenuFragment() {
        // Attaching the adapter, then clearing the map and notifying, makes the pager drop the old
        // pages before new fragments are added and the adapter is set again below.
        binding.menuViewPager.adapter = menuViewPagerAdapter
        curSelectedMenuFragPos = 0
        menuFragmentMap.clear()
        menuDotList.clear()
        menuViewPagerAdapter.notifyDataSetChanged()
        // Page count is the ceiling of size/8: 16 entries give 2 pages, and 17 give 2 plus 1 for
        // the remainder, making 3.
        var fragmentCount: Int = appInfosList.size / 8
        if (appInfosList.size % 8 != 0) {
            fragmentCount += 1
        }
        if (fragmentCount > 0) {
            for (index in 0 until fragmentCount) {
                // Each page gets the full list plus its own index.
                val menuFragment = MenuFragment().newInstance(appInfosList, index)
                menuFragmentMap[index] = menuFragment
                menuDotList.add(index)
            }
        }
        binding.menuViewPager.adapter = menuViewPagerAdapter

        initMenuDot()

        binding.menuViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Storing the new position before refreshing the dot list lets the binder repaint the
            // selected dot.
            override fun onPageSelected(position: Int) {
                this@HomeFragment.curSelectedMenuFragPos = position
                RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerViewId.layoutManager = layoutManager
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Binds one dot per entry in menuDotList, and only the dot whose position equals
     * curSelectedMenuFragPos gets the selected drawable.
     */
    private fun initMenuDot() {
        RecyclerViewUtil.initRecyclerView<Int>(
            binding.recyclerViewId,
            context,
            R.layout.layout_no_data_with_white,
            R.layout.adapter_home_menu_bottom_circle,
            menuDotList
        ) { viewHolder, data, position ->
            val dotView = viewHolder.getView<View>(R.id.dot_view_id)
            dotView.apply {
                if (position == curSelectedMenuFragPos) {
                    this.setBackgroundResource(R.drawable.bg_dot_selected)
                } else {
                    this.setBackgroundResource(R.drawable.bg_dot_unselected)
                }
            }
        }
        // With one page or none, the strip is INVISIBLE, so it keeps its space in the layout.
        if (menuDotList.size > 1) {
            binding.recyclerViewId.visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewId.layoutManager = layoutManager
        } else {
            binding.recyclerViewId.visibility = View.INVISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewId.layoutManager = layoutManager
        }
    }


    private fun setNavigationData(list: List<NavigationBarEntity>) {
        try {
            // This local is captured by both the binder and the click listener; a click updates it
            // and refreshes the strip, so the binder repaints the highlight.
            var curNavSelectedPos = 0
            newsFragmentList.clear()
            NewsRecyclerViewHandleUtil.myVideoViewList.clear()
            list.forEach {
                // A null instance is skipped, so the page list can be shorter than the navigation
                // list, whose positions the strip still uses.
                val fragment =
                    CommonContentFragment().newInstance(
                        it.id,
                        false
                    ) ?: return@forEach
                newsFragmentList.add(fragment)
            }
            val adapter =
                ViewPagerAdapter(context as FragmentActivity, newsFragmentList)
            // Swiping is disabled, so pages change only through the navigation strip.
            binding.viewPager2.isUserInputEnabled = false
            binding.viewPager2.adapter = adapter
            // Keeps every page alive, so 4 items give a limit of 3; a single item is skipped
            // because ViewPager2 rejects a limit of 0.
            if (list.size > 1) {
                binding.viewPager2.offscreenPageLimit = list.size - 1
            }
            binding.viewPager2.currentItem = 0
            RecyclerViewUtil.initRecyclerView<NavigationBarEntity>(
                binding.navLayoutId.navRecyclerViewId,
                context,
                R.layout.layout_no_data_with_white,
                R.layout.adapter_navigation_item,
                list
            ) { viewHolder, data, pos ->
                val tvTitle = viewHolder.getView<TextView>(R.id.title_tv_id)
                val llContent = viewHolder.getView<LinearLayout>(R.id.item_ll)
                tvTitle.text = data.nodeName
                if (pos == curNavSelectedPos) {
                    llContent.setBackgroundResource(R.drawable.bg_color_primary_solid_radius32)
                    tvTitle.setTextColor(
                        Color.parseColor("#FFFFFF")
                    )
                } else {
                    llContent.setBackgroundResource(R.color.transparent)
                    tvTitle.setTextColor(
                        Color.parseColor("#585858")
                    )
                }
                llContent.setOnClickListener {
                    curNavSelectedPos = pos
                    RecyclerViewUtil.updateRecyclerViewData(binding.navLayoutId.navRecyclerViewId)
                    // Switches without smooth scrolling, then stops video on every page except the
                    // chosen one.
                    binding.viewPager2.setCurrentItem(pos, false)
                    /* 关闭非选中页面的视频 */
                    val newsFragListSize = newsFragmentList.size
                    if (newsFragListSize > 0) {
                        for (i in 0 until newsFragListSize) {
                            if (i != pos) {
                                (newsFragmentList[i] as CommonContentFragment).closeVideo()
                            }
                        }
                    }
                }
            }
            navLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.navLayoutId.navRecyclerViewId.layoutManager = navLayoutManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows a single page built from the jstvMenuId of the session menu stored under "113"; if
     * that key is absent, the id passed is null, and a null fragment leaves the pager empty.
     */
    private fun setIndexVideoFragment() {
        try {
            newsFragmentList.clear()
            NewsRecyclerViewHandleUtil.myVideoViewList.clear()

            val fragment =
                CommonContentFragment().newInstance(
                    (CommonSession.getInstance().baseMenuMap["113"])?.jstvMenuId,
                    false
                )
            fragment?.let {
                newsFragmentList.add(it)
            }
            val adapter =
                ViewPagerAdapter(context as FragmentActivity, newsFragmentList)
            binding.viewPager2.isUserInputEnabled = false
            binding.viewPager2.adapter = adapter
            binding.viewPager2.currentItem = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stops video on every current page; an entry that is not a CommonContentFragment throws, and
     * the catch stops the loop there.
     */
    fun closeVideo() {
        try {
            newsFragmentList.forEach {
                (it as CommonContentFragment).closeVideo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        closeVideo()
    }

    override fun onResume() {
        super.onResume()
        // Member info is fetched again on every resume, so the verification dialog observer can
        // fire again.
        getGhMemberInfo()
        UiUtils.setStatusFontColor(activity as Activity?, false)
        // navigationBarColor only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.navigationBarColor = Color.parseColor("#F6F6F6")
        }
    }
}
