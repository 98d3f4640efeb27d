/*
 * Opens the call log screen from the Mine tab and checks its paging, empty view and error view
 * against the fake server. Account 10001 has 12 calls, served 10 on the first page. Account 10002
 * has none. open builds the screen from the intent that the tab started. pass then lets the
 * spinners run and their requests answer before the checks.
 */
package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.ui.activity.CallLogsActivity;
import com.cb.mine.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CallLogsActivityTest extends MineTestCase {

    /**
     * Set only by open, so every test must call open before rows or notice.
     */
    private CallLogsActivity logs;

    private void open() {
        mineTab().findViewById(R.id.rlCallLogs).performClick();
        logs = Robolectric.buildActivity(CallLogsActivity.class, nextStartedActivity()).setup().get();
        pass();
    }

    /** The list's spinners animate: lets them run, and the requests they start answer. */
    private static void pass() {
        // Two rounds of idling with a settle between them: the first runs the spinner animation,
        // and the second lets the request it started be answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int rows() {
        return ((RecyclerView) logs.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private String notice() {
        return ((TextView) logs.findViewById(R.id.tv_multiple_notice)).getText().toString();
    }

    @Test
    public void showsTheCallsNewestFirstAndPagesOn() {
        loginAs(10001);
        open();
        assertEquals(10, rows());
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        // A fixed 1080 by 1920 layout creates child views; child 0 is the newest call.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Dana", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        SmartRefreshLayout refresh = logs.findViewById(R.id.refreshLayout);
        // The first load adds the remaining 2 calls (10 to 12). A second load adds none and stops
        // loading, so the list has reached its end.
        refresh.autoLoadMore();
        pass();
        assertEquals(12, rows());
        refresh.autoLoadMore();
        pass();
        assertEquals(12, rows());
        assertFalse(refresh.isLoading());
    }

    @Test
    public void noCallsShowsTheEmptyView() {
        loginAs(10002);
        open();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, logs.findViewById(R.id.multipleView).getVisibility());
        assertEquals(logs.getString(R.string.text_no_data), notice());
        assertEquals(View.GONE, logs.findViewById(R.id.btn_multiple_retry).getVisibility());
    }

    @Test
    public void refusedCallStopsTheSpinnerShowsTheErrorAndRetries() {
        loginAs(10001);
        open();
        // After the reset the server refuses the refresh, so the spinner stops and the error
        // notice shows in place of the rows.
        server.reset();
        logs.findViewById(R.id.refreshLayout);
        ((SmartRefreshLayout) logs.findViewById(R.id.refreshLayout)).autoRefresh();
        pass();
        assertFalse(((SmartRefreshLayout) logs.findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(0, rows());
        assertEquals(logs.getString(R.string.refresh_error), notice());

        // Logging in again lets the server answer, so the retry button loads the first page of 10
        // and hides the notice view.
        loginAs(10001);
        logs.findViewById(R.id.btn_multiple_retry).performClick();
        pass();
        assertEquals(10, rows());
        assertEquals(View.GONE, logs.findViewById(R.id.multipleView).getVisibility());
    }
}
