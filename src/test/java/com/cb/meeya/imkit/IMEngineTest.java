/*
 * Drives the IM engine end to end, with the test server relaying texts between accounts. The send
 * and arrive helpers log accounts in, send a text and let the engine poll. Each test then reads
 * back the stored conversations, message lists and screen state. The tests cover stranger marking,
 * unread counts, the in-app notice and badge with do-not-disturb, naming a greeting's peer from
 * the server, and a send to an unknown account failing.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.cb.meeya.home.activity.MainActivity;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;

import com.library.common.user.CommonDataStore;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IMEngineTest extends MessageTestCase {

    @Test
    public void aMessageReachesTheOtherAccountWhichRepliesOutOfTheStrangers() {
        // send logs 10002 in to send, then logs 10001 in and restarts the engine, so the
        // conversation read next is the receiver's copy.
        send(10002, 10001, "hello Maya");
        Conversation received = stored(10001).get(0);
        assertEquals("10002", received.getPeer_id());
        assertEquals("Ravi", received.getUser().getNickname());
        assertEquals("hello Maya", ((TextMessage) received.getLast_message().getMessage()).getMessage_content());
        assertEquals(1, received.getUnread_count());
        // The receiver has not replied yet, so the sender is still a stranger and the only unread
        // message is this one.
        assertTrue(received.isStranger());
        assertEquals(1, conversations().getUnreadCount());

        // After the reply the logged-in account is 10002 again, and its chat with 10001 holds both
        // texts, with the reply second and delivered.
        send(10001, 10002, "hi Ravi");
        List<IMMessage> chat = messages().getMessages("10001");
        assertEquals(2, chat.size());
        assertEquals(Status.SUCCESS, chat.get(1).getStatus());
        // Logging 10001 back in reloads its store, where the peer is no longer a stranger now that
        // 10001 has replied.
        loginAs(10001);
        assertFalse(stored(10001).get(0).isStranger());
        conversations().clearUnread("10002");
        assertEquals(0, conversations().getUnreadCount());
    }

    @Test
    public void aMessageArrivingOnTheMainScreenShowsANoticeAndTheBadgeUnlessDoNotDisturb() {
        loginAs(10001);
        MainActivity main = openMain();
        arrive(10002, 10001, "are you there?");
        TextView badge = main.findViewById(com.cb.meeya.home.R.id.tv_new_message_count);
        assertEquals("1", badge.getText().toString());
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("are you there?", ((TextView) notice.getContentView().findViewById(R.id.tv_in_app_content)).getText().toString());
        notice.getContentView().performClick();
        assertEquals("10002", nextStartedActivity().getStringExtra("peer_id"));

        // With do-not-disturb saved, the next text still raises the badge to 2 but opens no popup,
        // so the latest popup is still the first notice.
        CommonDataStore.Companion.get().saveDisturbStatus(true);
        arrive(10002, 10001, "hello?");
        assertEquals("2", badge.getText().toString());
        assertSame(notice, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aPeerFirstMetInAGreetingIsNamedFromTheServer() {
        loginAs(10001);
        TextMessage hi = new TextMessage();
        hi.setMessage_content("Hello, I'm Priya. Nice to meet you!");
        // The greeting is stored and its conversation created locally rather than through the
        // relay, so the peer's name can only come from the server lookup that settle lets finish.
        IMMessage greeting = messages().generateIMMessage("10001", "10011", hi);
        messages().insertMessage(greeting, true);
        conversations().addOrUpdateConversation(greeting, true);
        settle();
        assertEquals("Priya", stored(10001).get(0).getUser().getNickname());
    }

    @Test
    public void aMessageToNoOneFails() {
        loginAs(10001);
        TextMessage text = new TextMessage();
        text.setMessage_content("anyone?");
        String[] code = new String[1];
        // The one-slot array lets the lambda hand the error code out, and 424242 is an account the
        // server answers 404 for.
        messages().sendMessage(messages().generateIMMessage("10001", "424242", text), (message, errorCode) -> code[0] = errorCode);
        settle();
        assertEquals("404", code[0]);
        assertEquals(Status.FAILED, messages().getMessages("424242").get(0).getStatus());
    }
}
