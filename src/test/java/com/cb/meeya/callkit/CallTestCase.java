package com.cb.meeya.callkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cb.meeya.AppTestCase;
import com.cb.rtm.im.IMCore;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The user 10001 (120 coins, 3 call cards, VIP) with the call engine started; the peers' apps are
 * their calls to the stand-in server under their own sessions.
 */
public abstract class CallTestCase extends AppTestCase {

    protected static final int ME = 10001;
    protected static final int LINA = 10009;
    protected final CommonCallManager manager = CommonCallManager.Companion.get();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startCalls() {
        loginAs(ME);
        IMCore.INSTANCE.start();
        manager.init();
        settle();
    }

    @After
    public void endCalls() {
        manager.finishCall("test over", false);
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    protected <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Lets time pass: timers run and the IM engine polls what the server relayed. */
    protected static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** A call of the account's own app to the server; its answer's text. */
    protected String asAccount(int account, String path, String form) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                    .header("token", server.issueToken(account))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
