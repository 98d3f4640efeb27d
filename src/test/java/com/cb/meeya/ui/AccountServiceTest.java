package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cb.mine.ui.R;
import com.cb.router.provider.AccountServiceProvider;
import com.library.common.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountServiceTest extends MineTestCase {

    @Test
    public void refusedTokenTellsTheUserAndLogsOut() {
        loginAs(10001);
        mineTab();
        server.reset();
        startedBy(() -> AccountServiceProvider.INSTANCE.tokenError(host.get()), "/login/activity");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_token_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.instance().isLogin());
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void loginElsewhereTellsTheUserAndLogsOut() {
        loginAs(10001);
        mineTab();
        startedBy(() -> AccountServiceProvider.INSTANCE.deviceOffline(host.get()), "/login/activity");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_device_offline), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void rateScoreShowsTheRatingDialog() {
        loginAs(10001);
        mineTab();
        AccountServiceProvider.INSTANCE.showRateScoreApp(host.get());
        settle();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("RateAppDialog"));
    }
}
