package com.library.common;

import android.app.Application;
import android.content.Context;

import com.library.common.base.ActivityLifecycleCallback;
import com.library.common.language.MultiLanguages;

/**
 * The application: keeps the process-wide context, applies the saved app language and follows
 * the live activities.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.getInstance());
    }
}
