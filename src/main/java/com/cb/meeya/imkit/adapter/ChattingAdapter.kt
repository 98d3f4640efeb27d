/*
 * An adapter for a vlayout list draws one chat's messages, choosing a layout per row from the
 * message's type and whether the current user sent it. Rows live in mList, which setMessages
 * replaces wholesale and put updates by msg_id. The peer field feeds avatars and names, so setting
 * it redraws every row. Binding image, video and voice rows calls fetch, which starts at most one
 * download per msg_id for this adapter while the file is not on disk. Taps go to action objects
 * built per row, to onAudioClick, or, for gift requests, to SendSuperLikeDialog.
 */
package com.cb.meeya.imkit.adapter

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.request.RequestOptions
import com.cb.im.FileDownloader
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.databinding.ItemAnchorReceivedGiftBinding
import com.cb.meeya.imkit.databinding.ItemChatAddFriendsBinding
import com.cb.meeya.imkit.databinding.ItemChatAskSuperLikeBinding
import com.cb.meeya.imkit.databinding.ItemChatAudioMeBinding
import com.cb.meeya.imkit.databinding.ItemChatAudioOtherBinding
import com.cb.meeya.imkit.dialog.SendSuperLikeDialog
import com.cb.report.Analytics
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimacyCardMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.user.UserManager
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.GiftsBean
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * The messages of one chat, oldest first, the user's own on the right. A media row without a copy
 * on this device fetches its file; taps on blurred texts, gift requests, call records, intimacy
 * cards and voices go to the hooks and actions they belong to.
 */
class ChattingAdapter(context: Context) : BaseVLayoutAdapter<IMMessage>(context) {

    /**
     * View-type codes; getLayoutId maps each to a layout, and OTHER or any unknown code falls to
     * item_chat_other.
     */
    companion object {
        private const val MINE = 0
        private const val OTHER = 1
        private const val AUDIO_MINE = 2
        private const val AUDIO_OTHER = 3
        private const val GIFT_REQUEST = 4
        private const val GIFT = 5
        private const val INTIMACY_CARD = 6
    }

    /** (blurred, source, icon, video, message): the user asks to unblur a message. */
    var onBlurMsgClickAction: ((Boolean, String, String?, BlurMsgVideoEntity?, IMMessage) -> Unit)? = null
    var onSendGift: ((GiftsBean) -> Unit)? = null
    /** A voice message's file to play. */
    var onAudioClick: ((String) -> Unit)? = null
    /**
     * The chat partner whose avatar and nickname rows show; every row is redrawn on change, since
     * rows bound earlier used the old value.
     */
    var peer: AnchorBean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val myId = UserIdProvider
    /**
     * msg_ids whose download has been started, so rebinding the same row while scrolling never
     * starts a second download.
     */
    private val downloading = HashSet<String>()

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    /** Shows the stored messages in place of those shown. */
    fun setMessages(messages: List<IMMessage>) {
        mList.clear()
        mList.addAll(messages)
        notifyDataSetChanged()
    }

    /** Redraws a message shown, or adds a new one at the end (then true). */
    fun put(message: IMMessage): Boolean {
        // Matching is by msg_id, so a message put again with the same msg_id replaces its row
        // instead of adding a second one.
        val index = mList.indexOfFirst { it.msg_id == message.msg_id }
        if (index >= 0) {
            mList[index] = message
            notifyItemChanged(index)
            return false
        }
        mList.add(message)
        // The new message is appended at the end without re-sorting, so callers must put messages
        // in display order.
        notifyItemInserted(mList.size - 1)
        return true
    }

    fun trackSuperGiftDialogEvent(event: String, item: IMMessage, msg: IntimateUpgradeMessage) {
        // The gift id is null when the request carries no gift, and the map passes it on as is.
        Analytics.track(event, mapOf("anchor_id" to item.sender_id, "gift_id" to msg.gift?.id, "is_super_gift" to msg.is_super_gift))
    }

