/*
 * Shows the member's profile page. On every resume it asks MainViewModel for member info and shows
 * a loading dialog; when uc.ghMemberInfo fires, it redraws the card from CommonSession and
 * requests score data. Score data comes back through uc.ghScoreTotalList into ghScoreTotalList,
 * which backs a seven-column grid of daily sign-in tiles, while uc.totalScore and
 * uc.todaySignStatus fill the total and the sign-in button. Tapping the button or a tile calls
 * signIn, and a true uc.scoreSignFlag triggers another score request so the grid and total pick up
 * the new sign-in. The other clicks open further screens, several of them behind the login and
 * membership checks in CommonApi.
 */
package com.calvivik.tradeunion.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.club.certification.ClubCertificationActivity
import com.calvivik.tradeunion.activity.club.changeClub.ChangeClubActivity
import com.calvivik.tradeunion.activity.club.joinclub.JoinClubActivity
import com.calvivik.tradeunion.activity.my.AboutUsActivity
import com.calvivik.tradeunion.activity.my.CollectionActivity
import com.calvivik.tradeunion.activity.my.CommonQuestionActivity
import com.calvivik.tradeunion.activity.my.FeedbackActivity
import com.calvivik.tradeunion.activity.my.GhMemberInfoActivity
import com.calvivik.tradeunion.activity.my.GoodMessageActivity
import com.calvivik.tradeunion.activity.score.MyScoreActivity
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.FragmentMyLayoutBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.GhScoreTotalBean
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil
import java.io.Serializable

/**
 * Binds FragmentMyLayoutBinding to a MainViewModel built by AppViewModelFactory; viewModel is
 * dereferenced with !! throughout, so every call here assumes initViewModel has already returned a
 * non-null instance.
 */
class MyFragment : MVVMBaseFragment<FragmentMyLayoutBinding, MainViewModel>() {

    /**
     * The same instance is passed once to RecyclerViewUtil in initRecyclerview, so the score
     * observer refills it in place with clear and addAll rather than assigning a new list.
     */
    private val ghScoreTotalList = ArrayList<GhScoreTotalBean>()

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_my_layout
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel? {
        // A null activity means a null application is handed to the factory.
        val factory = AppViewModelFactory.getInstance(activity?.application)
        // The view model is scoped to this fragment through ViewModelProviders.of(this), so it
        // lives as long as the fragment, not the hosting activity.
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //获取会员信息
        viewModel!!.uc.ghMemberInfo.observe(this, androidx.lifecycle.Observer {
            setPageData()
            //获取积分信息
            getGhScoreTotal()
            dismissDialog()
        })

        //获取积分信息
        viewModel!!.uc.ghScoreTotalList.observe(this, androidx.lifecycle.Observer {
            ghScoreTotalList.clear()
            ghScoreTotalList.addAll(it)
            RecyclerViewUtil.updateRecyclerViewData(binding.recyclerView)

            // This is one of only two places that stop the pull-to-refresh spinner; the other is
            // the else branch of getGhScoreTotal, so any new path that skips both leaves the
            // spinner running.
            binding.refreshLayoutId.finishRefresh()
        })

        //获取总积分
        viewModel!!.uc.totalScore.observe(this, androidx.lifecycle.Observer {
            binding.integralNumTv.text = it
        })

        //获取今日签到状态
        viewModel!!.uc.todaySignStatus.observe(this, androidx.lifecycle.Observer {
            // Only the exact string "1" counts as signed in today; null or any other value shows
            // the sign-in prompt.
            if (it == "1") {
                binding.signCardView.setCardBackgroundColor(Color.parseColor("#888888"))
                binding.signStatusTv.text = "已签到"
            } else {
                binding.signCardView.setCardBackgroundColor(Color.parseColor("#FF655D"))
                binding.signStatusTv.text = "立即签到"
            }
        })

        //签到之后刷新积分信息
        viewModel!!.uc.scoreSignFlag.observe(this, androidx.lifecycle.Observer {
            // A false value is ignored; true re-requests score data, so the total and the tile
            // grid update after signIn succeeds in the view model.
            if (it) {
                getGhScoreTotal()
            }
        })
    }

