/*
 * Computes an age in whole years from a birthday string, returning an empty string for null or
 * unparsable input.
 */
package com.cb.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ages from birthdays.
 */
public class AgeUtil {

    /** The age in full years today of a "yyyy-MM-dd" birthday; "" when there is none. */
    public static String getAge(String birthday) {
        if (birthday == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        try {
            // The default lenient parse rolls out-of-range fields over rather than failing.
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // The birthday has not come yet this year: someone born on a month's 15th gets a year gap
        // one too large on that month's 14th.
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(age);
    }
}
