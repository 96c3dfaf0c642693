/*
 * Backs trade-union screens with data-binding fields and one-shot events, and sends their HTTP
 * requests: menus and applications, banners and news, complaints and likes, members and feedback,
 * activities, scores and sign-in. Each request method builds an Option2 and sends it through the
 * shared HttpRequest instance, then passes the result to addSubscribe. The Option2 is either an
 * inline object whose api(), param() and callback() give the endpoint, the body and a callback, or
 * a named option class built from the arguments and this view model. Callbacks are built with a
 * reference to this view model, so they can reach its uc holder of SingleLiveEvent fields. The
 * SMS-code countdown keeps its state in timeT, codeText, isEnabled and uc.codeBgEvent, and only
 * the Handler changes that state. The request methods do not depend on one another and need no
 * fixed calling order.
 */
package com.calvivik.tradeunion.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Message

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.calvivik.lib.base.BaseViewModel
import com.calvivik.lib.binding.command.BindingCommand
import com.calvivik.lib.bus.event.SingleLiveEvent
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.Repository
import com.calvivik.tradeunion.request.bean.ComplaintEntity
import com.calvivik.tradeunion.request.bean.DictDataEntity
import com.calvivik.tradeunion.request.bean.GhActivityBean
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.bean.GhScoreTotalBean
import com.calvivik.tradeunion.request.bean.HomeApplicationEntity
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.bean.NewsOperationEntity
import com.calvivik.tradeunion.request.bean.ScoreDetailBean
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.MyHttpUtil

import io.reactivex.Observable

import java.util.HashMap

/**
 * Takes the Application and Repository only to pass them to BaseViewModel; the request methods
 * here go through the HttpRequest singleton rather than through the model.
 */
