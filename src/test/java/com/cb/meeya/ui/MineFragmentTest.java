/*
 * Tests the Mine tab against the fake server's account data: the values it shows, its refresh on
 * resume, a refused fetch, and the screens and dialogs its rows open. Each test logs in, builds
 * the tab with mineTab, then clicks a row. clickTo checks that the started screen is the class
 * that the route resolves to, and returns its intent for the extra checks.
 */
package com.cb.meeya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.cb.meeya.ui.activity.ChatCardActivity;
import com.cb.meeya.ui.activity.LevelActivity;
import com.cb.mine.ui.R;
import com.google.gson.Gson;
import com.library.common.BuildConstant;
import com.library.common.user.ConfigCenter;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineFragmentTest extends MineTestCase {

    /**
     * Same as the helper in the shared test base, kept private here for this class.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheUsersDataFromTheServerAndRefreshesWhenShown() {
        loginAs(10001);
        View tab = mineTab();
        assertEquals("Maya", text(tab, R.id.tvUserName));
        assertEquals("ID:10001", text(tab, R.id.tvUserId));
        assertEquals("120 coins", text(tab, R.id.tvCoins));
        assertEquals("3", text(tab, R.id.tvCardNum));
        assertEquals("2030-01-31", text(tab, R.id.tvExDate));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlCardsInfo).getVisibility());

        // Changes the server value, then pauses and resumes the host: the tab fetches again on
        // resume, and the diamonds show as 80 coins.
        server.account(10001).addProperty("diamonds", 80);
        host.pause().resume();
        settle();
        assertEquals("80 coins", text(tab, R.id.tvCoins));

        // data without its user still shows the coins, and the offer to become VIP
        MineFragment mine = (MineFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((MutableLiveData<UserData>) mine.getPresenter().getUserLiveData()).setValue(new Gson().fromJson("{\"diamonds\": 60}", UserData.class));
        // Data pushed straight into the presenter's LiveData without a user object still updates
        // the coins, and the VIP line falls back to the become-VIP text.
        assertEquals("60 coins", text(tab, R.id.tvCoins));
        assertEquals(tab.getContext().getString(R.string.str_become_vip), text(tab, R.id.tvExDes));
    }

    @Test
    public void refusedFetchFallsBackToTheSavedProfile() {
        // No login here, so the server refuses the fetch and the tab shows the name and uid saved
        // on the device.
        UserManager.instance().saveName("Saved");
        UserManager.instance().saveUid("10002");
        View tab = mineTab();
        assertEquals("Saved", text(tab, R.id.tvUserName));
        assertEquals("ID:10002", text(tab, R.id.tvUserId));
    }

    @Test
    public void coinsAndVipOpenTheirStores() {
        loginAs(10001);
        View tab = mineTab();
        // Each pair of views opens the same store and passes the same source: the diamond views
        // pass coin_store and the VIP views pass vip_store.
        assertEquals("coin_store", clickTo(tab.findViewById(R.id.llDiamondLayout), "/store/diamonds/activity").getStringExtra("source"));
        assertEquals("coin_store", clickTo(tab.findViewById(R.id.rlCoin), "/store/diamonds/activity").getStringExtra("source"));
        assertEquals("vip_store", clickTo(tab.findViewById(R.id.rlVip), "/store/vip/activity").getStringExtra("source"));
        assertEquals("vip_store", clickTo(tab.findViewById(R.id.llChargeTop), "/store/vip/activity").getStringExtra("source"));
    }

    @Test
    public void customerServiceChatsWithTheOfficialAccount() {
        loginAs(10001);
        // The first argument saved here becomes the peer id of the customer service chat.
        ConfigCenter.get().saveConfig("10900", 0, "");
        View tab = mineTab();
        assertEquals("10900", clickTo(tab.findViewById(R.id.rlCustomerService), "/im/chatting/activity").getStringExtra("peer_id"));
    }

    @Test
    public void securityCentreOpensItsPageAsTheUser() {
        loginAs(10001);
        Intent page = clickTo(mineTab().findViewById(R.id.rlSecurityCentre), "/common/web/activity");
        // The page address is BASE_URL plus h5/security. with_token must be true so the page opens
        // as the user.
        assertEquals(BuildConstant.BASE_URL + "h5/security", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("with_token", false));
    }

    @Test
    public void languageOpensTheLanguageScreen() {
        loginAs(10001);
        // clickTo makes the only check: the started screen is the one the route resolves to.
        clickTo(mineTab().findViewById(R.id.rlLanguage), "/langu/set/activity");
    }

    @Test
    public void shareSendsTheAppLinkWithTheUsersShareLink() {
        loginAs(10001);
        // The shared text is APP_URL followed by this saved link. The started intent wraps the
        // ACTION_SEND intent under EXTRA_INTENT.
        UserManager.instance().saveShareLink("&ref=10001");
        mineTab().findViewById(R.id.rlShare).performClick();
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(BuildConstant.APP_URL + "&ref=10001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void accountDialogShowsAndCopiesTheLoginPair() {
        loginAs(10001);
        mineTab().findViewById(R.id.rlAccountInfo).performClick();
        settle();
        // The dialog is found by the tag "AccountDialog"; the fake server gives this account the
        // password shown.
        View dialog = host.get().getSupportFragmentManager().findFragmentByTag("AccountDialog").requireView();
        assertEquals("ID: 10001", text(dialog, R.id.tv_user_id));
        assertEquals("Password: a10001", text(dialog, R.id.tv_user_pwd));
        // Copy puts only the password on the clipboard, without the label.
        dialog.findViewById(R.id.tv_copy_pwd).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void levelScreenShowsTheLevelAndExperienceFromTheServer() {
        loginAs(10001);
        mineTab().findViewById(R.id.llLevel).performClick();
        Intent open = nextStartedActivity();
        assertEquals(LevelActivity.class.getName(), open.getComponent().getClassName());
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, open).setup().get();
        // Waits for the server's answer, which gives level 1 and 150 of 300 experience.
        settle();
        assertEquals("Level 1", text(level.getWindow().getDecorView(), R.id.tv_level));
        assertEquals("150/300", text(level.getWindow().getDecorView(), R.id.tv_level_exp));
    }

    @Test
    public void chatCardScreenShowsTheCardCount() {
        loginAs(10001);
        mineTab().findViewById(R.id.rlCardsInfo).performClick();
        Intent open = nextStartedActivity();
        assertEquals(ChatCardActivity.class.getName(), open.getComponent().getClassName());
        ChatCardActivity cards = Robolectric.buildActivity(ChatCardActivity.class, open).setup().get();
        assertEquals("3", text(cards.getWindow().getDecorView(), R.id.tvChatCardNum));
        // The send button closes the card screen.
        cards.findViewById(R.id.btnSend).performClick();
        assertTrue(cards.isFinishing());
    }
}
