package com.library.common.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.common.App;

/**
 * What belongs to the device rather than to an account: the install referrer and the preferred
 * language.
 */
public class DeviceUniquelyId {

    private static final DeviceUniquelyId INSTANCE = new DeviceUniquelyId();

    public static DeviceUniquelyId getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public void saveReferrer(String referrer) {
        sp().edit().putString("referrer", referrer).apply();
    }

    /** The preferred language's code, "" until one is saved. */
    public String readFavoriteLanguage() {
        return sp().getString("favorite_language", "");
    }

    public void saveFavoriteLanguage(String code) {
        sp().edit().putString("favorite_language", code).apply();
    }
}
