package com.cb.im.view

import com.cb.rtm.im.entity.Conversation
import com.library.common.structure.IBaseView

/** A list of the conversations with the people of one intimacy level. */
interface IFriendConversationView : IBaseView {
    /** The whole list; null when the server could not give it. */
    fun onIntimacyConversationList(list: MutableList<Conversation>?)

    fun onReceiveIntimacyFriendsConversation(conversation: Conversation)

    fun onReceiveIntimacySuperConversation(conversation: Conversation)

    fun onConversationDelete(list: MutableList<Conversation>?)
}
