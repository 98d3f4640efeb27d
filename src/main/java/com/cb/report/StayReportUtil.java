package com.cb.report;

import java.util.Collections;

/**
 * Reports how long the user has stayed in the app.
 */
public class StayReportUtil {

    public static void reportTime(int minutes) {
        Analytics.INSTANCE.track("app_stay_time", Collections.singletonMap("minutes", minutes));
    }
}
