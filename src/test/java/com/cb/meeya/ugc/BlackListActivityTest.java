/*
 * Robolectric tests of the blocked-users list for account 10001. They check the fields of the
 * first row, that removing it empties both the adapter and the server's blocks, paging from 10
 * rows to 13 on load-more, and the error view after a failed load followed by a retry once logged
 * in. Each action is followed by frame() before views are read.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.baseres.R.id;
import com.cb.tools.AgeUtil;
import com.google.gson.JsonObject;
import com.library.common.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.util.EnumSet;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BlackListActivityTest extends UgcTestCase {

    /** A footer, as the app's pages get where they load more. */
    private static class Footer extends SimpleComponent implements RefreshFooter {
        Footer(Context context) {
            super(context, null, 0);
            setMinimumHeight(120);
        }
    }

    private BlackListActivity blackList;

    private RecyclerView openList() {
        blackList = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Keeps the screen in a field because later steps look up its refresh layout and error
        // view.
        frame();
        return blackList.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsTheBlockedUsersAndRemovesOne() {
        RecyclerView list = openList();
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so this relies on
        // the frame() in openList().
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Maria", text(row, R.id.tv_name));
        assertEquals("Philippines", text(row, R.id.tv_country_name));
        // The expected age comes from the same AgeUtil call on the birth date, so the test does
        // not depend on today's date.
        assertEquals(AgeUtil.getAge("1999-04-13"), text(row, R.id.tv_anchor_age));

        row.findViewById(R.id.remove_btn).performClick();
        frame();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, server.list("blocks").size());
    }

    @Test
    public void loadsTheNextPageWhenPulledUp() {
        // Adds twelve users, 20001 to 20012, each blocked by 10001. With the one block already
        // seeded that makes 13: a first page of 10, then 3 more after loading.
        for (int uid = 20001; uid <= 20012; uid++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", uid);
            user.addProperty("nickname", "User " + uid);
            server.list("accounts").add(user);
            JsonObject block = new JsonObject();
            block.addProperty("from", 10001);
            block.addProperty("to", uid);
            server.list("blocks").add(block);
        }
        RecyclerView list = openList();
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = blackList.findViewById(R.id.refreshLayout);
        refresh.setRefreshFooter(new Footer(blackList));
        frame();
        refresh.autoLoadMore();
        frame();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadEndsTheSpinnerAndRetries() {
        // An expired token makes the first load fail, so the error view shows. A refresh must
        // still end its spinner, leaving it either finished or back to None.
        UserManager.instance().saveToken("expired");
        RecyclerView list = openList();
        View error = blackList.findViewById(R.id.multipleView);
        assertEquals(View.VISIBLE, error.getVisibility());
        SmartRefreshLayout refresh = blackList.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        frame();
        assertTrue(EnumSet.of(RefreshState.RefreshFinish, RefreshState.None).contains(refresh.getState()));

        loginAs(10001);
        // The retry button's id comes from the shared baseres R, imported as `id`, not from this
        // module's R.
        error.findViewById(id.btn_multiple_retry).performClick();
        frame();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
