/*
 * Adapts the shared CallManager to this app by supplying the UI side of a call: a loading bar,
 * ringing, the call screen and notifications, each posted to the UI thread. When a call cannot go
 * on for lack of VIP, coins or cards, it opens store or ad-offer dialogs whose callbacks end the
 * outgoing call through finishCallWithReason. Closing a dialog also asks the server through
 * checkAdShow whether an interstitial should follow, and showAd plays it and reports analytics.
 * Call outcomes such as cancel, refuse, error and finish are written as CallRecordMessage entries
 * into the local IM message store and conversation list through insertCallMessage. Call state such
 * as caller, callee, firstCallee, isCaller, state and source is read from CallManager, not
 * declared here.
 */
package com.cb.meeya.callkit

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.call.CallManager
import com.cb.call.bean.CallInfo
import com.cb.meeya.baseres.LoadingBarHelper
import com.cb.meeya.callkit.ui.CallActivity
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.ConstellationServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.App
import com.library.common.gameStatus
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.model.UserModel

/**
 * Single process-wide instance: the private constructor leaves the lazy companion instance as the
 * only way to obtain one.
 */
class CommonCallManager private constructor() : CallManager() {
    /**
     * Created on first use; only checkAdShow talks to it.
     */
    private val userModel: UserModel by lazy {
        UserModel()
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build one object;
         * get() returns this same instance.
         */
        val instance: CommonCallManager by lazy {
            CommonCallManager()
        }

        fun get(): CommonCallManager {
            return instance
        }
    }

    /**
     * Re-read on every access from the lifecycle tracker and may be null. The dialog methods copy
     * it into a local once, so their callbacks and showAd use the activity the dialog was opened
     * on.
     */
    val context: Activity?
        get() = ActivityLifecycleCallback.getInstance().currentActivity

    /**
     * Does nothing at all when state is 2. Otherwise it queries a key built from the code, for
     * example "8001" gives "payDialog_call_8001". isShowAd runs only on a successful response with
     * non-null data, so a failure or an empty body means no ad is shown.
     */
    fun checkAdShow(code: String, isShowAd: (Boolean) -> Unit) {
        if(state != 2) {
            userModel.getAdShow("payDialog_call_$code", object : BaseObserver<AdsViewData>() {
                override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                    data?.data?.let {
                        isShowAd(it.isView)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    e?.printStackTrace()
                }

            })
        }
    }

    /**
     * The loading bar appears only over a FragmentActivity that is not CallActivity. A null
     * activity, another activity type, or the call screen itself leave it hidden.
     */
    override fun showLoading() {
        ThreadPool.runOnUiThread {
            val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
            if(currentActivity == null  || currentActivity is FragmentActivity) {
                if(currentActivity != null && currentActivity !is CallActivity) LoadingBarHelper.show(currentActivity as FragmentActivity?)
            }
        }
    }

    /**
     * Runs whatever screen is current, so a hide posted after a skipped show is harmless to the
     * caller.
     */
    override fun hideLoading() {
        ThreadPool.runOnUiThread {
            LoadingBarHelper.hide()
        }
    }

    override fun playRing() {
        ThreadPool.runOnUiThread {
            RingManager.startRinging()
        }
    }

    override fun stopRing() {
        ThreadPool.runOnUiThread {
            RingManager.stopRinging()
        }
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
     * CallActivity from it. closeMatchPage also posts to the UI thread, so its close is queued
     * after the start of the call screen.
     */
    override fun jumpCallActivity() {
        Log.i("[ CallManager ]", "jumpCallActivity")
        ThreadPool.runOnUiThread {
            val intent = Intent(App.getContext(), CallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.getContext().startActivity(intent)
        }
        closeMatchPage()
    }

    override fun showVipLimit(source: String) {
    }

    /**
     * If no activity is current, no dialog opens and the call is not finished from here. Both
     * buttons end the call, but only closing can lead to an ad.
     */
    override fun showVipCharge(source: String) {
        val activity = ActivityLifecycleCallback.getInstance().currentActivity
        if(activity != null) {
            StoreServiceProvider.showVipChargeDialog(activity, 2, object : IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("VIP去充值了", false)
                }

                override fun closeDialog() {
                    // checkAdShow answers asynchronously, so finishCallWithReason below runs
                    // before the ad decision arrives. The ad is later shown on the captured
                    // activity.
                    checkAdShow("8001") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("VIP弹窗关了", false)
                }

            })
        }
    }

