package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Facebook's login page (see CallbackManager): an e-mail field, Log In and Cancel.
 * It ends with the access token, an error, or neither for a cancel.
 */
public class FacebookActivity extends Activity {

    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Log in with Facebook");
        email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("Email");
        Button logIn = new Button(this);
        logIn.setId(android.R.id.button1);
        logIn.setText("Log In");
        logIn.setOnClickListener(v -> logIn());
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> end(RESULT_CANCELED, new Intent()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(logIn);
        layout.addView(cancel);
        setContentView(layout);
    }

    /**
     * Facebook's real page checks the account with Facebook; this one takes any text containing
     * "@" without a password, builds an unsigned token itself, and fails only when no network is
     * connected or the "@" is missing.
     */
    private void logIn() {
        String account = email.getText().toString().trim();
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            end(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "net::ERR_INTERNET_DISCONNECTED"));
        } else if (!account.contains("@")) {
            end(RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "Invalid email address"));
        } else {
            JsonObject claims = new JsonObject();
            claims.addProperty("iss", "facebook.com");
            claims.addProperty("sub", account);
            claims.addProperty("name", account.substring(0, account.indexOf('@')));
            claims.add("scope", new Gson().toJsonTree(getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
            end(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + "."));
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onBackPressed() {
        end(RESULT_CANCELED, new Intent());
    }

    private void end(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
