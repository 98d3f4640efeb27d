/*
 * Tests the block, unblock and report dialogs that the UGC service provider opens over a bare
 * FragmentActivity. It checks the results in the fake server's lists and on the event bus.
 * BlockEvents records the Block of each event with id 9015. blocked looks in the server's "blocks"
 * list for an entry from 10001 to the given user. preReportBlockButton opens the pre-report dialog
 * for user 10002 and returns its block toggle.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.router.provider.UGCServiceProvider;
import com.event.bus.ZEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.net.httpworker.entity.Block;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class UgcServiceTest extends UgcTestCase {

    /** Hears the block changes the app is told of. */
    public static class BlockEvents {
        /**
         * Filled in posting order, so the first entry is the first change posted.
         */
        final List<Block> heard = new ArrayList<>();

        @Subscribe
        public void onEvent(ZEvent event) {
            // Only events with this id are kept, and their first parameter is cast to Block.
            if (event.getEventId() == 9015) {
                heard.add((Block) event.getParams()[0]);
            }
        }
    }

    private FragmentActivity host;

    @Before
    public void host() {
        // A fresh host for each test, so dialogs from one test never show up in another.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private boolean blocked(int uid) {
        for (JsonElement block : server.list("blocks")) {
            // Both ends must match: the sender is the logged-in account 10001 and the receiver is
            // the given user.
            if (block.getAsJsonObject().get("from").getAsInt() == 10001 && block.getAsJsonObject().get("to").getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    private TextView preReportBlockButton() {
        // Opens a new dialog on each call, so the button label reflects the block state at that
        // moment.
        UGCServiceProvider.INSTANCE.showPreReportDia(host, 1, "10002");
        settle();
        return dialog(host, PreReportDialog.class).findViewById(R.id.add_black);
    }

    @Test
    public void blocksAfterConfirmingThenUnblocks() {
        BlockEvents events = new BlockEvents();
        EventBus.getDefault().register(events);
        TextView block = preReportBlockButton();
        assertEquals("Block", block.getText().toString());
        block.performClick();
        settle();
        // Blocking goes through a confirmation tip. The server list changes only after its confirm
        // button is pressed.
        View tip = dialog(host, BlockTipDialog.class);
        assertTrue(text(tip, R.id.content_tv).contains("SETTING"));
        tip.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(blocked(10002));

        // Unblocking needs no tip: one click changes the server list.
        TextView unblock = preReportBlockButton();
        assertEquals("Unblock", unblock.getText().toString());
        unblock.performClick();
        settle();
        assertFalse(blocked(10002));
        // Unregistered before the checks so no later events are added to the list.
        EventBus.getDefault().unregister(events);
        // One event per change, in order: the block with block true, then the unblock with block
        // false.
        assertEquals(2, events.heard.size());
        assertTrue(events.heard.get(0).block);
        assertFalse(events.heard.get(1).block);
    }

    @Test
    public void reportsAUserForTheChosenReason() {
        UGCServiceProvider.INSTANCE.showReportDialog(host, 2, "10011");
        settle();
        frame();
        // Position 1 of the reason list is the reason the server later records as "Harass me".
        View dialog = dialog(host, ReportDialog.class);
        ((RecyclerView) dialog.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The type 2 and the user 10011 come from the arguments given to showReportDialog.
        JsonObject report = server.list("reports").get(0).getAsJsonObject();
        assertEquals(10001, report.get("from").getAsInt());
        assertEquals(10011, report.get("uid").getAsInt());
        assertEquals(2, report.get("type").getAsInt());
        assertEquals("Harass me", report.get("content").getAsString());
    }
}
