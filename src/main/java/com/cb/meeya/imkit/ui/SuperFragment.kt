/*
 * Lists the conversations the FriendConversationPresenter returns for the intimacy type "super".
 * The list is refreshed by pull-to-refresh or by the empty view's button, and load-more is
 * disabled. The presenter answers through the IFriendConversationView callbacks: a full list
 * replaces the rows, an incoming super conversation is added (or removed if blocked), and
 * deletions are taken out. After each of these, showCount syncs the empty view and the parent
 * MessageFragment's counter. Every view access goes through the nullable binding, so calls made
 * without a bound view do nothing.
 */
package com.cb.meeya.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.view.IFriendConversationView
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.ConversationAdapter
import com.cb.meeya.imkit.databinding.FragmentSuperConversationBinding
import com.cb.report.Analytics
import com.cb.rtm.im.entity.Conversation
import com.library.common.structure.BaseFragment2
import com.library.common.user.ConfigCenter

/**
 * The conversations with the people of the "super" intimacy level, as the friends page does it for
 * "friends"; a row opens the chat.
 */
class SuperFragment : BaseFragment2<FriendConversationPresenter, IFriendConversationView>(), IFriendConversationView {

    private var viewBinding: FragmentSuperConversationBinding? = null
    private var adapter: ConversationAdapter? = null

    override fun getLayoutResId() = R.layout.fragment_super_conversation

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentSuperConversationBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.refreshLayout?.setOnRefreshListener { refresh() }
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The empty view's button calls autoRefresh, which fires the refresh listener and so calls
        // refresh().
        viewBinding?.multipleView?.setListener { viewBinding?.refreshLayout?.autoRefresh() }
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Null when the fragment has no context yet; every later adapter call is then skipped and
        // no rows appear.
        adapter = context?.let { ConversationAdapter(it, ConfigCenter.get().officeAccount) }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load on entering; the answer arrives in onIntimacyConversationList.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun initData() {
        adapter?.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {
                context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                Analytics.track("click_msg", mapOf("source_page" to "im_list_page_super", "anchor_id" to conversation.peer_id))
            }
        })
    }

    override fun createPresenter(): FriendConversationPresenter? = initPresenter(FriendConversationPresenter::class.java)

    fun refresh() {
        // The answer comes back through onIntimacyConversationList; with a null presenter no
        // request is sent.
        presenter?.getIntimacyValueByType("super")
    }

    override fun onResume() {
        super.onResume()
        Analytics.track("im_list_page", mapOf("list_name" to "super"))
    }

    override fun onPause() {
        super.onPause()
        Analytics.track("left_im_list_page", mapOf("stay_duration" to stayDuration, "list_name" to "super"))
    }

    override fun onIntimacyConversationList(list: MutableList<Conversation>?) {
        // The spinner stops before anything else, even for a null list, which leaves the rows
        // empty.
        viewBinding?.refreshLayout?.finishRefresh()
        adapter?.clear()
        list?.let { adapter?.addConversationList(it) }
        showCount()
    }

    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {
        // A blocked peer is removed by its id instead of being added.
        if (conversation.isBlock) adapter?.removeConversationByUserId(conversation.peer_id) else adapter?.addConversation(conversation)
        showCount()
    }

    /**
     * Friend-level conversations belong to another list and are ignored here.
     */
    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) = Unit

    override fun onConversationDelete(list: MutableList<Conversation>?) {
        adapter?.removeConversation(list)
        showCount()
    }

    /** The empty view and the parent's tab follow the rows shown. */
    private fun showCount() {
        val count = adapter?.itemCount ?: 0
        // No adapter counts as zero. For example, a count of 3 hides the empty view and reports 3
        // to the parent tab, while 0 shows it.
        viewBinding?.multipleView?.isVisible = count <= 0
        (parentFragment as? MessageFragment)?.updateSuperUserNum(count)
    }
}
