/*
 * Robolectric tests of the user's own profile screen. They check the route target and the fields
 * shown. The avatar flow runs from the permission request through the picture chooser to an upload
 * of the cropped file, and denied permissions open no chooser. They also cover gender set through
 * its dialog and kept after resume, and a birthday picked by year that updates the shown and
 * cached age.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.NumberPicker;

import com.cb.router.RouteHelper;
import com.library.common.user.UserManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ycuwq.datepicker.date.DatePicker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ProfileActivityTest extends UgcTestCase {

    private ActivityController<ProfileActivity> profile;

    /**
     * The controller is kept in a field so tests can pause and resume the same screen.
     */
    private ProfileActivity open() {
        profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        settle();
        return profile.get();
    }

    @Test
    public void showsTheSavedProfileAtItsRoute() {
        // The route only records an intent, which is checked; the screen is then built directly,
        // without that intent.
        RouteHelper.INSTANCE.startActivity("/ugc/profile/activity");
        assertEquals(ProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        View screen = open().getWindow().getDecorView();
        assertEquals("Maya", text(screen, R.id.tv_nick_name));
        assertEquals("Boy", text(screen, R.id.tv_gender));
        assertEquals("25", text(screen, R.id.tv_age));
        assertEquals("Hi", text(screen, R.id.tv_introduction));
        assertEquals("Lisbon", text(screen, R.id.tv_location));
    }

    @Test
    public void sendsThePickedAvatarAndKeepsIt() throws IOException {
        ProfileActivity activity = open();
        activity.findViewById(R.id.rl_portrait).performClick();
        // Robolectric does not answer permission requests itself, so the test grants them in the
        // shadow and calls onRequestPermissionsResult by hand with the recorded code and
        // permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        grantCameraAndStorage();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Exactly two starts-for-result are recorded, in this order: the chooser with
        // CHOOSE_REQUEST, then one with the permission request's code, and nothing after.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        assertEquals(asked.requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        File crop = File.createTempFile("crop", ".jpg");
        Files.write(crop.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCutPath(crop.getPath());
        media.setMimeType("image/jpeg");
        // The chooser's result is returned holding one media whose cut path is the temp file, in
        // the extra that picked() fills.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(media));
        settle();
        // The server should hold the file's three bytes as a base64 JPEG data URI, while
        // UserManager keeps the local crop path.
        assertEquals("data:image/jpeg;base64,AQID", server.account(10001).get("avatar").getAsString());
        assertEquals(crop.getPath(), UserManager.instance().getAvatar());
    }

    @Test
    public void aDeniedPermissionOpensNoPicker() {
        ProfileActivity activity = open();
        activity.findViewById(R.id.rl_portrait).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // When permissions are denied, only the start with the permission request's code is
        // recorded, and no chooser follows.
        assertEquals(asked.requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void changesTheGenderAndKeepsItOnResume() {
        ProfileActivity activity = open();
        activity.findViewById(R.id.rl_gender).performClick();
        settle();
        // In the gender dialog, choosing ll_girl and then confirming must store gender 2, which
        // shows as "Girl" after resume.
        View dialog = dialog(activity, GenderDialog.class);
        dialog.findViewById(R.id.ll_girl).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(2, server.account(10001).get("gender").getAsInt());
        profile.pause().resume();
        assertEquals("Girl", text(activity.getWindow().getDecorView(), R.id.tv_gender));
    }

    @Test
    public void setsTheBirthdayAndShowsTheAge() {
        ProfileActivity activity = open();
        activity.findViewById(R.id.rl_age).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first (year) column of the date picker is set, to 20 years back; the other
        // columns keep their starting values.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        ((NumberPicker) ((DatePicker) dialog.findViewById(R.id.datePicker1)).getChildAt(0)).setValue(year);
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The stored birthday must begin with that four-digit year.
        assertEquals(String.valueOf(year), server.account(10001).get("birthday").getAsString().substring(0, 4));
        assertEquals("21", text(activity.getWindow().getDecorView(), R.id.tv_age));
        assertEquals(21, UserManager.instance().getAge());
    }

    /**
     * Wraps the media in the extra_result_media list that the profile reads as the chooser's
     * result.
     */
    static Intent picked(LocalMedia... media) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        java.util.Collections.addAll(list, media);
        return new Intent().putParcelableArrayListExtra("extra_result_media", list);
    }
}
