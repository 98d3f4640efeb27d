package com.library.common.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.common.App;

/**
 * The app's remote configuration, kept on the device as the last config fetch saved it.
 */
public class ConfigCenter {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    /** Java reaches the instance as {@code ConfigCenter.Companion.get()}, Kotlin as {@code ConfigCenter.get()}. */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public ConfigCenter get() {
            return INSTANCE;
        }
    }

    public static ConfigCenter get() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("config_center", Context.MODE_PRIVATE);
    }

    public void saveConfig(String officeAccount, int lockAlbumPrice, String toWhatsAppUrl) {
        sp().edit().putString("office_account", officeAccount).putInt("lock_album_price", lockAlbumPrice)
                .putString("to_whatsapp_url", toWhatsAppUrl).apply();
    }

    /** The uid of the official (customer service) account. */
    public String getOfficeAccount() {
        return sp().getString("office_account", "");
    }

    /** Diamonds to unlock an anchor's album. */
    public int getLockAlbumPrice() {
        return sp().getInt("lock_album_price", 0);
    }

    public String getToWhatsAppUrl() {
        return sp().getString("to_whatsapp_url", "");
    }
}
