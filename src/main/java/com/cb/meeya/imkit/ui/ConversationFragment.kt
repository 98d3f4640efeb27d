/*
 * Shows the recent-conversation list: a notification prompt, an ad banner, and one RecyclerView in
 * which a vlayout DelegateAdapter stacks a header adapter (official account) above the regular
 * conversation adapter. Conversation data arrives through the base-class callbacks, where
 * official-account entries go to the header, blocked ones are removed and the rest are added to
 * the list. After each change the conversation adapter's item count is pushed to a parent
 * MessageFragment, and the empty-state view is toggled from the combined count. The adapters are
 * built in initData, so callbacks arriving before it leave the lists untouched.
 */
package com.cb.meeya.imkit.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.im.NotificationUtils
import com.cb.im.RecentConversationFragment
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.BannerMsgAdAdapter
import com.cb.meeya.imkit.adapter.ConversationAdapter
import com.cb.meeya.imkit.adapter.ConversationHeaderAdapter
import com.cb.meeya.imkit.databinding.FragmentJoganConversationBinding
import com.cb.meeya.imkit.dialog.ClearConversationDialog
import com.cb.meeya.imkit.dialog.MessageMoreFuncDialog
import com.cb.report.Analytics
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.AdsData
import com.net.httpworker.model.CommonModel

/**
 * 留言页面
 */
class ConversationFragment : RecentConversationFragment() {