    override fun initData() {
        super.initData()

        initRecyclerview()

        // Tiles fill seven columns row by row, so fourteen beans make two rows and fifteen make
        // three.
        val gridLayoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager

        // Pull-to-refresh restarts the whole chain from member info, not just the score list.
        binding.refreshLayoutId.setOnRefreshListener {
            getGhMemberInfo()
        }

        binding.signCardView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The header button always signs in with type "2" for the date string from
                // CommonApi.dateFormatYMDSplit(), while the grid tiles send their own bean dates.
                val signInDate = CommonApi.dateFormatYMDSplit()
                signIn("2", signInDate)
            }
        })

        binding.integralLl.setOnClickListener {
            startActivity(MyScoreActivity::class.java)
        }

        // The name field shows the phone value from CommonApi.getMyDYMemberPhone().
        binding.nameTvId.text = CommonApi.getMyDYMemberPhone()

        binding.wantToJoinClubIv.setOnClickListener {
            // Checks login first, then isCanJoinClub; the club card handler below repeats these
            // same nested checks for non-members, so both must change together.
            if (CommonApi.isMYDYUserLogin()) {
                var canJoinClub = CommonApi.isCanJoinClub()
                if (canJoinClub) {
                    val intent = Intent(context, JoinClubActivity::class.java)
                    intent.putExtra(CommonApi.TITLE_EXTRA, "我要入会")
                    startActivity(intent)
                } else {
                    CommonApi.showToast("您已经是工会会员啦或者当前存在申请记录")
                }
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }
        }

        //跳转会员详情
        binding.infoLlId.setOnClickListener {
            if (CommonApi.isMYDYUserLogin()) {
                if (CommonApi.isGhMember()) {
                    val intent = Intent(activity, GhMemberInfoActivity::class.java)
                    intent.putExtra(
                        "info",
                        CommonSession.getInstance().ghMemberInfoDetail as Serializable?
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "个人信息")
                    startActivity(intent)
                } else {
                    CommonApi.showToast("您当前不是工会会员~")
                }
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }
        }


        //会员卡跳转
        binding.clubCardIvId.setOnClickListener {
            // Members go to certification, while non-members fall back to the same join flow as
            // wantToJoinClubIv.
            if (CommonApi.isMYDYUserLogin()) {
                if (CommonApi.isGhMember()) {
                    startActivity(ClubCertificationActivity::class.java)
                } else {
                    // 先判断是否存在申请记录
                    var canJoinClub = CommonApi.isCanJoinClub()
                    if (canJoinClub) {
                        val intent = Intent(context, JoinClubActivity::class.java)
                        intent.putExtra(CommonApi.TITLE_EXTRA, "我要入会")
                        startActivity(intent)
                    } else {
                        CommonApi.showToast("您已经是工会会员啦或者当前存在申请记录")
                    }
                }
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }
        }

        //我要转会
        binding.changeGroupLl.setOnClickListener {
            if (CommonApi.isMYDYUserLogin()) {
                if (CommonApi.isGhMember()) {
                    val intent = Intent(activity, ChangeClubActivity::class.java)
                    intent.putExtra(CommonApi.TITLE_EXTRA, "我要转会")
                    startActivity(intent)
                } else {
                    CommonApi.showToast("您当前不是工会会员~")
                }
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }

        }

        binding.myCollectionLl.setOnClickListener {
            if (CommonApi.isMYDYUserLogin()) {
                if (CommonApi.isGhMember()) {
                    startActivity(CollectionActivity::class.java)
                } else {
                    CommonApi.showToast("您当前不是工会会员~")
                }
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }

        }

        // Unlike the handlers above, this entry and the common-question and about-us entries below
        // open without any login or membership check.
        binding.leaveMessageLl.setOnClickListener {
            startActivity(GoodMessageActivity::class.java)
        }

        binding.feedbackLl.setOnClickListener {

            if (CommonApi.isMYDYUserLogin()) {
                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra(CommonApi.TITLE_EXTRA, "意见反馈")
                startActivity(intent)
            } else {
                CommonApi.showToast("请退出重新登录我的丹阳")
            }
        }

        //常见问题
        binding.commonQuestionLl.setOnClickListener {
            val intent = Intent(activity, CommonQuestionActivity::class.java)
            intent.putExtra(CommonApi.TITLE_EXTRA, "常见问题")
            startActivity(intent)
        }

        //关于我们
        binding.aboutUsLl.setOnClickListener {
            startActivity(AboutUsActivity::class.java)
        }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any screen opened here refetches member info
        // and, through the observer chain, the score data too.
        getGhMemberInfo()

        UiUtils.setStatusFontColor(activity, true)
        // Window.navigationBarColor is available from API 21; when activity is null the colouring
        // is skipped.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = activity?.window
            if (window != null) {
                window.navigationBarColor = Color.parseColor("#F6F6F6")
            }

        }
    }


    private fun setPageData() {
        // Reads member info from CommonSession rather than the observed LiveData value, so the
        // card reflects whatever the session holds at this moment; approveStatus is shown only
        // when ghMemberApproveEditStatus is exactly "1".
        val ghMemberInfo = CommonSession.getInstance().ghMemberInfo
        //上面提示
        if (ghMemberInfo.ghMemberApproveEditStatus == "1") {
            binding.approveStatus.visibility = View.VISIBLE
        } else {
            binding.approveStatus.visibility = View.GONE
        }


        // Comparing with true treats a null isGhMember as non-member. Both branches set the same
        // set of views, so a view added to one branch must also be set in the other.
        if (ghMemberInfo.isGhMember == true) {
            //认证状态
            binding.clubCertificatedStatusIv.setImageResource(R.mipmap.png_club_certificated_icon)
            //会员卡Logo
            binding.clubCardLogoIv.setImageResource(R.mipmap.png_club_card_logo_yellow)
            //会员卡背景
            GlideUtils.loadImage(activity, R.mipmap.png_club_card_red_bg, binding.clubCardIvId)
            //电子工会会员卡
            context?.let {
                binding.electricCardTv.setTextColor(it.getColor(R.color.club_certificated_color))
            }
            //二维码
            binding.qrCodeIv.visibility = View.VISIBLE
            //我要入会
            binding.wantToJoinClubIv.visibility = View.GONE
            binding.scoreLl.visibility=View.VISIBLE
        } else {
            //认证状态
            binding.clubCertificatedStatusIv.setImageResource(R.mipmap.png_club_uncertificated_icon)
            //会员卡Logo
            binding.clubCardLogoIv.setImageResource(R.mipmap.png_club_card_logo_gray)
            //会员卡背景
            GlideUtils.loadImage(activity, R.mipmap.png_club_card_gray_bg, binding.clubCardIvId)
            //电子工会会员卡
            context?.let {
                binding.electricCardTv.setTextColor(it.getColor(R.color.club_uncertificated_color))
            }
            //二维码
            binding.qrCodeIv.visibility = View.GONE
            //我要入会
            binding.wantToJoinClubIv.visibility = View.VISIBLE

            binding.scoreLl.visibility=View.GONE
        }
    }

    private fun getGhMemberInfo() {
        // The dialog is dismissed only in the ghMemberInfo observer.
        showDialog("")
        viewModel!!.getGhMemberApi()
    }

    /**
     * 获取积分信息
     */
    private  fun getGhScoreTotal() {
        //如果是工会会员并且登录了  去请求积分信息
        if (CommonApi.isMYDYUserLogin() && CommonApi.isGhMember()) {
            // The request needs both memberId and ghMemberId from CommonApi; when the user is not
            // logged in or not a member, nothing is sent and the spinner is stopped at once
            // instead.
            var params = HashMap<String, Any>()
            params["memberId"] = CommonApi.getMyDYMemberId()
            params["ghMemberId"] = CommonApi.getGhMemberId()
            viewModel!!.getGhScoreTotal(params)
        }else{
            binding.refreshLayoutId.finishRefresh()
        }
    }


    /**
     * 签到
     */
      fun signIn(type: String, signInDate: String){
        //如果是工会会员并且登录了  去签到
        if (CommonApi.isMYDYUserLogin() && CommonApi.isGhMember()) {
            // signIn is public and silent: when the user is not logged in or not a member, it
            // sends nothing and shows no message. type and signInDate are passed through
            // unchanged, and the callers in this class use only "2" and "3".
            var params = HashMap<String, Any>()
            params["memberId"] = CommonApi.getMyDYMemberId()
            params["ghMemberId"] = CommonApi.getGhMemberId()
            params["type"] = type
            params["signInDate"] = signInDate
            viewModel!!.signIn(params)
        }
    }


    /**
     * 初始化签到列表
     */
    private fun initRecyclerview() {
        // Binds each GhScoreTotalBean to a tile. Every branch sets the background, date colour,
        // check mark visibility and click listener, because row views can be reused for another
        // day and would otherwise keep the previous day's state.
        RecyclerViewUtil.initRecyclerView<GhScoreTotalBean>(
                binding.recyclerView,
                context,
                R.layout.layout_no_data_with_white,
                R.layout.adapter_integral_date_item,
                ghScoreTotalList
        ) { holder, bean, i ->
            var contentLl = holder.getView(R.id.content_ll) as LinearLayout
            var dateTvId = holder.getView(R.id.date_tv_id) as TextView
            var signStatusTv = holder.getView(R.id.sign_status_tv) as TextView
            var checkMarkLl = holder.getView(R.id.check_mark_ll) as LinearLayout

            // The tile displays returnDate, but taps send bean.date, so the two fields can differ.
            dateTvId.text = bean.returnDate
            if (bean.signInStatus != null) {
                when (bean.signInStatus) {
                    //已签到状态
                    "1" -> {
                        // Signed tiles clear the status text and drop any listener, so tapping
                        // them does nothing.
                        signStatusTv.text = ""
                        // 已签到，不给手动点击了
                        contentLl.setBackgroundResource(R.drawable.bg_integral_red_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#FFFFFF"))
                        checkMarkLl.visibility = View.VISIBLE
                        contentLl.setOnClickListener(null)
                    }
                    //签到
                    "0" -> {
                        signStatusTv.text = "签到"
                        signStatusTv.setTextColor(Color.parseColor("#FF5251"))
                        contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#FF5251"))
                        // INVISIBLE keeps the check mark's space so all tiles stay the same size;
                        // GONE would collapse it.
                        checkMarkLl.visibility = View.INVISIBLE

                        contentLl.setOnClickListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                // Status "0" and status "3" both sign in with type "2" for the
                                // tile's own date; a null date makes the tap do nothing.
                                bean.date?.let { signIn("2", it) }
                            }
                        })
                    }
                    //补签
                    "2" -> {
                        signStatusTv.text = "补签"
                        signStatusTv.setTextColor(Color.parseColor("#FF5251"))
                        contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#666666"))
                        checkMarkLl.visibility = View.INVISIBLE

                        contentLl.setOnClickListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                // Status "2" is the only status that sends type "3".
                                bean.date?.let { signIn("3", it) }
                            }
                        })
                    }
                    //未签到
                    "3" -> {
                        signStatusTv.text = "未签到"
                        signStatusTv.setTextColor(Color.parseColor("#D4CCCF"))
                        contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#D4CCCF"))
                        checkMarkLl.visibility = View.INVISIBLE

                        contentLl.setOnClickListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                bean.date?.let { signIn("2", it) }
                            }
                        })
                    }

                    //不可补签
                    "4" -> {
                        signStatusTv.text = "不可补签"
                        signStatusTv.setTextColor(Color.parseColor("#D4CCCF"))
                        contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#D4CCCF"))
                        checkMarkLl.visibility = View.INVISIBLE

                        // Status "4" uses the same colours as "3" but has no click handler.
                        contentLl.setOnClickListener(null)
                    }

                    else -> {
                        // Unknown status values look exactly like "3", text included, but unlike
                        // "3" they cannot be tapped.
                        signStatusTv.text = "未签到"
                        signStatusTv.setTextColor(Color.parseColor("#D4CCCF"))
                        contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                        dateTvId.setTextColor(Color.parseColor("#D4CCCF"))
                        checkMarkLl.visibility = View.INVISIBLE

                        contentLl.setOnClickListener(null)
                    }
                }
            } else {
                // A null status gets the same look and the same missing listener as an unknown
                // value.
                signStatusTv.text = "未签到"
                signStatusTv.setTextColor(Color.parseColor("#D4CCCF"))
                contentLl.setBackgroundResource(R.drawable.bg_integral_gray_solid_radius8)
                dateTvId.setTextColor(Color.parseColor("#D4CCCF"))
                checkMarkLl.visibility = View.INVISIBLE

                contentLl.setOnClickListener(null)
            }
        }
    }
}
