package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Stand-in for the Facebook SDK, whose login service can't be had here. Its login page,
 * FacebookActivity, takes a Facebook account's e-mail or a cancel; the access token is an
 * unsigned JWT naming the account, which the backend stand-in reads as Facebook's would be
 * checked. The callback manager hands activity results to the callbacks registered for them.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
