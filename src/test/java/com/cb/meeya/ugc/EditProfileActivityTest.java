/*
 * Robolectric tests of the profile edit screen as opened from the profile's rows. The nickname is
 * trimmed and saved, and the profile shows it after pause and resume. The introduction's character
 * count tracks typing, and the text is saved to the server and the local user cache. A nickname
 * the server refuses leaves the screen open and both stored copies unchanged.
 */
package com.cb.meeya.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.library.common.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EditProfileActivityTest extends UgcTestCase {

    /** The edit screen that the profile row opens, and the profile under it. */
    private EditProfileActivity editFromProfile(ActivityController<ProfileActivity> profile, int row) {
        profile.get().findViewById(row).performClick();
        Intent started = nextStartedActivity();
        // The row must launch EditProfileActivity. Building it from that exact intent passes on
        // whatever extras the row set.
        assertEquals(EditProfileActivity.class.getName(), started.getComponent().getClassName());
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, started).setup().get();
        settle();
        return edit;
    }

    @Test
    public void savesTheNicknameShownOnReturn() {
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        EditProfileActivity edit = editFromProfile(profile, R.id.rl_nick_name);
        EditText nick = edit.findViewById(R.id.et_nick);
        // The field opens with the current nickname, and iv_clear empties it.
        assertEquals("Maya", nick.getText().toString());
        edit.findViewById(R.id.iv_clear).performClick();
        assertEquals("", nick.getText().toString());

        // Surrounding spaces are expected to be dropped: "  Maya Rose " is saved as "Maya Rose".
        nick.setText("  Maya Rose ");
        edit.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("Maya Rose", server.account(10001).get("nickname").getAsString());
        // Pausing and resuming the same profile controller is how its label is expected to pick up
        // the new name.
        profile.pause().resume();
        assertEquals("Maya Rose", text(profile.get().getWindow().getDecorView(), R.id.tv_nick_name));
    }

    @Test
    public void savesTheIntroductionCountingItsCharacters() {
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        EditProfileActivity edit = editFromProfile(profile, R.id.rl_introduction);
        View screen = edit.getWindow().getDecorView();
        assertEquals("2/200", text(screen, R.id.tv_word_count));
        ((EditText) edit.findViewById(R.id.et_introduction)).setText("I like films");
        assertEquals("12/200", text(screen, R.id.tv_word_count));

        edit.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("I like films", server.account(10001).get("introduction").getAsString());
        // A save updates both the server account and the cached UserManager value.
        assertEquals("I like films", UserManager.instance().getIntroduction());
    }

    @Test
    public void aNicknameTheServerRefusesIsNotKept() {
        // Built with no intent, unlike the tests above, and the long nickname is typed straight
        // in.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_nick)).setText("A nickname far too long to keep");
        edit.findViewById(R.id.btn_save).performClick();
        settle();
        // After the refusal the screen stays open and the old "Maya" is kept locally and on the
        // server.
        assertFalse(edit.isFinishing());
        assertEquals("Maya", UserManager.instance().getName());
        assertEquals("Maya", server.account(10001).get("nickname").getAsString());
    }
}
