package com.net.httpworker.entity;

/**
 * The app's settings from the server, some of them for the user alone.
 */
public class ConfigData {

    private String office_account;
    private int lock_album_price;
    private String to_whatsapp_url;
    /** The user's home page is the discover page. */
    private boolean discover;
    /** The user is asked to rate the app. */
    private boolean rate_prompt;
    /** The user has accepted the terms and the privacy policy. */
    private boolean privacy;

    public String getOffice_account() {
        return office_account;
    }

    public int getLock_album_price() {
        return lock_album_price;
    }

    public String getTo_whatsapp_url() {
        return to_whatsapp_url;
    }

    public boolean isDiscover() {
        return discover;
    }

    public boolean isRate_prompt() {
        return rate_prompt;
    }

    public boolean isPrivacy() {
        return privacy;
    }
}
