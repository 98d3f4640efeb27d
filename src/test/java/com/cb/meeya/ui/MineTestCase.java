package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.user.UserManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mine tab on the main screen, and the screens of other areas that it opens by route.
 */
public abstract class MineTestCase extends AppTestCase {

    /** Stands in for a screen of an area whose route is not served yet. */
    public static class RouteTarget extends Activity {
    }

    protected ActivityController<MainActivity> host;

    /** The Mine tab of the main screen (its terms accepted), once the server has answered. */
    protected View mineTab() {
        UserManager.instance().saveShowServicePrivacy(true);
        DialogManager.getInstance().release();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.get().findViewById(com.cb.meeya.home.R.id.rl_mine).performClick();
        settle();
        for (Fragment tab : host.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return tab.requireView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @After
    public void closeMain() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    /** Clicks the view and returns the screen it started, checking that it is the one of the route. */
    protected static Intent clickTo(View view, String path) {
        return startedBy(view::performClick, path);
    }

    protected static Intent startedBy(Runnable action, String path) {
        String target = routeTarget(path);
        action.run();
        settle();
        Intent started = nextStartedActivity();
        assertEquals(target, started.getComponent().getClassName());
        return started;
    }

    private static String routeTarget(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
            return postcard.getDestination().getName();
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(RouteType.ACTIVITY,
                    RouteTarget.class, path, postcard.getGroup(), null, -1, 0)));
            return RouteTarget.class.getName();
        }
    }
}
