package com.cb.meeya.imkit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.AppTestCase;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.user.UserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Message tab on a screen, with accounts talking through the IM engine and the server's relay.
 */
public abstract class MessageTestCase extends AppTestCase {

    /** A plain screen, standing at routes whose area is not in yet. */
    public static class Host extends AppCompatActivity {
    }

    protected ActivityController<MainActivity> host;
    protected Fragment tab;

    /** The main screen of the logged-in account, its terms accepted, once the server has answered. */
    protected MainActivity openMain() {
        UserManager.instance().saveShowServicePrivacy(true);
        DialogManager.getInstance().release();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return host.get();
    }

    /** The Message tab of the main screen, opened unless a test opened it already. */
    protected View messageTab() {
        (host == null ? openMain() : host.get()).findViewById(com.cb.meeya.home.R.id.rl_message).performClick();
        ViewPager2 pager = host.get().findViewById(com.cb.meeya.home.R.id.view_pager);
        tab = host.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return tab.requireView();
    }

    /** The screens stop listening to the engine, as on leaving them. */
    @After
    public void closeTab() {
        if (host != null) {
            host.destroy();
        }
    }

    /** Page [index] of the tab: 0 all, 1 friends, 2 super, 3 like, 4 like-me. */
    protected View page(int index) {
        ViewPager2 pager = tab.requireView().findViewById(R.id.viewPager2);
        return tab.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(index)).requireView();
    }

    protected String title(int index) {
        MagicIndicator indicator = tab.requireView().findViewById(R.id.magic_indicator);
        return ((TextView) ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(index)).getText().toString();
    }

    /** The names shown by the rows of the page's list. */
    protected static List<String> rows(View page, int list) {
        RecyclerView recycler = page.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView name = recycler.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    protected DialogFragment dialog(String name) {
        return (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag(name);
    }

    /** Lets the engine's next poll of the server happen. */
    protected static void poll() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
    }

    /** The account's app sends a text to the logged-in user through the server, who then polls. */
    protected void arrive(int from, int to, String text) {
        RequestBody form = new FormBody.Builder().add("to", String.valueOf(to)).add("msg_id", UUID.randomUUID().toString())
                .add("type", "text").add("content", "{\"message_content\":\"" + text + "\"}").build();
        Request request = new Request.Builder().url(server.url() + "im/send").header("token", server.issueToken(from)).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        poll();
    }

    /** The logged-in user's app sends a text, dated [daysAgo] back. */
    protected static void say(int to, String text, int daysAgo) {
        TextMessage message = new TextMessage();
        message.setMessage_content(text);
        IMMessage m = messages().generateIMMessage(UserManager.instance().getUid(), String.valueOf(to), message);
        m.setTime(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        messages().sendMessage(m, null);
        settle();
    }

    /** The account sends a text through its app, then the receiver is logged in and has polled. */
    protected void send(int from, int to, String text) {
        loginAs(from);
        TextMessage message = new TextMessage();
        message.setMessage_content(text);
        messages().sendMessage(messages().generateIMMessage(String.valueOf(from), String.valueOf(to), message), null);
        settle();
        loginAs(to);
        IMCore.INSTANCE.start();
        settle();
    }

    protected static ConversationService conversations() {
        return IMCore.INSTANCE.getService(ConversationService.class);
    }

    protected static MessageService messages() {
        return IMCore.INSTANCE.getService(MessageService.class);
    }

    protected static List<Conversation> stored(int account) {
        List<Conversation> list = new ArrayList<>();
        conversations().getAllConversation(String.valueOf(account), list::addAll);
        return list;
    }

    private final Map<String, RouteMeta> served = new HashMap<>();

    /** Serves the router's [service] with [impl] at [path] for this test, in another area's place. */
    protected void provide(Class<?> service, Class<?> impl, String path) {
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, impl, path, path.split("/")[1], null, -1, 0);
        served.put(service.getName(), providers().put(service.getName(), meta));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, meta));
    }

    @After
    public void serveAsBefore() {
        for (Map.Entry<String, RouteMeta> before : served.entrySet()) {
            if (before.getValue() == null) {
                providers().remove(before.getKey());
            } else {
                providers().put(before.getKey(), before.getValue());
                ARouter.getInstance().addRouteGroup(atlas -> atlas.put(before.getValue().getPath(), before.getValue()));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> providers() {
        try {
            Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
            index.setAccessible(true);
            return (Map<String, RouteMeta>) index.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
