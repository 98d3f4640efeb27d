/*
 * Holds fixed integer IDs for two array resources, read as compile-time constants.
 */
package com.cb.meeya.ugc;

public final class R$array {
    public static final int exo_playback_speeds = 2130903042;
    public static final int exo_speed_multiplied_by_100 = 2130903043;

    private R$array() {
    }
}
