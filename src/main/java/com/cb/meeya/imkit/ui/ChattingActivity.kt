package com.cb.meeya.imkit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.summary
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.MessageListener
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager

/**
 * The chat with one peer ("peer_id"), in its plainest form: the stored messages and the new ones as
 * the engine reports them, read while shown, and a text box that sends through the engine.
 */
@Route(path = "/im/chatting/activity")
class ChattingActivity : BaseActivity<Any?, IBaseView>(), MessageListener {

    companion object {
        fun startChatAct(context: Context, peerId: String) {
            context.startActivity(Intent(context, ChattingActivity::class.java).putExtra("peer_id", peerId))
        }
    }

    private val messages = IMCore.getService(MessageService::class.java)
    private val peer by lazy { intent.getStringExtra("peer_id").orEmpty() }
    private val adapter by lazy { ChatAdapter(this) }
    private lateinit var list: RecyclerView

    override fun getLayoutResId() = R.layout.activity_chatting

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.text = IMCore.getService(UserService::class.java).getUser(peer)?.nickname ?: peer
        list = findViewById(R.id.rv_chat)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.et_message)
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            messages.sendMessage(messages.generateIMMessage(UserManager.instance().uid, peer, TextMessage().apply { message_content = text }))
            input.setText("")
        }
    }

    override fun initData() {
        messages.addMessageListener(this)
        IMCore.start()
        show()
    }

    override fun onDestroy() {
        messages.removeMessageListener(this)
        super.onDestroy()
    }

    override fun onMessage(message: IMMessage, received: Boolean) {
        if (message.sender_id == peer || message.receiver_id == peer) show()
    }

    private fun show() {
        adapter.clear()
        adapter.addAll(messages.getMessages(peer))
        IMCore.getService(ConversationService::class.java).clearUnread(peer)
        list.scrollToPosition(adapter.itemCount - 1)
    }

    /** One text row a message, the user's own on the right. */
    private class ChatAdapter(context: Context) : BaseRVAdapter<IMMessage>(context) {
        override fun getLayoutId(viewType: Int) = R.layout.item_chat_text

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val message = mList[position]
            holder?.getView<TextView>(R.id.tv_message)?.apply {
                text = summary(context, message.message)
                gravity = if (message.sender_id == UserManager.instance().uid) Gravity.END else Gravity.START
            }
        }
    }
}
