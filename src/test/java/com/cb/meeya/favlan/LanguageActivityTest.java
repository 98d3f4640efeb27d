/*
 * Starts with the app language set to French and opens the language settings screen by its route
 * path; its adapter must mark row 2 as checked. Choosing row 1 and saving must switch the app
 * locale to es_ES and request MainActivity. A main screen built from that intent labels its home
 * tab in Spanish, read from the tab's second child.
 */
package com.cb.meeya.favlan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.home.HomeTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.router.RouteHelper;
import com.library.common.language.MultiLanguages;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LanguageActivityTest extends HomeTestCase {

    @Test
    public void savingSwitchesTheAppLanguageAndRestartsTheMainScreenInIt() {
        MultiLanguages.setAppLanguage(RuntimeEnvironment.getApplication(), new Locale("fr", "FR"));
        RouteHelper.INSTANCE.startActivity("/langu/set/activity");
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, ((LanguageAdapter) list.getAdapter()).checkedPosition);

        list.measure(0, 0);
        // Laid out by hand so the row's view holder exists to be clicked.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(new Locale("es", "ES"), MultiLanguages.getAppLanguage());
        Intent restart = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        ViewGroup homeTab = openMainWith(restart).findViewById(R.id.rl_home);
        assertEquals("Inicio", ((TextView) homeTab.getChildAt(1)).getText().toString());
    }
}
