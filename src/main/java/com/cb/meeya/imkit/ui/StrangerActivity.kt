/*
 * Shows only the conversations that RecentConversationFragment.isStranger accepts, taken from
 * everything the conversation service holds for the logged-in user. The activity registers itself
 * as a ConversationListener in initData and unregisters in onDestroy. Each change, removal or
 * deletion the service reports triggers a full reload through load, which rebuilds the adapter
 * rather than patching single rows. The empty view is shown whenever the filtered result has no
 * rows.
 */
package com.cb.meeya.imkit.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.base.BaseActivity
import com.cb.im.RecentConversationFragment
import com.cb.meeya.baseres.MultipleView
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.ConversationAdapter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.structure.IBaseView
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager

/**
 * The conversations the engine marks as with strangers (the "999" row of the list), kept current
 * as the engine reports changes; a row opens the chat.
 */
class StrangerActivity : BaseActivity<Any?, IBaseView>(), ConversationListener {

    private val service = IMCore.getService(ConversationService::class.java)
    private lateinit var adapter: ConversationAdapter

    override fun getLayoutResId() = R.layout.activity_stranger

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.str_strangers)
        // load and the listener callbacks write into this lateinit adapter, so initView must have
        // run before the first load.
        adapter = ConversationAdapter(this, ConfigCenter.get().officeAccount)
        adapter.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) = ChattingActivity.startChatAct(this@StrangerActivity, conversation.peer_id)
        })
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@StrangerActivity)
            adapter = this@StrangerActivity.adapter
        }
        findViewById<MultipleView>(R.id.multiple_view).apply {
            setImageViewResource(R.drawable.icon_no_content)
            setNoticeText(R.string.no_content)
            hidenBtn(true)
        }
    }

    override fun initData() {
        service.addConversationListener(this)
        load()
    }

    override fun onDestroy() {
        // Unregisters first, so the service stops calling load once the activity is being torn
        // down.
        service.removeConversationListener(this)
        super.onDestroy()
    }

    private fun load() {
        // Clears and refills the adapter, so a reordered or duplicated conversation from the
        // service never leaves stale rows. A null answer becomes an empty list and shows the empty
        // view.
        service.getAllConversation(UserManager.instance().uid) { all ->
            adapter.clear()
            adapter.addConversationList(all.orEmpty().filter { RecentConversationFragment.isStranger(it) })
            findViewById<MultipleView>(R.id.multiple_view).isVisible = adapter.itemCount == 0
        }
    }

    /**
     * Any single change reloads the whole filtered list, whichever conversation it concerns.
     */
    override fun onConversationChange(conversation: Conversation) = load()

    override fun onConversationRemove(peerId: String) = load()

    override fun onConversationDelete(conversations: List<Conversation>) = load()
}
