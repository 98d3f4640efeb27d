/*
 * Runs one call at a time through state 0, 1 and 2. An outgoing call starts with call, which asks
 * the server for a channel. An incoming call starts from an IM invite or a push, and its details
 * are fetched before it rings. Ringing lasts RING_MS unless an accept connects the call. Once
 * connected, the engine joins the video channel and, on the caller's side, charges each minute.
 * Every path ends in end, which clears the timers, the ring, the notification and the channel.
 * Each server response checks the state again, since the call may have moved on while it waited.
 */
package com.cb.call

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.cb.call.bean.CallInfo
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.SignalListener
import com.google.gson.JsonObject
import com.library.common.App
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.repository.CallRepo
import rtc.host.VideoChannel

/**
 * The app's call engine. A call is set up with the server, which rings the peer; the IM service
 * relays the peer's answer and the end as signals. While connected, the engine is in the video
 * channel, keeps the call's time and has the caller's minutes charged. The UI side of a call
 * comes from the hooks, which run on the main thread.
 */
abstract class CallManager {

    /** 0 no call, 1 ringing (either way), 2 connected. */
    var state = 0
        private set
    var isCaller = false
        private set
    var isStory = false
        private set
    var source: String? = null
        private set
    /** The other side. */
    var oppoSiteId: String? = null
        private set
    var caller: String? = null
        private set
    /** Who answered. */
    var callee: String? = null
        private set
    /** Who was rung. */
    var firstCallee: String? = null
        private set
    var channel: String? = null
        private set
    /** Whether the other side has been in the video channel. */
    var peerJoined = false
        private set
    /** Told of every change of the call. */
    var onChange: (() -> Unit)? = null

    /**
     * Carries the ring timeout and the minute charges. connect and end clear it with
     * removeCallbacksAndMessages(null), which also drops video-channel events still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays 0 until connect, which makes duration 0 for a call that never connected; a call
     * connected at 100,000 ms and ended at 165,500 ms gives 65 seconds.
     */
    private var startTime = 0L
    private var endTime = 0L

    /** Seconds connected, so far or in all once ended. */
    val duration: Int
        get() = if (startTime == 0L) 0 else (((if (state == 2) SystemClock.elapsedRealtime() else endTime) - startTime) / 1000).toInt()

    /**
     * Read from UserManager each time, so it follows the logged-in user.
     */
    private val me: String
        get() = UserManager.instance().uid

    /** Listens for the calls the IM service announces. */
    fun init() {
        // Replaces any earlier signal listener; signals reach onSignal only after this runs.
        IMCore.signalListener = SignalListener { from, signal -> onSignal(from, signal) }
    }

    fun isCalling() = state != 0

    fun call(peerId: String?, source: String) {
        // Ignored when there is no peer or when another call is ringing or connected.
        if (peerId.isNullOrEmpty() || state != 0) return
        // The state turns to ringing before the server answers, so any other call, outgoing or
        // incoming, is turned away in the meantime.
        begin(true, me, peerId, source)
        showLoading()
        CallRepo.createCall(peerId, source, object : BaseObserver<JsonObject>() {
            override fun onSuccess(response: BaseResponse<JsonObject>?) {
                hideLoading()
                // The call may have been finished while the request was pending; a late answer
                // then does nothing.
                if (state != 1) return
                val data = response?.data
                if (response?.isSuccess == true && data != null) {
                    ring(data["channel"].asString)
                } else {
                    // A refusal goes by its error code to ChargeAction, which opens the matching
                    // prompt.
                    parseChargeCode(response?.errorCode ?: "", ChargeAction(source, response?.errorMsg))
                }
            }

            override fun onFailure(e: Throwable?) {
                hideLoading()
                if (state == 1) fail()
            }
        })
    }

    /** A call from [remoteId] that a push told of. */
    fun fromFcmPush(remoteId: String) {
        receive(remoteId)
    }