    /**
     * Set in initViewBinding and read only through safe calls, so every UI step becomes a no-op
     * while there is no view.
     */
    private var viewBinding: FragmentJoganConversationBinding? = null
    private var bannerAdapter: BannerMsgAdAdapter? = null
    /**
     * Built on first use, in getAds, and bound to this fragment's lifecycle.
     */
    private val commonModel by lazy { CommonModel(lifecycle) }
    private var conversationAdapter: ConversationAdapter? = null
    private var conversationHeaderAdapter: ConversationHeaderAdapter? = null
    /**
     * Holds both adapters; its itemCount, which includes header rows, is what showOrHideNullLayout
     * tests.
     */
    private var delegateAdapter: DelegateAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_jogan_conversation

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentJoganConversationBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewBinding?.banner?.setIndicator(viewBinding?.circleIndicater, false)
        viewBinding?.circleIndicater?.indicatorConfig?.setSelectedWidth(UIUtils.dip2px(context, 20f))
        viewBinding?.banner?.addBannerLifecycleObserver(this)
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setNoticeText(R.string.no_content)
        viewBinding?.btnOpenNotification?.setOnClickListener { v ->
            //去开启通知的页面
            NotificationUtils.getInstance().openNotificationSettingLayout(v?.context)
        }
        viewBinding?.btnClose?.setOnClickListener {
            // The close time lets checkNotification keep the prompt hidden on later resumes while
            // todayCloseNotify reports true.
            StatusManager.get().saveCloseNotifyTime()
            viewBinding?.openNotificationLayout?.visibility = View.GONE
        }
        // The banner starts empty and is filled only by a successful getAds call.
        bannerAdapter = context?.let { BannerMsgAdAdapter(mutableListOf(), it) }
        viewBinding?.banner?.adapter = bannerAdapter

    }

    override fun initData() {
        super.initData()
        // With no context, the layout manager and both adapters stay null and the list shows
        // nothing.
        val layoutManager = context?.let { VirtualLayoutManager(it) }
        viewBinding?.recyclerView?.layoutManager = layoutManager
        conversationAdapter = context?.let { ConversationAdapter(it, officeAccount()) }
        conversationHeaderAdapter = context?.let { ConversationHeaderAdapter(it, officeAccount()) }
        delegateAdapter = DelegateAdapter(layoutManager).apply {
            // List order sets the display order, with header rows above conversation rows.
            setAdapters(mutableListOf<DelegateAdapter.Adapter<*>?>(
                conversationHeaderAdapter, conversationAdapter
            ))
        }
        viewBinding?.recyclerView?.adapter = delegateAdapter
        //占位
        conversationHeaderAdapter?.add(Conversation())
        // Both adapters exist before the ad request and refresh are started, so their results have
        // a target.
        getAds()
        refreshRecentConversation()
        conversationAdapter?.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {
                //打开聊天页面
                if (conversation.channel_id != RecentConversationFragment.STRANGERS) {
                    context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                } else {
                    val intent = Intent(this@ConversationFragment.context, StrangerActivity::class.java)
                    this@ConversationFragment.context?.startActivity(intent)
                }
                val params = mutableMapOf<String, String>()
                params["source_page"] = "im_list_page_all"
                params["anchor_id"] = conversation.peer_id
                Analytics.track("click_msg", params)
            }
        })
    }

    override fun getRecentConversation(list: List<Conversation>?) {
        handleStrangerAndOffice(list)
        // The count sent up excludes header rows, so the official account never adds to the
        // parent's number.
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onConversationChange(conversation: Conversation) {
        // The block check runs first, so a blocked conversation is removed even when it is the
        // official account's.
        if (conversation.isBlock) {
            removeConversation(conversation.peer_id)
        } else if (conversation.peer_id == officeAccount()) {
            conversationHeaderAdapter?.updateOfficial(conversation)
        } else {
            receiveConversation(conversation)
        }
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onConversationRemove(peerId: String?) {
        removeConversation(peerId)
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onDeleteConversation(list: List<Conversation>?) {
        // Removes a batch and then reports the new count, but leaves the empty-state view as it
        // is.
        conversationAdapter?.removeConversation(list)
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onResume() {
        super.onResume()
        checkNotification()
        val param = mutableMapOf<String, String>()
        param["list_name"] = "all"
        Analytics.track("im_list_page", param)
    }

    override fun onPause() {
        super.onPause()
        // Runs deleteThan7DayConversation on every pause, but only while StatusManager reports
        // auto-clear as switched on.
        autoClearConversationThan7()
        val param = mutableMapOf<String, Any>()
        param["stay_duration"] = getStayDuration()
        param["list_name"] = "all"
        Analytics.track("left_im_list_page", param)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Example: for [official, blocked A, B] the official entry has its stranger and block flags
     * cleared, then goes to the service and to the header, and the list receives only [B].
     */
    private fun handleStrangerAndOffice(data: List<Conversation>?) {
        Log.i("RecentPresenter", "handleStrangerAndOffice size:${data?.size}")
        val officeAccount = officeAccount()
        //整理数据
        var officialConversation: Conversation? = null
        data?.forEach { conversation ->
            if (conversation.peer_id == officeAccount) {
                conversation.isStranger = false
                conversation.isBlock = false
                officialConversation = conversation
            }
        }
        // When the list has no official-account entry, this is called with null.
        IMCore.getService(ConversationService::class.java).updateConversation(officialConversation)
        //处理官方
        officialConversation?.let { conversationHeaderAdapter?.updateOfficial(it) }
        // A null input yields null here and an empty list is passed on, so the empty-state view is
        // still refreshed.
        val conversations = data?.filter { !it.isBlock && it.peer_id != officeAccount }?.toMutableList()
        Log.i("RecentPresenter", "handleStrangerAndOffice size:${conversations?.size ?: 0}")
        Log.i("RecentPresenter", "handleStrangerAndOffice thread:${Thread.currentThread()}")
        receiveConversationList(conversations ?: mutableListOf())
    }

    private fun handlerStranger() {
        //IM拉取所有会话
        IMCore.getService(ConversationService::class.java)
            .getAllConversation(UserManager.instance().uid, object : ConversationListCallback {
                override fun onConversationList(conversations: List<Conversation>?) {
                }
            })
    }

    private fun getAds() {
        // On success rlBanner is hidden first and shown again only when msgBannerAds is non-empty.
        // On failure nothing changes, so the banner keeps whatever visibility it had.
        commonModel.getAd(4, object : BaseObserver<AdsData>() {
            override fun onSuccess(t: BaseResponse<AdsData>?) {
                viewBinding?.rlBanner?.visibility = View.GONE
                val msgAds = t?.data?.msgBannerAds
                if (msgAds.isNullOrEmpty()) {
                    viewBinding?.banner?.visibility = View.GONE
                } else {
                    viewBinding?.rlBanner?.visibility = View.VISIBLE
                    viewBinding?.banner?.visibility = View.VISIBLE
                    bannerAdapter?.updateList(msgAds)
                }

            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    private fun checkNotification() {
        //通知监测
        val isOpen = NotificationUtils.getInstance().isOpenNotification()
        // The prompt appears only when notifications are off and it has not been closed today; in
        // every other case it is hidden again.
        if (!isOpen && !StatusManager.get().todayCloseNotify()) {
            viewBinding?.openNotificationLayout?.visibility = View.VISIBLE
        } else {
            viewBinding?.openNotificationLayout?.visibility = View.GONE
        }
    }

    private fun receiveConversationList(data: List<Conversation>?) {
        Log.i("RecentPresenter", "receiveConversationList thread:${Thread.currentThread()} start")
        // An empty or null list skips the adapter but still refreshes the empty-state view.
        if (!data.isNullOrEmpty() && conversationAdapter != null) {
            conversationAdapter!!.addConversationList(data)
            showOrHideNullLayout()
            Log.i("RecentPresenter", "receiveConversationList thread:${Thread.currentThread()} end")
        } else {
            showOrHideNullLayout()
        }
    }

    private fun receiveConversation(conversation: Conversation?) {
        // With a null conversation or no adapter, nothing happens and the empty-state view is not
        // refreshed.
        if (conversation != null && conversationAdapter != null) {
            conversationAdapter!!.addConversation(conversation)
            showOrHideNullLayout()
        }
    }

    private fun showOrHideNullLayout() {
        // With no DelegateAdapter the empty-state view stays hidden; it shows only when the header
        // and conversation rows together count zero.
        viewBinding?.multipleView?.visibility = if (delegateAdapter != null && delegateAdapter!!.itemCount <= 0) View.VISIBLE else View.GONE
    }

    fun removeConversation(peerId: String?) {
        // A null peerId skips the removal, but the empty-state view is refreshed either way.
        peerId?.let { conversationAdapter?.removeConversationByUserId(it) }
        showOrHideNullLayout()
    }

    fun showMoreDialog() {
        // Leads through two dialogs: "clear history" opens ClearConversationDialog, and only its
        // confirm runs deleteThan7DayConversation.
        val messageMoreFuncDialog = MessageMoreFuncDialog()
        messageMoreFuncDialog.setOptionClickListener(object : MessageMoreFuncDialog.MessageOptionClickListener {
            override fun onClearHistory(v: View) {
                showClearConversationDialog()
            }
        })
        messageMoreFuncDialog.showDialog(context, null)
    }

    private fun showClearConversationDialog() {
        val dialog = ClearConversationDialog()
        dialog.setConfirm {
            deleteThan7DayConversation()
        }
        dialog.showDialog(context, null)
    }

    private fun autoClearConversationThan7() {
        if (StatusManager.get().hasAutoClearConversation()) {
            deleteThan7DayConversation()
        }
    }

    private fun officeAccount(): String {
        // Read from ConfigCenter on every call, so each comparison uses the current configured
        // account.
        return ConfigCenter.get().officeAccount
    }

    private fun updateParentUserNum(num: Int) {
        val messageFragment = parentFragment
        // The count reaches the parent only when it is a MessageFragment; under any other parent
        // it is dropped.
        if (messageFragment is MessageFragment) {
            messageFragment.updateAllUserNum(num)
        }
    }

}
