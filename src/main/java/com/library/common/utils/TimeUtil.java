package com.library.common.utils;

import java.util.Locale;

/**
 * Time formats.
 */
public class TimeUtil {

    /** A duration as hours, minutes and seconds: 3725000 ms as "01:02:05". */
    public static String getHmsTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getHmsTime(int ms) {
        return getHmsTime((long) ms);
    }
}
