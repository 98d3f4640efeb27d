package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ChattingActivityTest extends MessageTestCase {

    protected ActivityController<ChattingActivity> chat;

    /** Opens the chat with the peer as RouteHelper does. */
    protected ChattingActivity open(String peer) {
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Intent intent = nextStartedActivity();
        assertEquals(peer, intent.getStringExtra("peer_id"));
        chat = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        settle();
        return chat.get();
    }

    /** The texts of the message rows shown, in order. */
    protected List<String> texts() {
        RecyclerView list = chat.get().findViewById(R.id.rv_chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    @After
    public void closeChat() {
        if (chat != null) {
            chat.destroy();
        }
    }

    @Test
    public void theChatShowsThePeerAndTheHistoryAndSendsAndReceivesTexts() {
        loginAs(10001);
        say(10002, "hi Ravi", 1);
        ChattingActivity screen = open("10002");
        assertEquals("Ravi", ((TextView) screen.findViewById(R.id.tv_peer_name)).getText().toString());
        assertEquals(List.of("hi Ravi"), texts());

        ((TextView) screen.findViewById(R.id.et_message)).setText("are you there?");
        screen.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(List.of("hi Ravi", "are you there?"), texts());
        assertEquals("are you there?", server.list("messages").get(1).getAsJsonObject()
                .getAsJsonObject("content").get("message_content").getAsString());

        arrive(10002, 10001, "yes, hello Maya");
        assertEquals(List.of("hi Ravi", "are you there?", "yes, hello Maya"), texts());
        assertEquals("10002", stored(10001).get(0).getPeer_id());
    }
}
