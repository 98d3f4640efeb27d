package com.net.httpworker.entity;

/**
 * One line of the broadcast strip, e.g. a gift sent or a recharge made.
 */
public class BroadcastInfo {

    private String content;

    public String getContent() {
        return content;
    }
}
