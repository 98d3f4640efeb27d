/*
 * Screen that mirrors the shared call manager's state. initData shows the peer, registers render
 * as the manager's onChange listener and renders once. render then redraws the buttons and the
 * status line on each change, and once a second while connected. When the state drops to 0, closed
 * picks the exit from the flags left by earlier renders and the hang-up button: the call summary,
 * a refused-call ad, or a plain finish. onDestroy clears the tick and the listener.
 */
package com.cb.meeya.callkit.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.base.BaseActivity
import com.cb.meeya.callkit.CommonCallManager
import com.cb.meeya.callkit.R
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.glide.ImageLoader
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.UserRepo

/**
 * The call screen, showing the call of [CommonCallManager]: the peer, ringing or the call's time,
 * accept (for an incoming call), hang up and, once connected, gifts. When the call ends it closes,
 * to the summary of a connected call; an outgoing call that was not answered may show an ad first.
 */
class CallActivity : BaseActivity<Any, Any>() {

    private val manager = CommonCallManager.get()
    /**
     * Main-thread handler for the one-second redraw while connected; render clears it first, so at
     * most one tick is pending.
     */
    private val ticker = Handler(Looper.getMainLooper())
    /**
     * Left over from the previous render, since render returns for state 0 before updating it;
     * closed reads it to tell a call that connected from one that never did.
     */
    private var connected = false
    /**
     * Set only by the hang-up button, so an outgoing call ended locally finishes without the
     * refused-call ad.
     */
    private var hungUp = false
    /**
     * One lambda instance, so onDestroy can check by identity that the manager still holds this
     * screen's listener.
     */
    private val listener = { render() }

    override fun getLayoutResId() = R.layout.activity_call

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.tv_call_accept).setOnClickListener { manager.accept() }
        findViewById<View>(R.id.tv_call_hang_up).setOnClickListener {
            hungUp = true
            manager.finishCall("挂断", true)
        }
        findViewById<View>(R.id.tv_call_gift).setOnClickListener { showGifts() }
    }

    override fun initData() {
        // Without a peer, the listener is never registered and nothing is rendered.
        val peer = manager.oppoSiteId ?: return
        val known = IMCore.getService(UserService::class.java).getUser(peer)
        showPeer(known?.nickname, known?.avatar)
        // A locally known user is shown at once; otherwise the name and avatar come from the
        // network, and a failed fetch leaves the name blank.
        if (known == null) UserRepo.getUserInfoByNetWork(this, peer.toInt(), object : BaseObserver<AnchorData>() {
            override fun onSuccess(response: BaseResponse<AnchorData>?) {
                response?.data?.anchor?.let { showPeer(it.nickname, it.avatar) }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
        manager.onChange = listener
        render()
    }

    private fun showPeer(name: String?, avatar: String?) {
        findViewById<TextView>(R.id.tv_call_name).text = name
        ImageLoader.loadImg(this, avatar, findViewById<ImageView>(R.id.iv_call_avatar))
    }

    private fun render() {
        ticker.removeCallbacksAndMessages(null)
        val state = manager.state
        if (state == 0) return closed()
        connected = state == 2
        // Accept is shown only to the callee while state is 1; gifts are shown only in state 2.
        findViewById<View>(R.id.tv_call_accept).visibility = if (state == 1 && !manager.isCaller) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_call_gift).visibility = if (connected) View.VISIBLE else View.GONE
        findViewById<View>(R.id.v_remote_video).visibility = if (manager.peerJoined) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_call_state).text = when {
            // duration is multiplied by 1000 before formatting, so 75 becomes 75000.
            connected -> TimeUtil.getHmsTime(manager.duration * 1000L)
            manager.isCaller -> getString(R.string.calling)
            else -> getString(R.string.receive_call)
        }
        if (connected) ticker.postDelayed({ render() }, 1000)
    }

    private fun closed() {
        // A call that reached state 2 goes to the summary, typed by whether the peer's video
        // joined.
        if (connected) {
            VideoFinishActivity.start(this, manager.channel, manager.oppoSiteId,
                if (manager.peerJoined) VideoFinishActivity.TYPE_NORMAL else VideoFinishActivity.TYPE_FAKE,
                manager.duration.toLong(), manager.isCaller)
            finish()
        } else if (manager.isCaller && !hungUp) {
            showRefusedAd()
        } else {
            finish()
        }
    }

    /** The peer did not take the call: an ad when the server's ad config says so, then close. */
    private fun showRefusedAd() {
        val id = AdvertFactory.create().getAdId(1)
        UserRepo.getAdShow("refuse_call", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(response: BaseResponse<AdsViewData>?) {
                // Closes at once when the config does not return isView true or the ad is not
                // loaded; otherwise the screen stays until the ad closes.
                if (response?.data?.isView != true || !AdvertFactory.create().isReady(id)) return finish()
                val tracking = CallActivityAdListener()
                AdvertFactory.create().showAd(id, this@CallActivity, object : AdvertAdapterListener() {
                    override fun onAdShow(info: AdvertInfo?) = tracking.onAdShow(info)
                    override fun onAdEnd(info: AdvertInfo?) = tracking.onAdEnd(info)
                    override fun onAdClose(info: AdvertInfo?) {
                        tracking.onAdClose(info)
                        finish()
                    }
                })
            }

            // A failed config fetch closes the screen without an ad.
            override fun onFailure(e: Throwable?) = finish()
        })
    }

    private fun showGifts() {
        GiftServiceProvider.showGiftDialog(this, object : IGiftServiceCallback {
            override fun onSendGiftBean(count: Int, giftsBean: GiftsBean?) {
                val peer = manager.oppoSiteId ?: return
                giftsBean ?: return
                GiftServiceProvider.sendGift(peer.toInt(), 2, manager.channel, count, giftsBean, object : ISendGiftCallback {
                    override fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean) {
                        GiftServiceProvider.dismissGiftDialog()
                        CommonToast.makeText().show(getString(R.string.call_gift_sent, bean.title))
                    }

                    override fun needVipCharge() = StoreServiceProvider.showVipChargeDialog(this@CallActivity, 2, null)
                    override fun needCoinCharge() = StoreServiceProvider.showCoinChargeDialog(this@CallActivity, 2, null)
                    override fun needNonPayDialog() = StoreServiceProvider.showFirstChargeVipDialog(this@CallActivity, 2, null)
                    override fun onFailure(error: String?) {
                        error?.let { CommonToast.makeText().show(it) }
                    }
                })
            }
        })
    }

    override fun onDestroy() {
        // Removes the pending tick so render does not run after destroy.
        ticker.removeCallbacksAndMessages(null)
        // Cleared only when the manager still holds this screen's listener, so a listener set
        // elsewhere in the meantime is kept.
        if (manager.onChange === listener) manager.onChange = null
        super.onDestroy()
    }
}
