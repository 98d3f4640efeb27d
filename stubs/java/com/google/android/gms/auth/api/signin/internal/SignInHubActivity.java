package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google's sign-in page (see GoogleSignIn): an e-mail field, Next and Cancel. It
 * ends with the status and, signed in, the account's ID token.
 */
public class SignInHubActivity extends Activity {

    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";

    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in with Google");
        email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("Email");
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(v -> signIn());
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> end(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, null));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(next);
        layout.addView(cancel);
        setContentView(layout);
    }

    /**
     * Google's real page signs in an account through Google; this one accepts any text containing
     * "@" without a password, writes an unsigned ID token itself with the given client ID as
     * audience, and fails only when no network is connected or the "@" is missing.
     */
    private void signIn() {
        String account = email.getText().toString().trim();
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            end(CommonStatusCodes.NETWORK_ERROR, null);
        } else if (!account.contains("@")) {
            end(GoogleSignInStatusCodes.SIGN_IN_FAILED, null);
        } else {
            JsonObject claims = new JsonObject();
            claims.addProperty("iss", "accounts.google.com");
            claims.addProperty("aud", getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID));
            claims.addProperty("sub", account);
            claims.addProperty("email", account);
            claims.addProperty("name", account.substring(0, account.indexOf('@')));
            end(CommonStatusCodes.SUCCESS, encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".");
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onBackPressed() {
        end(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, null);
    }

    private void end(int status, String idToken) {
        setResult(status == CommonStatusCodes.SUCCESS ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra(EXTRA_STATUS, status).putExtra(EXTRA_ID_TOKEN, idToken));
        finish();
    }
}
