/*
 * Holds whether do-not-disturb is switched on, read through getIs_switch.
 */
package com.net.httpworker.entity;

/**
 * The do-not-disturb setting.
 */
public class DisturbEntity {

    private boolean is_switch;

    public boolean getIs_switch() {
        return is_switch;
    }
}