class MainViewModel(
    application: Application,
    model: Repository
) : BaseViewModel<Repository>(application, model) {

    /**
     * One holder is created per view model instance, and its event fields are read from here.
     */
    var uc = UIChangeObservable()

    /**
     * The phone number is read once, when the view model is built. Concatenating it with an empty
     * string turns the returned value into text, so a null return would become the four-letter
     * text null.
     */
    var phone: ObservableField<String> = ObservableField("" + CommonApi.getMyDYMemberPhone())

    var code: ObservableField<String> = ObservableField("")

    /**
     * The label of the send-code button; the Handler shows the seconds left here and restores this
     * same starting text at zero.
     */
    var codeText: ObservableField<String> = ObservableField("发送验证码")

    /**
     * ObservableBoolean() starts as false; within this class the Handler sets it again only when
     * the countdown reaches zero, and nothing here sets it to true.
     */
    var isEnabled = ObservableBoolean()

    /**
     * Seconds left in the countdown; each Handler tick reads the current value and then lowers it
     * by one.
     */
    var timeT: Int = 60

    /**
     * The Handler acts only on messages whose what equals this value; messages with any other what
     * are ignored.
     */
    var REFRESH_CODE: Int = 9601


    /**
     * The dialog is shown before the request is queued, so it is already up while the SMS request
     * runs. phone.get()!! throws a NullPointerException if the bound field has been set to null.
     */
    var sendCodeOnClickCommand: BindingCommand<*> = BindingCommand<Any>({
        showDialog("发送中")
        getSmsCode(phone.get()!!)
    })

    // 验证码倒计时，每秒刷新一次按钮文字
    val handler = object : Handler() {
        // Handler() with no Looper argument attaches to the Looper of the thread that builds the
        // view model, so these ticks run on that thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == REFRESH_CODE) {
                // At zero the loop stops: the label, the flag and the event are set back, and no
                // further message is scheduled.
                if (timeT == 0) {
                    uc.codeBgEvent.value = false
                    isEnabled.set(false)
                    codeText.set("发送验证码")
                } else {
                    // The postfix decrement shows the value before lowering it. Starting from 60,
                    // the ticks show 60s, 59s and so on down to 1s, leaving timeT at 0. One second
                    // later the zero branch runs, so the full cycle takes about 60 seconds.
                    codeText.set("${timeT--}s")
                    // The Handler reposts to itself one second later; this repeating message is
                    // the only thing that drives the countdown forward.
                    sendEmptyMessageDelayed(REFRESH_CODE, 1000)
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getSmsCode(phone: String) {
        // The send-code command is the only caller; the phone number and this view model go to
        // GetSmsCodeOption.
        addSubscribe(
            HttpRequest.getInstance().request(GetSmsCodeOption(phone, this))
        )
    }

    /**
     * 获取首页菜单
     */
    fun getMenusApi() {
        // Inside the anonymous Option2, a plain this would refer to the object itself, so
        // callback() uses this@MainViewModel to give the callback the view model.
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.getMenusApi()
                }

                // api() here never calls param(), so this empty map is not part of the call this
                // object builds.
                override fun param(): HashMap<String, Any> {
                    return hashMapOf()
                }

                override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>> {
                    return MenusApiCallback(this@MainViewModel)
                }
            })
        )

    }

    /**
     * 首页工会应用列表展示
     */
    fun getHomeApplicationApi() {
        // Same inline pattern as getMenusApi: no body, an empty param map, and a callback bound to
        // this view model.
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.getHomeApplicationApi()
                }

                override fun param(): HashMap<String, Any> {
                    return hashMapOf()
                }

                override fun callback(): OnHttpCallBackListener<MutableMap<String, Any>> {
                    return HomeApplicationApiCallback(this@MainViewModel)
                }
            })
        )
    }

    /**
     * 轮播图
     */
    fun getTopBannerNewsApi(url: String, type: String) {
        // The url and type are forwarded unchanged to the named option class, together with this
        // view model.
        addSubscribe(
            HttpRequest.getInstance().request(GetTopBannerNewsApiOption(url, type, this))
        )
    }


    /**
     * 轮播图列表
     */
    fun getGhBannerList() {
        // The endpoint takes no arguments, so only the callback differs from the other inline
        // requests.
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.getGhBannerList()
                }

                override fun param(): HashMap<String, Any> {
                    return hashMapOf()
                }

                override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                    return GetGhBannerListCallback(this@MainViewModel)
                }
            })
        )
    }


    /**
     * 头条列表
     */
    fun getGhHeadlinesList() {
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.getGhHeadlinesList()
                }

                override fun param(): HashMap<String, Any> {
                    return hashMapOf()
                }

                override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                    return GetGhHeadlinesListCallback(this@MainViewModel)
                }
            })
        )
    }

    /**
     * 获取新闻分类栏目列表
     */
    fun getNavChannelApi(url: String, parentId: String) {
        // The url and parentId go to NavChannelApiRequest unchanged; this method does no checks on
        // them.
        addSubscribe(
            HttpRequest.getInstance().request(
                NavChannelApiRequest(
                    url, parentId, this
                )
            )
        )
    }


    /**
     * 获取新闻列表
     */
    fun getNewsApi(url: String, orderIndex: String, pageSize: String) {
        // orderIndex and pageSize arrive as strings and are passed on without being parsed.
        addSubscribe(
            HttpRequest.getInstance().request(
                NewsApiRequest(
                    url, orderIndex, pageSize, this
                )
            )
        )
    }

    /**
     * 获取其他新闻列表
     */
    fun getNewsOtherApi(url: String, memberId: String, parentId: String) {
        // The memberId here is whatever the caller passes, and is not read from CommonApi.
        addSubscribe(
            HttpRequest.getInstance().request(
                NewsOtherApiRequest(
                    url, memberId, parentId, this
                )
            )
        )
    }


    /**
     * 获取意见列表
     */
    fun getComplaintList() {
        // Fetches the complaint list with no parameters; the callback is built with this view
        // model.
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.getComplaintListApi()
                }

                override fun param(): HashMap<String, Any> {
                    return hashMapOf()
                }

                override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                    return GetComplaintListCallback(this@MainViewModel)
                }
            })
        )
    }

    /**
     * 提交投诉建议
     */
    fun commitComplaint(map: HashMap<String, Any>) {
        // An empty message is passed to showDialog, and the dialog is shown before the submission
        // is queued.
        showDialog("")
        addSubscribe(
            HttpRequest.getInstance()
                .request(CommitComplaintOption(map, this))
        )
    }

    /**
     * 点赞或收藏
     */
    fun supportNewsCollectionApi(map: HashMap<String, Any>, type: String) {
        // The map and the type go together to one option class; likes and favourites share this
        // single method.
        showDialog("")
        addSubscribe(
            HttpRequest.getInstance()
                .request(SupportNewsCollectionOption(map, type, this))
        )
    }

    /**
     * 评论
     */
    fun commentNewsApi(cip: String, map: HashMap<String, Any>) {
        // The dialog is shown before the request, as in the other submitting methods; cip and map
        // are forwarded as given.
        showDialog("")
        addSubscribe(
            HttpRequest.getInstance()
                .request(CommentNewsOption(cip, map, this))
        )
    }

    /**
     * 获取数据字典
     */
    fun getDictDataApi() {
        // Same inline pattern, with no arguments and no body.
        addSubscribe(
            HttpRequest.getInstance()
                .request(object : Option2 {
                    override fun api(): Observable<Map<String, Any>> {
                        return HttpRequest.getInstance().apiService.getDictDataApi()
                    }

                    override fun param(): HashMap<String, Any> {
                        return hashMapOf()
                    }

                    override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                        return GetDictDataCallback(this@MainViewModel)
                    }
                })
        )
    }


    /**
     * 获取会员信息
     */
    fun getGhMemberApi() {
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    // api() calls param() itself and turns the map into a request body. The member
                    // id is therefore read from CommonApi each time the call is built, not when
                    // the view model was created.
                    return HttpRequest.getInstance().apiService.getGhMemberApi(
                        MyHttpUtil.hashMapToRequestBody(param())
                    )
                }

                override fun param(): HashMap<String, Any> {
                    return hashMapOf("memberId" to CommonApi.getMyDYMemberId())
                }

                override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                    return GetGhMemberCallback(this@MainViewModel)
                }
            })
        )
    }

    /**
     * 第一次注册验证
     */
    fun firstGhMemberVerify() {
        addSubscribe(
            HttpRequest.getInstance().request(object : Option2 {
                override fun api(): Observable<Map<String, Any>> {
                    return HttpRequest.getInstance().apiService.firstGhMemberVerify(
                        MyHttpUtil.hashMapToRequestBody(param())
                    )
                }

                override fun param(): HashMap<String, Any> {
                    // Both values are read fresh from CommonApi here, so edits a user makes to the
                    // phone field are not what this request sends.
                    return hashMapOf(
                        "memberId" to CommonApi.getMyDYMemberId(),
                        "memberPhone" to CommonApi.getMyDYMemberPhone()
                    )
                }

                override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                    return FirstGhMemberVerifyCallback(this@MainViewModel)
                }
            })
        )
    }

    /**
     * 绑定工会会员
     */
    fun submitGhMemberVerify(type: String, map: HashMap<String, Any>) {
        // Unlike the submitting methods above, this method shows no dialog; type and map are
        // forwarded unchanged.
        addSubscribe(
            HttpRequest.getInstance().request(
                SubmitGhMemberVerifyOption(
                    type, map, this
                )
            )
        )
    }

    /**
     * 更新工会会员信息
     */
    fun modifyMemberInfo(map: HashMap<String, Any>) {
        // No dialog is shown here either; the map goes to ModifyMemberInfoOption as given.
        addSubscribe(
            HttpRequest.getInstance().request(
                ModifyMemberInfoOption(map, this)
            )
        )
    }

    /**
     * 新增反馈
     */
    fun addGhFeedback(map: HashMap<String, Any>) {
        // Shows the loading dialog with an empty message, then queues the feedback request.
        showDialog("")
        addSubscribe(
            HttpRequest.getInstance().request(
                AddGhFeedbackOption(map, this)
            )
        )
    }

    /**
     * 获取未读个数
     */
    fun getUnreadCount(map: HashMap<String, Any>) {
        // Runs without a dialog, so the unread-count request can be made quietly.
        addSubscribe(
            HttpRequest.getInstance().request(
                GetUnreadCountOption(map, this)
            )
        )
    }

    /**
     * 修改阅读状态
     */
    fun setReadStatus(map: HashMap<String, Any>) {
        // Shows the dialog first, then queues the request to change the read status.
        showDialog("")
        addSubscribe(
            HttpRequest.getInstance().request(
                SetReadStatusOption(map, this)
            )
        )
    }


    /**
     * 获取活动列表
     */
    fun getHomeActivityList(map: HashMap<String, Any>) {
        // Any paging or filter keys are whatever the caller puts in the map.
        addSubscribe(
            HttpRequest.getInstance().request(
                HomeActivityListRequest(map, this)
            )
        )
    }


    /**
     * 跳转活动报名详情
     */
    fun redirectApplyActivityDetail(ghActivityId: String) {
        // Only the activity id and this view model are handed to the option class.
        addSubscribe(
            HttpRequest.getInstance().request(
                RedirectApplyActivityDetailOption(ghActivityId, this)
            )
        )
    }


    /**
     * 获取总积分排行
     */
    fun getGhScoreTotal(map: HashMap<String, Any>) {
        // The caller's map is forwarded to GhScoreTotalRequest without changes.
        addSubscribe(
            HttpRequest.getInstance().request(
                GhScoreTotalRequest(map, this)
            )
        )
    }

    /**
     * 积分总账详情
     */
    fun getGhMemberScoreDetailById(map: HashMap<String, Any>) {
        // The caller's map is forwarded to GhMemberScoreDetailByIdRequest without changes.
        addSubscribe(
            HttpRequest.getInstance().request(
                GhMemberScoreDetailByIdRequest(map, this)
            )
        )
    }


    /**
     * 签到
     */
    fun signIn(map: HashMap<String, Any>) {
        // No dialog is shown; the sign-in map and this view model go to SignInOption.
        addSubscribe(
            HttpRequest.getInstance().request(
                SignInOption(map, this)
            )
        )
    }

    /**
     * A plain holder of SingleLiveEvent fields that screens observe. Within this class only
     * codeBgEvent is written, by the countdown Handler; the other fields are reached through uc.
     */
    class UIChangeObservable {


        //menu列表
        var menusList = SingleLiveEvent<MutableList<MenuEntity>>()

        //工会应用列表
        var homeApplicationBean = SingleLiveEvent<HomeApplicationEntity>()

        //轮播图
        var bannerList = SingleLiveEvent<MutableList<NewsEntity>>()

        //头条
        var headLineList = SingleLiveEvent<MutableList<NewsEntity>>()

        //新闻分类栏目列表
        var naviList = SingleLiveEvent<MutableList<NavigationBarEntity>>()

        //新闻列表
        var newsList = SingleLiveEvent<MutableList<NewsEntity>>()

        //意见
        var complaintList = SingleLiveEvent<MutableList<ComplaintEntity>>()
        var complaintFlag = SingleLiveEvent<Boolean>()

        //点赞flag
        var thumbFlag = SingleLiveEvent<Boolean>()

        //收藏flag
        var collectFlag = SingleLiveEvent<Boolean>()

        //评论
        var commentNewsFlag = SingleLiveEvent<Boolean>()

        //数据字典
        var dictDataBean = SingleLiveEvent<DictDataEntity>()

        //获取点赞或收藏个数
        var newsOperationBean = SingleLiveEvent<NewsOperationEntity>()

        //工会会员
        var ghMemberBean = SingleLiveEvent<GhMemberInfoEntity>()

        //工会会员信息
        var ghMemberInfo = SingleLiveEvent<GhMemberEntity>()

        //未读个数
        var unReadCount = SingleLiveEvent<Int>()

        //修改工会会员信息flag
        var editMemberFlag = SingleLiveEvent<Boolean>()

        /**
         * The Handler sets this to false when the countdown reaches zero; nothing in this class
         * sets it to true.
         */
        var codeBgEvent = SingleLiveEvent<Boolean>()

        //活动list
        var activityList = SingleLiveEvent<MutableList<GhActivityBean>>()
        var activityUrl = SingleLiveEvent<String>()


        //总积分排行list
        var ghScoreTotalList = SingleLiveEvent<MutableList<GhScoreTotalBean>>()

        //积分总账详情
        var scoreDetailBeanList = SingleLiveEvent<MutableList<ScoreDetailBean>>()

        //今天积分
        var todayScore = SingleLiveEvent<String>()
        //总积分
        var totalScore = SingleLiveEvent<String>()

        //签到状态
        var todaySignStatus = SingleLiveEvent<String>()
        /**
         * Like every field in this holder except codeBgEvent, it has no writer in this class.
         */
        var scoreSignFlag = SingleLiveEvent<Boolean>()

    }


}
