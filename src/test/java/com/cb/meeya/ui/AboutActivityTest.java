/*
 * Opens the about screen from the Mine tab and checks its version line. It then taps the logo on
 * Robolectric's clock to check when quick taps switch debug mode on.
 */
package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.cb.meeya.ui.activity.AboutActivity;
import com.cb.mine.ui.R;
import com.library.common.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends MineTestCase {

    @Test
    public void showsTheVersionAndFiveQuickTapsToggleDebugMode() {
        loginAs(10001);
        mineTab().findViewById(R.id.rlAbout).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStartedActivity()).setup().get();
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Moves the clock far ahead so no earlier tap counts toward the series.
        SystemClock.sleep(10_000);
        View logo = about.findViewById(R.id.iv_logo);
        // Four taps 400 ms apart do not switch the mode; the fifth tap of the series does.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
            SystemClock.sleep(400);
        }
        assertFalse(UserManager.instance().isDebugModel());
        logo.performClick();
        assertTrue(UserManager.instance().isDebugModel());
        // Five taps 600 ms apart leave the mode on, so taps that far apart do not count as a
        // series.
        for (int i = 0; i < 5; i++) {
            logo.performClick();
            SystemClock.sleep(600);
        }
        assertTrue(UserManager.instance().isDebugModel());
    }
}