    override fun getItemViewType(position: Int): Int {
        // myId is invoked on each call, so the comparison uses the current user's id at bind time.
        val mine = mList[position].sender_id == myId()
        // Audio rows split by sender; gift requests, gifts and intimacy cards use one layout
        // whatever the sender; everything else is a mine or other bubble.
        return when (mList[position].message) {
            is AudioMessage -> if (mine) AUDIO_MINE else AUDIO_OTHER
            is IntimateUpgradeMessage -> GIFT_REQUEST
            is GiftMessage -> GIFT
            is IntimacyCardMessage -> INTIMACY_CARD
            else -> if (mine) MINE else OTHER
        }
    }

    override fun getLayoutId(viewType: Int) = when (viewType) {
        MINE -> R.layout.item_chat_me
        AUDIO_MINE -> R.layout.item_chat_audio_me
        AUDIO_OTHER -> R.layout.item_chat_audio_other
        GIFT_REQUEST -> R.layout.item_chat_ask_super_like
        GIFT -> R.layout.item_anchor_received_gift
        INTIMACY_CARD -> R.layout.item_chat_add_friends
        else -> R.layout.item_chat_other
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        when (val message = item.message) {
            is AudioMessage -> bindAudio(holder, item, message, position)
            is IntimateUpgradeMessage -> bindGiftRequest(holder, item, message)
            is GiftMessage -> ItemAnchorReceivedGiftBinding.bind(holder.itemView).apply {
                ImageLoader.loadImg(mContext, message.icon, giftIcon)
                // The recipient's name is the user's own when the gift was sent to them, otherwise
                // the peer's nickname.
                tvAnchorName.text = if (item.receiver_id == myId()) UserManager.instance().name else peer?.nickname
                tvGiftName.text = mContext.getString(R.string.str_received_gift, message.title, message.amount)
            }
            is IntimacyCardMessage -> ItemChatAddFriendsBinding.bind(holder.itemView).tvAddFriendTips.apply {
                text = message.message_content
                val call = IntimacyCardClickAction(item)
                setOnClickListener { call(it) }
            }
            else -> bindMessage(holder, item, position)
        }
    }

    private fun bindMessage(holder: SuperViewHolder, item: IMMessage, position: Int) {
        val content = holder.getView<TextView>(R.id.tv_content)
        val media = holder.getView<ImageView>(R.id.iv_media)
        bindCommon(holder.getView(R.id.iv_avatar), holder.getView(R.id.tv_message_time), item)
        // The failure and sending markers are optional in the layout, hence the safe calls, and
        // each shows only for its matching status.
        holder.getView<ImageView>(R.id.iv_send_fail)?.isVisible = item.status == Status.FAILED
        holder.getView<View>(R.id.pb_sending)?.isVisible = item.status == Status.SENDING
        // Holders are recycled, so the listener and visibilities are reset here; otherwise a text
        // row could keep a blurred or call row's listener, or a media row's hidden text.
        content.setOnClickListener(null)
        content.isVisible = true
        media.isVisible = false
        when (val message = item.message) {
            is TextMessage -> content.text = message.message_content
            is BlurTextMessage -> {
                content.text = if (message.is_blur()) mContext.getString(R.string.str_msg_blur_tap) else message.message_content
                val unblur = BlurTextMsgClickAction(message, this, item)
                content.setOnClickListener { unblur(it) }
            }
            is CallRecordMessage -> {
                // The duration is multiplied by 1000 as a Long before formatting: 65 becomes
                // 65000, and the Long keeps large values from overflowing Int.
                content.text = mContext.getString(R.string.str_call_record, message.message_content, TimeUtil.getHmsTime(message.duration * 1000L))
                val call = CallMsgClickAction(item)
                content.setOnClickListener { call(it) }
            }
            is ImageMessage -> {
                // Image rows show only the picture, while video rows keep a caption beside it.
                content.isVisible = false
                bindMedia(media, item, message.url, message.file_path, position, false)
            }
            is VideoMessage -> {
                content.text = mContext.getString(R.string.str_msg_video)
                bindMedia(media, item, message.url, message.file_path, position, false)
            }
            is BlurVideoMessage -> {
                content.text = mContext.getString(R.string.str_msg_video)
                bindMedia(media, item, message.url, message.file_path, position, true)
            }
            else -> content.text = ""
        }
    }

