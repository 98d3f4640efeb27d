/*
 * Shows the friends conversation list inside a parent MessageFragment, loading it through
 * FriendConversationPresenter and keeping the adapter, the empty-state view and the parent's count
 * in step. Pull-to-refresh, the empty view's listener and the automatic refresh at start all
 * request the "friends" data. A full list replaces the adapter contents, while single pushed
 * conversations and deletions change it one item at a time. After every change the same two steps
 * run: show or hide the empty view by item count, then report that count to the parent. onResume
 * and onPause send list-view and leave events, the leave event carrying the stay duration, to
 * Analytics.
 */
package com.cb.meeya.imkit.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.im.RecentConversationFragment
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.view.IFriendConversationView
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.ConversationAdapter
import com.cb.meeya.imkit.databinding.FragmentFriendConversationBinding
import com.cb.report.Analytics
import com.cb.rtm.im.entity.Conversation
import com.library.common.structure.BaseFragment2
import com.library.common.user.ConfigCenter

class FriendFragment : BaseFragment2<FriendConversationPresenter, IFriendConversationView>(), IFriendConversationView {

    /**
     * Set only in initViewBinding; every use goes through ?., so calls made before binding do
     * nothing.
     */
    private var viewBinding: FragmentFriendConversationBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_friend_conversation
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentFriendConversationBinding.bind(view) }
    }

    /**
     * Built in initView only when context is non-null; all later uses go through ?., so they are
     * skipped if it was never created.
     */
    private var adapter: ConversationAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Every load in this fragment, automatic or manual, ends in this same presenter request
        // with the "friends" type.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            presenter?.getIntimacyValueByType("friends")
        }
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
        }
        // The friends list is loaded whole, so paging is turned off.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        val layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The office account is passed in here; onReceiveIntimacyFriendsConversation also drops
        // updates for that same account.
        adapter = context?.let { ConversationAdapter(it, ConfigCenter.get().getOfficeAccount()) }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load by entering the refresh state, which fires the listener set above.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun initData() {
        // Needs the adapter created in initView; if it is still null, no click handling is
        // attached.
        adapter?.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {
                // Channel "999" groups stranger conversations
                if (conversation.channel_id != RecentConversationFragment.STRANGERS) {
                    context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                } else {
                    val intent = Intent(context, StrangerActivity::class.java)
                    context?.startActivity(intent)
                }
                // Runs after either branch, so stranger-group clicks are tracked with that
                // conversation's peer_id as well.
                val params = mutableMapOf<String, Any>()
                params["source_page"] = "im_list_page_friends"
                params["anchor_id"] = conversation.peer_id
                Analytics.track("click_msg", params)
            }
        })
    }

    override fun createPresenter(): FriendConversationPresenter? {
        return initPresenter(FriendConversationPresenter::class.java)
    }

    /**
     * Requests the same data as pull-to-refresh but calls the presenter directly instead of going
     * through refreshLayout.
     */
    fun refresh() {
        presenter?.getIntimacyValueByType("friends")
    }

    override fun onResume() {
        super.onResume()
        val params = mutableMapOf<String, Any>()
        params["list_name"] = "friends"
        Analytics.track("im_list_page", params)
    }

    override fun onPause() {
        super.onPause()
        val params = mutableMapOf<String, Any>()
        params["stay_duration"] = this.stayDuration
        params["list_name"] = "friends"
        Analytics.track("left_im_list_page", params)
    }

    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {

    }


    /**
     * The refresh is finished first, so the spinner stops whatever the result. A null or empty
     * list, or a missing adapter, takes the else branch: the adapter is cleared, the parent is
     * told 0 and the empty view is shown. A non-empty list replaces the old contents instead of
     * being appended.
     */
    override fun onIntimacyConversationList(list: MutableList<Conversation>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        if (!list.isNullOrEmpty() && adapter != null) {
            adapter?.apply {
                clear()
                addConversationList(list)
                showOrHideNullLayout(itemCount <= 0)
                updateParentUserNum(itemCount)
            }
        } else {
            adapter?.clear()
            updateParentUserNum(0)
            showOrHideNullLayout(true)
        }
    }

    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {
        val peerId = conversation.peer_id
        // Office-account updates return before any adapter, empty-view or count change.
        if (peerId == ConfigCenter.get().getOfficeAccount()) {
            return
        }
        // A blocked conversation is removed by peer id; any other one is handed to the adapter to
        // add.
        if (conversation.isBlock) {
            adapter?.removeConversationByUserId(peerId)
        } else {
            adapter?.addConversation(conversation)
        }
        adapter?.apply {
            showOrHideNullLayout(itemCount <= 0)
            updateParentUserNum(itemCount)
        }
    }

    override fun onConversationDelete(list: MutableList<Conversation>?) {
        adapter?.removeConversation(list)
        adapter?.apply {
            showOrHideNullLayout(itemCount <= 0)
            updateParentUserNum(itemCount)
        }
    }

    private fun showOrHideNullLayout(show: Boolean) {
        // A missing binding counts as hidden, and the visibility is written only when it differs
        // from the requested state.
        val isVisible: Boolean = viewBinding?.multipleView?.isVisible == true
        if (show == isVisible) {
            return
        }
        viewBinding?.multipleView?.isVisible = show
    }

    private fun updateParentUserNum(num: Int) {
        // The as? cast gives null when this fragment is not hosted by a MessageFragment, so the
        // count update is skipped.
        val messageFragment = parentFragment as? MessageFragment
        messageFragment?.updateFriendUserNum(num)
    }

}
