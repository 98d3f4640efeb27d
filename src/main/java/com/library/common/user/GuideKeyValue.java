/*
 * Each guide is a boolean in one preferences file, false until it is marked. The save methods
 * write with apply, which changes the in-memory value at once and the file later, so a read right
 * after a save sees the new value.
 */
package com.library.common.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.common.App;

/**
 * Which one-time guides the user has seen, kept on the device.
 */
public class GuideKeyValue {

    private static final GuideKeyValue INSTANCE = new GuideKeyValue();

    public static GuideKeyValue getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("guide_key_value", Context.MODE_PRIVATE);
    }

    public void saveFreeMatch(boolean show) {
        sp().edit().putBoolean("free_match", show).apply();
    }

    public boolean isDisplayDayBox() {
        return sp().getBoolean("display_day_box", false);
    }

    /**
     * Only ever writes true; nothing here turns the flag back off.
     */
    public void saveDisplayDayBox() {
        sp().edit().putBoolean("display_day_box", true).apply();
    }

    /** Whether the chat's finger hint has been shown. */
    public boolean isShowChatFinger() {
        return sp().getBoolean("chat_finger", false);
    }

    public void saveShowChatFinger() {
        sp().edit().putBoolean("chat_finger", true).apply();
    }
}
