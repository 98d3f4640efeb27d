/*
 * Exercises the rewarded-ad offers from SignServiceProvider. watchAd taps watch, dismisses the
 * platform dialog that plays the ad, and expects the offer dialog to be gone. The coin offer pays
 * 20 coins only once a day, and the VIP offer turns vip_state 3 into 2 with an expiry date of
 * tomorrow. The close callback fires after every watch, whether or not it paid.
 */
package com.cb.meeya.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cb.meeya.DialogHostTestCase;
import com.cb.router.provider.SignServiceProvider;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ViewAdTest extends DialogHostTestCase {

    private int closed;

    private void watchAd() {
        dialog("ViewAdDialog").requireView().findViewById(R.id.tv_view_ad_watch).performClick();
        // The latest shown dialog is the ad itself, and dismissing it is what finishes watching.
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertNull(dialog("ViewAdDialog"));
    }

    @Test
    public void watchingAnAdGrantsCoinsOncADayAndClosesTheOffer() {
        SignServiceProvider.INSTANCE.showViewAdCoinDialog(activity, () -> closed++);
        settle();
        watchAd();
        assertEquals(20, diamonds());
        assertEquals(1, closed);

        // The same offer on the same day shows the come-back toast and pays nothing, but still
        // calls close, taking the count to 2.
        SignServiceProvider.INSTANCE.showViewAdCoinDialog(activity, () -> closed++);
        settle();
        watchAd();
        assertEquals("Come back tomorrow for another reward", ShadowToast.getTextOfLatestToast());
        assertEquals(20, diamonds());
        assertEquals(2, closed);
    }

    @Test
    public void watchingAnAdGrantsADayOfVip() {
        server.account(ME).addProperty("vip_state", 3);
        SignServiceProvider.INSTANCE.showViewAdVipDialog(activity, () -> closed++);
        settle();
        watchAd();
        assertEquals(2, server.account(ME).get("vip_state").getAsInt());
        assertEquals(LocalDate.now().plusDays(1).toString(), server.account(ME).get("vip_expire_at").getAsString());
        assertEquals(1, closed);
    }
}
