/*
 * Shows a titled page with a background image, places a content fragment chosen by the intent's
 * parent id, and overlays a full-screen video player and a share panel. showFullVideoView plays a
 * URL in the overlay, turns the screen to landscape for wide videos and seeks to a percentage. The
 * player's onShared callback stores the entity and opens WxShareFragment, which calls the
 * ShareInterface methods here. Most share actions first tear down the overlay when
 * isFullScreenVideoFlag is set, then require a login and a stored entity, then pass the entity's
 * URL to a share utility and hide the panel.
 */
package com.calvivik.tradeunion.activity.club.worker

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutBestWorkerActivityBinding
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
import com.calvivik.ui.utils.GlideUtils
import java.io.Serializable
import tv.danmaku.ijk.media.player.IMediaPlayer
import androidx.lifecycle.ViewModelProviders

/**
 * @desc:优秀员工
 */
class BestWorkerActivity : MVVMBaseActivity<LayoutBestWorkerActivityBinding, MainViewModel>() ,ShareInterface {

    /**
     * Points at binding.fullVideoId once initData has run, and is null before that.
     */
    var videoView: MyVideoView? = null
    private var contentFragment: CommonContentFragment? = null
    /**
     * Entity that is given to the overlay player and read by every share action. It is set by the
     * player's onShared callback, and while it is null the share actions return without doing
     * anything.
     */
    var shareDataBean: NewsEntity? = null
    /**
     * While true, back closes the overlay instead of finishing, onStop calls the overlay's
     * play-button handler, and share actions hide the overlay first. hideFullVideoView clears it.
     */
    var isFullScreenVideoFlag = false
    /**
     * Records that onPrepared turned the screen to landscape, so that hideFullVideoView turns it
     * back exactly once.
     */
    private var videoHorizontalFlag = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_best_worker_activity
    }

    override fun initVariableId(): Int {

        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)!!.get(MainViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun onInitWindow() {

    }

    override fun initData() {
        super.initData()
        GlideUtils.loadImage(this,R.mipmap.png_best_worker_bg,binding.imageId)

        // Empties the player list held on NewsRecyclerViewHandleUtil before the content fragment
        // is added.
        NewsRecyclerViewHandleUtil.myVideoViewList.clear()
        videoView= binding.fullVideoId
        binding.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }

        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)

        addContentFragment()
    }

    private fun addContentFragment() {

        val transaction = supportFragmentManager.beginTransaction()

        // Builds the fragment from the parent id extra with a true flag; a missing extra passes
        // null through.
        contentFragment = CommonContentFragment().newInstance(intent.getStringExtra(CommonApi.PARENT_ID_EXTRA),true)

        if (contentFragment!=null){
            transaction.replace(R.id.fl_container_id, contentFragment!!)

        }

        transaction.commit()

    }


     /**
      * Shows the share container and puts a new WxShareFragment in it, replacing any earlier one.
      * Registering this activity as its ShareInterface routes the panel's buttons to the methods
      * below.
      */
     fun addShareFragment() {

         binding.flShareId.visibility= View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()

        val  wxShareFragment = WxShareFragment()

        wxShareFragment.setShareInterface(this)

        transaction.replace(R.id.fl_share_id, wxShareFragment)
        transaction.commit()
    }


    override fun onBackPressed() {

        // While the overlay is up, back only closes it and the activity stays open.
        if (isFullScreenVideoFlag){

            hideFullVideoView()

        }else{

            super.onBackPressed()
        }

    }


    override fun onStop() {

        super.onStop()

        // Stops overlay playback first, then the videos inside the content fragment.
        closeFullVideo()
        closeActivityVideo()

    }

    fun closeActivityVideo() {

        if (contentFragment != null) {
            contentFragment!!.closeVideo()
        }

    }

    private fun closeFullVideo() {

        if (isFullScreenVideoFlag) {

            binding.fullVideoId.playBtnClickListener()

        }
    }

     fun hideFullVideoView() {
        // Releases the player before hiding it and clearing the flag. Portrait is restored only if
        // onPrepared had switched to landscape.
        binding.fullVideoId.release()

        isFullScreenVideoFlag = false
        binding.fullVideoId.visibility = View.GONE

        if (videoHorizontalFlag) {
            switchScreenOrientation()
            videoHorizontalFlag = false
        }
    }

    /**
     * Toggles between portrait and landscape. Any other requested orientation, such as
     * unspecified, leaves the screen unchanged. Going to portrait restores the window through
     * AppWindowManager, and going to landscape hides the status bar.
     */
    fun switchScreenOrientation() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AppWindowManager.fullWindowWithDarkStatusBar(this)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            hideStatusBar()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * progress is a percentage of the duration, and isRtmpStreamVideo is passed through to the
     * player unchanged.
     */
    fun showFullVideoView(url: String?, progress: Int, isRtmpStreamVideo: Boolean) {

        binding.fullVideoId.visibility = View.VISIBLE

        binding.fullVideoId.setDataBean(shareDataBean)

        binding.fullVideoId.play(url, isRtmpStreamVideo, object : IMyVideoView.VideoCallBack {
            override fun onPrepared(mp: IMediaPlayer) {
                val videoWidth = mp.videoWidth
                val videoHeight = mp.videoHeight
                // For example, 1920x1080 gives true and turns the screen to landscape, while a
                // square or portrait video keeps the current orientation.
                videoHorizontalFlag = videoWidth > videoHeight
                if (videoHorizontalFlag) {
                    switchScreenOrientation()
                }
                // Multiplication comes before division, so with progress 25 and a duration of
                // 200000 the seek target is 25*200000/100 = 50000. A progress of zero or less
                // starts playback from the beginning.
                if (progress > 0) {
                    binding.fullVideoId.seekTo(progress * binding.fullVideoId.videoDuration / 100)
                }
            }

            override fun onCompletion() {}

            // Stores the entity before opening the panel, so the share callbacks can read it.
            override fun onShared(data: NewsEntity) {
                this@BestWorkerActivity.shareDataBean = data
                addShareFragment()
            }

            override fun onDestroyed() {

            }
        })
    }


    override fun weChatPersonShare() {

        // The overlay is closed before the login and null checks, so it closes even when sharing
        // stops early. On those early returns the share panel stays visible.
        if (this.isFullScreenVideoFlag) {
            hideFullVideoView()
        }

        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (this.shareDataBean == null) {
            return
        }

        val shareUrl = CommonApi.getUrlByBeanType(this.shareDataBean)
        WxShareUtil.getInstance(this).wxShareToPersonByNews(
                this,
                shareUrl,
                this.shareDataBean
        )
        binding.flShareId.visibility= View.GONE
    }

    override fun weChatMomentsShare() {
        if (this.isFullScreenVideoFlag) {
            hideFullVideoView()
        }

        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (this.shareDataBean == null) {
            return
        }

        val shareUrl = CommonApi.getUrlByBeanType(this.shareDataBean)
        // Moments sharing goes through MobUtil, while person-to-person sharing goes through
        // WxShareUtil.
        MobUtil.getInstance().shareWechatMomentsByNews(
                this,
                shareUrl,
                this.shareDataBean
        )
        binding.flShareId.visibility= View.GONE
    }

    override fun qqShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }

        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean == null) {
            return
        }

        val shareUrl = CommonApi.getUrlByBeanType(shareDataBean)

        // QQ, QZone and Weibo use the same MobUtil call and differ only in the ShareTye value.
        MobUtil.getInstance().myShareWithShareUrlByNews(
                this,
                shareUrl,
                this.shareDataBean,
                MobUtil.ShareTye.QQ
        )
        binding.flShareId.visibility= View.GONE
    }

    override fun qqZoneShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean == null) {
            return
        }

        val shareUrl = CommonApi.getUrlByBeanType(shareDataBean)

        MobUtil.getInstance().myShareWithShareUrlByNews(
                this,
                shareUrl,
                this.shareDataBean,
                MobUtil.ShareTye.QZone
        )
        binding.flShareId.visibility= View.GONE
    }

    override fun weiBoShare() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }
        if (!CommonApi.isMYDYUserLogin()) {
            return
        }
        if (shareDataBean == null) {
            return
        }

        val shareUrl = CommonApi.getUrlByBeanType(this.shareDataBean)

        MobUtil.getInstance().myShareWithShareUrlByNews(
                this,
                shareUrl,
                this.shareDataBean,
                MobUtil.ShareTye.SinaWeibo
        )
        binding.flShareId.visibility= View.GONE
    }

    /**
     * Unlike the other actions, this one does not check the login, close the overlay or hide the
     * panel. The URL goes through changeWechatShareUrl before it is copied.
     */
    override fun copyLinkShare() {
        if (shareDataBean == null) {
            return
        }

        var shareUrl = CommonApi.getUrlByBeanType(this.shareDataBean)
        shareUrl = WxShareUtil.changeWechatShareUrl(shareUrl)
        CommonApi.clipboardManager(this, shareUrl)
    }

    override fun startComplaintActivity() {
        if (isFullScreenVideoFlag) {
            hideFullVideoView()
        }


        if (!CommonApi.isMYDYUserLogin()) {
            return
        }

        if (shareDataBean == null) {
            return
        }


        val intent = Intent(this@BestWorkerActivity, ComplaintActivity::class.java)
        // The cast picks the Serializable overload of putExtra so the whole entity travels to
        // ComplaintActivity.
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, shareDataBean as Serializable?)
        startActivity(intent)
    }

    /**
     * Only hides the container; the share fragment stays attached until addShareFragment replaces
     * it.
     */
    override fun cancelShareFragment() {
        binding.flShareId.visibility= View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the overlay player after the base class has handled destruction.
        binding.fullVideoId.release()
    }

}
