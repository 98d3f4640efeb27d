package com.cb.meeya.imkit.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cb.meeya.imkit.R
import com.cb.router.RouteHelper
import com.cb.rtm.im.entity.Conversation
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.user.ConfigCenter

/**
 * The official account's row, pinned above the list; a tap opens its chat. It has a row only once
 * that conversation exists, so the placeholder it starts with shows nothing. The account is read
 * from the config when needed, not taken from [officeAccount] at build: on the first run the tab is
 * built before the terms are accepted and the config is saved.
 */
class ConversationHeaderAdapter(context: Context, @Suppress("UNUSED_PARAMETER") officeAccount: String) :
    BaseVLayoutAdapter<Conversation>(context) {

    private val officeAccount get() = ConfigCenter.get().officeAccount

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getLayoutId(viewType: Int) = R.layout.item_conversation

    override fun getItemCount() = if (officeAccount.isNotEmpty() && mList.firstOrNull()?.peer_id == officeAccount) 1 else 0

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        bindConversation(holder, mList[0])
        holder.itemView.setOnClickListener { RouteHelper.startChattingActivity(officeAccount) }
    }

    fun updateOfficial(conversation: Conversation) {
        mList.clear()
        mList.add(conversation)
        notifyDataSetChanged()
    }
}
