package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (play-services-auth), whose service can't be had here. Its sign-in
 * page, SignInHubActivity, takes a Google account's e-mail or a cancel; the account's ID token is
 * an unsigned JWT naming it, which the backend stand-in reads as Google's own would be checked.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The sign-in page's result: the account, or an ApiException with the status it ended with. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        int status = data == null ? CommonStatusCodes.INTERNAL_ERROR
                : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR);
        if (status != CommonStatusCodes.SUCCESS) {
            return Tasks.forException(new ApiException(new Status(status)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)));
    }
}
