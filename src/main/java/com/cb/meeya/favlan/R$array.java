package com.cb.meeya.favlan;

public final class R$array {
    /**
     * Entries start at index 2 of type 0x03, not at zero.
     */
    public static final int exo_playback_speeds = 0x7f030002;
    public static final int exo_speed_multiplied_by_100 = 0x7f030003;

    private R$array() {}
}
