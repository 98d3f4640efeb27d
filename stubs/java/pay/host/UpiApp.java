package pay.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for a UPI app, which can't be had here: it takes a upi://pay request and answers that
 * the payment failed, as the user declines it; no money moves.
 */
public class UpiApp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getData().getQueryParameter("order_no");
        setResult(RESULT_OK, new Intent().putExtra("response", "txnId=&responseCode=ZD&Status=FAILURE&txnRef=" + order));
        finish();
    }
}
