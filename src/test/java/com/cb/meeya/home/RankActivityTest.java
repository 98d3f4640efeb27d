/*
 * Opens the ranking screen for a logged-in account and reads the two pages of its pager. Page 0 is
 * the charm list and page 1 the fortune list; their sizes and first names are checked against the
 * server's data. The `page` helper switches to each page and lays out its list by hand before rows
 * are read.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.RankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RankActivityTest extends AppTestCase {

    private RecyclerView page(RankActivity activity, int index) {
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Switching without smooth scrolling lets the page be bound as soon as `settle` has run.
        pager.setCurrentItem(index, false);
        settle();
        // ViewPager2 holds its pages in an inner `RecyclerView`, its first child. The holder at
        // the page index carries that page's list.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView list = pages.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.recyclerView);
        // Robolectric views start at zero size, so the list is measured and laid out at 1080 by
        // 1800. Without this, `findViewHolderForAdapterPosition` would find no rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    private String name(RecyclerView list, int position) {
        // Reads the name of a row that is laid out; a row outside the laid-out area has no holder,
        // and this call fails for it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void charmAndFortuneRankingsComeFromTheServer() {
        loginAs(10001);
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class).setup();
        settle();
        RecyclerView charm = page(controller.get(), 0);
        assertEquals(12, charm.getAdapter().getItemCount());
        assertEquals("Sari", name(charm, 0));
        RecyclerView fortune = page(controller.get(), 1);
        assertEquals(2, fortune.getAdapter().getItemCount());
        assertEquals("Maya", name(fortune, 0));
    }
}
