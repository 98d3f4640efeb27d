/*
 * Opens settings from the Mine tab and checks its rows, its message switch, the rating dialog,
 * logout and account deletion. open always builds a new tab and then the settings screen, so a
 * login type or role saved between calls shows on the next screen. dialog settles first, then
 * returns the view of the dialog fragment with that tag.
 */
package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cb.meeya.ui.activity.SettingActivity;
import com.cb.mine.ui.R;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.service.UserService;
import com.library.common.BuildConstant;
import com.library.common.user.ConfigCenter;
import com.library.common.user.StatusManager;
import com.library.common.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends MineTestCase {

    private SettingActivity settings;

    private void open() {
        mineTab().findViewById(R.id.rlSetting).performClick();
        settings = Robolectric.buildActivity(SettingActivity.class, nextStartedActivity()).setup().get();
    }

    private View dialog(String tag) {
        settle();
        return settings.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    @Test
    public void rowsFollowTheLoginTypeAndRole() {
        loginAs(10001);
        open();
        assertEquals(View.GONE, settings.findViewById(R.id.rlAccountCancel).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout).getVisibility());
        // With login type 5 and role 4, the cancel-account row shows and the rate and logout rows
        // hide.
        UserManager.instance().saveLoginType(5);
        UserManager.instance().saveRole(4);
        open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rlAccountCancel).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rlRateApp).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void rowsOpenTheirPages() {
        loginAs(10001);
        open();
        // Each clickTo checks the route's screen. The three web rows differ only in the url extra,
        // which is BASE_URL plus their page.
        clickTo(settings.findViewById(R.id.rlBlacklist), "/black/list/activity");
        assertEquals(BuildConstant.BASE_URL + "h5/privacy", clickTo(settings.findViewById(R.id.rlPrivacyPolicy), "/common/web/activity").getStringExtra("url"));
        assertEquals(BuildConstant.BASE_URL + "h5/agreement", clickTo(settings.findViewById(R.id.rlTermsService), "/common/web/activity").getStringExtra("url"));
        assertEquals(BuildConstant.BASE_URL + "h5/feedback", clickTo(settings.findViewById(R.id.rlOptions), "/common/web/activity").getStringExtra("url"));
        clickTo(settings.findViewById(R.id.rlLanguage), "/langu/set/activity");
        // The favourite-language screen gets type 2; 0 would mean the extra was missing.
        assertEquals(2, clickTo(settings.findViewById(R.id.rlFavLanguage), "/langu/fav/activity").getIntExtra("type", 0));
    }

    @Test
    public void messageTopSwitchIsStoredAndShown() {
        loginAs(10001);
        open();
        // Clicking the image side switches message-top on, checks the switch and sets the status
        // text to the open string.
        settings.findViewById(R.id.ivTopSwitch).performClick();
        assertTrue(StatusManager.Companion.get().isOpenMessageTop());
        assertTrue(((CompoundButton) settings.findViewById(R.id.topSwitch)).isChecked());
        assertEquals(settings.getString(R.string.open), ((TextView) settings.findViewById(R.id.switchStatusTv)).getText().toString());
        View toggle = settings.findViewById(R.id.topSwitch);
        toggle.setPressed(true);
        // Clicking the switch itself turns the setting off and unselects the image side.
        toggle.performClick();
        assertFalse(StatusManager.Companion.get().isOpenMessageTop());
        assertFalse(settings.findViewById(R.id.ivTopSwitch).isSelected());
    }

    @Test
    public void rateAppSendsFiveStarsToTheStoreAndFewerToWhatsApp() {
        loginAs(10001);
        // The third argument is the link that ratings below five open.
        ConfigCenter.get().saveConfig("", 0, "https://wa.me/100");
        open();
        settings.findViewById(R.id.rlRateApp).performClick();
        View rate = dialog("RateAppDialog");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        // Five stars open the app's store details page for package com.cb.meeya, pinned to the
        // store app's package.
        rate.findViewById(R.id.tv_confirm).performClick();
        Intent store = nextStartedActivity();
        assertEquals("market://details?id=com.cb.meeya", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Settled so the first dialog has closed before the row opens it again.
        settle();

        settings.findViewById(R.id.rlRateApp).performClick();
        rate = dialog("RateAppDialog");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // Four stars open the configured link instead, pinned to the messaging app's package.
        rate.findViewById(R.id.tv_confirm).performClick();
        Intent whatsApp = nextStartedActivity();
        assertEquals("https://wa.me/100", whatsApp.getDataString());
        assertEquals("com.whatsapp", whatsApp.getPackage());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        loginAs(10001);
        // A saved profile field, to show that logout clears stored profile data.
        UserManager.instance().saveIntroduction("Maya's private note");
        open();
        // IM is started and logged in, so logout must end that session too.
        IMCore.INSTANCE.start();
        assertTrue(IMCore.INSTANCE.getService(UserService.class).isLogin());
        // Logout opens the login route and finishes both the settings screen and the host.
        clickTo(settings.findViewById(R.id.logout), "/login/activity");
        assertFalse(UserManager.instance().isLogin());
        assertEquals("", UserManager.instance().getIntroduction());
        assertFalse(IMCore.INSTANCE.getService(UserService.class).isLogin());
        assertTrue(settings.isFinishing());
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void deleteAccountNeedsTheBoxCheckedThenDeletesAndLogsOut() {
        loginAs(10001);
        // Login type 5 is what shows the cancel-account row.
        UserManager.instance().saveLoginType(5);
        open();
        settings.findViewById(R.id.rlAccountCancel).performClick();
        View delete = dialog("AccountCancelDialog");
        // Confirming without the box ticked only shows the please-check toast; the server account
        // stays unchanged.
        delete.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals(settings.getString(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast());
        assertFalse(server.account(10001).has("cancelled"));

        delete.findViewById(R.id.iv_check).performClick();
        // With the box ticked, confirm marks the server account cancelled, logs out and opens
        // login.
        clickTo(delete.findViewById(R.id.tv_confirm), "/login/activity");
        assertTrue(server.account(10001).has("cancelled"));
        assertFalse(UserManager.instance().isLogin());
    }
}
