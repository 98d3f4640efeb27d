package pay.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for Google Play billing, which can't be had here: no purchase sheet opens and nothing
 * is bought; the answer is that the user cancelled. A test may give it another sheet.
 */
public final class PlayBilling {

    public interface Listener {
        void onPurchased(String purchaseToken);

        void onCancelled();
    }

    /** What the purchase sheet does with a purchase. */
    public interface Sheet {
        void show(Activity activity, String productId, String orderNo, Listener listener);
    }

    public static Sheet sheet = (activity, productId, orderNo, listener) ->
            new Handler(Looper.getMainLooper()).post(listener::onCancelled);

    private PlayBilling() {
    }

    public static void purchase(Activity activity, String productId, String orderNo, Listener listener) {
        sheet.show(activity, productId, orderNo, listener);
    }
}
