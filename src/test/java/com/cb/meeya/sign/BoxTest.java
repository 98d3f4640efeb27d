/*
 * Exercises the day box and the treasure box shown by SignServiceProvider. The day box is added as
 * a view into the activity's decor view, and the treasure box is a DialogFragment. Both take a
 * remaining time, a total wait, reward labels and a refresh callback that counts into refreshed.
 * The tests check the "Opens in HH:MM:SS" countdown as the main looper advances, the open button's
 * enabled state, coins granted on opening, and the server refusing an early open.
 */
package com.cb.meeya.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cb.meeya.DialogHostTestCase;
import com.cb.router.provider.SignServiceProvider;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BoxTest extends DialogHostTestCase {

    /**
     * Counts refresh callback calls, and every open in these tests, granted or refused, asserts
     * exactly one.
     */
    private int refreshed;

    /**
     * Null times are passed straight through, which the no-countdown test relies on. The rewards
     * are always the labels "x1" and "x2".
     */
    private View treasureBox(boolean openBox, Long leftSeconds, Long totalSeconds) {
        SignServiceProvider.INSTANCE.showTreasureBoxDialog(activity, true, openBox, leftSeconds, totalSeconds,
                List.of("x1", "x2"), () -> refreshed++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        return dialog("TreasureBoxDialog").requireView();
    }

    private static String text(View box, int id) {
        return ((TextView) box.findViewById(id)).getText().toString();
    }

    @Test
    public void dayBoxOpensForItsRewardAndRestartsTheWait() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Zero seconds left makes the box openable at once, and the 1800 s total is the wait that
        // restarts after opening, shown as 00:30:00.
        SignServiceProvider.INSTANCE.showDayBoxDialog(decor, true, 0L, 1800L, Arrays.asList("x1"), () -> refreshed++);
        // The box is taken as the last child of the decor view, which is where it was added.
        View box = decor.getChildAt(decor.getChildCount() - 1);
        box.findViewById(R.id.tv_day_box_open).performClick();
        settle();
        // The reward may be any one of four amounts, so the test accepts any of them.
        assertTrue(List.of(10, 20, 30, 50).contains(diamonds()));
        assertEquals(1, refreshed);
        assertEquals("Opens in 00:30:00", text(box, R.id.tv_day_box_time));
        assertFalse(box.findViewById(R.id.tv_day_box_open).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Opens in 00:29:59", text(box, R.id.tv_day_box_time));

        box.findViewById(R.id.tv_day_box_close).performClick();
        // Closing removes the box view from its parent.
        assertNull(box.getParent());
    }

    @Test
    public void treasureBoxCountsDownToAnOpenableBox() {
        View box = treasureBox(false, 2L, 1800L);
        // The reward labels are joined with two spaces.
        assertEquals("x1  x2", text(box, R.id.tv_day_box_turntable));
        assertEquals("Opens in 00:00:02", text(box, R.id.tv_day_box_time));
        assertFalse(box.findViewById(R.id.tv_day_box_open).isEnabled());
        // After 2 s the wait of 2 s has run out, the text changes to "Ready to open" and a click
        // grants coins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Ready to open", text(box, R.id.tv_day_box_time));
        box.findViewById(R.id.tv_day_box_open).performClick();
        settle();
        assertTrue(diamonds() > 0);
        assertEquals(1, refreshed);

        box.findViewById(R.id.tv_day_box_close).performClick();
        settle();
        assertNull(dialog("TreasureBoxDialog"));
    }

    @Test
    public void treasureBoxWithoutTimesHasNoCountdown() {
        View box = treasureBox(false, null, null);
        // Without times the time text is empty and the button stays disabled.
        assertEquals("", text(box, R.id.tv_day_box_time));
        assertFalse(box.findViewById(R.id.tv_day_box_open).isEnabled());
    }

    @Test
    public void openingBeforeItsTimeIsRefused() {
        // The server's opening time is 60 s ahead while the client passes zero seconds left. The
        // open is refused with a toast and no coins, but the refresh callback still runs once.
        server.account(ME).addProperty("box_open_at", System.currentTimeMillis() + 60_000);
        setDiamonds(0);
        View box = treasureBox(true, 0L, 1800L);
        box.findViewById(R.id.tv_day_box_open).performClick();
        settle();
        assertEquals("The box is not ready yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, diamonds());
        assertEquals(1, refreshed);
    }
}
