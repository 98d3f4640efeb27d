/*
 * Drives the anchor's home page as user 10001 sees it, opened through the base class's openPage,
 * and checks what the page shows from the fake server and where each button leads. The first test
 * walks the whole page in one run: the texts, the sizes of the album, tag and comment lists, the
 * banner, the report dialog, the call, the chat and the back button. The second test checks only
 * that the message button closes a page opened from the chat.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.callkit.CommonCallManager;
import com.cb.meeya.home.activity.AnchorHomeActivity;
import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.meeya.ugc.PreReportDialog;
import com.youth.banner.Banner;

import org.junit.Test;

public class AnchorHomeActivityTest extends AnchorTestCase {

    /**
     * Reads the adapter's item count rather than the laid-out rows, so no measure or layout pass
     * is needed. It throws if the view is not a RecyclerView or has no adapter yet.
     */
    private static int rows(AnchorHomeActivity page, int id) {
        return ((RecyclerView) page.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheAnchorFromTheServerWithItsButtons() throws Exception {
        AnchorHomeActivity page = openPage(LINA, false);
        assertEquals("Lina", text(page, R.id.tv_name));
        assertEquals("Hi, I am Lina from Mumbai.", text(page, R.id.tv_introduction));
        assertEquals("6", text(page, R.id.tv_like));
        assertEquals("60", text(page, R.id.tv_price));
        assertFalse(shown(page, R.id.tv_free_view));
        assertEquals(3, rows(page, R.id.rv_album));
        assertEquals(3, rows(page, R.id.rv_tags));
        // The comment list starts at three rows, and the tap on the more link grows it to four
        // once the click's work has run.
        assertEquals(3, rows(page, R.id.rv_comments));
        page.findViewById(R.id.tv_more_comment).performClick();
        assertEquals(4, rows(page, R.id.rv_comments));
        assertTrue(shown(page, R.id.banner_ad));
        // getRealCount is the banner's own item count, which for a looping banner leaves out the
        // extra pages its adapter adds.
        assertEquals(2, ((Banner<?, ?>) page.findViewById(R.id.banner_ad)).getRealCount());

        page.findViewById(R.id.iv_report).performClick();
        assertEquals(PreReportDialog.class, openDialog(page));
        page.findViewById(R.id.btnStartVideo).performClick();
        // The call manager is shared by the whole app, so the call that was started is ended at
        // once. Otherwise it would carry into the message step and into later tests.
        assertEquals("10009", CommonCallManager.Companion.get().getOppoSiteId());
        CommonCallManager.Companion.get().finishCall("test over", false);
        page.findViewById(R.id.btnStartMessage).performClick();
        // Robolectric only records the chat intent; no chat screen is built, so the page stays
        // open for the back step.
        Intent chat = nextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10009", chat.getStringExtra("peer_id"));

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageFromAPageOpenedInTheChatGoesBackToIt() {
        // Passing true makes openPage use "chat" as the source instead of "profile_index".
        AnchorHomeActivity page = openPage(LINA, true);
        page.findViewById(R.id.btnStartMessage).performClick();
        assertTrue(page.isFinishing());
    }
}
