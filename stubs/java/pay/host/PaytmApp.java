package pay.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the Paytm app, which can't be had here: it takes a paytmmp://pay request and
 * answers that the user did not complete the transaction; no money moves.
 */
public class PaytmApp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getData().getQueryParameter("order_no");
        setResult(RESULT_CANCELED, new Intent().putExtra("response",
                "{\"STATUS\":\"TXN_FAILURE\",\"RESPMSG\":\"User has not completed transaction.\",\"ORDERID\":\"" + order + "\"}"));
        finish();
    }
}
