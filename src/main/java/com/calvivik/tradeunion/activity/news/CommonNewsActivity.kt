/*
 * Shows a titled news content fragment and lays a full-screen video player and a share panel over
 * it. initData clears the shared video list, sets the title from the intent and puts a
 * CommonContentFragment for the intent's parent id into the container. showFullVideoView plays a
 * URL; once prepared, a video wider than tall turns the screen to landscape and jumps to a
 * percentage, and its share callback stores the item in shareDataBean and opens WxShareFragment.
 * That fragment calls back into the ShareInterface methods here, which mostly close full-screen
 * playback, check login and share shareDataBean. Back, onStop and hideFullVideoView undo playback
 * and any rotation.
 */
package com.calvivik.tradeunion.activity.news

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutCommonNewsBinding
import com.calvivik.tradeunion.fragment.CommonContentFragment
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.share.ShareInterface
import com.calvivik.tradeunion.share.WxShareFragment
import com.calvivik.mydy.app.util.AppWindowManager
import com.calvivik.tradeunion.util.MobUtil
import com.calvivik.tradeunion.util.WxShareUtil
import com.calvivik.tradeunion.video.IMyVideoView
import com.calvivik.tradeunion.video.MyVideoView
import com.calvivik.tradeunion.viewmodel.MainViewModel
import java.io.Serializable
import tv.danmaku.ijk.media.player.IMediaPlayer

class CommonNewsActivity : MVVMBaseActivity<LayoutCommonNewsBinding, MainViewModel>(), ShareInterface  {

    /**
     * Set in onPrepared when the video is landscape, so hideFullVideoView knows to rotate back to
     * portrait exactly once.
     */
    private var videoHorizontalFlag:Boolean = false
    /**
     * Read by back handling, onStop and the share and complaint actions except copyLinkShare, to
     * decide whether the full-screen player must be torn down first.
     */
    var isFullScreenVideoFlag = false
    var videoView: MyVideoView? = null
    private var contentFragment: CommonContentFragment? = null
    /**
     * News item last reported by the player's share callback; every share and complaint action
     * does nothing while it is null.
     */
    var shareDataBean: NewsEntity? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_common_news
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initData() {
        super.initData()
        // Empties the shared NewsRecyclerViewHandleUtil video list at setup, so this screen starts
        // with none registered.
        NewsRecyclerViewHandleUtil.myVideoViewList.clear()
        videoView = binding.fullVideoId
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        binding.titleLayout.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        addContentFragment()
    }

