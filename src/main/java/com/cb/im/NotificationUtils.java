/*
 * Checks whether the app may post notifications and opens the system page where the user can
 * change that, through one shared instance.
 */
package com.cb.im;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.library.common.App;

/**
 * The app's notification permission.
 */
public class NotificationUtils {

    private static final NotificationUtils INSTANCE = new NotificationUtils();

    public static NotificationUtils getInstance() {
        return INSTANCE;
    }

    public boolean isOpenNotification() {
        return NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
    }

    /** The system page of the app's notification settings. */
    public void openNotificationSettingLayout(Context context) {
        // Without a context the app context is used; the new-task flag lets a context that is not
        // an activity start the page.
        Context from = context != null ? context : App.getContext();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, from.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
