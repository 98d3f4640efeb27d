/*
 * Tests the favourite-language screen as RouteHelper opens it: with 3 and the server's list after
 * a login, and with 2 from inside the app. Each test builds the screen from the recorded intent,
 * picks a row, saves, and checks the server account and what follows. Events records the ids of
 * the ZEvents posted on the default EventBus while it is registered.
 */
package com.cb.meeya.favlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.router.RouteHelper;
import com.event.bus.ZEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.httpworker.entity.FavLanguage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FavLanguageActivityTest extends AppTestCase {

    public static class Events {
        /**
         * Filled by on() as events are posted; the test reads it only after unregistering.
         */
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void on(ZEvent event) {
            ids.add(event.getEventId());
        }
    }

    /** The server's languages, as the login hands them on. */
    private List<FavLanguage.FavLanguageBean> languages() {
        // The server's fav_languages list parsed into the beans the screen is handed.
        return new Gson().fromJson(server.list("fav_languages"),
                new TypeToken<List<FavLanguage.FavLanguageBean>>() { }.getType());
    }

    private FavLanguageActivity started() {
        // The route call only records an intent, so the screen is built from it to receive its
        // extras.
        FavLanguageActivity screen = Robolectric.buildActivity(FavLanguageActivity.class, nextStartedActivity())
                .setup().get();
        settle();
        return screen;
    }

    private static void choose(FavLanguageActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A RecyclerView binds no view holders until it is laid out; without this
        // findViewHolderForAdapterPosition returns null. The fixed 1000x2000 size makes room for
        // the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void afterLoginSavingOpensTheMainScreenAsTheOnlyOneLeft() {
        loginAs(10002);
        RouteHelper.INSTANCE.startFavLanActivityByRegister(3, languages());
        FavLanguageActivity screen = started();
        View save = screen.findViewById(R.id.btn_save);
        // In this mode save stays disabled until a row is chosen, and back leaves the screen open.
        assertFalse(save.isEnabled());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        choose(screen, 2);
        assertTrue(save.isEnabled());
        save.performClick();
        settle();
        // Row 2 of the server's list is saved as "fr"; in the next test row 1 gives "es".
        assertEquals("fr", server.account(10002).get("fav_language").getAsString());
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the root of a new task: the login and language screens under it are gone
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);
    }

    @Test
    public void fromTheAppItFetchesTheListAndSavingPostsTheChange() {
        loginAs(10001);
        Events events = new Events();
        EventBus.getDefault().register(events);
        RouteHelper.INSTANCE.startFavLanActivity(2, null);
        FavLanguageActivity screen = started();
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());

        choose(screen, 1);
        screen.findViewById(R.id.btn_save).performClick();
        settle();
        EventBus.getDefault().unregister(events);
        assertEquals("es", server.account(10001).get("fav_language").getAsString());
        // Exactly one event is posted by the save.
        assertEquals(List.of(9014), events.ids);
        assertTrue(screen.isFinishing());

        // Opened a second time from the app, back finishes the screen, unlike after login.
        RouteHelper.INSTANCE.startFavLanActivity(2, null);
        screen = started();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSo() {
        // No account is logged in here; the save ends in a "failure" toast and the screen stays
        // open.
        RouteHelper.INSTANCE.startFavLanActivity(2, languages());
        FavLanguageActivity screen = started();
        choose(screen, 0);
        screen.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("failure", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
