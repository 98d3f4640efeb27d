/*
 * Tests the Message tab itself: its five page titles with counts, and the broadcast strip that
 * opens the super-like dialog. It also checks the cap on counts above 99 and the do-not-disturb
 * switch in the more-functions sheet. That switch asks before turning on and then follows the
 * server. The last test clears conversations older than seven days, first on request and then,
 * with auto-clear saved, when the host is paused.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cb.meeya.baseres.SuperLikeDialog;
import com.google.gson.JsonObject;
import com.library.common.user.CommonDataStore;
import com.library.common.user.StatusManager;

import org.junit.Test;

public class MessageFragmentTest extends MessageTestCase {

    @Test
    public void fiveCountedPagesAndTheBroadcastStrip() {
        loginAs(10001);
        View root = messageTab();
        assertEquals("All 0", title(0));
        assertEquals("Friends 1", title(1));
        assertEquals("Super 1", title(2));
        assertEquals("Like 1", title(3));
        assertEquals("Liked me 2", title(4));

        TextView strip = root.findViewById(R.id.broadcast_view);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("Ravi sent Lina a rose", strip.getText().toString());
        strip.performClick();
        settle();
        assertTrue(dialog("SuperLikeDialog") instanceof SuperLikeDialog);
    }

    @Test
    public void countsPast99AreCapped() {
        // 120 more likes by 10001 push the Like count past 99, so the title shows 99+ instead of
        // the number.
        for (int i = 0; i < 120; i++) {
            JsonObject like = new JsonObject();
            like.addProperty("from", 10001);
            like.addProperty("to", 10002);
            server.list("likes").add(like);
        }
        loginAs(10001);
        messageTab();
        assertEquals("Like 99+", title(3));
    }

    @Test
    public void doNotDisturbAsksBeforeTurningOnThenFollowsTheServer() {
        loginAs(10001);
        View root = messageTab();
        root.findViewById(R.id.clear_history_btn).performClick();
        settle();
        View sheet = dialog("MessageMoreFuncDialog").requireView();
        sheet.findViewById(R.id.iv_top_switch).performClick();
        settle();
        // Tapping the switch only opens the confirm dialog, and nothing reaches the server until
        // confirm is clicked.
        assertFalse(server.account(10001).has("disturb"));
        dialog("DoNotDisturbDialog").requireView().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertTrue(server.account(10001).get("disturb").getAsBoolean());
        assertTrue(CommonDataStore.Companion.get().getDisturbStatus());
        assertTrue(sheet.findViewById(R.id.image_switch).isSelected());

        // After a poll, switching off needs no confirm dialog and sets both the server value and
        // the local store back to false.
        poll();
        root.findViewById(R.id.clear_history_btn).performClick();
        settle();
        dialog("MessageMoreFuncDialog").requireView().findViewById(R.id.iv_top_switch).performClick();
        settle();
        assertFalse(server.account(10001).get("disturb").getAsBoolean());
        assertFalse(CommonDataStore.Companion.get().getDisturbStatus());
    }

    @Test
    public void conversationsOlderThan7DaysAreClearedOnAskAndOnLeaving() {
        loginAs(10001);
        // The text to 10002 is dated eight days back and the one to 10009 is dated now, so only
        // the first is past the seven-day limit.
        say(10002, "hi Ravi", 8);
        say(10009, "hi Lina", 0);
        View root = messageTab();
        assertEquals(2, rows(page(0), R.id.recyclerView).size());

        root.findViewById(R.id.clear_history_btn).performClick();
        settle();
        dialog("MessageMoreFuncDialog").requireView().findViewById(R.id.delete_history_btn).performClick();
        settle();
        dialog("ClearConversationDialog").requireView().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals(1, stored(10001).size());
        assertEquals("All 1", title(0));

        // With auto-clear saved, a text dated nine days back raises the count to 2, and pausing
        // the host clears it back to one stored conversation.
        StatusManager.Companion.get().saveAutoClearConversation(true);
        say(10002, "hi again", 9);
        assertEquals("All 2", title(0));
        host.pause();
        settle();
        assertEquals(1, stored(10001).size());
        assertEquals("All 1", title(0));
    }
}
