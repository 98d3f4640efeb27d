package com.cb.meeya.ugc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cb.meeya.AppTestCase;
import com.library.common.user.UserManager;
import com.luck.picture.lib.tools.DoubleUtils;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The profile area's screens for the logged-in account 10001, whose saved profile is Maya's.
 */
public abstract class UgcTestCase extends AppTestCase {

    @Before
    public void maya() {
        loginAs(10001);
        UserManager.instance().saveName("Maya");
        UserManager.instance().saveGender(3);
        UserManager.instance().saveAge(25);
        UserManager.instance().saveIntroduction("Hi");
        UserManager.instance().saveCity("Lisbon");
    }

    /** The photo picker ignores an opening within 800 ms of real time after the last; tests are quicker than that. */
    @Before
    public void pickerReady() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets a second pass, so that lists lay out their rows and animations end. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** The view of the dialog of that class shown over the activity. */
    protected static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).requireView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
