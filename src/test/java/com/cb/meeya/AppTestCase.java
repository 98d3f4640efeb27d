package com.cb.meeya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.cb.meeya.server.StubServer;
import com.library.common.user.UserManager;
import com.net.httpworker.HttpClient;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would (its startup initializers, against the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startApp() {
        server = StubServer.start();
        server.reset();
        // a device has an id from its first start; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.cb.meeya.androidx-startup");
        routeFromThisApp();
    }

    /** ARouter starts once per process and keeps that test's application for navigation(). */
    private static void routeFromThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A saved session of the account, as its login leaves. */
    protected void loginAs(int accountId) {
        UserManager.instance().saveToken(server.issueToken(accountId));
        UserManager.instance().saveUid(String.valueOf(accountId));
    }

    /** Runs the main looper until the server's answers have arrived and nothing is left to do. */
    public static void settle() {
        for (int quiet = 0; quiet < 8; ) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            } else if (runningCalls() > 0) {
                quiet = 0;
            } else {
                quiet++;
            }
        }
    }

    private static int runningCalls() {
        try {
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null ? 0 : client.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
