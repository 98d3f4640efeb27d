/*
 * Opens the web page activity from two entry points, the login screen's privacy link and the
 * security-center route. It checks the URL and headers the WebView was given, and what the test
 * server returns for that URL. opened() builds whichever activity the app last started, so each
 * test must start it first.
 */
package com.library.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.baseres.R;
import com.cb.meeya.login.LoginActivity;
import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.user.UserManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebActivityTest extends AppTestCase {

    /**
     * Fails unless the last started activity is WebActivity, and returns the web_view of a freshly
     * built instance of it.
     */
    private WebView opened() {
        Intent intent = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.web_view);
    }

    /**
     * Sends the token, when one is given, as the token request header, the same header the test
     * expects the WebView to get, and reads the whole body as UTF-8.
     */
    private static String fetch(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theLoginNoticeOpensTheServersPrivacyPage() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView policy = login.findViewById(tech.cb.meeya.login.R.id.tv_policy);
        Spanned notice = (Spanned) policy.getText();
        // The link is found at the first character of the privacy-policy label within the notice
        // text; getSpans with equal start and end returns the spans that cover that point.
        int at = notice.toString().indexOf(login.getString(tech.cb.meeya.login.R.string.privacy_policy));
        notice.getSpans(at, at, ClickableSpan.class)[0].onClick(policy);

        WebView page = opened();
        assertEquals(WebConstantKt.privacyPolicy(), shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(WebConstantKt.privacyPolicy(), null).contains("<h1>Privacy Policy</h1>"));
    }

    @Test
    public void theSecurityCenterOpensAsTheLoggedInUser() throws IOException {
        loginAs(10001);
        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.securityCenter(), true, true);
        WebView page = opened();
        String token = UserManager.instance().getToken();
        assertEquals(token, shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
        assertEquals(View.VISIBLE, ((View) page.getParent()).findViewById(R.id.title_bar_view).getVisibility());
        assertTrue(fetch(WebConstantKt.securityCenter(), token).contains("User ID: 10001"));
    }
}
