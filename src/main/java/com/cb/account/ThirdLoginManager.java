/*
 * Starts the Google and Facebook sign-in screens from a caller's activity and turns what comes
 * back into an ID token or the SDK's login result. Google's answer comes back through the
 * activity's onActivityResult under GOOGLE_SIGN_IN and is passed to getGoogleResultIdToken.
 * Facebook's answer has to be forwarded to onFbActivityResult, which routes it through the shared
 * CallbackManager to the callback that facebookLogin registered. The same instance must therefore
 * start a Facebook login and receive its result.
 */
package com.cb.account;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.Collections;

import tech.cb.meeya.login.R;

/**
 * The Google and Facebook sign-ins: starts them and turns their results into the token the app
 * logs in with.
 */
public class ThirdLoginManager {

    /** The request code LoginActivity reads Google's result under. */
    public static final int GOOGLE_SIGN_IN = 9001;
    /**
     * One shared instance, created with the class; getInstance only returns it.
     */
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();

    /**
     * Created once and kept for the instance's life, because onFbActivityResult finds the callback
     * registered in facebookLogin through this manager.
     */
    private final CallbackManager fbCallbackManager = CallbackManager.Factory.create();

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    public void googleLogin(Activity activity) {
        // The ID token is requested for the server client ID kept in resources; without
        // requestIdToken, getIdToken on the account would return null.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_server_client_id))
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), GOOGLE_SIGN_IN);
    }

    public void getGoogleResultIdToken(@Nullable Intent data, GoogleResultIdCallback callback) {
        try {
            // getResult with ApiException.class rethrows a failed or cancelled sign-in as that
            // exception, so those cases land in the catch.
            callback.getResultIdToken(GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class).getIdToken());
        } catch (ApiException e) {
            // Only the status code goes on to the callback; the exception itself is dropped.
            callback.getResultError(e.getStatusCode());
        }
    }

    /** The callback hears the result once onFbActivityResult is handed the activity result. */
    public void facebookLogin(Activity activity, FacebookCallback<LoginResult> callback) {
        // Registered before the login starts, so it is in place when the result is forwarded to
        // onFbActivityResult.
        LoginManager.getInstance().registerCallback(fbCallbackManager, callback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void onFbActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public interface GoogleResultIdCallback {
        void getResultIdToken(String idToken);

        void getResultError(int statusCode);
    }
}
