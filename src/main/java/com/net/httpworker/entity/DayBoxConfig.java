package com.net.httpworker.entity;

import java.util.ArrayList;

/**
 * The daily treasure box: how long until it opens, out of how long, and the multipliers its
 * turntable draws from.
 */
public class DayBoxConfig {

    private long left_seconds;
    private long total_seconds;
    private ArrayList<String> turntable;

    public long getLeft_seconds() {
        return left_seconds;
    }

    public long getTotal_seconds() {
        return total_seconds;
    }

    public ArrayList<String> getTurntable() {
        return turntable;
    }
}
