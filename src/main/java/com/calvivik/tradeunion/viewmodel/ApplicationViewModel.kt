/*
 * Sends the union app's form submissions and list queries to the server and runs the countdown on
 * the SMS verification-code button. Each public method builds an option or request object that
 * receives this view model. It passes that object to a shared HTTP request singleton and registers
 * the returned subscription with addSubscribe. Results are published to observers through the
 * SingleLiveEvent fields grouped in uc and the observable fields bound to the layout. While
 * REFRESH_CODE messages are posted, handler counts codeText down from timeT once per second and
 * then restores the default label.
 */
package com.calvivik.tradeunion.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.calvivik.lib.base.BaseViewModel
import com.calvivik.lib.binding.command.BindingCommand
import com.calvivik.lib.bus.event.SingleLiveEvent
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.request.HttpRequest
import com.calvivik.tradeunion.request.HttpRequest3
import com.calvivik.tradeunion.request.Repository
import com.calvivik.tradeunion.request.bean.GhFaqDetail
import com.calvivik.tradeunion.request.bean.GhGroupEntity
import com.calvivik.tradeunion.request.bean.GhMessageInfoEntity
import com.calvivik.tradeunion.request.bean.HomeApplicationEntity
import com.calvivik.tradeunion.request.bean.LegalPubDetailBean
import com.calvivik.tradeunion.request.bean.LegalPubTypeBean
import com.calvivik.tradeunion.request.bean.MenuEntity
import com.calvivik.tradeunion.request.bean.MessageBoardEntity
import com.calvivik.tradeunion.request.bean.MessageReadDictEntity
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.config.Option2
import com.calvivik.tradeunion.request.config.Option3
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener

import io.reactivex.Observable

import java.util.HashMap

class ApplicationViewModel(application: Application, model: Repository) : BaseViewModel<Repository>(application, model) {

    /**
     * Holds one SingleLiveEvent per kind of result, so each value reaches observers as a one-shot
     * event.
     */
    var uc = UIChangeObservable()

    var selectedCountObservable = ObservableField<String>("0")
    /**
     * Starts as View.GONE, so the bottom bar begins hidden until something sets it to another
     * visibility.
     */
    var bottomBarVisibleObservable = ObservableField<Int>(View.GONE)

    /**
     * Starts from the member phone held by CommonApi. Appending an empty string makes the initial
     * value a String whatever type the getter returns.
     */
    var phone = ObservableField<String>(CommonApi.getMyDYMemberPhone()+"")
    var code = ObservableField<String>("")
    /**
     * The same label is written back by handler when the countdown reaches zero.
     */
    var codeText = ObservableField<String>("发送验证码");
    /**
     * ObservableBoolean() starts false, and handler sets it false again when the countdown ends.
     */
    var isEnabled = ObservableBoolean()

    /**
     * Seconds left in the countdown. handler shows this value and then decrements it on each tick.
     */
    @JvmField
    var timeT = 60;
    /**
     * Message id that handler reacts to; messages with any other what value are ignored.
     */
    @JvmField
    var REFRESH_CODE = 9601

    var sendCodeOnClickCommand: BindingCommand<*> = BindingCommand<Any> {
        showDialog("发送中")
        // The !! throws if the phone field holds null, after the sending dialog is already shown.
        getSmsCode(phone.get()!!)
    }

    private fun getSmsCode(phone: String) {
        addSubscribe(HttpRequest.getInstance().request(SmsCodeOption(phone, this)))
    }

