/*
 * Base for the anchor page tests. It logs in user 10001 before each test, opens the anchor page
 * through the app's router, and drives Robolectric controllers for the page and the album preview.
 * Every controller it builds goes into one list that is destroyed after the test. Each router
 * provider it fakes is saved with the index entry it displaced, so that restoreServices can put
 * ARouter's internal maps back. tapAlbum reads the page field that openPage sets, so openPage must
 * run first, and closePreview takes the controller that tapAlbum returned.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.AnchorHomeActivity;
import com.cb.meeya.home.activity.ImgPreviewActivity;
import com.cb.router.RouteHelper;
import com.library.common.user.ConfigCenter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The logged-in user 10001 (120 coins, liking Lina) on Lina's page (10009, three album items),
 * with the services of areas not built yet recorded instead of served.
 */
public abstract class AnchorTestCase extends AppTestCase {

    protected static final int LINA = 10009;
    /**
     * Shared by every fake and every test. login clears it before each test, so it holds only the
     * current test's calls.
     */
    protected static final List<String> serviceCalls = new ArrayList<>();
    /**
     * Keyed by the service's class name. The value holds the providersIndex entry the fake
     * displaced, or null if there was none, and the fake's class, which is the key of its instance
     * in providers.
     */
    private final Map<Object, Object[]> replaced = new HashMap<>();

    protected ActivityController<AnchorHomeActivity> page;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void login() {
        loginAs(10001);
        // Copies the fake server's lock_album_price into the config store, so the app and the
        // server agree on the price. The fake server's price is the 60 coins the preview tests
        // expect.
        ConfigCenter.get().saveConfig("10000",
                server.db.getAsJsonObject("app_config").get("lock_album_price").getAsInt(), "");
        serviceCalls.clear();
    }

    /** Screens left open would still hear the app's events in later tests. */
    @After
    public void closeScreens() {
        // A screen a test already destroyed, such as a preview passed to closePreview, is not
        // destroyed a second time.
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    @After
    public void restoreServices() throws ReflectiveOperationException {
        for (Map.Entry<Object, Object[]> entry : replaced.entrySet()) {
            // The displaced index entry is put back, or removed when there was none. Then the fake
            // instance is dropped from the providers cache, where it was stored under the fake's
            // class.
            restore(warehouse("providersIndex"), entry.getKey(), entry.getValue()[0]);
            restore(warehouse("providers"), entry.getValue()[1], null);
        }
    }

    /** Until its area serves it, the service's calls are recorded as "method arg, arg". */
    protected void recordService(Class<? extends IProvider> service, String path) throws ReflectiveOperationException {
        // A service the router can already serve is left as it is, so a real implementation in the
        // app is used instead of the fake.
        if (ARouter.getInstance().navigation(service) != null) {
            return;
        }
        Object fake = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Arrays.toString formats the arguments, so save(1, "x") is recorded as "save [1, x]"
            // and a call with no arguments as "name null".
            serviceCalls.add(method.getName() + " " + Arrays.toString(args));
            // A boolean return cannot be null, so boolean methods answer false and all other
            // methods answer null.
            return method.getReturnType() == boolean.class ? false : null;
        });
        // The route group is the path's second segment after splitting on "/". For example, "/a/b"
        // splits into "", "a" and "b", giving the group "a".
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, fake.getClass(), path, path.split("/")[1], null, -1, 0);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, meta));
        // Map.put returns the entry it replaced, so the real service's index entry, or null, is
        // saved here for restoreServices.
        replaced.put(service.getName(), new Object[]{warehouse("providersIndex").put(service.getName(), meta), fake.getClass()});
        // Seeds the provider cache with this instance, so navigation to the service finds the fake
        // under its class.
        warehouse("providers").put(fake.getClass(), fake);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String name) throws ReflectiveOperationException {
        // Warehouse is ARouter's store of routes and providers. Its maps are static fields, which
        // is why field.get takes null.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }

    private static void restore(Map<Object, Object> map, Object key, Object value) {
        // A null value means the key had no entry before, so removing it restores the map.
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /** The anchor's page as the chat or the home list opens it, once the server has answered. */
    protected AnchorHomeActivity openPage(int anchorId, boolean fromChat) {
        RouteHelper.INSTANCE.startAnchorHomeActivity(anchorId, fromChat ? "chat" : "profile_index", true);
        // Under Robolectric the router only records the start. The page is then built from that
        // same intent, so it receives the router's extras.
        Intent intent = nextStartedActivity();
        assertEquals(AnchorHomeActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(AnchorHomeActivity.class, intent).setup();
        screens.add(page);
        // Lets the page's server requests answer before the caller asserts anything.
        settle();
        return page.get();
    }

    /** Taps the album strip's item and opens the preview it starts. */
    protected ActivityController<ImgPreviewActivity> tapAlbum(int position) {
        RecyclerView album = page.get().findViewById(R.id.rv_album);
        // Measuring and laying out the strip creates its view holders. Without this,
        // findViewHolderForAdapterPosition returns null. The wide 2000-pixel box lets later
        // positions be laid out too.
        album.measure(0, 0);
        album.layout(0, 0, 2000, 200);
        album.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(page.get()).getNextStartedActivity();
        // Pauses and stops the page as the system does when the preview covers it. closePreview
        // later restarts it.
        page.pause().stop();
        ActivityController<ImgPreviewActivity> preview = Robolectric.buildActivity(ImgPreviewActivity.class, intent).setup();
        screens.add(preview);
        settle();
        return preview;
    }

    /** Closes the preview with back and hands its result to the page, as the system does. */
    protected void closePreview(ActivityController<ImgPreviewActivity> preview) {
        Activity activity = preview.get();
        // Back finishes the preview with its result code and data, which Robolectric keeps on the
        // shadow for the next steps.
        activity.onBackPressed();
        preview.pause().stop().destroy();
        page.restart();
        // Takes the intent the page started for a result. receiveResult then delivers the
        // preview's result to the page's onActivityResult with the matching request code.
        Intent started = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        shadowOf(page.get()).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        page.resume();
        settle();
    }

    /** The class of the dialog open over the screen, or null. */
    protected static Class<?> openDialog(FragmentActivity screen) {
        // Settles first, so a dialog shown by a pending post is already in the fragment manager.
        settle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only a dialog that is showing counts, so a dialog fragment whose dialog was
            // dismissed is passed over.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so both INVISIBLE and GONE read as not shown. The visibility of
        // parent views is not checked.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
