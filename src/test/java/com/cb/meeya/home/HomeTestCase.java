package com.cb.meeya.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.user.UserManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen of a logged-in account, as the app opens it after the splash.
 */
public abstract class HomeTestCase extends AppTestCase {

    protected ActivityController<MainActivity> main;

    /** The main screen of the account, its terms accepted, once the server has answered. */
    protected MainActivity openMain(int accountId) {
        loginAs(accountId);
        UserManager.instance().saveShowServicePrivacy(true);
        return openMain();
    }

    protected MainActivity openMain() {
        return openMainWith(null);
    }

    /** The main screen opened with the intent, as a push opens it. */
    protected MainActivity openMainWith(Intent intent) {
        // The dialog queue lives as long as the process; this one starts clean.
        DialogManager.getInstance().release();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return main.get();
    }

    /** Closes the screen, so that nothing of it hears the next test's events. */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Lays the list out as on a phone screen, so that its rows are bound. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The view of the row at the position, with the id. */
    protected static <T extends View> T row(RecyclerView list, int position, int id) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The newest dialog's view with the id. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T inDialog(int id) {
        return (T) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The dialog of the class that the screen shows, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> dialog) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(dialog.getSimpleName());
    }
}
