package com.net.httpworker.entity;

/**
 * The daily sign-in state: whether the sign-in dialog opens by itself today.
 */
public class SignInConfig {

    private boolean auto_show;

    public boolean isAuto_show() {
        return auto_show;
    }
}
