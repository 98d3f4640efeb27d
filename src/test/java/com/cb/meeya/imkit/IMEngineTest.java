package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;

import java.util.List;

import org.junit.Test;

public class IMEngineTest extends MessageTestCase {

    @Test
    public void aMessageReachesTheOtherAccountWhichRepliesOutOfTheStrangers() {
        send(10002, 10001, "hello Maya");
        Conversation received = stored(10001).get(0);
        assertEquals("10002", received.getPeer_id());
        assertEquals("Ravi", received.getUser().getNickname());
        assertEquals("hello Maya", ((TextMessage) received.getLast_message().getMessage()).getMessage_content());
        assertEquals(1, received.getUnread_count());
        assertTrue(received.isStranger());
        assertEquals(1, conversations().getUnreadCount());

        send(10001, 10002, "hi Ravi");
        List<IMMessage> chat = messages().getMessages("10001");
        assertEquals(2, chat.size());
        assertEquals(Status.SUCCESS, chat.get(1).getStatus());
        loginAs(10001);
        assertFalse(stored(10001).get(0).isStranger());
        conversations().clearUnread("10002");
        assertEquals(0, conversations().getUnreadCount());
    }

    @Test
    public void aMessageToNoOneFails() {
        loginAs(10001);
        TextMessage text = new TextMessage();
        text.setMessage_content("anyone?");
        String[] code = new String[1];
        messages().sendMessage(messages().generateIMMessage("10001", "424242", text), (message, errorCode) -> code[0] = errorCode);
        settle();
        assertEquals("404", code[0]);
        assertEquals(Status.FAILED, messages().getMessages("424242").get(0).getStatus());
    }
}
