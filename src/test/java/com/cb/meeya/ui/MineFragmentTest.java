package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cb.mine.ui.R;

import org.junit.Test;

public class MineFragmentTest extends MineTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersDataFromTheServerAndRefreshesWhenShown() {
        loginAs(10001);
        View tab = mineTab();
        assertEquals("Maya", text(tab, R.id.tvUserName));
        assertEquals("ID:10001", text(tab, R.id.tvUserId));
        assertEquals("120 coins", text(tab, R.id.tvCoins));
        assertEquals("3", text(tab, R.id.tvCardNum));
        assertEquals("2030-01-31", text(tab, R.id.tvExDate));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlCardsInfo).getVisibility());

        server.account(10001).addProperty("diamonds", 80);
        host.pause().resume();
        settle();
        assertEquals("80 coins", text(tab, R.id.tvCoins));
    }
}
