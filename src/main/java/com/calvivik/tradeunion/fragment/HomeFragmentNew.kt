/*
 * Builds the home screen of the union section. Each resume asks MainViewModel for member info,
 * menus, home applications, banners and headlines, and the LiveData observers registered in
 * initViewObservable draw each result into the bound layout. Menu applications are split into
 * pages of eight, held in menuFragmentMap and shown in a ViewPager with a dot row whose highlight
 * follows curSelectedMenuFragPos. newsFragmentList is shared by the navigation tab setup and the
 * index activity setup; both clear and refill it and attach it to viewPager2. onPause stops video
 * in every CommonContentFragment in that list, and initWebViewSettings sets up the embedded
 * WebView and adds member headers for matching addresses.
 */
package com.calvivik.tradeunion.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.activity.GhActivityList
import com.calvivik.tradeunion.adapter.MarqueeViewAdapter
import com.calvivik.tradeunion.adapter.MenuViewPagerAdapter
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutHomeFragmentNewBinding
import com.calvivik.tradeunion.dialog.GhInfoAlertDialog
import com.calvivik.tradeunion.image.GlideImageLoader
import com.calvivik.tradeunion.protocol.WebViewSettings
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.AppInfoEntity
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.tradeunion.viewpager.ViewPager2FragmentAdapter
import com.calvivik.ui.adapter.ViewPagerAdapter
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil

