/*
 * Drives the profile screen's album grid of photos and videos under Robolectric and checks it
 * against the album store for uid 10001. openGrid builds the screen and returns its laid-out grid.
 * media builds picker results and album builds stored rows. savedRows polls the store, because the
 * screen saves and deletes off the main thread. The grid shows one tile per item plus one tile
 * that opens the picker, placed after the items: it is at position 0 when the store is empty and
 * at position 2 after two items.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.db.database.dao.ProfileAlbumManager;
import com.db.database.entity.ProfileAlbum;
import com.library.common.user.UserManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.net.httpworker.entity.AlbumBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ProfileAlbumTest extends UgcTestCase {

    /**
     * Kept as a controller so the first test can drive the screen through pause, stop and destroy
     * before it opens a fresh one.
     */
    private ActivityController<ProfileActivity> profile;

    private RecyclerView openGrid() {
        // setup() runs create through resume. The following frame lays the grid out; before
        // layout, findViewHolderForAdapterPosition finds no holders.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        frame();
        return profile.get().findViewById(R.id.recyclerView);
    }

    private static LocalMedia media(long id, String path, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setRealPath(path);
        media.setMimeType(mimeType);
        return media;
    }

    private static ProfileAlbum album(String path, boolean video) {
        ProfileAlbum album = new ProfileAlbum();
        album.setPath(path);
        album.setIsVideo(video);
        // Must match the uid that savedRows queries; a row saved under any other uid would not be
        // counted.
        album.setUid("10001");
        return album;
    }

    /** The saved rows, once the screen's background save or delete has reached the store. */
    private static List<ProfileAlbum> savedRows(int expected) throws InterruptedException {
        // Tries at most 100 times, 20 ms apart, so it waits about 2 s. It then returns whatever
        // the store holds even if the count never reached the expected value, so the caller's
        // assertion reports the mismatch.
        for (int i = 0; i < 100 && ProfileAlbumManager.getInstance().queryByUid("10001").size() != expected; i++) {
            Thread.sleep(20);
        }
        return ProfileAlbumManager.getInstance().queryByUid("10001");
    }

    @Test
    public void keepsThePickedPhotosAndVideosAcrossARestartOfTheScreen() throws InterruptedException {
        // Granted first so the click on the picker tile is not stopped by a permission request.
        grantCameraAndStorage();
        RecyclerView grid = openGrid();
        // With an empty store, position 0 is the picker tile, and the first click shows the tip
        // dialog rather than the picker.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Activity activity = profile.get();
        android.view.View tip = dialog(profile.get(), OpenAlbumTipDialog.class);
        // Confirming without the box ticked leaves the dialog up, as the next assertion checks.
        tip.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog(profile.get(), OpenAlbumTipDialog.class).isShown());
        // Ticking the box and then confirming stores the don't-show-again flag and starts the
        // picker.
        tip.findViewById(R.id.iv_check).performClick();
        tip.findViewById(R.id.tv_confirm).performClick();
        assertTrue(UserManager.instance().isOpenAlbumTip());

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.RESULT_ALBUM_CODE, picker.requestCode);
        // Answers the picker with one image and one video under the screen's request code.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, ProfileActivityTest.picked(
                media(7, "/sdcard/a.jpg", "image/jpeg"), media(8, "/sdcard/b.mp4", "video/mp4")));
        frame();
        // Two picked items plus the picker tile give 3.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Leaving the screen starts the save. savedRows(2) waits until both rows have reached the
        // store.
        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals(2, savedRows(2).size());
        // Destroyed so the reopened screen can only get its items from the store.
        profile.pause().stop().destroy();

        grid = openGrid();
        assertEquals(3, grid.getAdapter().getItemCount());
        // The first picker opening was well under 800 ms ago, so the picker's repeat guard is
        // reset again.
        pickerReady();
        // The picker tile now sits after the two items. Because the tip flag is stored, the click
        // opens the picker directly.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ProfileActivity.RESULT_ALBUM_CODE, shadowOf(profile.get()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aTileOpensItsPhotoPlaysItsVideoAndDeletesItself() throws InterruptedException {
        // Seeds the store directly, so the screen starts with a photo at position 0 and a video at
        // position 1.
        ProfileAlbumManager.getInstance().insertOrReplace(Arrays.asList(album("/sdcard/a.jpg", false),
                album("/sdcard/b.mp4", true)));
        RecyclerView grid = openGrid();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Only the image view inside the tile opens the preview. The photo goes in a list extra
        // named "album".
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rounded_img).performClick();
        Intent preview = nextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        AlbumBean photo = preview.<AlbumBean>getParcelableArrayListExtra("album").get(0);
        assertEquals("/sdcard/a.jpg", photo.getResource());

        // The play button of the video tile starts the player; the frame lets playback begin.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_play_btn).performClick();
        frame();
        assertTrue(GSYVideoManager.instance().isPlaying());
        // Closing the player's dialog must stop playback.
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertFalse(GSYVideoManager.instance().isPlaying());

        // Deleting the photo drops the count from 3 to 2 and leaves only the video row in the
        // store.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
        frame();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("/sdcard/b.mp4", savedRows(1).get(0).getPath());
    }
}
