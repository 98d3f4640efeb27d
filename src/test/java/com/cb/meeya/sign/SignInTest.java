/*
 * Exercises the new-user check-in dialog and SignRepo.signIn against the server object of the base
 * case. openAndCheckIn shows the seven-day dialog and taps check-in, and the tests then call
 * signIn directly to probe a repeat on the same day and a broken streak. The streak continues only
 * from yesterday: day 3 signed yesterday pays 40, while a two-day gap resets sign_day to 1 and
 * pays 10.
 */
package com.cb.meeya.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.DialogHostTestCase;
import com.cb.router.provider.SignServiceProvider;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.SignInData;
import com.net.httpworker.repository.SignRepo;

import java.time.LocalDate;

import org.junit.Test;

public class SignInTest extends DialogHostTestCase {

    /**
     * Asserts seven rows and an enabled button before clicking, so a test fails early if today's
     * check-in was already taken.
     */
    private TextView openAndCheckIn() {
        SignServiceProvider.INSTANCE.showSignDialog(activity, true);
        settle();
        View dialog = dialog("SignNewUserDialog").requireView();
        assertEquals(7, ((RecyclerView) dialog.findViewById(R.id.sign_recycler)).getAdapter().getItemCount());
        TextView button = dialog.findViewById(R.id.tv_sign_in);
        assertTrue(button.isEnabled());
        button.performClick();
        settle();
        return button;
    }

    @Test
    public void checkingInGrantsTodaysRewardOnce() {
        TextView button = openAndCheckIn();
        // A first check-in pays 10 coins and disables the button with its done text.
        assertEquals(10, diamonds());
        assertFalse(button.isEnabled());
        assertEquals("Checked in today", button.getText().toString());

        // A one-element array lets the anonymous observer store the result, because locals it
        // captures must be effectively final.
        String[] second = {null};
        SignRepo.INSTANCE.signIn(null, new BaseObserver<SignInData>() {
            @Override
            public void onSuccess(BaseResponse<SignInData> response) {
                second[0] = response.getErrorCode();
            }

            @Override
            public void onFailure(Throwable e) {
                second[0] = String.valueOf(e);
            }
        });
        settle();
        // A second check-in the same day still reaches onSuccess, but carries this error code and
        // grants no coins.
        assertEquals("6301", second[0]);
        assertEquals(10, diamonds());
    }

    @Test
    public void theStreakGoesOnFromYesterdayOnly() {
        // Streak day 3 with a check-in yesterday continues the streak, and this check-in pays 40.
        server.account(ME).addProperty("sign_day", 3);
        server.account(ME).addProperty("sign_date", LocalDate.now().minusDays(1).toString());
        openAndCheckIn();
        assertEquals(40, diamonds());

        // A last check-in two days ago breaks the streak: the balance grows from 40 to 50 and
        // sign_day restarts at 1.
        server.account(ME).addProperty("sign_date", LocalDate.now().minusDays(2).toString());
        SignRepo.INSTANCE.signIn(null, new BaseObserver<SignInData>() {
            @Override
            public void onSuccess(BaseResponse<SignInData> response) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        settle();
        assertEquals(50, diamonds());
        assertEquals(1, server.account(ME).get("sign_day").getAsInt());
    }
}
