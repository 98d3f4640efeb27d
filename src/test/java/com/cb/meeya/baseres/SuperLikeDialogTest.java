/*
 * Shows SuperLikeDialog twice over a test host, dismissing it once with its confirm button and
 * once with its close button, then checks the analytics events that were logged.
 */
package com.cb.meeya.baseres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cb.meeya.DialogHostTestCase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SuperLikeDialogTest extends DialogHostTestCase {

    @Test
    public void okAndCloseDismissItWithTheirTracking() {
        // Clears earlier log lines so that only this test's events are counted.
        ShadowLog.clear();
        SuperLikeDialog dialog = new SuperLikeDialog();
        dialog.showDialog(activity, null);
        settle();
        dialog.requireView().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertFalse(dialog.isAdded());

        dialog = new SuperLikeDialog();
        dialog.showDialog(activity, null);
        settle();
        dialog.requireView().findViewById(R.id.close_btn).performClick();
        settle();
        assertFalse(dialog.isAdded());

        List<String> events = ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        // The expected list has one popup event per show, plus an ok event for the confirm button
        // only; the close button adds none.
        assertEquals(List.of("popup_broadcast_descript", "ok_broadcast_descript", "popup_broadcast_descript"), events);
    }
}