class HomeFragmentNew : MVVMBaseFragment<LayoutHomeFragmentNewBinding, MainViewModel>(){
    /**
     * Latest application list from homeApplicationBean. The observer replaces it as a whole, and
     * it is passed to every menu page fragment together with that page's index.
     */
    private val appInfosList: MutableList<AppInfoEntity> = mutableListOf()
    /**
     * Maps page index to menu page fragment. The same map object is given to menuViewPagerAdapter,
     * so clearing and refilling it here changes what the adapter serves.
     */
    private val menuFragmentMap: HashMap<Int, Fragment> = HashMap()
    /**
     * One entry per menu page, holding its index; it is the data list of the dot row RecyclerView.
     */
    private val menuDotList: MutableList<Int> = mutableListOf()
    /**
     * Menu page whose dot is drawn as selected. It is reset to 0 whenever the pages are rebuilt
     * and updated when a page is selected.
     */
    private var curSelectedMenuFragPos: Int = 0
    /**
     * Created on the first headline delivery and reused for every later one.
     */
    private var newsMarqueeViewAdapter : MarqueeViewAdapter? = null
    private val headLineItems: MutableList<NewsEntity> = mutableListOf()
    /**
     * Fragments behind viewPager2. The same list instance is given to tabAdapter in initData and
     * to the ViewPagerAdapter built in setNavigationData.
     */
    private val newsFragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Assigned in initData; setMenuFragment and setIndexActivityFragment rely on these adapters.
     */
    private lateinit var menuViewPagerAdapter: MenuViewPagerAdapter
    private lateinit var tabAdapter: ViewPager2FragmentAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var navLayoutManager: LinearLayoutManager

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.layout_home_fragment_new
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        // The !! makes a null factory fail here with a NullPointerException.
        return ViewModelProviders.of(this, factory!!).get(MainViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each observer uses the fragment as lifecycle owner, so it receives values only while the
        // fragment is at least started.
        viewModel.uc.menusList.observe(this, androidx.lifecycle.Observer {
            handleMenuData(it)
        })
        viewModel.uc.homeApplicationBean.observe(this, androidx.lifecycle.Observer {
            // A null appInfos keeps the previous menu pages. A non-null empty list clears them,
            // because setMenuFragment then builds zero pages.
            if (it.appInfos != null) {
                appInfosList.clear()
                appInfosList.addAll(it.appInfos!!)
                setMenuFragment()
            }
        })
        viewModel.uc.bannerList.observe(this, androidx.lifecycle.Observer {
            setBanner(it)
        })
        viewModel.uc.headLineList.observe(this, androidx.lifecycle.Observer {
            showHeadLineData(it)
        })
        viewModel.uc.naviList.observe(this, androidx.lifecycle.Observer {
            setNavigationData(it)
        })
        viewModel.uc.ghMemberBean.observe(this, androidx.lifecycle.Observer{
            if (it != null) {
                try {
                    // restVerifyCount is a string, and the dialog opens only for a positive
                    // integer: "2" shows it, while "0" or a blank value does not. A non-numeric
                    // value throws NumberFormatException, which the catch below logs, so nothing
                    // is shown.
                    if (!StringUtils.isTrimEmpty(it.restVerifyCount) && it.restVerifyCount!!.toInt() > 0) {
                        GhInfoAlertDialog(requireContext(), it, viewModel).show()
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }

        })
    }
    override fun initData() {
        super.initData()
        GlideUtils.loadImage(activity, R.mipmap.png_main_top_bg, binding.topBgIvId)
        // The back button stores an empty GhMemberEntity as the session's union member info, then
        // closes the host activity.
        binding.titleBar.findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            CommonSession.getInstance().setGhMemberInfo(GhMemberEntity())
            activity?.finish()
        }
        // Both adapters are built once around the shared collections. Later methods change those
        // collections and notify the adapters.
        menuViewPagerAdapter = MenuViewPagerAdapter(childFragmentManager, menuFragmentMap)
        tabAdapter = ViewPager2FragmentAdapter(this, newsFragmentList)
        // Runs the first verification only for a logged-in user; any result arrives through
        // ghMemberBean.
        firstGhMemberVerify()
        // Pull-to-refresh repeats what onResume does: it reloads member info and every page
        // section.
        binding.refreshLayoutId.setOnRefreshListener {
            getGhMemberInfo()
            getPageData()
        }
        binding.llMoreActivity.setOnClickListener {
            startActivity(GhActivityList::class.java)
        }
    }

    private fun getPageData() {
        showDialog("")
        // The progress dialog and the refresh indicator are dismissed after a fixed 400 ms,
        // whether or not the requests below have completed.
        Handler().postDelayed({
            dismissDialog()
            binding.refreshLayoutId.finishRefresh()
        }, 400)
        getMenusApi()
        getHomeApplication()
        getGhBannerList()
        getGhHeadlinesList()
        // viewPager2 is rebuilt with the single HomeActivityFragment every time page data is
        // loaded.
        setIndexActivityFragment()
    }


    //查询会员个人信息
    private fun getGhMemberInfo() {
        viewModel.getGhMemberApi()
    }

    private fun firstGhMemberVerify() {
        if (CommonApi.isMYDYUserLogin()) {
            viewModel.firstGhMemberVerify()
        }
    }

    //获取用户可用菜单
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
    private fun handleMenuData(list: MutableList<MenuEntity>) {
        val size = list.size
        if (size > 0) {
            for (i in 0 until size) {
                // Each menu is stored in the session-wide map keyed by sortId. A later menu with
                // the same sortId overwrites the earlier one, and keys missing from this list stay
                // in the map.
                CommonSession.getInstance().baseMenuMap[list[i].sortId] = list[i]
            }
        }
    }

    private fun setBanner(bannerList : List<NewsEntity>) {
        // An empty list leaves the previous banner untouched; a non-empty one reconfigures and
        // restarts the banner with slides every 3000 ms.
        if (bannerList.isNotEmpty()) {
            val images: ArrayList<String> = ArrayList()
            val imageBanners: ArrayList<NewsEntity> = ArrayList()

            for (i in bannerList) {
                // A banner with a null or empty thumbnail list adds no image, so imageBanners
                // keeps only the banners that have an image, in the same order as images.
                if ((i.thumbnailsJson?.size ?: 0) > 0) {
                    images.add(i.thumbnailsJson!![0])
                    imageBanners.add(i)
                }
            }
            binding.banner.setBannerStyle(1)
            binding.banner.setImageLoader(GlideImageLoader())
            binding.banner.setDelayTime(3000)
            binding.banner.setOnBannerListener {
                // The click index is the position within the images list and is used to look up
                // imageBanners, which is built alongside it.
                CommonApi.judgeClickType(activity, imageBanners[it])
            }
            binding.banner.setImages(images)
            binding.banner.start()
        }
    }

    private fun showHeadLineData(list: List<NewsEntity>) {
        //设置头条
        val headLines = ArrayList<String>()
        // Headlines without a title are skipped; headLineItems keeps the matching entries in the
        // same order.
        headLineItems.clear()
        list.forEach {
            val title = it.title ?: return@forEach
            headLines.add(title)
            headLineItems.add(it)
        }
        // The marquee adapter is created once and fed new data afterwards. The click lambda reads
        // headLineItems, which always holds the latest delivered entries.
        if (newsMarqueeViewAdapter == null) {
            newsMarqueeViewAdapter = MarqueeViewAdapter(headLines, context) {
                CommonApi.judgeClickType(activity, headLineItems[it])
            }
            binding.headLineView.setAdapter(newsMarqueeViewAdapter)
        } else {
            // setData swaps in the new titles, and notifyDataChanged redraws the marquee.
            newsMarqueeViewAdapter!!.setData(headLines)
            newsMarqueeViewAdapter!!.notifyDataChanged()
        }
    }

    private fun setMenuFragment() {
        // The adapter is attached, then the map is cleared and the adapter notified, so the
        // ViewPager drops the old pages before the new ones are added.
        binding.menuViewPager.adapter = menuViewPagerAdapter
        curSelectedMenuFragPos = 0
        menuFragmentMap.clear()
        menuDotList.clear()
        menuViewPagerAdapter.notifyDataSetChanged()
        // 每页8个应用
        var count = appInfosList.size / 8
        if (appInfosList.size%8 != 0) {
            count += 1
        }
        if (count > 0) {
            for (i in 0 until count) {
                // Each page gets the full list plus its index i. The cast succeeds because
                // mutableListOf creates an ArrayList.
                val fragment = MenuFragment().newInstance(appInfosList as ArrayList, i)
                menuFragmentMap[i] = fragment
                menuDotList.add(i)
            }
        }
        binding.menuViewPager.adapter = menuViewPagerAdapter
        initMenuDot()
        binding.menuViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On selection the field is updated first, so the dot row redraws with the new page
            // highlighted. A fresh horizontal layout manager is set each time.
            override fun onPageSelected(position: Int) {
                curSelectedMenuFragPos = position
                RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.recyclerViewId.layoutManager = layoutManager
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun initMenuDot() {
        RecyclerViewUtil.initRecyclerView(binding.recyclerViewId, context, R.layout.layout_no_data_with_white, R.layout.adapter_home_menu_bottom_circle,
            menuDotList) { holder, value, position ->
            val dotView = holder.getView<View>(R.id.dot_view_id)
            // The binder compares each position with curSelectedMenuFragPos at bind time, so
            // changing the field and refreshing the list moves the highlight.
            if (position == curSelectedMenuFragPos) {
                dotView.setBackgroundResource(R.drawable.bg_dot_selected)
            } else {
                dotView.setBackgroundResource(R.drawable.bg_dot_unselected)
            }
        }
        // Dots are shown only when there are at least two pages. With one or none the row is
        // INVISIBLE, which keeps its space in the layout.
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

    private fun setNavigationData(list: List<NavigationBarEntity>) {
        try {
            // The old content fragments and the shared video view list are both cleared before the
            // new tabs are built.
            newsFragmentList.clear()
            NewsRecyclerViewHandleUtil.myVideoViewList.clear()
            for (i in list) {
                // When newInstance returns null, that navigation entry gets no fragment and the
                // loop moves on.
                val contentFragment = CommonContentFragment().newInstance(i.id, false)?: continue
                newsFragmentList.add(contentFragment)
            }
            // The cast to FragmentActivity throws ClassCastException if the context is not a
            // FragmentActivity. The catch below then logs it, and the tabs stay unset.
            val fragmentAdapter = ViewPagerAdapter(context as FragmentActivity, newsFragmentList)
            // Swiping is turned off, so pages change only through the navigation row.
            binding.viewPager2.isUserInputEnabled = false
            binding.viewPager2.adapter = fragmentAdapter
            if (list.size > 1) {
                // Keeps every tab page alive: 4 entries give an offscreen limit of 3.
                binding.viewPager2.offscreenPageLimit = list.size - 1
            }
            binding.viewPager2.currentItem = 0
            // A local captured by the binder and click lambdas; it holds the highlighted tab for
            // this particular list only.
            var selectedIndex = 0
            RecyclerViewUtil.initRecyclerView(binding.navLayoutId.navRecyclerViewId, context, R.layout.layout_no_data_with_white, R.layout.adapter_navigation_item, list) { holder, value, position ->
                val navTextView: TextView = holder.getView(R.id.title_tv_id)
                val navLayout: LinearLayout = holder.getView(R.id.item_ll)
                navTextView.text = value.nodeName
                if (position == selectedIndex) {
                    navLayout.setBackgroundResource(R.drawable.bg_color_primary_solid_radius32)
                    navTextView.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    navLayout.setBackgroundResource(R.color.transparent)
                    navTextView.setTextColor(Color.parseColor("#585858"))
                }
                // A tab click updates selectedIndex, redraws the row, jumps to the page without
                // animation, and then stops video in every other fragment.
                navLayout.setOnClickListener {
                    selectedIndex = position
                    RecyclerViewUtil.updateRecyclerViewData(binding.navLayoutId.navRecyclerViewId)
                    binding.viewPager2.setCurrentItem(position, false)
                    val count = newsFragmentList.size
                    if (count > 0) {
                        for (i in 0 until count) {
                            if (i != position) {
                                (newsFragmentList[i] as CommonContentFragment).closeVideo()
                            }
                        }
                    }
                }
            }
            // The navigation row scrolls horizontally.
            navLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.navLayoutId.navRecyclerViewId.layoutManager = navLayoutManager
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
    private fun setIndexActivityFragment() {
        try {
            // The list is cleared and the adapter notified while attached, so viewPager2 drops its
            // old pages. The single HomeActivityFragment is then added and the adapter attached
            // again to show it.
            binding.viewPager2.adapter = tabAdapter
            newsFragmentList.clear()
            tabAdapter.notifyDataSetChanged()
            NewsRecyclerViewHandleUtil.myVideoViewList.clear()
            val contentFragment = HomeActivityFragment().newInstance(false)
            newsFragmentList.add(contentFragment)
            binding.viewPager2.isUserInputEnabled = false
            binding.viewPager2.adapter = tabAdapter
            binding.viewPager2.currentItem = 0
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only CommonContentFragment entries get closeVideo; other entries, such as
     * HomeActivityFragment, are passed over.
     */
    fun closeVideo() {
        try {
            for (i in newsFragmentList) {
                if (i is CommonContentFragment) {
                    (i as CommonContentFragment).closeVideo()
                }
            }
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onPause() {
        super.onPause()
        // Stops video whenever the fragment leaves the foreground.
        closeVideo()
    }
    override fun onResume() {
        super.onResume()
        // Every resume reloads member info and all sections, so returning from another screen
        // refreshes the page.
        getGhMemberInfo()
        getPageData()

        //设置状态栏字体颜色
        UiUtils.setStatusFontColor(activity, false)
        // navigationBarColor is set only on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            //修改导航栏颜色
            activity?.window?.navigationBarColor = Color.parseColor("#F6F6F6")
        }
    }
    private fun initWebViewSettings(url: String) {
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //宽度自适应
        binding.webView.settings.useWideViewPort = true//将图片调整到适合WebView的大小
        binding.webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.savePassword = false
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.setVerticalScrollbarOverlay(false)
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.setHorizontalScrollbarOverlay(false)

        // clearCache(true) also removes cached files on disk; together with LOAD_NO_CACHE, each
        // load is fetched from the network.
        binding.webView.clearCache(true)
        binding.webView.setDownloadListener(WebViewSettings.MyDownLoadListener(context))
        binding.webView.webViewClient = object : WebViewClient() {
            // Any scheme other than http or https is handed to an ACTION_VIEW intent and returns
            // true, so the WebView does not load it. If no app can open it, the exception is
            // logged and the link is still consumed. http and https links return false and load in
            // the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 非http链接交由系统打开
                var handle = false
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    handle = true
                }
                return handle
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {}
        // Only addresses containing one of these two strings get the extra headers; all others
        // load with no added headers.
        if (url.contains("http://ws.portal.example/") || url.contains("https://ws-portal.portal.example")) {
            val additionalHttpHeaders = HashMap<String, String>()
            //返回登录信息
            if (CommonApi.isMYDYUserLogin()) {
                val memberId = CommonApi.getMyDYMemberId()
                additionalHttpHeaders["memberId"] = memberId
                val ghMemberId = CommonApi.getGhMemberId()
                additionalHttpHeaders["ghMemberId"] = ghMemberId
            }
            additionalHttpHeaders["memberSource"] = "Android"
            try {
                // If reading the version code throws, that header is left out and the page still
                // loads.
                additionalHttpHeaders["appVersionCode"] = AppUtils.getAppVersionCode().toString() + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.webView.loadUrl(url, additionalHttpHeaders)
        } else {
            binding.webView.loadUrl(url)
        }
    }
}