    private fun bindCommon(avatar: ImageView, time: TextView, item: IMMessage) {
        val url = if (item.sender_id == myId()) UserManager.instance().avatar else peer?.avatar
        ImageLoader.loadImg(mContext, url, avatar, R.drawable.img_head)
        time.text = DateUtils.formatDateTime(mContext, item.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    }

    private fun bindMedia(view: ImageView, item: IMMessage, url: String?, path: String?, position: Int, blur: Boolean) {
        view.isVisible = true
        val options = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
        // A local file path, when present, wins over the URL, and blurred videos add a
        // BlurTransformation to the placeholder options.
        ImageLoader.loadImg(mContext, path ?: url, view, if (blur) options.transform(BlurTransformation(25, 3)) else options)
        fetch(item, url, path, position)
    }

    /** Fetches the message's file once, when this device has no copy of it. */
    private fun fetch(item: IMMessage, url: String?, path: String?, position: Int) {
        // Returns when there is no URL, when the path names an existing file, or when the msg_id
        // is already in downloading, since add returns false for a duplicate. A row with a URL and
        // no path downloads on first bind; later binds stop at the set.
        if (url.isNullOrEmpty() || path != null && File(path).exists() || !downloading.add(item.msg_id)) return
        FileDownloader.download(url, FileDownloadCallback(item, this, position))
    }

    private fun bindAudio(holder: SuperViewHolder, item: IMMessage, message: AudioMessage, position: Int) {
        // Integer division to whole seconds: a duration of 4500 shows 4, and anything below 1000
        // shows 0.
        val length = mContext.getString(R.string.str_audio_length, message.duration / 1000)
        // Plays only a file already on disk; until one exists, a tap does nothing.
        val play: (View) -> Unit = { message.file_path?.takeIf { File(it).exists() }?.let { onAudioClick?.invoke(it) } }
        if (item.sender_id == myId()) {
            ItemChatAudioMeBinding.bind(holder.itemView).apply {
                bindCommon(ivAvatar, tvMessageTime, item)
                tvAudioDuration.text = length
                // Only the user's own voice rows show the sending and failure markers.
                pbSending.isVisible = item.status == Status.SENDING
                ivSendFail.isVisible = item.status == Status.FAILED
                llAudioRoot.setOnClickListener(play)
            }
        } else {
            ItemChatAudioOtherBinding.bind(holder.itemView).apply {
                bindCommon(ivAvatar, tvMessageTime, item)
                tvAudioDuration.text = length
                llAudioRoot.setOnClickListener(play)
            }
        }
        // Voice files go through the same fetch as images and videos.
        fetch(item, message.url, message.file_path, position)
    }

    private fun bindGiftRequest(holder: SuperViewHolder, item: IMMessage, request: IntimateUpgradeMessage) {
        // A request without a gift leaves the row unbound and sets no tap.
        val gift = request.gift ?: return
        ItemChatAskSuperLikeBinding.bind(holder.itemView).apply {
            bindCommon(ivAvatar, tvMessageTime, item)
            ImageLoader.loadImg(mContext, gift.icon, ivGiftIcon)
            tvGiftTitle.text = gift.title
            tvGiftPrice.text = gift.price.toString()
            // The mark tells a super gift from an ordinary gift request, while the status text is
            // always str_send_gift.
            tvGiftMark.setText(if (request.is_super_gift) R.string.str_super_gift else R.string.str_gift_request)
            tvSendStatus.setText(R.string.str_send_gift)
            root.setOnClickListener { showGiftRequest(item, request, gift) }
        }
    }

    private fun showGiftRequest(item: IMMessage, request: IntimateUpgradeMessage, gift: GiftsBean) {
        val dialog = SendSuperLikeDialog()
        // The three hooks are set before showDialog, so they are in place when the dialog first
        // shows.
        dialog.onShow = PopupRequestTrackAction(this, item, request)
        dialog.onSend = SendGiftRequestAction(request.is_super_gift, gift, this, item, request)
        dialog.onClose = CloseRequestTrackAction(this, item, request)
        // These keys carry the sender, the gift id as a string, its title and icon, and the super
        // flag to the dialog.
        dialog.showDialog(mContext, Bundle().apply {
            putString("sender_id", item.sender_id)
            putString("gift_id", gift.id.toString())
            putString("gift_title", gift.title)
            putString("gift_icon", gift.icon)
            putBoolean("is_super_gift", request.is_super_gift)
        })
    }
}
