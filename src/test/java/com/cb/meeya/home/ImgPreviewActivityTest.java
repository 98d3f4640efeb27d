/*
 * Tests the album preview that the anchor page opens, for user 10001 on Lina's page. It uses
 * openPage, tapAlbum and closePreview from AnchorTestCase. It checks the page indicator, the lock
 * on the third item and its unlock paid from the account's diamonds, video playback on unlocked
 * items, the like toggle carried back to the page, and the message, call, report and block
 * actions. Server state is changed through server.account or server.list before openPage, and
 * diamonds reads the balance back after a purchase.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.callkit.CommonCallManager;
import com.cb.meeya.home.activity.ImgPreviewActivity;
import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.meeya.store.coin.CoinChargeDialog;
import com.cb.meeya.ugc.PreReportDialog;
import com.event.bus.ZEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.net.httpworker.entity.Block;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ImgPreviewActivityTest extends AnchorTestCase {

    private int diamonds() {
        return server.account(10001).get("diamonds").getAsInt();
    }

    private void unlockedBefore() {
        JsonArray unlocked = new JsonArray();
        // Stores Lina's id in the account's unlocked albums before the page loads, so the preview
        // opens with no lock.
        unlocked.add(LINA);
        server.account(10001).add("unlocked_albums", unlocked);
    }

    /** The preview's page at the position, laid out. */
    private static View pageAt(ImgPreviewActivity preview, int position) {
        Banner<?, ?> banner = preview.findViewById(R.id.banner);
        // The second, non-smooth call makes the pager land on the position at once, without
        // waiting for the smooth scroll.
        banner.setCurrentItem(position, true);
        banner.setCurrentItem(position, false);
        // Measuring and laying out the banner creates the pager's view holders, and settle lets
        // its page callbacks run.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 1920);
        settle();
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child. The
        // lookup returns null for a position that is not laid out.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensOnTheTappedItemWithTheAnchorAndALockOnTheThirdPage() {
        openPage(LINA, false);
        ImgPreviewActivity preview = tapAlbum(2).get();
        assertEquals(2, ((Banner<?, ?>) preview.findViewById(R.id.banner)).getCurrentItem());
        // The indicator counts from one, so item 2 of three reads "3/3".
        assertEquals("3/3", text(preview, R.id.tv_indicator));
        assertEquals("Lina", text(preview, R.id.tv_content1));
        assertEquals("Hi, I am Lina from Mumbai.", text(preview, R.id.tv_content2));
        assertTrue(shown(preview, R.id.tv_unlock));
        assertEquals("Unlock all photos for 60 coins", text(preview, R.id.tv_unlock));
        pageAt(preview, 1);
        assertEquals("2/3", text(preview, R.id.tv_indicator));
        // Moving to item 1 hides the lock, so only the third item carries it.
        assertFalse(shown(preview, R.id.tv_unlock));
    }

    @Test
    public void anUnlockedAlbumHasNoLockAndPlaysItsVideo() {
        unlockedBefore();
        openPage(LINA, false);
        ImgPreviewActivity preview = tapAlbum(2).get();
        assertFalse(shown(preview, R.id.tv_unlock));
        // Item 1 is a video; its play button starts the shared GSY player, and back stops it.
        View video = pageAt(preview, 1);
        video.findViewById(R.id.iv_play).performClick();
        settle();
        assertTrue(GSYVideoManager.instance().isPlaying());
        assertTrue(video.findViewById(R.id.video_player_main).getVisibility() == View.VISIBLE);
        preview.onBackPressed();
        assertFalse(GSYVideoManager.instance().isPlaying());
    }

    @Test
    public void aVideoPlaysOnItsOwnPageAfterTheNextVideoPageWasShown() {
        unlockedBefore();
        for (JsonElement anchor : server.list("anchors")) {
            if (anchor.getAsJsonObject().get("id").getAsInt() == LINA) {
                // Gives Lina's third album item a video as well, so the two neighbouring pages 1
                // and 2 both hold videos.
                anchor.getAsJsonObject().getAsJsonArray("albums").get(2).getAsJsonObject().addProperty("video", server.url() + "album/3.mp4");
            }
        }
        openPage(LINA, false);
        ImgPreviewActivity preview = tapAlbum(1).get();
        // Page 2 is shown first and page 1 second. The player must then open on page 1, hiding its
        // photo and play button, while page 2 keeps its photo.
        View next = pageAt(preview, 2);
        View video = pageAt(preview, 1);
        video.findViewById(R.id.iv_play).performClick();
        settle();
        assertTrue(GSYVideoManager.instance().isPlaying());
        assertEquals(View.GONE, video.findViewById(R.id.photoView).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.photoView).getVisibility());
        preview.onBackPressed();
    }

    @Test
    public void unlockWithEnoughCoinsPaysAndTheReturnedPageIsUnlocked() {
        openPage(LINA, false);
        ActivityController<ImgPreviewActivity> preview = tapAlbum(2);
        preview.get().findViewById(R.id.tv_unlock).performClick();
        settle();
        // The account starts with 120 coins, and the unlock costs 60, leaving 60.
        assertEquals(60, diamonds());
        assertFalse(shown(preview.get(), R.id.tv_unlock));
        closePreview(preview);
        // 8989 is the result code the preview hands back to the page through closePreview.
        assertEquals(8989, org.robolectric.Shadows.shadowOf(preview.get()).getResultCode());
        // Opening the third item again shows no lock, because the page has taken the unlock from
        // the result.
        assertFalse(shown(tapAlbum(2).get(), R.id.tv_unlock));
    }

    @Test
    public void unlockWithTooFewCoinsOpensTheChargeAndRetriesAfterARecharge() {
        server.account(10001).addProperty("diamonds", 50);
        openPage(LINA, false);
        ImgPreviewActivity preview = tapAlbum(2).get();
        preview.findViewById(R.id.tv_unlock).performClick();
        settle();
        // 50 coins are less than the price of 60, so nothing is charged, the lock stays and the
        // charge dialog opens.
        assertEquals(50, diamonds());
        assertTrue(shown(preview, R.id.tv_unlock));
        assertEquals(CoinChargeDialog.class, openDialog(preview));

        server.account(10001).addProperty("diamonds", 100);
        // After the balance is set to 100, posting ZEvent 9001 makes the preview retry the unlock,
        // charging 60 and leaving 40.
        EventBus.getDefault().post(new ZEvent(9001));
        settle();
        assertEquals(40, diamonds());
        assertFalse(shown(preview, R.id.tv_unlock));
    }

    @Test
    public void likeFlipsTheHeartAndCountAndReachesThePageOnClose() {
        openPage(LINA, false);
        ActivityController<ImgPreviewActivity> preview = tapAlbum(0);
        assertEquals("6", text(preview.get(), R.id.tv_like));
        preview.get().findViewById(R.id.lottie_like).performClick();
        settle();
        // User 10001 already likes Lina, so the tap removes the like and the count drops from 6 to
        // 5.
        assertEquals("5", text(preview.get(), R.id.tv_like));
        assertEquals(2, server.list("likes").size());
        closePreview(preview);
        // The page shows the preview's count after closePreview delivers the result.
        assertEquals("5", text(page.get(), R.id.tv_like));
    }

    @Test
    public void likeToggledTwiceEndsAsItBegan() {
        openPage(LINA, false);
        ActivityController<ImgPreviewActivity> preview = tapAlbum(0);
        preview.get().findViewById(R.id.lottie_like).performClick();
        settle();
        preview.get().findViewById(R.id.lottie_like).performClick();
        settle();
        assertEquals("6", text(preview.get(), R.id.tv_like));
        // One tap leaves the server's likes list with two entries, and a second tap brings it to
        // three, while the count returns to 6.
        assertEquals(3, server.list("likes").size());
        closePreview(preview);
        assertEquals("6", text(page.get(), R.id.tv_like));
    }

    @Test
    public void messageCallReportAndABlockOfThisAnchorCloseIt() throws Exception {
        openPage(LINA, false);
        ImgPreviewActivity preview = tapAlbum(0).get();
        preview.findViewById(R.id.iv_message).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10009", chat.getStringExtra("peer_id"));
        preview.findViewById(R.id.btn_call).performClick();
        assertEquals("10009", CommonCallManager.Companion.get().getOppoSiteId());
        // Ends the call on the shared call manager, so it does not carry into the next steps or
        // into later tests.
        CommonCallManager.Companion.get().finishCall("test over", false);
        preview.findViewById(R.id.btn_more).performClick();
        assertEquals(PreReportDialog.class, openDialog(preview));

        EventBus.getDefault().post(new ZEvent(9015, new Block("10011", true)));
        // A block event for another anchor, 10011, leaves the preview open. The same event for
        // 10009 finishes it during the post, with no settle needed.
        assertFalse(preview.isFinishing());
        EventBus.getDefault().post(new ZEvent(9015, new Block("10009", true)));
        assertTrue(preview.isFinishing());
    }
}