    /** Answers the ringing call. */
    fun accept() {
        val peer = oppoSiteId
        // Only the side that was rung can answer, and only while the call is ringing.
        if (isCaller || state != 1 || peer == null) return
        CallRepo.answerCall(peer, "accept", object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // Connects only if the call is still ringing when the server agrees; a server
                // refusal counts as a failed call.
                if (state == 1) if (response?.isSuccess == true) connect() else fail()
            }

            override fun onFailure(e: Throwable?) {
                if (state == 1) fail()
            }
        })
    }

    /**
     * Ends the call. [processCall]: as the user's act, told to the server and the peer (hanging
     * up, cancelling or refusing) and recorded.
     */
    open fun finishCall(reason: String, processCall: Boolean) {
        if (state == 0) return
        Log.i("CallManager", "finishCall: $reason")
        val peer = oppoSiteId ?: ""
        // Which notice is sent depends on how far the call got: a connected call is ended by its
        // channel, a ringing caller cancels, and a ringing callee refuses. Each record hook runs
        // before end, so callInfo still sees the channel and the live duration.
        if (processCall) when {
            state == 2 -> {
                channel?.let { CallRepo.endCall(it) }
                callAlreadyFinish(callInfo())
            }
            isCaller -> {
                // The cancel is sent only once createCall has returned a channel.
                if (channel != null) CallRepo.answerCall(peer, "cancel")
                callCancel(callInfo())
            }
            else -> {
                CallRepo.answerCall(peer, "refuse")
                callRefuse(callInfo())
            }
        }
        // The local teardown happens in every case, including when processCall is false.
        end()
    }

    /**
     * Resets the per-call fields for a new ringing call. Both callee fields start as the user who
     * was rung; on the caller's side, an accept later moves callee to whoever answered. isStory
     * holds when the source contains story.
     */
    private fun begin(asCaller: Boolean, from: String, to: String, source: String) {
        state = 1
        isCaller = asCaller
        caller = from
        firstCallee = to
        callee = to
        oppoSiteId = if (asCaller) to else from
        this.source = source
        isStory = source.contains("story")
        channel = null
        peerJoined = false
        startTime = 0
    }

    private fun receive(remoteId: String) {
        // Dropped while busy or when the subclass intercepts it; the response checks the state
        // again, since another call may have begun meanwhile.
        if (state != 0 || isInterceptReceiveCall()) return
        CallRepo.callInfo(remoteId, object : BaseObserver<JsonObject>() {
            override fun onSuccess(response: BaseResponse<JsonObject>?) {
                val data = response?.data
                if (response?.isSuccess != true || data == null || state != 0) return
                // Here the local user is the one rung and remoteId the caller; the source and
                // channel come from the server's record of the call.
                begin(false, remoteId, me, data["source"].asString)
                ring(data["channel"].asString)
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Shared by both sides: it stores the channel, starts the ring, shows the notification and the
     * call screen, then arms the timeout.
     */
    private fun ring(channel: String) {
        this.channel = channel
        playRing()
        sendCallNotification(oppoSiteId)
        jumpCallActivity()
        // nobody answered: the caller calls it off as missed
        handler.postDelayed({
            if (isCaller) CallRepo.answerCall(oppoSiteId ?: "", "missed")
            // Both sides record the timeout as a failed call; connect and end remove this timer
            // first.
            fail()
        }, RING_MS)
        onChange?.invoke()
    }

    private fun onSignal(from: String, signal: JsonObject) {
        val action = signal["action"]?.asString
        // An invite starts the incoming path whoever sent it.
        if (action == "invite") return receive(from)
        // Any other signal counts only if it comes from the current peer for the current channel,
        // so signals from an earlier call are dropped.
        if (from != oppoSiteId || signal["channel"]?.asString != channel) return
        // Each action counts only in the state it fits: accept, refuse, cancel and missed while
        // ringing, end while connected.
        when {
            state == 1 && action == "accept" -> {
                // The caller's side learns here who answered.
                callee = from
                connect()
            }
            state == 1 && action == "refuse" -> {
                callRefuse(callInfo())
                end()
            }
            state == 1 && action == "cancel" -> {
                callCancel(callInfo())
                end()
            }
            state == 1 && action == "missed" -> fail()
            state == 2 && action == "end" -> {
                callAlreadyFinish(callInfo())
                end()
            }
        }
    }

    private fun connect() {
        state = 2
        // Connected time starts now, and the ring timeout is removed on the next line.
        startTime = SystemClock.elapsedRealtime()
        handler.removeCallbacksAndMessages(null)
        stopRing()
        cancelCallNotification(oppoSiteId)
        VideoChannel.join(channel, me, object : VideoChannel.Listener {
            override fun onUserJoined(uid: String) {
                // Handled on the main looper, and only for the current peer while the call is
                // connected.
                handler.post {
                    if (uid == oppoSiteId && state == 2) {
                        peerJoined = true
                        onChange?.invoke()
                    }
                }
            }

            override fun onUserOffline(uid: String) {
                // The peer leaving the channel ends the call as a hang-up that is reported to the
                // server.
                handler.post { if (uid == oppoSiteId) finishCall("对方离开频道", true) }
            }
        })
        // Only the caller pays: the first charge comes one minute after connecting, then one more
        // each minute while charges succeed.
        if (isCaller) handler.postDelayed({ charge() }, MINUTE_MS)
        onChange?.invoke()
    }

    /** The caller's next minute; when it can't be paid, the call ends and the store offers coins. */
    private fun charge() {
        // Copied locally so the response can tell whether it still belongs to the current call.
        val channel = channel ?: return
        CallRepo.chargeCall(channel, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                // Ignored if the call ended, or another call began, while the request was pending.
                if (state != 2 || channel != this@CallManager.channel) return
                if (response?.isSuccess == true) {
                    handler.postDelayed({ charge() }, MINUTE_MS)
                } else {
                    // the call's screen closes to the summary: the offer shows over that
                    val code = response?.errorCode ?: ""
                    val action = ChargeAction("video_deduction", response?.errorMsg)
                    // Registered before finishCall closes the call, so the prompt opens on the
                    // next screen that resumes.
                    onNextScreen { parseChargeCode(code, action) }
                    finishCall("余额不足", true)
                }
            }

            override fun onFailure(e: Throwable?) {
                // A network failure charges nothing and is retried a minute later if the call is
                // still connected.
                if (state == 2) handler.postDelayed({ charge() }, MINUTE_MS)
            }
        })
    }

    /** Runs [then] once, when the next screen has come to the front and shows. */
    private fun onNextScreen(then: () -> Unit) {
        // App.getContext() has to be the Application for the lifecycle callbacks to be registered.
        val app = App.getContext() as Application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Unregistered at the first resume, so then runs only once.
                app.unregisterActivityLifecycleCallbacks(this)
                // Posted to the decor view so it runs after that resume has finished.
                activity.window.decorView.post { then() }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The call did not get through: recorded as missed. */
    private fun fail() {
        callError(callInfo())
        end()
    }

    private fun end() {
        // endTime is fixed only for a connected call, which freezes duration from this point.
        if (state == 2) endTime = SystemClock.elapsedRealtime()
        state = 0
        // Drops the ring timeout, any pending charge and queued channel events.
        handler.removeCallbacksAndMessages(null)
        stopRing()
        cancelCallNotification(oppoSiteId)
        // Leaves the channel whenever one was assigned, whether or not it was ever joined.
        channel?.let { VideoChannel.leave(it, me) }
        onChange?.invoke()
    }

    /**
     * isRealCall takes the value of peerJoined.
     */
    private fun callInfo() = CallInfo(channel, duration, peerJoined)

    /**
     * The subclass supplies the platform side: loading, ring, call screen, notifications, the
     * charge prompts, the call records and the intercept test.
     */
    abstract fun showLoading()
    abstract fun hideLoading()
    abstract fun playRing()
    abstract fun stopRing()
    abstract fun jumpCallActivity()
    abstract fun sendCallNotification(remoteId: String?)
    abstract fun cancelCallNotification(remoteId: String?)
    abstract fun showVipLimit(source: String)
    abstract fun showVipCharge(source: String)
    abstract fun showCoinCharge(source: String)
    abstract fun showNewUserGift(source: String)
    abstract fun showFirstCharge(source: String)
    abstract fun showCardCharge(source: String)
    abstract fun showAdCard(source: String)
    abstract fun showPayInsufficientDialog(code: String)
    abstract fun showWillingVip(source: String)
    abstract fun showWillingDiamond(source: String)
    abstract fun showViewAdCoinDialog()
    abstract fun showViewAdVipDialog()
    abstract fun callCancel(callInfo: CallInfo?)
    abstract fun callRefuse(callInfo: CallInfo?)
    abstract fun callError(callInfo: CallInfo?)
    abstract fun callAlreadyFinish(callInfo: CallInfo?)
    /** Whether an incoming call is to be dropped. */
    abstract fun isInterceptReceiveCall(): Boolean

    /** The server's refusal of a call, to the prompt its code asks for. */
    private inner class ChargeAction(private val source: String, private val message: String?) : IChargeErrorAction {
        override fun onNewUser() = showNewUserGift(source)
        override fun onFirstChargeVip() = showFirstCharge(source)
        override fun onVipCharge() = showVipCharge(source)
        override fun onDiamondCharge() = showCoinCharge(source)
        override fun onCardCharge() = showCardCharge(source)
        override fun onViewAdVipDialog() = showViewAdVipDialog()
        override fun onADCardCharge() = showAdCard(source)
        override fun onInsufficientBalance(code: String) = showPayInsufficientDialog(code)
        override fun onWillingVipCharge() = showWillingVip(source)
        override fun onWillingDiamondCharge() = showWillingDiamond(source)
        override fun onViewAdCoinDialog() = showViewAdCoinDialog()
        override fun onVipLimit() = showVipLimit(source)

        override fun onElse() {
            message?.let { CommonToast.makeText().show(it) }
            // Ends the call only locally: with processCall false, neither the server nor the peer
            // is told, and nothing happens if the call has already ended.
            finishCall(message ?: "", false)
        }
    }

    private companion object {
        /**
         * The ring timeout is 30 seconds; a charge comes once every 60 seconds.
         */
        const val RING_MS = 30_000L
        const val MINUTE_MS = 60_000L
    }
}
