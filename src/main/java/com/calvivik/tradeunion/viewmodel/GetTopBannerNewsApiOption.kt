/*
 * Fetches top banner news from a path made by appending type to url; for example, "news/" and "3"
 * give "news/3". The answer goes to the shared GetGhBannerListCallback.
 */
package com.calvivik.tradeunion.viewmodel

import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import io.reactivex.Observable

/**
 * 首页轮播：the news of type under url; the list reaches uc.bannerList like the union banners.
 */
class GetTopBannerNewsApiOption(private val url: String, private val type: String, private val viewModel: MainViewModel) : Option2 {
    override fun api(): Observable<Map<String, Any>> {
        return HttpRequest.getInstance().apiService.getHomeTopBannerNewsApi(url + type)
    }

    /**
     * This map is empty and api() never reads it, since type travels in the path.
     */
    override fun param(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
        return GetGhBannerListCallback(viewModel)
    }
}
