package com.cb.meeya.imkit;

import com.cb.meeya.AppTestCase;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts talking through the IM engine and the stand-in server's relay.
 */
public abstract class MessageTestCase extends AppTestCase {

    protected static ConversationService conversations() {
        return IMCore.INSTANCE.getService(ConversationService.class);
    }

    protected static MessageService messages() {
        return IMCore.INSTANCE.getService(MessageService.class);
    }

    /** The account sends a text through its app, then the receiver is logged in and has polled. */
    protected void send(int from, int to, String text) {
        loginAs(from);
        TextMessage message = new TextMessage();
        message.setMessage_content(text);
        messages().sendMessage(messages().generateIMMessage(String.valueOf(from), String.valueOf(to), message), null);
        settle();
        loginAs(to);
        IMCore.INSTANCE.start();
        settle();
    }

    protected static List<Conversation> stored(int account) {
        List<Conversation> list = new ArrayList<>();
        conversations().getAllConversation(String.valueOf(account), list::addAll);
        return list;
    }
}
