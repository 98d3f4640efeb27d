/*
 * Tracks, in creation order, the activities that are created and not yet destroyed, and which of
 * them is in front. The lifecycle callbacks that App registers feed it. Created and resumed
 * activities become current.
 */
package com.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the live activities and the one in front.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleCallback INSTANCE = new ActivityLifecycleCallback();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityLifecycleCallback getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns a copy, so callers can iterate over it while activities come and go.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // With A then B created and B destroyed, A becomes current again before it is resumed;
            // with none left the result is null.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
