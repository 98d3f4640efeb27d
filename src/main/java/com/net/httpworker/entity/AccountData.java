package com.net.httpworker.entity;

/**
 * The user's coin balance.
 */
public class AccountData {

    private int diamonds;

    public int getDiamonds() {
        return diamonds;
    }
}