    override fun showCoinCharge(source: String) {
        // Only for the "video_deduction" source: the shared pay event is tagged with this order
        // source and the other party's id before the coin dialog opens, then stored back into
        // payEventValue.
        if(source == "video_deduction") {
            val payEvent: PayEvent = payEventValue
            payEvent.order_source = "video_noenough_balance"
            payEvent.anchor_id = oppoSiteId
            payEventValue = payEvent
        }
        val activity = context
        if(activity != null) {
            StoreServiceProvider.showCoinChargeDialog(activity, 2, object : IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("金币弹窗去充值了", false)
                }

                override fun closeDialog() {
                    checkAdShow("8101") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("金币弹窗关了", false)
                }

            })
        }

    }

    /**
     * Same pattern as the other charge dialogs: buying ends the call, and closing checks for an ad
     * and then ends the call. Each dialog passes its own ad code.
     */
    override fun showNewUserGift(source: String) {
        val activity = context
        if(activity != null) {
            StoreServiceProvider.showNewUserDialog(activity, 2, object : IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("首充Vip充值", false)
                }

                override fun closeDialog() {
                    checkAdShow("8301") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("新手礼包弹窗关了", false)
                }

            })
        }
    }

    override fun showFirstCharge(source: String) {
        val activity = context
        if(activity != null) {
            StoreServiceProvider.showFirstChargeVipDialog(activity, 2, object : IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("首充Vip充值", false)
                }

                override fun closeDialog() {
                    checkAdShow("8002") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("首充Vip弹窗关了", false)
                }
            })
        }

    }

    override fun showCardCharge(source: String) {
        val activity = context
        if(activity != null) {
            // Passing false here and true in showAdCard selects the two forms of the
            // insufficient-balance dialog.
            StoreServiceProvider.showInsufficientBalanceDialog(activity, false, object : IStoreCallback{
                override fun goCharge(product: Product) {
                    finishCallWithReason("卡片不足充值", false)
                }

                override fun closeDialog() {
                    checkAdShow("8202") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("卡片不足弹窗关了", false)
                }

            })
        }

    }

    /**
     * Unlike the other dialogs, the call is ended before the dialog opens. The buy callback is
     * left empty, and closing only checks for an ad.
     */
    override fun showAdCard(source: String) {
        val activity = context
        if(activity != null) {
            finishCallWithReason("卡片不足广告弹窗", false)
            StoreServiceProvider.showInsufficientBalanceDialog(activity, true, object : IStoreCallback {
                override fun goCharge(product: Product) {

                }

                override fun closeDialog() {
                    checkAdShow("8201") {isShow ->
                        if(isShow) showAd(activity)
                    }
                }

            })
        }

    }

    /**
     * Ends the call first and then hands the code to the store dialog; no callback comes back, so
     * no ad check follows.
     */
    override fun showPayInsufficientDialog(code: String) {
        val activity = context
        if(activity != null) {
            finishCallWithReason("卡片弹窗", false)
            StoreServiceProvider.showPayInsufficientDialog(activity, code)
        }
    }

    override fun showWillingVip(source: String) {
        val activity = context
        if(activity != null) {
            StoreServiceProvider.showVipWillingDialog(activity, 2, object : IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("Vip意愿充值", false)
                }

                override fun closeDialog() {
                    checkAdShow("8401") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("Vip意愿弹窗关了", false)
                }
            })
        }

    }

    override fun showWillingDiamond(source: String) {
        val activity = context
        if(activity != null) {
            StoreServiceProvider.showDiamondWillingDialog(activity, 2, object: IStoreCallback {
                override fun goCharge(product: Product) {
                    finishCallWithReason("金币意愿充值", false)
                }

                override fun closeDialog() {
                    checkAdShow("8402") {isShow ->
                        if(isShow) showAd(activity)
                    }
                    finishCallWithReason("金币意愿弹窗关了", false)
                }

            })
        }
    }

    /**
     * context is passed even when null. Closing ends the call, and no ad check is made for these
     * ad-offer dialogs.
     */
    override fun showViewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(context, object : ILookAdDialogCallback{
            override fun onCloseDialog() {
                finishCallWithReason("观看广告金币弹窗关闭", false)
            }

        })
    }

    override fun showViewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(context, object : ILookAdDialogCallback{
            override fun onCloseDialog() {
                finishCallWithReason("观看广告VIP弹窗关闭", false)
            }

        })
    }

    /**
     * Only the caller can end the call from here, and only while state is not 2. For the callee,
     * or when state is 2, every dialog callback leaves the call untouched. The match page is
     * closed before finishCall.
     */
    fun finishCallWithReason(reason: String, processCall: Boolean) {
        if(isCaller && state != 2) {
            closeMatchPage()
            finishCall(reason, processCall)
        }
    }

    /**
     * isCaller is passed along so the notification can differ between placing and receiving a
     * call.
     */
    override fun sendCallNotification(remoteId: String?) {
        ThreadPool.runOnUiThread {
            CallNotificationUtils.instance.notityCall(remoteId, isCaller)
        }
    }

    override fun cancelCallNotification(remoteId: String?) {
        ThreadPool.runOnUiThread {
            CallNotificationUtils.instance.cancelNotification(remoteId)
        }
    }

    override fun callCancel(callInfo: CallInfo?) {
        // A cancelled call that came from a match success sends the user back to the matching
        // search page.
        if(source == "match_success") {
            RouteHelper.startActivity("/match/searching/activity")
        }
        val callRecordMessage = CallRecordMessage()
        // Caller side gives "Refused" for a story call and "Cancel" otherwise; callee side gives
        // "Opposite Cancel".
        callRecordMessage.message_content = if(isCaller) {if(isStory) "Refused" else "Cancel"} else "Opposite Cancel"
        callRecordMessage.duration = 0
        val uid = UserManager.instance().uid
        // The pair is oriented by the local uid. With caller "A", firstCallee "B": uid "A" gives
        // sender A and receiver B; uid "B" gives sender B and receiver A. Any other uid also
        // yields sender B and receiver A.
        insertCallMessage(if(this.caller.equals(uid)) this.caller else this.firstCallee, if(this.caller.equals(uid)) this.firstCallee else this.caller, callRecordMessage)
    }

    override fun callRefuse(callInfo: CallInfo?) {
        val callRecordMessage = CallRecordMessage()
        // The wording depends on which side declined, as seen from the local user.
        callRecordMessage.message_content = if(isCaller) "Opposite Refused" else "Refused"
        callRecordMessage.duration = 0
        val uid = UserManager.instance().uid
        insertCallMessage(if(this.caller.equals(uid)) this.caller else this.firstCallee, if(this.caller.equals(uid)) this.firstCallee else this.caller, callRecordMessage)
    }

    override fun callError(callInfo: CallInfo?) {
        val callRecordMessage = CallRecordMessage()
        callRecordMessage.message_content = if(isCaller) "Missed" else "Missed"
        callRecordMessage.duration = 0
        val uid = UserManager.instance().uid
        insertCallMessage(if(this.caller.equals(uid)) this.caller else this.firstCallee, if(this.caller.equals(uid)) this.firstCallee else this.caller, callRecordMessage)
    }

    /**
     * Duration comes from callInfo and falls back to 0. With no callInfo the call counts as real.
     */
    override fun callAlreadyFinish(callInfo: CallInfo?) {
        val callRecordMessage = CallRecordMessage()
        callRecordMessage.message_content = "Video call"
        callRecordMessage.duration = callInfo?.duration ?: 0
        val uid = UserManager.instance().uid
        val isRealCall :Boolean = if(callInfo != null) callInfo.isRealCall else true
        // A real call records against callee, otherwise against firstCallee. With caller "A",
        // firstCallee "B", callee "C", uid "A" and a real call, the message goes from A to C; if
        // the call is not real, it goes from A to B.
        insertCallMessage(
            if(!isRealCall) {
                if(this.caller.equals(uid)) this.caller else this.firstCallee
            } else {
                if(this.caller.equals(uid)) this.caller else this.callee
            },
            if(!isRealCall) {
                if(this.caller.equals(uid)) this.firstCallee else this.caller
            } else {
                if(this.caller.equals(uid)) this.callee else this.caller
            },
            callRecordMessage)
    }

    /**
     * Returning true drops an incoming call while a game is active or a payment is in progress;
     * otherwise the call is received.
     */
    override fun isInterceptReceiveCall(): Boolean {
        if(gameStatus) {
            // 游戏相关添加拦截这条收到的信息
            return true
        }

        return if(StoreServiceProvider.isInPayment()) {
            // 支付相关弹窗推送拦截这条收到的信息
            true
        } else false
    }

    /**
     * Silently records nothing if either id is null or empty. Otherwise it builds and inserts the
     * message, then makes sure a conversation exists for the pair before updating it with that
     * message.
     */
    fun insertCallMessage(senderId: String?, receiverId: String?, customMessage: CustomMessage) {
        if (senderId.isNullOrEmpty()) {
            return
        }
        if (receiverId.isNullOrEmpty()) {
            return
        }

        val imMessage = IMCore.getService(MessageService::class.java).generateIMMessage(
            senderId, receiverId, customMessage
        )

        //插入消息
        IMCore.getService(MessageService::class.java).insertMessage(imMessage)

        //更新本地会话
        val conversationService = IMCore.getService(ConversationService::class.java)
        // Looked up by the ordered pair, so sender and receiver must be passed the same way each
        // time to reach the same conversation.
        var conversation = conversationService.getConversation(senderId, receiverId)
        if (conversation == null) {
            conversation = conversationService.generateConversation(senderId, receiverId)
        }
        if (conversation != null) {
            // A call record marks the conversation as not being with a stranger, whether it was
            // found or newly generated.
            conversation.isStranger = false
        }
        conversationService.addConversation(conversation)
        conversationService.addOrUpdateConversation(imMessage)
    }

    /**
     * Acts only when the call started from a match success; the page close is posted to the UI
     * thread.
     */
    fun closeMatchPage() {
        Log.i("CommonCallManager", "source:$source")
        if(source == "match_success") {
            ThreadPool.runOnUiThread {
                ConstellationServiceProvider.closeMatchSuccessPage()
            }

        }

    }

    /**
     * The readiness event is tracked whether or not the ad is ready, with an empty placement_id
     * when none is returned. A not-ready ad is simply skipped, with no retry.
     */
    fun showAd(activity: Activity) {
        val placementId = AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(placementId)
        Analytics.track("ad_call", mapOf(
            "placement_id" to (placementId ?: ""),
            "adFormat" to "Interstitial",
            "placement" to "close_packages_pop",
            "ad_if_ready" to isReady
        ))
        if(isReady) {
            AdvertFactory.create().showAd(placementId, activity, object: AdvertAdapterListener() {
                // Logs revenue when the ad closes. Missing fields fall back to empty strings or a
                // revenue of 0.0, so the event is always sent.
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    Analytics.track("ad_revenue", mapOf(
                        "countryCode" to (advertInfo?.getCountryCode() ?: ""),
                        "revenue" to (advertInfo?.getRevenue() ?: 0.0),
                        "currency" to (advertInfo?.getCurrency() ?: ""),
                        "networkName" to (advertInfo?.getNetworkName() ?: ""),
                        "adUnitild" to (advertInfo?.getAdUnitild() ?: ""),
                        "adFormat" to (advertInfo?.getAdFormat() ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                }

                // Tracked only once the ad has played to its end, separately from the show and
                // close events.
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track("ad_complete", mapOf(
                        "placement_id" to (advertInfo?.getPlacementId() ?: ""),
                        "adFormat" to (advertInfo?.getAdFormat() ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                }

                // Tracked when the ad appears, with the same fixed placement tag used by every
                // event in showAd.
                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track("ad_show", mapOf(
                        "placement_id" to (advertInfo?.getPlacementId() ?: ""),
                        "adFormat" to (advertInfo?.getAdFormat() ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                }

            })

        }
    }

}