    /**
     * Unlike the other calls here, this one goes through HttpRequest3 rather than HttpRequest.
     */
    fun applyGhMemberApi(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest3.getInstance().request(ApplyGhMemberRequest(map, this)))
    }

    fun applyChangeGroup(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest.getInstance().request(ApplyChangeGroupRequest(map, this)))
    }

    fun commitLawConsultApi(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest.getInstance().request(CommitLawConsultRequest(map, this)))
    }

    fun applyTroubleWorkerApi(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest.getInstance().request(ApplyTroubleWorkerRequest(map, this)))
    }

    /**
     * Shows no dialog, like the other list loads, whereas submissions call showDialog first.
     */
    fun getGoodMessageListApi(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(GoodMessageListOption(map, this)))
    }

    fun messageSupportApi(
        map: HashMap<String, Any>,
        supportFlag: String,
        bean: MessageBoardEntity
    ) {
        showDialog("")
        // Passes the message board entry and supportFlag to the option along with the request
        // parameters.
        addSubscribe(HttpRequest.getInstance().request(MessageSupportOption(map, this,bean, supportFlag)))
    }

    fun addGhMutualAssisPro(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(AddGhMutualAssisProRequest(map, this)))
    }

    fun addMessageBoardApi(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest.getInstance().request(AddMessageBoardApiRequest(map, this)))
    }

    fun getGhMemberCollectionApi(memberId: String) {
        addSubscribe(HttpRequest.getInstance().request(GhMemberCollectionOption(memberId, this)))
    }

    fun removeGhMemberCollection(map: HashMap<String, Any>) {
        showDialog("")
        addSubscribe(HttpRequest.getInstance().request(RemoveGhMemberCollectionOption(map, this)))
    }

    fun getTreeGhGroupList(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(TreeGhGroupListOption(map, this)))
    }

    fun getGhNoticeByGhMemberId(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(GhNoticeOption(map, this)))
    }

    fun getDicAndReadStatusData(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(GetDicAndReadStatusDataRequest(map, this)))
    }

    fun setReadStatus(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(SetReadStatusOption(map, this)))
    }

    /**
     * The type string goes to the option unchanged alongside the parameter map.
     */
    fun getLegalPublicityTypeList(map: HashMap<String, Any>,type: String) {
        addSubscribe(HttpRequest.getInstance().request(LegalPublicityTypeListOption(map,type,this)))
    }

    fun getLegalPublicityList(map: HashMap<String, Any>) {
        addSubscribe(HttpRequest.getInstance().request(LegalPublicityListOption(map,this)))
    }

    fun getGhFaqList(){
        // Builds the request inline instead of through a named option class.
        addSubscribe(HttpRequest.getInstance().request(object : Option2 {

            override fun api(): Observable<Map<String, Any>> {
                // The FAQ endpoint is called with no arguments, so the empty map from param()
                // carries nothing.
                return HttpRequest.getInstance().apiService.getGhFaqList()
            }

            override fun param(): HashMap<String, Any> {
                return HashMap<String, Any>()
            }

            override fun callback(): OnHttpCallBackListener<Map<String, Any>> {
                // The label this@ApplicationViewModel is needed because a plain this inside the
                // object expression is the Option2, not the view model.
                return GetGhFaqListCallback(this@ApplicationViewModel)
            }
        }))
    }

    /**
     * Plain holder with no behaviour; each field is replaced only by assigning a value to its
     * event.
     */
    class UIChangeObservable {
        var menusList = SingleLiveEvent<List<MenuEntity>>()
        var homeApplicationBean = SingleLiveEvent<HomeApplicationEntity>()
        var bannerList = SingleLiveEvent<List<NewsEntity>>()
        var headLineList = SingleLiveEvent<List<NewsEntity>>()
        var naviList = SingleLiveEvent<List<NavigationBarEntity>>()
        var newsList = SingleLiveEvent<List<NewsEntity>>()
        var lawConsultCommitFlag = SingleLiveEvent<Boolean>()
        var goodMessageList = SingleLiveEvent<List<MessageBoardEntity>>()
        var messageBoardThumbFlag = SingleLiveEvent<Boolean>()
        var currentMessageBoardSupportCount = SingleLiveEvent<String>()
        var currentMessageBoardBean = SingleLiveEvent<MessageBoardEntity>()
        var collectionList = SingleLiveEvent<List<NewsEntity>>()
        var removeCollectFlag = SingleLiveEvent<Boolean>()
        var ghGroupList = SingleLiveEvent<List<GhGroupEntity>>()
        var messageList = SingleLiveEvent<List<GhMessageInfoEntity>>()
        var messageTypeList = SingleLiveEvent<List<MessageReadDictEntity>>()
        var allReadFlag = SingleLiveEvent<Boolean>()
        var codeBgEvent = SingleLiveEvent<Boolean>()
        var joinClubFlag = SingleLiveEvent<Boolean>()
        var legalPubTypeList = SingleLiveEvent<List<LegalPubTypeBean>>()
        var legalPubDetailList = SingleLiveEvent<List<LegalPubDetailBean>>()
        var legalPubSecTypeList = SingleLiveEvent<List<LegalPubTypeBean>>()
        var ghFaqList = SingleLiveEvent<List<GhFaqDetail>>()
    }

    // Counts the verification-code button down once per second, then restores its label.
    @JvmField
    val handler = object : Handler() {
        // Handler() with no Looper argument attaches to the looper of the thread that creates this
        // view model, so ticks run on that thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == REFRESH_CODE){
                if (timeT  == 0){
                    // Tells observers to reset the code button background before the field values
                    // are restored.
                    uc.codeBgEvent.value = false
                    isEnabled.set(false)
                    codeText.set("发送验证码")
                }else{
                    // Post-decrement shows the current value before lowering it. Starting from 60,
                    // the labels run "60s" down to "1s". The next tick then sees 0 and takes the
                    // restore branch. Only this branch posts another message, so the loop stops
                    // once the restore branch runs.
                    codeText.set("${timeT--}s")
                    sendEmptyMessageDelayed(REFRESH_CODE,1000L)
                }
            }
        }
    }
}
