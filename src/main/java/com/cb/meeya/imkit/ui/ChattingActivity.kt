/*
 * The chat screen for one peer, whose id comes from the "peer_id" extra. initView wires the list
 * (peer header, text header, messages), the input row, the voice recorder, gift, intimacy, tips
 * and more buttons. initData registers for messages, starts the engine, loads the stored messages
 * and clears the unread count. It also asks the presenter for the peer card and asks the server
 * whether a leave ad may show. Incoming messages for this peer are added and counted as read. A
 * back press can show one ad first. Gift refusals and unlock charge codes open store dialogs.
 */
package com.cb.meeya.imkit.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.ChatHeaderAdapter
import com.cb.meeya.imkit.adapter.ChatTextHeaderAdapter
import com.cb.meeya.imkit.adapter.ChattingAdapter
import com.cb.meeya.imkit.databinding.ActivityChattingBinding
import com.cb.meeya.imkit.dialog.IntimacyExplainDialog
import com.cb.meeya.imkit.dialog.MessageEarnDialog
import com.cb.meeya.imkit.dialog.MoreChatDialog
import com.cb.meeya.imkit.dialog.NonPayingUserDialog
import com.cb.report.Analytics
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.MessageListener
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.ConfigCenter
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.UserRepo

/**
 * The chat with one peer ("peer_id"): the peer's card and the messages the IM engine keeps, newest
 * last, read while shown; text, voice and gifts to send; the more sheet, the intimacy ways and the
 * tips. Leaving may show an ad first, when the server allows one.
 */
@Route(path = "/im/chatting/activity")
class ChattingActivity : BaseActivity<ChattingPresenter, IChattingView>(), IChattingView, MessageListener {

    companion object {
        /** The store dialogs' source: the chat. */
        private const val STORE_SOURCE = 3
        /**
         * The trade type passed with every gift sent from this screen.
         */
        private const val TRADE_TYPE_CHAT = 1
        /**
         * Used both as the server's ad-show key and as the source given to the ad listener.
         */
        private const val LEAVE_AD = "chat_leave"

        /**
         * The extra name must match what peer reads and what MessageInAppManager compares against.
         */
        fun startChatAct(context: Context, peerId: String) {
            context.startActivity(Intent(context, ChattingActivity::class.java).putExtra("peer_id", peerId))
        }
    }

    /**
     * Null until onPeer arrives, so the intimacy dialog may get a null peer avatar.
     */
    var anchorBean: AnchorBean? = null
    private lateinit var binding: ActivityChattingBinding
    private val messages = IMCore.getService(MessageService::class.java)
    /**
     * An empty string when the extra is missing. sendGift then returns early, since "" is not a
     * number.
     */
    private val peer by lazy { intent.getStringExtra("peer_id").orEmpty() }
    private val headerAdapter by lazy { ChatHeaderAdapter(this) }
    private val adapter by lazy { ChattingAdapter(this) }
    private var player: MediaPlayer? = null
    /**
     * Set only when the server answers isView true. It is cleared once the ad shows, so a second
     * back press leaves.
     */
    private var leaveAd = false

    override fun getLayoutResId() = R.layout.activity_chatting

    override fun createPresenter(): ChattingPresenter = initPresenter(ChattingPresenter::class.java)

    override fun initViewBinding(rootView: View) {
        binding = ActivityChattingBinding.bind(rootView)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // loadPeer and sendAudio return without doing anything while the presenter's peer is null,
        // so it is set first.
        presenter?.peer = peer
        // Shows the cached nickname, or the raw id, until onPeer replaces it with the server's
        // nickname.
        toolBarTitle.text = IMCore.getService(UserService::class.java).getUser(peer)?.nickname ?: peer
        // The office account's title is not clickable.
        if (peer != ConfigCenter.get().officeAccount) toolBarTitle.setOnClickListener { AnchorHomeClickAction(this)() }
        val layoutManager = VirtualLayoutManager(this)
        binding.rvChat.layoutManager = layoutManager
        binding.rvChat.adapter = DelegateAdapter(layoutManager).apply {
            // Messages come last in the delegate, so the final item of the whole list is the
            // newest message, which scrollToLast relies on.
            setAdapters(listOf(headerAdapter, ChatTextHeaderAdapter(this@ChattingActivity), adapter))
        }
        adapter.onBlurMsgClickAction = { _, _, _, _, item -> presenter?.unlock(item) }
        // A gift sent from a message item always goes with a count of 1.
        adapter.onSendGift = { sendGift(1, it) }
        adapter.onAudioClick = { play(it) }
        binding.tvSend.setOnClickListener { sendText() }
        binding.ivVoice.setOnClickListener {
            // Flips the recorder and keeps the text row its opposite, so exactly one of them is
            // visible.
            binding.btnRecord.isVisible = !binding.btnRecord.isVisible
            binding.llText.isVisible = !binding.btnRecord.isVisible
        }
        binding.btnRecord.dialogManager = AudioDialogManagerImp(this)
        // The finished recording's path and duration go to the presenter, which inserts the
        // message and uploads the file.
        binding.btnRecord.onFinished = { path, duration -> presenter?.sendAudio(path, duration) }
        binding.ivGift.setOnClickListener { loadGiftList() }
        binding.ivIntimacy.setOnClickListener { showIntimacyDialog() }
        binding.ivTips.setOnClickListener {
            val tips = resources.getStringArray(R.array.chat_earn_tips).toList()
            MessageEarnDialog().apply { listTips = tips }.showDialog(this, null)
        }
        toolBarRightImage.setImageResource(R.drawable.shape_chat_button)
        toolBarRightImage.setOnClickListener { showMoreDialog() }
        showFingerHint()
    }

