/*
 * The presenter registers itself with the engine as soon as it is created and unregisters when
 * cleared. Each successful fetch replaces the peer ids remembered for that list type. Those sets
 * decide which engine events reach the view: a member's change goes to the friends callback, the
 * super callback or both. Removals and deletes pass on only for members of any list.
 */
package com.cb.im.presenter

import com.cb.im.view.IFriendConversationView
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.service.ConversationService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.repository.MessageRepo

/**
 * The server's intimacy lists ("friends", "super") as conversations: each person's stored
 * conversation, or a new one; then the engine's changes to those people's conversations.
 */
class FriendConversationPresenter : BasePresenter<IFriendConversationView>(), ConversationListener {

    private val service = IMCore.getService(ConversationService::class.java)
    /**
     * Keyed by list type. It is empty until the first successful fetch, so until then no change
     * reaches the view.
     */
    private val people = mutableMapOf<String, Set<String>>()

    init {
        service.addConversationListener(this)
    }

    fun getIntimacyValueByType(type: String) {
        MessageRepo.intimacy(owner, type, object : BaseObserver<List<AnchorBean>>() {
            override fun onSuccess(response: BaseResponse<List<AnchorBean>>?) {
                // A refused answer and a missing list both show as null, like a network failure,
                // and leave that type's remembered ids as they were.
                val list = response?.takeIf { it.isSuccess }?.data
                if (list == null) {
                    mView?.onIntimacyConversationList(null)
                    return
                }
                people[type] = list.map { it.id.toString() }.toSet()
                mView?.onIntimacyConversationList(list.map { conversationWith(it) }.toMutableList())
            }

            override fun onFailure(e: Throwable?) {
                mView?.onIntimacyConversationList(null)
            }
        })
    }

    private fun conversationWith(person: AnchorBean): Conversation {
        val me = UserManager.instance().uid
        val peer = person.id.toString()
        // A person with no stored conversation gets a generated one, which is asserted to be
        // non-null.
        val conversation = service.getConversation(me, peer) ?: service.generateConversation(me, peer)!!
        // A conversation that already carries a user keeps it; only one without gets the server's
        // name and avatar.
        if (conversation.user == null) conversation.user = IMUser(peer, person.nickname, person.avatar)
        return conversation
    }

    override fun onConversationChange(conversation: Conversation) {
        if (people["friends"]?.contains(conversation.peer_id) == true) mView?.onReceiveIntimacyFriendsConversation(conversation)
        if (people["super"]?.contains(conversation.peer_id) == true) mView?.onReceiveIntimacySuperConversation(conversation)
    }

    override fun onConversationRemove(peerId: String) {
        // A bare conversation holding just the peer id sends a removal through the same membership
        // filter as a delete.
        onConversationDelete(listOf(Conversation().apply { peer_id = peerId }))
    }

    override fun onConversationDelete(conversations: List<Conversation>) {
        val mine = conversations.filter { c -> people.values.any { c.peer_id in it } }
        if (mine.isNotEmpty()) mView?.onConversationDelete(mine.toMutableList())
    }

    override fun onCleared() {
        service.removeConversationListener(this)
        super.onCleared()
    }
}
