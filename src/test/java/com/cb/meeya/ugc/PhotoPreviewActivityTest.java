/*
 * Robolectric tests of the locked photo preview. Each test opens a three-photo album of user 10011
 * on its last photo, with the unlock price set to 60 through ConfigCenter. One test unlocks with
 * coins and checks the result code on leaving. The other starts with too few coins, then raises
 * the balance and posts a bus event, after which the unlock goes through.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.event.bus.ZEvent;
import com.library.common.user.ConfigCenter;
import com.net.httpworker.entity.AlbumBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotoPreviewActivityTest extends UgcTestCase {

    private PhotoPreviewActivity preview;

    @Before
    public void lockedAlbumOnItsThirdPhoto() {
        // The 60 passed here appears as the price in the unlock button's text.
        ConfigCenter.Companion.get().saveConfig("", 60, "");
        ArrayList<AlbumBean> album = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            AlbumBean photo = new AlbumBean();
            photo.setUser_id(10011);
            photo.setResource("http://127.0.0.1/album/" + i + ".jpg");
            album.add(photo);
        }
        // The position is zero-based, so 2 opens the third photo and the indicator reads 3/3.
        Intent intent = new Intent().putParcelableArrayListExtra("album", album).putExtra("anchorId", 10011)
                .putExtra("position", 2);
        preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        settle();
    }

    @Test
    public void unlocksTheAlbumWithCoinsAndTellsTheCaller() {
        View screen = preview.getWindow().getDecorView();
        assertEquals("3/3", text(screen, R.id.tv_indicator));
        assertEquals("Unlock all photos for 60 coins", text(screen, R.id.tv_unlock));
        preview.findViewById(R.id.tv_unlock).performClick();
        settle();
        assertEquals(View.GONE, preview.findViewById(R.id.tv_unlock).getVisibility());
        // The balance is read after the 60-coin charge.
        assertEquals(60, server.account(10001).get("diamonds").getAsInt());

        preview.findViewById(R.id.btn_back).performClick();
        // Leaving after an unlock sets result code 8989 for the caller.
        assertEquals(8989, shadowOf(preview).getResultCode());
    }

    @Test
    public void aShortBalanceUnlocksOnceTheRechargeArrives() {
        // 20 coins is below the 60 price, so the button stays visible and nothing is deducted.
        server.account(10001).addProperty("diamonds", 20);
        preview.findViewById(R.id.tv_unlock).performClick();
        settle();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_unlock).getVisibility());
        assertEquals(20, server.account(10001).get("diamonds").getAsInt());

        server.account(10001).addProperty("diamonds", 100);
        // After the balance is raised to 100, posting this event on the default EventBus is
        // expected to retry the unlock, and 100 - 60 leaves 40.
        EventBus.getDefault().post(new ZEvent(9001));
        settle();
        assertEquals(View.GONE, preview.findViewById(R.id.tv_unlock).getVisibility());
        assertEquals(40, server.account(10001).get("diamonds").getAsInt());
    }
}
