/*
 * Converts dp to pixels, resolves colour resources and reads the status bar's height from the
 * platform's own dimension resource.
 */
package com.library.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Sizes and colours for views.
 */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, cast
        // to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
