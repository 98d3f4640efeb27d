package ads.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stands in for the ad mediation network, which can't be had here: an ad unit loads at once, and
 * showing it opens a plain placeholder over the screen. The network reports the ad shown, then, as
 * its video (of no length) ends while the placeholder shows, watched to the end, and when the user
 * closes the placeholder, closed. An ad watched to the end is also
 * reported to the app's server (the system property meeya.server) for the user the app named, as
 * a network's server-to-server reward callback is; the server grants any reward. It earns nothing.
 */
public final class AdNetwork {

    /** An ad as the network reports it. */
    public static final class Ad {
        public final String adUnitId;
        public final String format;
        public final String networkName = "stand-in";
        public final String countryCode = Locale.getDefault().getCountry();
        public final String currency = "USD";
        public final double revenue = 0;

        Ad(String adUnitId, String format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }
    }

    public interface Listener {
        void onShown(Ad ad);

        void onCompleted(Ad ad);

        void onClosed(Ad ad);
    }

    private static final Set<String> loaded = new HashSet<>();
    private static String userId = "";

    private AdNetwork() {
    }

    /** The app's user, whom the network names to the app's server. */
    public static void setUserId(String id) {
        userId = id;
    }

    public static void load(String adUnitId) {
        loaded.add(adUnitId);
    }

    public static boolean isLoaded(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /** Shows the loaded ad of the unit; the unit must be loaded again for the next one. */
    public static void show(Activity activity, String adUnitId, String format, Listener listener) {
        loaded.remove(adUnitId);
        Ad ad = new Ad(adUnitId, format);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setId(android.R.id.closeButton);
        placeholder.setText("Ad · tap to close");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable videoEnd = () -> {
            reportWatched(ad);
            listener.onCompleted(ad);
        };
        dialog.setOnDismissListener(d -> {
            // the close shows only once the video has ended
            if (handler.hasCallbacks(videoEnd)) {
                handler.removeCallbacks(videoEnd);
                videoEnd.run();
            }
            listener.onClosed(ad);
        });
        dialog.show();
        listener.onShown(ad);
        handler.post(videoEnd);
    }

    private static void reportWatched(Ad ad) {
        try {
            new URL(System.getProperty("meeya.server") + "ad/watched?user_id=" + userId + "&ad_unit=" + ad.adUnitId)
                    .openStream().close();
        } catch (IOException e) {
            // a lost callback: the app's server grants nothing
        }
    }
}
