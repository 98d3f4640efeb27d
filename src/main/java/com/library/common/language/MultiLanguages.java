package com.library.common.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's own language, saved apart from the system's and applied to every context the app
 * attaches.
 */
public class MultiLanguages {

    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private static SharedPreferences preferences;

    /** Wraps a base context in the app language; the application and every activity call it. */
    public static Context attach(Context base) {
        preferences = base.getSharedPreferences("multi_languages", Context.MODE_PRIVATE);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getAppLanguage());
        return base.createConfigurationContext(config);
    }

    public static Locale getAppLanguage() {
        String language = preferences == null ? null : preferences.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return getSystemLanguage();
        }
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""));
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Saves and applies the language; returns false when the app already uses it. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        if (locale.equals(getAppLanguage())) {
            return false;
        }
        preferences.edit().putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry()).apply();
        Locale.setDefault(locale);
        update(context.getApplicationContext().getResources(), locale);
        update(context.getResources(), locale);
        return true;
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
