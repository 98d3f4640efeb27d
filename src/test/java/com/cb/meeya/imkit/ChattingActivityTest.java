/*
 * Exercises the chat screen under Robolectric: opening it through `RouteHelper`, text and voice
 * messages, the more-options sheet, avatar taps, paid gift and blurred-text messages, the leave ad
 * and the intimacy dialog. Peer messages are made by posting to the test server's `im/send` with
 * the sender's token, then polling. The open chat's controller lives in `chat`, so `closeChat` can
 * destroy it after each test. Tests that open a second chat destroy the first one before doing so.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.callkit.CommonCallManager;
import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.meeya.store.card.PayInsufficientDialog;
import com.cb.meeya.store.coin.CoinChargeDialog;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.AudioMessage;
import com.google.gson.JsonObject;
import com.library.common.user.ConfigCenter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChattingActivityTest extends MessageTestCase {

    /**
     * `open` replaces this on every call, so a test that reopens the chat must destroy the earlier
     * controller first.
     */
    private ActivityController<ChattingActivity> chat;

    /** Opens the chat with the peer as RouteHelper does. */
    private ChattingActivity open(String peer) {
        // Building the intent through `RouteHelper` also checks that the routed intent carries the
        // peer as `peer_id`.
        RouteHelper.INSTANCE.startChattingActivity(peer);
        Intent intent = nextStartedActivity();
        assertEquals(peer, intent.getStringExtra("peer_id"));
        chat = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        settle();
        return chat.get();
    }

    /** The texts of the message rows shown, in order. */
    private List<String> texts() {
        RecyclerView list = chat.get().findViewById(R.id.rv_chat);
        List<String> texts = new ArrayList<>();
        // Only rows attached as children are read. Rows without a `tv_content` view are skipped,
        // so the list can be shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    /** The account's app sends a message of the type to [to] through the server, who then polls. */
    private JsonObject deliver(int from, int to, String type, String content) {
        // Posts a form with a fresh random `msg_id` and the token the server issues for the
        // sender, so repeated sends never share an id.
        String url = server.url() + "im/send";
        FormBody form = new FormBody.Builder().add("to", String.valueOf(to)).add("msg_id", UUID.randomUUID().toString())
                .add("type", type).add("content", content).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("token", server.issueToken(from)).post(form).build()).execute()) {
            // The body is read so the call has completed before the response is closed.
            response.body().string();
        } catch (IOException e) {
            // Wrapped as unchecked so the tests need no `throws` clause.
            throw new IllegalStateException(e);
        }
        // Returns the newest entry of the server's `messages` list, which is the message just
        // posted as long as nothing else was added meanwhile.
        return server.list("messages").get(server.list("messages").size() - 1).getAsJsonObject();
    }

    private DialogFragment shown(Class<?> dialog) {
        // Dialogs are looked up by their simple class name as the fragment tag. The result is null
        // when that dialog is not showing.
        return (DialogFragment) chat.get().getSupportFragmentManager().findFragmentByTag(dialog.getSimpleName());
    }

    private void touch(View view, int action, float y) {
        // Sends one touch at x = 10 with the given y. The tests use y = -400 to drag above the
        // button into the cancel gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private static String recorderText() {
        // Reads the hint text in the most recently shown dialog, which must be the recorder dialog
        // when this is called.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recorder_cancel)).getText().toString();
    }

    @After
    public void closeChat() {
        // `chat` is still null when a test failed before `open`.
        if (chat != null) {
            chat.destroy();
        }
    }

    @Test
    public void theChatShowsThePeerAndTheHistoryAndSendsAndReceivesTexts() {
        loginAs(10001);
        // Seeds one earlier message from 10002, so the chat opens with it as its history.
        say(10002, "hi Ravi", 1);
        ChattingActivity screen = open("10002");
        assertEquals("Ravi", ((TextView) screen.findViewById(R.id.tv_peer_name)).getText().toString());
        assertEquals(List.of("hi Ravi"), texts());

        ((TextView) screen.findViewById(R.id.et_message)).setText("are you there?");
        screen.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(List.of("hi Ravi", "are you there?"), texts());
        // Index 1 is the message just sent; index 0 is the seeded one.
        assertEquals("are you there?", server.list("messages").get(1).getAsJsonObject()
                .getAsJsonObject("content").get("message_content").getAsString());

        arrive(10002, 10001, "yes, hello Maya");
        assertEquals(List.of("hi Ravi", "are you there?", "yes, hello Maya"), texts());
        // The arrived reply is stored under a conversation for peer 10002.
        assertEquals("10002", stored(10001).get(0).getPeer_id());
    }

    @Test
    public void aHeldRecordGoesAsAVoiceThePeerDownloadsWhileShortAndCancelledOnesDoNot() {
        // Recording needs the microphone permission, so it is granted before the record button is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        loginAs(10001);
        ChattingActivity screen = open("10002");
        screen.findViewById(R.id.iv_voice).performClick();
        View record = screen.findViewById(R.id.btn_record);

        touch(record, MotionEvent.ACTION_DOWN, 10);
        // Pressing and releasing at once gives the too-short hint and sends nothing.
        touch(record, MotionEvent.ACTION_UP, 10);
        assertEquals("Recording too short", recorderText());
        touch(record, MotionEvent.ACTION_DOWN, 10);
        // Holding for 1.5 s makes the record long enough. Dragging to y = -400 before release then
        // cancels it, so the server still has no messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(record, MotionEvent.ACTION_MOVE, -400);
        assertEquals("Release to cancel", recorderText());
        touch(record, MotionEvent.ACTION_UP, -400);
        settle();
        assertEquals(0, server.list("messages").size());

        touch(record, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(record, MotionEvent.ACTION_UP, 10);
        settle();
        // After a held record is sent, the recorder dialog is closed and the server holds one
        // `audio` message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject voice = server.list("messages").get(0).getAsJsonObject();
        assertEquals("audio", voice.get("type").getAsString());
        // The sender's chat is destroyed before logging in as the peer and opening the other side.
        chat.destroy();

        loginAs(10002);
        open("10001");
        // After polling, the received audio message must carry the sent URL, and its file must
        // exist locally, which shows it was downloaded.
        poll();
        IMMessage received = messages().getMessages("10001").get(0);
        AudioMessage audio = (AudioMessage) received.getMessage();
        assertEquals(voice.getAsJsonObject("content").get("url").getAsString(), audio.getUrl());
        assertTrue(new File(audio.getFile_path()).exists());
    }

    @Test
    public void theMoreSheetBlocksUnblocksAndDeletesTheConversation() {
        loginAs(10001);
        say(10002, "hi Ravi", 0);
        ChattingActivity screen = open("10002");
        screen.findViewById(R.id.iv_toolbar_right).performClick();
        settle();
        shown(com.cb.meeya.imkit.dialog.MoreChatDialog.class).requireView().findViewById(R.id.add_black).performClick();
        settle();
        shown(com.cb.meeya.ugc.BlockTipDialog.class).requireView().findViewById(R.id.tv_confirm).performClick();
        settle();
        // Blocking adds an entry to the server's `blocks` list. Unblocking below removes it again,
        // going from 2 to 1.
        assertEquals(2, server.list("blocks").size());

        screen.findViewById(R.id.iv_toolbar_right).performClick();
        settle();
        View sheet = shown(com.cb.meeya.imkit.dialog.MoreChatDialog.class).requireView();
        // While blocked, the same sheet item reads "Unblock" and reverses the block.
        assertEquals("Unblock", ((TextView) sheet.findViewById(R.id.add_black)).getText().toString());
        sheet.findViewById(R.id.add_black).performClick();
        settle();
        assertEquals(1, server.list("blocks").size());

        screen.findViewById(R.id.iv_toolbar_right).performClick();
        settle();
        shown(com.cb.meeya.imkit.dialog.MoreChatDialog.class).requireView().findViewById(R.id.tv_delete).performClick();
        settle();
        // Deleting removes the stored conversation and closes the chat.
        assertTrue(stored(10001).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAvatarOpensTheAnchorPageButNotTheOfficialAccounts() {
        // Makes "10000" the official account. Tapping its avatar must start nothing.
        ConfigCenter.get().saveConfig("10000", 0, "");
        loginAs(10001);
        open("10000").findViewById(R.id.iv_peer_avatar).performClick();
        assertEquals(null, nextStartedActivity());
        chat.destroy();

        // For an ordinary peer, the avatar opens the anchor page with the id as an int extra and
        // `from_chat` set.
        open("10009").findViewById(R.id.iv_peer_avatar).performClick();
        Intent anchor = nextStartedActivity();
        assertEquals(10009, anchor.getIntExtra("anchor_id", 0));
        assertTrue(anchor.getBooleanExtra("from_chat", false));
    }

    @Test
    public void aGiftRequestSendsTheGiftAndARefusedOneOffersCoins() {
        loginAs(10001);
        ChattingActivity screen = open("10009");
        // The peer's gift request names a gift with price 10.
        deliver(10009, 10001, "intimate_upgrade", "{\"gift\":{\"id\":1,\"title\":\"Rose\",\"icon\":\"\",\"price\":10},\"is_super_gift\":true}");
        poll();
        RecyclerView list = screen.findViewById(R.id.rv_chat);
        ((View) list.findViewById(R.id.cslTop).getParent()).performClick();
        settle();
        shown(com.cb.meeya.imkit.dialog.SendSuperLikeDialog.class).requireView().findViewById(R.id.btnSend).performClick();
        settle();
        // The balance is expected to end at 110, and the second stored message is the sent gift.
        assertEquals(110, server.account(10001).get("diamonds").getAsInt());
        assertEquals("gift", server.list("messages").get(1).getAsJsonObject().get("type").getAsString());

        // With no diamonds, sending must open the coin charge dialog and store nothing, so
        // `messages` stays at 2: the request and the first gift.
        server.account(10001).addProperty("diamonds", 0);
        ((View) list.findViewById(R.id.cslTop).getParent()).performClick();
        settle();
        shown(com.cb.meeya.imkit.dialog.SendSuperLikeDialog.class).requireView().findViewById(R.id.btnSend).performClick();
        settle();
        assertNotNull(shown(CoinChargeDialog.class));
        assertEquals(2, server.list("messages").size());
    }

    @Test
    public void aBlurredTextUnblursForItsPriceOrOffersTheShortage() {
        loginAs(10001);
        ChattingActivity screen = open("10009");
        deliver(10009, 10001, "blur_text", "{\"message_content\":\"call me tonight\",\"icon\":\"\"}");
        poll();
        // The blurred text shows only its placeholder.
        assertEquals(List.of("A hidden message: tap to see it"), texts());

        // Worked numbers: 70 diamonds unblur the text and leave 10, so the price is 60. With 50
        // diamonds the account is 10 short, which opens the shortage dialog and keeps the text
        // hidden.
        server.account(10001).addProperty("diamonds", 50);
        ((RecyclerView) screen.findViewById(R.id.rv_chat)).getChildAt(2).findViewById(R.id.tv_content).performClick();
        settle();
        assertNotNull(shown(PayInsufficientDialog.class));
        assertEquals(List.of("A hidden message: tap to see it"), texts());

        server.account(10001).addProperty("diamonds", 70);
        ((RecyclerView) screen.findViewById(R.id.rv_chat)).getChildAt(2).findViewById(R.id.tv_content).performClick();
        settle();
        assertEquals(List.of("call me tonight"), texts());
        assertEquals(10, server.account(10001).get("diamonds").getAsInt());
    }

    @Test
    public void leavingShowsTheChatAdWhenAllowedAndTheFingerHintShowsOnce() {
        // Turns the chat-leave ad on in the server's ad settings.
        server.db.getAsJsonObject("ad_show").addProperty("chat_leave", true);
        loginAs(10001);
        ChattingActivity screen = open("10009");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivLittleFinger).getVisibility());
        // With the ad allowed, back shows the ad instead of finishing. The chat finishes only
        // after the ad's close button is tapped.
        screen.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertFalse(screen.isFinishing());
        ad.findViewById(android.R.id.closeButton).performClick();
        settle();
        assertTrue(screen.isFinishing());
        chat.destroy();

        screen = open("10009");
        // On the second open the finger hint stays hidden, so it shows once.
        assertEquals(View.GONE, screen.findViewById(R.id.ivLittleFinger).getVisibility());
        screen.findViewById(R.id.iv_tips).performClick();
        settle();
        assertNotNull(shown(com.cb.meeya.imkit.dialog.MessageEarnDialog.class));
    }

    @Test
    public void theIntimacyDialogsGiftWayOpensTheGiftPanelAndItsVideoWayCalls() {
        loginAs(10001);
        ChattingActivity screen = open("10009");
        screen.findViewById(R.id.iv_intimacy).performClick();
        settle();
        RecyclerView ways = shown(com.cb.meeya.imkit.dialog.IntimacyExplainDialog.class).requireView().findViewById(R.id.recycler_view);
        // Child 1 of the list of ways is the gift way. It closes the explain dialog and opens the
        // gift panel.
        ways.getChildAt(1).performClick();
        settle();
        assertEquals(null, shown(com.cb.meeya.imkit.dialog.IntimacyExplainDialog.class));
        assertNotNull(shown(com.cb.meeya.giftkit.GiftDialog.class));

        shown(com.cb.meeya.giftkit.GiftDialog.class).dismiss();
        screen.findViewById(R.id.iv_intimacy).performClick();
        settle();
        ways = shown(com.cb.meeya.imkit.dialog.IntimacyExplainDialog.class).requireView().findViewById(R.id.recycler_view);
        // Child 3 is the video way; it starts a call to 10009.
        ways.getChildAt(3).performClick();
        settle();
        assertEquals("10009", CommonCallManager.Companion.get().getOppoSiteId());
        // The call manager is shared through `Companion.get()`, so the call is ended here to keep
        // it from carrying into other tests.
        CommonCallManager.Companion.get().finishCall("test over", false);
    }
}
