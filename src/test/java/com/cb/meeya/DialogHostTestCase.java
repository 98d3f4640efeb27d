package com.cb.meeya;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A logged-in user with no coins on a screen that the dialogs under test open over; the screen
 * closes after each test, and its dialogs with it.
 */
public abstract class DialogHostTestCase extends AppTestCase {

    protected static final int ME = 10001;

    private ActivityController<FragmentActivity> host;
    protected FragmentActivity activity;

    @Before
    public void openHost() {
        loginAs(ME);
        setDiamonds(0);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
    }

    @After
    public void closeHost() {
        host.pause().stop().destroy();
    }

    protected Fragment dialog(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected int diamonds() {
        return server.account(ME).get("diamonds").getAsInt();
    }

    protected void setDiamonds(int diamonds) {
        server.account(ME).addProperty("diamonds", diamonds);
    }
}
