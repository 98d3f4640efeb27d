package com.library.common;

/**
 * Build flavour constants.
 */
public class BuildConstant {

    /** The flavour: 12 is the direct-download build, 43 and 44 the Pro and Lite builds. */
    public static int APP_ID = 1;

    /** Prefix of the link a user shares. */
    public static String APP_URL = "https://play.google.com/store/apps/details?id=com.cb.meeya";

    /** Address of the app's server: the system property meeya.server, else this machine. */
    public static String BASE_URL = System.getProperty("meeya.server", "http://localhost:8080/");
}
