/*
 * Drives the main screen under Robolectric. Each test opens it for an account, then checks one
 * area: tab switching, the unread badge, back handling, the update and terms dialogs, session
 * loss, push intents, the routed main-init service, the discover page or the stay-time timer.
 * Results are read from the test server's JSON data, the dialog fragments found by `shown`,
 * toasts, logs and the next started activity. Tests call `settle` after actions whose effects show
 * up later, and only then assert. The current activity's controller is reached through `main`.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.meeya.home.dialog.RecommondDialog;
import com.cb.meeya.home.dialog.ServicePrivacyDialog;
import com.cb.meeya.home.fragment.DiscoverFragment;
import com.cb.meeya.home.update.UpdateDialog;
import com.cb.meeya.ui.dialog.RateAppDialog;
import com.cb.router.service.IMainInitService;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.library.common.WebConstantKt;
import com.library.common.user.ConfigCenter;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.LifeEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HomeTestCase {

    /**
     * Resolves a string resource through the Robolectric application, so assertions compare
     * against the resource text rather than a copied literal.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void bottomBarSwitchesThePages() {
        MainActivity activity = openMain(10001);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Clears the log lines written while the screen opened, so the filter below sees only what
        // this click reports.
        ShadowLog.clear();
        activity.findViewById(R.id.rl_message).performClick();
        // Page indices follow the bottom bar: message is 1, mine is 2 and home is 0.
        assertEquals(1, pager.getCurrentItem());
        // Only `DataReport` lines that start with `main_tab_click` are kept, so other reports do
        // not break the comparison. Exactly one such line must come from the click.
        assertEquals(List.of("main_tab_click Message"), ShadowLog.getLogsForTag("DataReport").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("main_tab_click")).collect(Collectors.toList()));
        activity.findViewById(R.id.rl_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.rl_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void messageTabBadgeShowsTheUnreadTotal() {
        MainActivity activity = openMain(10001);
        TextView badge = activity.findViewById(R.id.tv_new_message_count);
        // No message exists yet, so the badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());
        TextMessage hello = new TextMessage();
        hello.setMessage_content("Hello");
        // A text from 10009 to 10001 is built, stored and turned into a conversation. No direct
        // badge call is made, so the badge must pick the count up from the stored data once
        // `settle` has run.
        IMMessage message = IMCore.INSTANCE.getService(MessageService.class).generateIMMessage("10009", "10001", hello);
        IMCore.INSTANCE.getService(MessageService.class).insertMessage(message, false);
        IMCore.INSTANCE.getService(ConversationService.class).addOrUpdateConversation(message, false);
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        activity.updateImUnReadNum(98);
        assertEquals("98", badge.getText().toString());
        // The cap starts at 99 itself: 98 prints as "98", while 99 already prints "99+". A count
        // of 0 hides the badge instead of printing it.
        activity.updateImUnReadNum(99);
        assertEquals("99+", badge.getText().toString());
        activity.updateImUnReadNum(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void secondBackSoonAfterTheFirstCloses() {
        MainActivity activity = openMain(10001);
        // The first press only shows the exit toast and keeps the activity. The second press, with
        // no time advanced in between, finishes it.
        activity.onBackPressed();
        assertEquals(text(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderVersionMustUpdate() {
        // Changing the server's `app_version` row to 1.2.0 is what brings up the update dialog
        // here. `currentVersionNeedsNoUpdate` leaves the row as it is and sees no dialog.
        server.db.getAsJsonObject("app_version").addProperty("version", "1.2.0");
        MainActivity activity = openMain(10001);
        View dialog = shown(activity, UpdateDialog.class).requireView();
        // The tip text shown must be the server's `tips` field, unchanged.
        assertEquals(server.db.getAsJsonObject("app_version").get("tips").getAsString(),
                ((TextView) dialog.findViewById(R.id.tv_update_tip)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        // In the test environment, the update button only gets as far as this toast.
        assertEquals("Please install Google Play", ShadowToast.getTextOfLatestToast());
        // Cancelling this update closes the main screen rather than just the dialog.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void currentVersionNeedsNoUpdate() {
        // `shown` gives null when no fragment of that dialog type is present.
        assertNull(shown(openMain(10001), UpdateDialog.class));
    }

    @Test
    public void termsAreAcceptedOnlyWithTheBoxChecked() {
        // Unlike the tests below, the terms flag is not set after logging in, so the terms dialog
        // appears.
        loginAs(10001);
        MainActivity activity = openMain();
        View dialog = shown(activity, ServicePrivacyDialog.class).requireView();
        // Confirming with the box unchecked only shows a toast; the acceptance flag must stay
        // false.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(text(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.instance().isShowServicePrivacy());

        TextView links = dialog.findViewById(R.id.tvService);
        // `spans[1]` is the second link in the terms text. Clicking it is expected to start a page
        // whose `url` extra is the privacy policy address.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        settle();
        assertEquals(WebConstantKt.privacyPolicy(), nextStartedActivity().getStringExtra("url"));

        // Checking the box first makes the same confirm succeed. After `settle`, acceptance is
        // saved locally and on the server account's `privacy` field, and `ConfigCenter` holds the
        // official account id "10000".
        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(UserManager.instance().isShowServicePrivacy());
        assertTrue(server.account(10001).get("privacy").getAsBoolean());
        assertEquals("10000", ConfigCenter.get().getOfficeAccount());
    }

    @Test
    public void declinedTermsCloseTheMainScreen() {
        loginAs(10001);
        MainActivity activity = openMain();
        // Declining the terms finishes the main screen.
        shown(activity, ServicePrivacyDialog.class).requireView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSessionLogsOut() {
        loginAs(10001);
        // The terms are accepted up front so that startup reaches the session check. The saved
        // token is the literal "expired", which the test expects to be refused; the result is a
        // logout and the token-error toast.
        UserManager.instance().saveShowServicePrivacy(true);
        UserManager.instance().saveToken("expired");
        openMain();
        assertFalse(UserManager.instance().isLogin());
        assertEquals(text(com.cb.mine.ui.R.string.str_token_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOnAnotherDeviceLogsOut() {
        loginAs(10001);
        UserManager.instance().saveShowServicePrivacy(true);
        // A fresh server token for the same account makes the one saved by `loginAs` the older
        // session. The app must log out with the device-offline message.
        server.issueToken(10001);
        openMain();
        assertFalse(UserManager.instance().isLogin());
        assertEquals(text(com.cb.mine.ui.R.string.str_device_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptAndMissingPreferredLanguage() {
        // `rate_prompt` on account 10002 brings up the rating dialog. This account also lacks a
        // preferred language, so the next started activity must carry type 2 and a five-item
        // `data` list.
        server.account(10002).addProperty("rate_prompt", true);
        MainActivity activity = openMain(10002);
        assertNotNull(shown(activity, RateAppDialog.class));
        Intent started = nextStartedActivity();
        assertEquals(2, started.getIntExtra("type", 0));
        assertEquals(5, started.getParcelableArrayListExtra("data").size());
        // Showing the prompt removes `rate_prompt` from the server account, so it is shown once.
        assertFalse(server.account(10002).has("rate_prompt"));
    }

    @Test
    public void pushOfABusyAnchorRecommendsOthers() {
        loginAs(10001);
        UserManager.instance().saveShowServicePrivacy(true);
        // A push of type `recommend` names a peer. The recommend dialog's title must start with
        // that name, and its list must hold 4 other anchors.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "recommend").putExtra("uid", "10009").putExtra("name", "Lina");
        openMainWith(push);
        View dialog = shown(main.get(), RecommondDialog.class).requireView();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_recommend_title)).getText().toString().startsWith("Lina"));
        assertEquals(4, ((RecyclerView) dialog.findViewById(R.id.rv_anchor)).getAdapter().getItemCount());
    }

    @Test
    public void pushOfAMessageOpensTheChat() {
        loginAs(10001);
        UserManager.instance().saveShowServicePrivacy(true);
        // A push of type `im` opens the chat with the pushed uid as its `peer_id`.
        openMainWith(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "im").putExtra("uid", "10009"));
        assertEquals("10009", nextStartedActivity().getStringExtra("peer_id"));
    }

    @Test
    public void mainServiceSwitchesTabsAndTellsLifeEvents() {
        MainActivity activity = openMain(10001);
        // Fetches the main-init service through ARouter, the same way other modules reach the main
        // screen.
        IMainInitService service = ARouter.getInstance().navigation(IMainInitService.class);
        List<LifeEvent> events = new ArrayList<>();
        // Every life event the screen reports is appended to `events`, so the last entry is the
        // newest one.
        service.onInit(events::add);
        service.switchTab(2);
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // Asks for the recommendation dialog with the `call_busy` reason and no extra data.
        service.showRecommondAnchor(activity, "call_busy", null, "Lina");
        settle();
        assertNotNull(shown(activity, RecommondDialog.class));
        // Pausing the activity must be reported to the listener as `ON_PAUSE`.
        main.pause();
        assertEquals(LifeEvent.ON_PAUSE, events.get(events.size() - 1));
    }

    @Test
    public void discoverPageIsTheHomePageWhenTheServerSaysSo() throws ReflectiveOperationException {
        server.account(10001).addProperty("discover", true);
        // Mute is forced on before the screen opens, so reading false afterwards shows that the
        // discover page turned sound on.
        GSYVideoManager.instance().setNeedMute(true);
        // `needMute` is private, so it is read through reflection.
        Field needMute = GSYVideoManager.class.getDeclaredField("needMute");
        needMute.setAccessible(true);
        MainActivity activity = openMain(10001);
        DiscoverFragment discover = null;
        // Takes the `DiscoverFragment` found among the activity's fragments; the loop keeps the
        // last match.
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiscoverFragment) discover = (DiscoverFragment) page;
        }
        RecyclerView cards = discover.requireView().findViewById(R.id.cardstackview);
        assertEquals(10, cards.getAdapter().getItemCount());
        // Likes the first card through its Lottie like view; after `settle`, the server's `likes`
        // list must have 2 entries.
        row(cards, 0, R.id.lottieLikeView).performClick();
        settle();
        assertEquals(2, server.db.getAsJsonArray("likes").size());
        // the server's discover config has voice on: the card's video plays with sound
        assertFalse(needMute.getBoolean(GSYVideoManager.instance()));
    }

    @Test
    public void stayTimeIsReportedEveryMinute() {
        TestScheduler clock = new TestScheduler();
        // Replaces the computation scheduler before the screen opens, so the per-minute timer runs
        // on the `TestScheduler`. One minute can then be advanced at once instead of waited for.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            openMain(10001);
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            settle();
            assertEquals(1, server.account(10001).get("stay_minutes").getAsInt());
        } finally {
            // Restores the default schedulers in `finally`, so a failed assertion cannot leave the
            // test clock in place for other tests.
            RxJavaPlugins.reset();
        }
    }
}
