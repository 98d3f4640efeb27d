/*
 * Checks where the splash screen sends the user. It goes to login with no saved session and to the
 * main screen with one. For an account with no preferred language, the device language, French
 * here, must be saved on the server, as the app language and in `DeviceUniquelyId`.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.meeya.home.activity.SplashActivity;
import com.cb.meeya.login.LoginActivity;
import com.library.common.language.MultiLanguages;
import com.library.common.user.DeviceUniquelyId;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class SplashActivityTest extends AppTestCase {

    /**
     * Builds the splash screen, which must finish itself. The class name of the activity it
     * started is the route.
     */
    private String routeFromSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertTrue(splash.isFinishing());
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutSavedLoginGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void withSavedLoginGoesToMain() {
        loginAs(10001);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    @Config(qualifiers = "fr")
    public void withoutPreferredLanguageSetsTheSystemOne() {
        loginAs(10002);
        // The app language is set to US first, so the assertions show it was replaced by the
        // system language rather than kept.
        MultiLanguages.setAppLanguage(RuntimeEnvironment.getApplication(), Locale.US);
        assertEquals(MainActivity.class.getName(), routeFromSplash());
        assertEquals("fr", server.account(10002).get("fav_language").getAsString());
        assertEquals("fr", MultiLanguages.getAppLanguage().getLanguage());
        assertEquals("fr", DeviceUniquelyId.getInstance().readFavoriteLanguage());
    }
}
