/*
 * Builds an HS256-signed JWT whose claims carry the given device id and the issue time, signed
 * with the class's constant key.
 */
package com.cb.tools;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The visitor's login token: a JWT (HS256) naming the device, signed with the app's visitor key.
 */
public class JWTUtils {

    private static final byte[] VISITOR_KEY = "meeya-visitor-v1".getBytes(StandardCharsets.UTF_8);
    /**
     * URL-safe Base64 without padding or line breaks, the encoding that JWT segments use.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    public static String JWTGenerate(String androidId) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("device_id", androidId);
        // iat is counted in seconds, so the milliseconds are divided by 1000.
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String content = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encode(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(VISITOR_KEY, "HmacSHA256"));
            // The HMAC covers the encoded header and claims joined by a dot, and its encoding
            // becomes the third segment.
            return content + "." + encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, FLAGS);
    }
}
