package com.cb.meeya.favlan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.AppTestCase;
import com.cb.router.RouteHelper;
import com.library.common.language.MultiLanguages;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LanguageActivityTest extends AppTestCase {

    /** Until the main screen lands, its route leads to this screen. */
    public static class MainTarget extends Activity {
    }

    @Test
    public void savingSwitchesTheAppLanguageAndRestartsTheMainScreen() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/home/main/activity",
                RouteMeta.build(RouteType.ACTIVITY, MainTarget.class, "/home/main/activity", "home", null, -1, 0)));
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
        assertEquals(MainTarget.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