    private fun addContentFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The parent id comes from the intent; a missing extra is passed on as null.
        contentFragment = CommonContentFragment().newInstance(intent.getStringExtra(CommonApi.PARENT_ID_EXTRA), true)
        contentFragment?.let { fragmentTransaction.replace(R.id.fl_container_id, it) }
        fragmentTransaction.commit()
    }

    fun addShareFragment() {
        // The container is shown here; cancelShareFragment and completed shares only hide it
        // again, leaving the fragment attached.
        binding.flShareId.visibility = View.VISIBLE
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val shareFragment = WxShareFragment()
        shareFragment.setShareInterface(this)
        fragmentTransaction.replace(R.id.fl_share_id, shareFragment)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // Full-screen playback is handled first, through the player's play button handler while
        // still flagged, then the fragment's inline video is closed.
        closeFullVideo()
        closeActivityVideo()
    }

    fun closeActivityVideo() {
        if (contentFragment == null) return
        contentFragment!!.closeVideo()
    }

    private fun closeFullVideo() {
        if (isFullScreenVideoFlag)
            binding.fullVideoId.playBtnClickListener()
    }

    fun hideFullVideoView() {
        // The player is released before the flag clears; rotation is undone only when onPrepared
        // had switched to landscape, and resetting the flag keeps a later call from rotating
        // again.
        binding.fullVideoId.release()
        isFullScreenVideoFlag = false
        binding.fullVideoId.visibility = View.GONE
        if (videoHorizontalFlag){
            switchScreenOrientation()
            videoHorizontalFlag = false
        }
    }

    /**
     * Toggles only between portrait and landscape; any other requested orientation, such as
     * unspecified, is left unchanged. From portrait it hides the status bar and requests
     * landscape.
     */
    fun switchScreenOrientation(){
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            AppWindowManager.fullWindowWithDarkStatusBar(this)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            hideStatusBar()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun showFullVideoView(url: String, progress: Int, rtmpStreamVideo: Boolean){
        binding.fullVideoId.visibility = View.VISIBLE
        // Hands the player the current shareDataBean, which may be null or left over from an
        // earlier share.
        binding.fullVideoId.setDataBean(shareDataBean)
        binding.fullVideoId.play(url, rtmpStreamVideo, object : IMyVideoView.VideoCallBack{
            override fun onCompletion() {

            }

            override fun onDestroyed() {

            }

            override fun onPrepared(mp: IMediaPlayer) {
                val vWidth = mp.videoWidth
                val vHeight = mp.videoHeight
                // A 1920x1080 video gives true and rotates; 1080x1920 or a square 720x720 gives
                // false and stays portrait.
                videoHorizontalFlag = vWidth > vHeight
                if(videoHorizontalFlag){
                    switchScreenOrientation()
                }
                // progress is a percentage of the video duration
                if (progress > 0)
                    // Multiplying before dividing keeps small percentages from truncating to zero:
                    // progress 40 with a duration of 200000 seeks to 80000.
                    binding.fullVideoId.seekTo(progress * binding.fullVideoId.videoDuration / 100)
            }

            override fun onShared(data: NewsEntity) {
                shareDataBean = data
                addShareFragment()
            }
        })
    }

    /**
     * Each share follows this order: close full-screen playback, stop unless logged in, then share
     * using the channel code from getUrlByBeanType and hide the panel. When not logged in or with
     * no item, the panel stays visible.
     */
    override fun weChatPersonShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            WxShareUtil.getInstance(this).wxShareToPersonByNews(this, channelCode, shareDataBean)
            binding.flShareId.visibility = View.GONE
        }
    }

    override fun weChatMomentsShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            // Moments go through MobUtil, while person-to-person sharing above goes through
            // WxShareUtil.
            MobUtil.getInstance().shareWechatMomentsByNews(this, channelCode, shareDataBean)
            binding.flShareId.visibility = View.GONE
        }
    }

    override fun qqShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            // QQ, QZone and Weibo share through the same MobUtil call, differing only in the
            // ShareTye target.
            MobUtil.getInstance().myShareWithShareUrlByNews(this, channelCode, shareDataBean, MobUtil.ShareTye.QQ)
            binding.flShareId.visibility = View.GONE
        }
    }

    override fun qqZoneShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            MobUtil.getInstance().myShareWithShareUrlByNews(this, channelCode, shareDataBean, MobUtil.ShareTye.QZone)
            binding.flShareId.visibility = View.GONE
        }
    }

    override fun weiBoShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            MobUtil.getInstance().myShareWithShareUrlByNews(this, channelCode, shareDataBean, MobUtil.ShareTye.SinaWeibo)
            binding.flShareId.visibility = View.GONE
        }
    }

    /**
     * Unlike the other actions, this needs no login, leaves full-screen playback running and keeps
     * the panel open; it copies the channel URL after changeWechatShareUrl converts it.
     */
    override fun copyLinkShare() {
        if (shareDataBean != null) {
            val channelCode = CommonApi.getUrlByBeanType(shareDataBean)
            CommonApi.clipboardManager(this, WxShareUtil.changeWechatShareUrl(channelCode))
        }
    }

    override fun startComplaintActivity() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean == null) return
        val intent = Intent(this, ComplaintActivity::class.java)
        // The news item reaches ComplaintActivity as a Serializable extra under NEWS_BEAN_EXTRA.
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, shareDataBean as Serializable)
        startActivity(intent)
    }

    override fun cancelShareFragment() {
        binding.flShareId.visibility = View.GONE
    }

    override fun onInitWindow() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the full-screen player after the base class teardown.
        binding.fullVideoId.release()
    }
}
