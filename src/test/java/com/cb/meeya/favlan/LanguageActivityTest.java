package com.cb.meeya.favlan;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.router.RouteHelper;
import com.library.common.language.MultiLanguages;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LanguageActivityTest extends AppTestCase {

    @Test
    public void savingSwitchesTheAppLanguageAndRestartsTheMainScreen() {
        MultiLanguages.setAppLanguage(RuntimeEnvironment.getApplication(), new Locale("es", "ES"));
        RouteHelper.INSTANCE.startActivity("/langu/set/activity");
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, ((LanguageAdapter) list.getAdapter()).checkedPosition);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(new Locale("fr", "FR"), MultiLanguages.getAppLanguage());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
