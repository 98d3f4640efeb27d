/*
 * Checks the message tab's conversation list. A stranger's message waits in a single Strangers row
 * until the user replies. The official account's row is listed first, a blocked peer's row is
 * removed, and an empty list shows the empty view. It also checks the banner ad and the
 * notification prompt. Each test prepares server data, local config and device state, then opens
 * the tab with `messageTab`. Messages are added with `arrive` and `say`, and results are read
 * through `page`, `rows` and `title`.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.home.activity.MainActivity;
import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.meeya.imkit.ui.StrangerActivity;
import com.event.bus.ZEvent;
import com.google.gson.JsonObject;
import com.library.common.App;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.user.ConfigCenter;
import com.net.httpworker.entity.Block;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ConversationFragmentTest extends MessageTestCase {

    /**
     * Returns the attached child at `index` of the list with id `list` inside the page.
     */
    private static View row(View page, int list, int index) {
        return ((RecyclerView) page.findViewById(list)).getChildAt(index);
    }

    @Test
    public void aStrangersMessageWaitsInTheStrangersRowUntilAnswered() {
        loginAs(10001);
        JsonObject ad = new JsonObject();
        ad.addProperty("wide_pic", "");
        // Adds one entry to the message-banner ads of slot "4". The indicator then counts 2 items.
        server.db.getAsJsonObject("ads").getAsJsonObject("4").getAsJsonArray("msgBannerAds").add(ad);
        messageTab();
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.rl_banner).getVisibility());
        assertEquals(2, ((Banner<?, ?>) tab.requireView().findViewById(R.id.banner)).getIndicatorConfig().getIndicatorSize());
        arrive(10002, 10001, "hello Maya");
        // A stranger's message is shown only as the single Strangers row, and its unread message
        // counts in the page title.
        assertEquals(Collections.singletonList("Strangers"), rows(page(0), R.id.recyclerView));
        assertEquals("All 1", title(0));

        row(page(0), R.id.recyclerView, 0).performClick();
        Intent strangers = nextStartedActivity();
        assertEquals(StrangerActivity.class.getName(), strangers.getComponent().getClassName());
        ActivityController<StrangerActivity> strangerScreen = Robolectric.buildActivity(StrangerActivity.class, strangers).setup();
        View list = strangerScreen.get().findViewById(R.id.recycler_view);
        settle();
        // `rows` takes a containing view, so the list's parent is passed.
        assertEquals(Collections.singletonList("Ravi"), rows((View) list.getParent(), R.id.recycler_view));

        ((RecyclerView) list).getChildAt(0).performClick();
        Intent chat = nextStartedActivity();
        assertEquals("10002", chat.getStringExtra("peer_id"));
        ActivityController<ChattingActivity> chatScreen = Robolectric.buildActivity(ChattingActivity.class, chat).setup();
        ChattingActivity chatting = chatScreen.get();
        settle();
        RecyclerView messages = chatting.findViewById(R.id.rv_chat);
        // The child at index 2 of the chat list is the stranger's message row.
        assertEquals("hello Maya", ((TextView) messages.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
        ((TextView) chatting.findViewById(R.id.et_message)).setText("hi Ravi");
        chatting.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(2, server.list("messages").size());
        // After the reply, the peer is listed under its own name instead of the Strangers row.
        assertEquals(Collections.singletonList("Ravi"), rows(page(0), R.id.recyclerView));
        chatScreen.destroy();
        strangerScreen.destroy();
    }

    @Test
    public void theOfficialAccountIsPinnedBlockedRowsGoAndAnEmptyListSaysSo() {
        ConfigCenter.get().saveConfig("10000", 0, "");
        loginAs(10001);
        messageTab();
        // Before any message arrives, the list's empty view is visible.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.multipleView).getVisibility());

        arrive(10000, 10001, "welcome");
        assertEquals(Collections.singletonList("Meeya Team"), rows(page(0), R.id.recyclerView));
        assertEquals(View.GONE, page(0).findViewById(R.id.multipleView).getVisibility());
        // The official account's message does not raise the title count, which stays at 0.
        assertEquals("All 0", title(0));
        say(10002, "hi Ravi", 0);
        assertEquals(Arrays.asList("Meeya Team", "Ravi"), rows(page(0), R.id.recyclerView));
        assertEquals("All 1", title(0));

        // Posting a `Block` for 10002 on the event bus removes its row and its unread count.
        EventBus.getDefault().post(new ZEvent(9015, new Block("10002", true)));
        settle();
        assertEquals(Collections.singletonList("Meeya Team"), rows(page(0), R.id.recyclerView));
        assertEquals("All 0", title(0));
        row(page(0), R.id.recyclerView, 0).performClick();
        assertEquals("10000", nextStartedActivity().getStringExtra("peer_id"));
    }

    @Test
    public void theOfficialAccountIsPinnedWhenTheTermsAreAcceptedOnTheMainScreen() {
        loginAs(10001);
        // Releases the shared dialog manager before building the main screen directly.
        DialogManager.getInstance().release();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View terms = dialog("ServicePrivacyDialog").requireView();
        // Checking the box and confirming accepts the terms. After that, a message from "10000" is
        // listed as the only row.
        terms.findViewById(com.cb.meeya.home.R.id.iv_check).performClick();
        terms.findViewById(com.cb.meeya.home.R.id.tv_confirm).performClick();
        settle();
        messageTab();
        arrive(10000, 10001, "welcome");
        assertEquals(Collections.singletonList("Meeya Team"), rows(page(0), R.id.recyclerView));
    }

    @Test
    public void theNotificationBannerOpensTheSettingsOrHidesForTheDay() {
        // "Today" is read from the device clock, which the test host starts near 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        NotificationManager notifications = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off so that the prompt banner shows.
        shadowOf(notifications).setNotificationsEnabled(false);
        loginAs(10001);
        messageTab();
        View banner = page(0).findViewById(R.id.open_notification_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(R.id.btn_open_notification).performClick();
        // The open button starts the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStartedActivity().getAction());

        banner.findViewById(R.id.btn_close).performClick();
        // After closing, a pause and resume must keep the banner hidden for the rest of the day.
        host.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
