package com.net.httpworker.entity;

import java.util.List;

/**
 * The day box: whether it can be opened, the wait left and in all, the turntable's multipliers,
 * and after opening, the coins it gave.
 */
public class DayBoxConfig {

    private boolean open_box;
    private long left_seconds;
    private long total_seconds;
    private List<String> turntable;
    private int reward;

    public boolean isOpen_box() {
        return open_box;
    }

    public long getLeft_seconds() {
        return left_seconds;
    }

    public long getTotal_seconds() {
        return total_seconds;
    }

    public List<String> getTurntable() {
        return turntable;
    }

    public int getReward() {
        return reward;
    }
}
