package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.AppTestCase;
import com.cb.router.RouteHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mine tab on a screen, and the screens that it opens by route.
 */
public abstract class MineTestCase extends AppTestCase {

    /** Hosts the tab as the main screen does. */
    public static class Host extends AppCompatActivity {
    }

    protected ActivityController<Host> host;

    /** The Mine tab of the logged-in account, once the server has answered. */
    protected View mineTab() {
        host = Robolectric.buildActivity(Host.class).setup();
        Fragment tab = RouteHelper.INSTANCE.getFragment("/mine/fragment");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab.requireView();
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
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }
}
