/*
 * A vlayout adapter keeps conversation rows with at most one per peer_id, skips the official
 * account, and sorts by update_time, newest first. Adds go through put, which drops any row for
 * the same peer before appending. sortAndShow then sorts and redraws once per batch.
 * bindConversation and summary also serve ConversationHeaderAdapter, which binds the same
 * item_conversation layout.
 */
package com.cb.meeya.imkit.adapter

import android.content.Context
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cb.im.RecentConversationFragment
import com.cb.meeya.imkit.R
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.user.ConfigCenter

/**
 * Conversation rows, newest first, one per peer; the official account's never shows here. The
 * account is read from the config when needed, as the header's is (see ConversationHeaderAdapter).
 */
class ConversationAdapter(context: Context, @Suppress("UNUSED_PARAMETER") officeAccount: String) :
    BaseVLayoutAdapter<Conversation>(context) {

    /**
     * A getter, so each read sees the current config value instead of one captured at
     * construction.
     */
    private val officeAccount get() = ConfigCenter.get().officeAccount

    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(conversation: Conversation)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getLayoutId(viewType: Int) = R.layout.item_conversation

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val conversation = mList[position]
        bindConversation(holder, conversation)
        // The listener gets the conversation bound at this time, not one looked up again at click.
        holder.itemView.setOnClickListener { listener?.onItemClickListener(conversation) }
    }

    fun addConversationList(list: List<Conversation>) {
        // Each item is put without sorting, then the list is sorted and redrawn once for the whole
        // batch.
        list.forEach { put(it) }
        sortAndShow()
    }

    /** Adds the conversation, or replaces the one with the same peer. */
    fun addConversation(conversation: Conversation) {
        put(conversation)
        sortAndShow()
    }

    fun removeConversation(list: List<Conversation>?) {
        // Every row whose peer matches a given conversation is removed; the list is redrawn even
        // when nothing matched, and a null list only redraws.
        list?.forEach { gone -> mList.removeAll { it.peer_id == gone.peer_id } }
        notifyDataSetChanged()
    }

    fun removeConversationByUserId(peerId: String) {
        // Redraws only when at least one row was removed.
        if (mList.removeAll { it.peer_id == peerId }) notifyDataSetChanged()
    }

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    private fun put(conversation: Conversation) {
        if (conversation.peer_id == officeAccount) return
        // Removing the old row first keeps one row per peer, and the replacement sits at the end
        // until sortAndShow reorders it.
        mList.removeAll { it.peer_id == conversation.peer_id }
        mList.add(conversation)
    }

    private fun sortAndShow() {
        // Descending update_time: a conversation updated at 2000 sorts above one updated at 1000.
        mList.sortByDescending { it.update_time }
        notifyDataSetChanged()
    }
}

/** A conversation row of item_conversation: who, the last message, when, and the unread count. */
internal fun bindConversation(holder: SuperViewHolder, conversation: Conversation) {
    val context = holder.itemView.context
    // The strangers channel shows a fixed label; otherwise the nickname shows, falling back to
    // peer_id when there is no user or nickname.
    val strangers = conversation.channel_id == RecentConversationFragment.STRANGERS
    holder.getView<TextView>(R.id.tv_name).text =
        if (strangers) context.getString(R.string.str_strangers) else conversation.user?.nickname ?: conversation.peer_id
    holder.getView<TextView>(R.id.tv_content).text = summary(context, conversation.last_message?.message)
    holder.getView<TextView>(R.id.tv_time).text =
        conversation.last_message?.let { DateUtils.getRelativeTimeSpanString(it.time) } ?: ""
    holder.getView<TextView>(R.id.tv_unread).apply {
        // Hidden at zero; the text is capped, so 100 shows 99+ while 99 shows 99.
        isVisible = conversation.unread_count > 0
        text = if (conversation.unread_count > 99) "99+" else conversation.unread_count.toString()
    }
    ImageLoader.loadImg(context, conversation.user?.avatar, holder.getView<ImageView>(R.id.iv_avatar), R.drawable.img_head)
}

/** A message as one line of text. */
internal fun summary(context: Context, message: CustomMessage?): String = when (message) {
    // A null message gives an empty line, and any type not matched below falls to the gift-request
    // text.
    null -> ""
    is TextMessage -> message.message_content.orEmpty()
    is BlurTextMessage -> if (message.is_blur()) context.getString(R.string.str_msg_blur) else message.message_content.orEmpty()
    is CallRecordMessage -> message.message_content.orEmpty()
    is ImageMessage -> context.getString(R.string.str_msg_image)
    is AudioMessage -> context.getString(R.string.str_msg_audio)
    is VideoMessage, is BlurVideoMessage -> context.getString(R.string.str_msg_video)
    else -> context.getString(R.string.str_msg_gift_request)
}
