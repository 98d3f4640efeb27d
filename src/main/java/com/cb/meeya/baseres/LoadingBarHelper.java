package com.cb.meeya.baseres;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * The loading bar laid over a screen while it waits; it takes the touches meant for the screen.
 * A text set before show applies to that showing only. Main thread only.
 */
public class LoadingBarHelper {

    private static WeakReference<View> bar = new WeakReference<>(null);
    @StringRes
    private static int textRes = R.string.loading_bar_text;

    public static void show(Activity activity) {
        removeBar();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_bar, content, false);
        ((TextView) view.findViewById(R.id.tv_loading_bar)).setText(textRes);
        content.addView(view);
        bar = new WeakReference<>(view);
    }

    public static void show(Fragment fragment) {
        show(fragment.getActivity());
    }

    public static void hide() {
        removeBar();
        textRes = R.string.loading_bar_text;
    }

    private static void removeBar() {
        View view = bar.get();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        bar.clear();
    }

    public static void setText(@StringRes int resId) {
        textRes = resId;
    }
}
