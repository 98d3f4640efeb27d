package com.cb.meeya.imkit;

import android.os.SystemClock;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;

public class ScratchTest extends MessageTestCase {
    @Test
    public void scratch() {
        System.out.println("a " + System.currentTimeMillis() + " " + SystemClock.uptimeMillis());
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 8L * 24 * 3600 * 1000);
        System.out.println("b " + System.currentTimeMillis() + " " + SystemClock.uptimeMillis());
        ShadowSystemClock.advanceBy(Duration.ofDays(8));
        System.out.println("c " + System.currentTimeMillis() + " " + SystemClock.uptimeMillis());
    }
}