    override fun initData() {
        // The listener is added before start and before the stored messages are loaded.
        messages.addMessageListener(this)
        IMCore.start()
        adapter.setMessages(messages.getMessages(peer))
        IMCore.getService(ConversationService::class.java).clearUnread(peer)
        // scrollToLast needs the adapter set in initView, or the !! throws.
        scrollToLast()
        presenter?.loadPeer()
        AdvertFactory.create().getAdId(1)
        UserRepo.getAdShow(LEAVE_AD, object : BaseObserver<AdsViewData>() {
            override fun onSuccess(response: BaseResponse<AdsViewData>?) {
                // Only an explicit true enables the ad. A null answer or a failure keeps it off.
                leaveAd = response?.data?.isView == true
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    override fun onDestroy() {
        // Unregistering stops onMessage from reaching a destroyed screen. Releasing frees any
        // voice still playing.
        messages.removeMessageListener(this)
        player?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val ads = AdvertFactory.create()
        val placement = ads.getAdId(1)
        // The ad shows only if the server allowed it and the placement is loaded; otherwise back
        // behaves normally.
        if (leaveAd && ads.isReady(placement)) {
            leaveAd = false
            ads.showAd(placement, this, ChattingAdListener(0, this, LEAVE_AD))
        } else {
            super.onBackPressed()
        }
    }

    override fun onMessage(message: IMMessage, received: Boolean) {
        // Ignores messages of other chats. A message counts if the peer is either side.
        if (message.sender_id != peer && message.receiver_id != peer) return
        // Scrolls only when put reports a change it accepted.
        if (adapter.put(message)) scrollToLast()
        // A message received while this chat is open is cleared from unread at once.
        if (received) IMCore.getService(ConversationService::class.java).clearUnread(peer)
    }

    override fun onPeer(anchor: AnchorBean) {
        anchorBean = anchor
        toolBarTitle.text = anchor.nickname
        // The peer's card goes into the header row, and the message adapter gets the same bean.
        headerAdapter.add(anchor)
        adapter.peer = anchor
    }

    override fun onChargeError(code: String) {
        // parseChargeCode picks the ChargeAction method that fits the code.
        parseChargeCode(code, ChargeAction())
    }

    fun trackIntimacyClickEvent(type: String) {
        Analytics.track("click_intimacy_way", mapOf("type" to type, "anchor_id" to peer))
    }

    /** The gift panel; the gift chosen there is sent to the peer. */
    fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(this, object : IGiftServiceCallback {
            override fun onSendGiftBean(count: Int, giftsBean: GiftsBean?) {
                // A null gift from the panel is ignored.
                giftsBean?.let { sendGift(count, it) }
            }
        })
    }

    private fun sendText() {
        // Trimmed first, so "  hi " is sent as "hi" and a blank input sends nothing.
        val text = binding.etMessage.text.toString().trim()
        if (text.isEmpty()) return
        messages.sendMessage(messages.generateIMMessage(UserManager.instance().uid, peer, TextMessage().apply { message_content = text }))
        binding.etMessage.setText("")
    }

    /** A gift sent shows in the chat; a refusal opens the charge it asks for. */
    private fun sendGift(count: Int, gift: GiftsBean) {
        // The gift service takes a numeric id. A peer such as "abc" sends nothing.
        val peerId = peer.toIntOrNull() ?: return
        GiftServiceProvider.sendGift(peerId, TRADE_TYPE_CHAT, "chat", count, gift, object : ISendGiftCallback {
            override fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean) {
                GiftServiceProvider.dismissGiftDialog()
                val sent = GiftMessage().apply {
                    gift_id = bean.id
                    title = bean.title
                    icon = bean.icon
                    amount = count
                }
                val message = messages.generateIMMessage(UserManager.instance().uid, peer, sent)
                // Inserted locally and written to the conversation list, not passed to
                // sendMessage.
                messages.insertMessage(message)
                IMCore.getService(ConversationService::class.java).addOrUpdateConversation(message)
            }

            override fun needVipCharge() = StoreServiceProvider.showVipChargeDialog(this@ChattingActivity, STORE_SOURCE, null)

            override fun needCoinCharge() = StoreServiceProvider.showCoinChargeDialog(this@ChattingActivity, STORE_SOURCE, null)

            override fun needNonPayDialog() = NonPayingUserDialog().apply {
                // Confirming the non-paying dialog opens the coin charge dialog.
                setConfirm { StoreServiceProvider.showCoinChargeDialog(this@ChattingActivity, STORE_SOURCE, null) }
            }.showDialog(this@ChattingActivity, null)

            override fun onFailure(error: String?) {
                CommonToast.makeText().show(R.string.str_gift_send_failed)
            }
        })
    }

    private fun showMoreDialog() {
        val dialog = MoreChatDialog()
        dialog.setListener(object : MoreChatDialog.MoreChatListener {
            override fun deleteConversation(peerId: String) {
                IMCore.getService(ConversationService::class.java).deleteConversation(peerId)
                // The screen closes after its conversation is deleted.
                finish()
            }

            override fun reportUser(userId: String) {
                Analytics.track("click_report", mapOf("source_page" to "im_msg_page", "anchor_id" to userId))
            }

            override fun pullBlack(userId: String, isBlock: Boolean) {
                // Only a toast here; the choice arrives as isBlock.
                CommonToast.makeText().show(if (isBlock) R.string.add_blacklist_success else R.string.remove_blacklist_success)
            }
        })
        dialog.showDialog(this, peer)
    }

    private fun showIntimacyDialog() {
        val dialog = IntimacyExplainDialog()
        dialog.onTypeClick = IntimacyTypeHandler(dialog, this)
        // The keys match what IntimacyExplainDialog.parseBundle reads.
        dialog.showDialog(this, Bundle().apply {
            putString("self_avatar", UserManager.instance().avatar)
            putString("user_avatar", anchorBean?.avatar)
        })
    }

    private fun play(path: String) {
        // The previous player is released first, so at most one voice plays at a time.
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(path)
            // prepare is synchronous, so start only runs once the source is ready.
            prepare()
            start()
        }
    }

    private fun scrollToLast() {
        binding.rvChat.scrollToPosition(binding.rvChat.adapter!!.itemCount - 1)
    }

    /** The first chat points a finger at the gift button, once. */
    private fun showFingerHint() {
        if (GuideKeyValue.getInstance().isShowChatFinger) {
            // Once the hint has been shown, the finger view stays hidden.
            binding.ivLittleFinger.isVisible = false
            return
        }
        // Saved before the animation plays, so the hint never shows again even if the screen is
        // left midway.
        GuideKeyValue.getInstance().saveShowChatFinger()
        val hide = FingerAnimEndListener(binding)
        // Lottie tells a cancel as an end too, so the hint hears only the first end.
        binding.ivLittleFinger.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing itself before forwarding means hide sees at most one end.
                binding.ivLittleFinger.removeAnimatorListener(this)
                hide.onAnimationEnd(animation)
            }
        })
        binding.ivLittleFinger.playAnimation()
    }

    /** The store dialog each charge code asks for. */
    private inner class ChargeAction : IChargeErrorAction {
        private val context = this@ChattingActivity

        override fun onNewUser() = StoreServiceProvider.showNewUserDialog(context, STORE_SOURCE, null)

        override fun onFirstChargeVip() = StoreServiceProvider.showFirstChargeVipDialog(context, STORE_SOURCE, null)

        override fun onVipCharge() = StoreServiceProvider.showVipChargeDialog(context, STORE_SOURCE, null)

        override fun onDiamondCharge() = StoreServiceProvider.showCoinChargeDialog(context, STORE_SOURCE, null)

        /**
         * The card and ad-card cases open the same dialog, false here and true for onADCardCharge.
         */
        override fun onCardCharge() = StoreServiceProvider.showInsufficientBalanceDialog(context, false, null)

        override fun onViewAdVipDialog() = SignServiceProvider.showViewAdVipDialog(context)

        override fun onADCardCharge() = StoreServiceProvider.showInsufficientBalanceDialog(context, true, null)

        override fun onInsufficientBalance(code: String) = StoreServiceProvider.showPayInsufficientDialog(context, code)

        override fun onWillingVipCharge() = StoreServiceProvider.showVipWillingDialog(context, STORE_SOURCE, null)

        override fun onWillingDiamondCharge() = StoreServiceProvider.showDiamondWillingDialog(context, STORE_SOURCE, null)

        override fun onViewAdCoinDialog() = SignServiceProvider.showViewAdCoinDialog(context)

        /**
         * Any code without its own case ends in the unlock-failed toast.
         */
        override fun onElse() = CommonToast.makeText().show(R.string.str_unlock_failed)

        /**
         * A VIP limit opens the same VIP charge dialog as onVipCharge.
         */
        override fun onVipLimit() = StoreServiceProvider.showVipChargeDialog(context, STORE_SOURCE, null)
    }
}
