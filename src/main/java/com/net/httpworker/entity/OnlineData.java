package com.net.httpworker.entity;

/**
 * A user's online status: 1 offline, 2 busy, 3 online.
 */
public class OnlineData {

    private int online;

    public int getOnline() {
        return online;
    }
}
