/*
 * Tests the login screen on Robolectric against the test server. It covers the terms notice, the
 * location permission request and the visitor button. It also covers visitor login reused per
 * device, password login with its errors and the profile it stores, and Google and Facebook
 * sign-ins, including cancelling them. open() builds the screen, passwordDialog() and logIn() fill
 * the password dialog, signIn() runs the social sign-in page and feeds its result back, and
 * languageScreen() waits for the language screen that a successful login opens.
 */
package com.cb.meeya.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.favlan.FavLanguageActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.FavLanguage;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tech.cb.meeya.login.R;

public class LoginActivityTest extends AppTestCase {

    /**
     * settle after setup lets the screen's first server calls finish before a test reads it.
     */
    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return login;
    }

    /** The language screen that the login ends on; social logins answer through a worker thread. */
    private Intent languageScreen() {
        // Allows up to 200 rounds of settle, since social logins answer on a worker thread and the
        // language screen may start several rounds later; intents without a component are passed
        // over.
        for (int i = 0; i < 200; i++) {
            Intent next = nextStartedActivity();
            if (next != null && next.getComponent() != null) {
                assertEquals(FavLanguageActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            settle();
        }
        throw new AssertionError("the language screen did not open");
    }

    @Test
    public void loginScreenShowsTheTermsAsksForLocationAndHidesVisitorLoginWhenLoggedIn() {
        LoginActivity login = open();
        String notice = ((TextView) login.findViewById(R.id.tv_policy)).getText().toString();
        assertTrue(notice.contains(login.getString(R.string.terms_service)));
        assertTrue(notice.contains(login.getString(R.string.privacy_policy)));
        // Only the second permission of the last request is checked, and it must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(login).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_visitor_login).getVisibility());

        // With an account logged in, a freshly opened screen hides visitor login.
        loginAs(10001);
        assertEquals(View.GONE, open().findViewById(R.id.iv_visitor_login).getVisibility());
    }

    @Test
    public void visitorLoginMakesOneAccountPerDevice() {
        open().findViewById(R.id.iv_visitor_login).performClick();
        settle();
        Intent languages = languageScreen();
        // loginType 3 is visitor login, matching the login_type the server stores for the new
        // account.
        assertEquals(3, languages.getIntExtra("loginType", 0));
        ArrayList<FavLanguage.FavLanguageBean> list = languages.getParcelableArrayListExtra("data");
        assertEquals(server.list("fav_languages").size(), list.size());
        String uid = UserManager.instance().getUid();
        JsonObject account = server.account(Integer.parseInt(uid));
        assertEquals(3, account.get("login_type").getAsInt());
        assertEquals(account.get("nickname").getAsString(), UserManager.instance().getName());

        // After the saved token is replaced, a second visitor login from the same device must
        // return the same uid rather than create an account.
        UserManager.instance().saveToken("");
        open().findViewById(R.id.iv_visitor_login).performClick();
        settle();
        languageScreen();
        assertEquals(uid, UserManager.instance().getUid());
    }

    private DialogFragment passwordDialog(LoginActivity login) {
        login.findViewById(R.id.tv_password_login).performClick();
        settle();
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("PasswordLoginDialog");
    }

    private void logIn(DialogFragment dialog, String id, String password) {
        // The fields are found through the dialog window's decor view, because the dialog's
        // content is not in the activity's view tree.
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_user_id)).setText(id);
        ((EditText) root.findViewById(R.id.et_password)).setText(password);
        root.findViewById(R.id.btn_login).performClick();
        settle();
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheLanguageScreen() {
        DialogFragment dialog = passwordDialog(open());
        View login = dialog.getDialog().findViewById(R.id.btn_login);
        ((EditText) dialog.getDialog().findViewById(R.id.et_user_id)).setText("10001");
        // The login button stays disabled until both the id and the password are filled.
        assertFalse(login.isEnabled());
        ((EditText) dialog.getDialog().findViewById(R.id.et_password)).setText("a10001");
        assertTrue(login.isEnabled());
        login.performClick();
        settle();

        languageScreen();
        // A successful login dismisses the dialog and stores the session fields the server
        // returned for 10001.
        assertFalse(dialog.isAdded());
        assertEquals("10001", UserManager.instance().getUid());
        assertEquals("Maya", UserManager.instance().getName());
        assertEquals(3, UserManager.instance().getGender());
        assertEquals(3, UserManager.instance().getLoginType());
        assertEquals(1, UserManager.instance().getRole());
        assertTrue(UserManager.instance().isLogin());
    }

    @Test
    public void passwordLoginKeepsThatAccountsIntroductionAndAge() {
        // A note saved earlier on the device must be replaced by the introduction of the account
        // that logs in.
        UserManager.instance().saveIntroduction("Maya's private note");
        server.account(10002).addProperty("introduction", "Ravi here");
        // The birthday year is 20 before the current one, and the app reports age 21 for it.
        server.account(10002).addProperty("birthday", (Calendar.getInstance().get(Calendar.YEAR) - 20) + "-05-01");
        logIn(passwordDialog(open()), "10002", "a10002");
        assertEquals("Ravi here", UserManager.instance().getIntroduction());
        assertEquals(21, UserManager.instance().getAge());
    }

    @Test
    public void passwordLoginErrors() {
        LoginActivity activity = open();
        DialogFragment dialog = passwordDialog(activity);
        // A blank id and password are rejected with the empty-field toast.
        logIn(dialog, " ", " ");
        assertEquals(activity.getString(R.string.login_account_or_pwd_empty), ShadowToast.getTextOfLatestToast());

        logIn(dialog, "10001", "wrong");
        // A wrong password shows the server's own message as the toast.
        assertEquals("Wrong user ID or password", ShadowToast.getTextOfLatestToast());

        // A cancelled account gets the cancelled toast, stays logged out and keeps the dialog
        // open.
        server.account(10002).addProperty("cancelled", true);
        logIn(dialog, "10002", "a10002");
        assertEquals(activity.getString(R.string.str_account_canceled), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.instance().isLogin());
        assertTrue(dialog.isAdded());
    }

    /** Runs the sign-in page that the login screen opened and hands its result back. */
    private void signIn(LoginActivity login, Class<? extends Activity> page, String email) {
        // Takes the sign-in page the screen started for a result and builds that page from the
        // same intent.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(page.getName(), started.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(page, started).setup().get();
        // A null email backs out of the page to give a cancelled result; otherwise the email is
        // entered and confirmed.
        if (email == null) {
            signIn.onBackPressed();
        } else {
            ((EditText) signIn.findViewById(android.R.id.edit)).setText(email);
            signIn.findViewById(android.R.id.button1).performClick();
        }
        assertTrue(signIn.isFinishing());
        // Hands the page's result code and intent back to the login screen, as the system would on
        // finishing.
        shadowOf(login).receiveResult(started, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        settle();
    }

    @Test
    public void googleSignInLogsInThatGoogleAccount() {
        LoginActivity login = open();
        login.findViewById(R.id.iv_google_login).performClick();
        signIn(login, SignInHubActivity.class, "lina@gmail.com");
        // Google login reaches the language screen with loginType 1, and the server names the new
        // account from the part of the email before the @.
        assertEquals(1, languageScreen().getIntExtra("loginType", 0));
        JsonObject account = server.account(Integer.parseInt(UserManager.instance().getUid()));
        assertEquals("lina", account.get("nickname").getAsString());
        assertEquals(1, UserManager.instance().getLoginType());
    }

    @Test
    public void facebookLoginLogsInThatFacebookAccount() {
        LoginActivity login = open();
        login.findViewById(R.id.iv_fb_login).performClick();
        signIn(login, FacebookActivity.class, "omar@example.com");
        // Facebook login is loginType 2.
        assertEquals(2, languageScreen().getIntExtra("loginType", 0));
        String uid = UserManager.instance().getUid();
        assertEquals("omar", server.account(Integer.parseInt(uid)).get("nickname").getAsString());

        // Signing in again with the same Facebook email must return the same uid rather than a new
        // account.
        login = open();
        login.findViewById(R.id.iv_fb_login).performClick();
        signIn(login, FacebookActivity.class, "omar@example.com");
        assertEquals(uid, UserManager.instance().getUid());
    }

    @Test
    public void cancelledSignInsShowLoginCancel() {
        LoginActivity login = open();
        login.findViewById(R.id.iv_google_login).performClick();
        signIn(login, SignInHubActivity.class, null);
        assertEquals(login.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());

        // Resetting toasts makes the next assertion see only the Facebook cancel toast, not the
        // one left by Google.
        ShadowToast.reset();
        login.findViewById(R.id.iv_fb_login).performClick();
        signIn(login, FacebookActivity.class, null);
        assertEquals(login.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.instance().isLogin());
    }
}
