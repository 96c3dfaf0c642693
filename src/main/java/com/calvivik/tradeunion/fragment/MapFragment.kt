/*
 * Shows the H5 map inside a tab. The base fragment inflates the layout id returned here and gets a
 * MainViewModel built through AppViewModelFactory. It binds that model under BR.viewModel. When
 * initData runs, the fragment applies the shared WebView settings and loads CommonApi.MAP_URL.
 */
package com.calvivik.tradeunion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.FragmentMapLayoutBinding
import com.calvivik.tradeunion.protocol.WebViewSettings
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.viewmodel.MainViewModel

/**
 * 地图页：the union's H5 map (CommonApi.MAP_URL), a tab of the module shell.
 */
class MapFragment : MVVMBaseFragment<FragmentMapLayoutBinding, MainViewModel>() {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_map_layout
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        // Scoped to this fragment, so each MapFragment gets its own MainViewModel instance.
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Settings are applied before loadUrl so the first page load already uses them.
        WebViewSettings.initWebSettings(binding.webView)
        binding.webView.loadUrl(CommonApi.MAP_URL)
    }
}
