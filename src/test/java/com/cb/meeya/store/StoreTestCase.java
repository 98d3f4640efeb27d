/*
 * Helpers for Robolectric tests of the store's screens and popups. Screens are built with setup(),
 * which drives them to resumed, and every builder and click calls the inherited settle() before
 * returning, so assertions run only after that. `started()` ties router navigation to a real
 * screen by checking the recorded intent and building the screen from it. The other helpers find
 * the showing popup, read views, force list rows into existence, and read the last toast, the
 * server's latest order and an account's diamonds.
 */
package com.cb.meeya.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.AppTestCase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The store's screens and popups on a screen, against the stand-in server and payment hosts.
 */
public abstract class StoreTestCase extends AppTestCase {

    /** Opens the store's popups as another area's screen does. */
    public static class Host extends AppCompatActivity {
    }

    /**
     * Gives a plain resumed AppCompatActivity, so popups that need a FragmentActivity can be shown
     * without a store screen behind them.
     */
    protected static Host host() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        settle();
        return host;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    /** Starts the screen that the last navigation asked for, which must be [screen]. */
    protected static <T extends Activity> ActivityController<T> started(Class<T> screen) {
        Intent intent = nextStartedActivity();
        // A missing intent or one aimed at another class fails here, before any screen is built,
        // so a wrong route shows up as a clear assertion.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + screen.getSimpleName());
        }
        return start(screen, intent);
    }

    /** The popup now open over the screen, or null. */
    protected static DialogFragment dialog(FragmentActivity screen) {
        settle();
        DialogFragment open = null;
        // Scans every fragment and keeps the last DialogFragment whose dialog exists and is
        // showing. With two open, the one later in the manager's list is returned; dismissed or
        // never-shown popups are skipped.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                open = (DialogFragment) fragment;
            }
        }
        return open;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row views of a list, laid out. */
    protected static ViewGroup rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Forces a measure and layout at 1080 px wide exactly and up to 4000 px tall, so the
        // adapter has bound rows as child views. Only rows that fit in that height become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's last order. */
    protected JsonObject lastOrder() {
        // Walks the whole list to keep its final element, so the order added most recently is
        // returned; with no orders it returns null.
        JsonElement last = null;
        for (JsonElement order : server.list("orders")) {
            last = order;
        }
        return last == null ? null : last.getAsJsonObject();
    }

    protected int balance(int account) {
        // An account with no diamonds field counts as 0 rather than failing.
        return server.account(account).has("diamonds") ? server.account(account).get("diamonds").getAsInt() : 0;
    }
}
