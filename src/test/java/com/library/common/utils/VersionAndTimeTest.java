package com.library.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cb.meeya.AppTestCase;

import org.junit.Test;

public class VersionAndTimeTest extends AppTestCase {

    /**
     * The update check offers an update only when the installed version is older, part by part;
     * the call and countdown timers show hours, minutes and seconds.
     */
    @Test
    public void versionsCompareByNumericPartsAndDurationsShowAsHms() {
        assertTrue(AppUtil.compareVersion(AppUtil.getAppVersion(), "1.0.10") < 0);
        assertTrue(AppUtil.compareVersion("1.0.10", "1.0.9") > 0);
        assertEquals(0, AppUtil.compareVersion("1.2", "1.2.0"));
        assertEquals("01:02:05", TimeUtil.getHmsTime(3725000L));
        assertEquals("23:59:59", TimeUtil.getHmsTime(86399 * 1000));
    }
}
