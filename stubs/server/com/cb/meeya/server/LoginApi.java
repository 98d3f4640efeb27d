package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in server's sign-in: social logins (1 Google, 2 Facebook, 3 visitor), each making an
 * account the first time and signing the same one in after; the account id and password; and the
 * app's web pages under h5/.
 */
final class LoginApi {

    /** The key the app signs its visitor tokens with (com.cb.tools.JWTUtils). */
    private static final byte[] VISITOR_KEY = "meeya-visitor-v1".getBytes(StandardCharsets.UTF_8);
    private static final String[] USER_FIELDS = {"id", "nickname", "avatar", "gender", "login_type", "role",
            "introduction", "birthday"};

    static void register(StubServer server) {
        server.route("user/socialLogin", call -> {
            int type = call.intParam("login_type");
            JsonObject claims = claims(call.param("access_token"), type == 3);
            JsonElement subject = claims.get(type == 3 ? "device_id" : "sub");
            if (subject == null || subject.isJsonNull()) {
                throw new StubServer.ApiError("7002", "Invalid login token");
            }
            String socialId = type + ":" + subject.getAsString();
            JsonObject account = find(server, "social_id", socialId);
            if (account != null) {
                return session(server, account, false);
            }
            account = new JsonObject();
            int id = 10001;
            JsonArray known = server.list("anchors").deepCopy();
            known.addAll(server.list("accounts"));
            for (JsonElement other : known) {
                id = Math.max(id, other.getAsJsonObject().get("id").getAsInt() + 1);
            }
            account.addProperty("id", id);
            account.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
            account.addProperty("nickname", type == 3 ? "Visitor" + id : claims.get("name").getAsString());
            account.addProperty("avatar", "");
            account.addProperty("gender", 0);
            account.addProperty("role", 1);
            account.addProperty("login_type", type);
            account.addProperty("fav_language", "");
            account.addProperty("social_id", socialId);
            server.list("accounts").add(account);
            return session(server, account, true);
        });
        server.route("user/pwdLogin", call -> {
            JsonObject account = find(server, "id", call.param("uid"));
            if (account == null || !account.get("password").getAsString().equals(call.param("pwd"))) {
                throw new StubServer.ApiError("7001", "Wrong user ID or password");
            }
            return session(server, account, false);
        });
        server.page("h5/privacy", call -> page("Privacy Policy", "<p>We keep your profile, chats and purchases to run"
                + " the service, and never sell them. You can cancel your account in Settings.</p>"));
        server.page("h5/agreement", call -> page("Terms of Service and VIP Agreement", "<p>You must be 18 or older."
                + " Coins and VIP are bought in the store and are not refundable once used.</p>"));
        server.page("h5/feedback", call -> {
            String content = call.param("content", "");
            if (content.isEmpty()) {
                return page("Feedback", "<form method=\"post\"><textarea name=\"content\"></textarea>"
                        + "<button>Send</button></form>");
            }
            if (!server.db.has("feedback")) {
                server.db.add("feedback", new JsonArray());
            }
            server.list("feedback").add(content);
            return page("Feedback", "<p>Thank you, we have received your feedback.</p>");
        });
        server.page("h5/security", call -> {
            JsonObject me = call.me();
            return page("Security Center", "<p>User ID: " + me.get("id").getAsString() + "</p><p>Nickname: "
                    + me.get("nickname").getAsString() + "</p>");
        });
        server.page("h5/orders", call -> {
            JsonElement me = call.me().get("id");
            StringBuilder rows = new StringBuilder();
            if (server.db.has("orders")) {
                for (JsonElement element : server.list("orders")) {
                    JsonObject order = element.getAsJsonObject();
                    if (order.get("account").equals(me)) {
                        rows.append("<li>").append(order.get("order_no").getAsString()).append(' ')
                                .append(order.get("amount").getAsString()).append(' ')
                                .append(order.get("state").getAsString()).append("</li>");
                    }
                }
            }
            return page("My Orders", rows.length() == 0 ? "<p>No orders yet.</p>" : "<ul>" + rows + "</ul>");
        });
    }

    /** A new session for the account, as the app's UserData; a cancelled account gets error 7000. */
    private static JsonObject session(StubServer server, JsonObject account, boolean register) {
        if (account.has("cancelled")) {
            throw new StubServer.ApiError("7000", "This account has been cancelled");
        }
        JsonObject user = new JsonObject();
        for (String field : USER_FIELDS) {
            user.add(field, account.get(field));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", server.issueToken(account.get("id").getAsInt()));
        data.addProperty("register", register);
        data.add("user", user);
        return data;
    }

    private static JsonObject find(StubServer server, String field, String value) {
        for (JsonElement account : server.list("accounts")) {
            JsonElement it = account.getAsJsonObject().get(field);
            if (it != null && it.getAsString().equals(value)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /** The claims of a JWT; a visitor's must carry the app's HS256 signature. */
    private static JsonObject claims(String token, boolean signed) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            throw new StubServer.ApiError("7002", "Invalid login token");
        }
        if (signed) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(VISITOR_KEY, "HmacSHA256"));
                byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
                if (!MessageDigest.isEqual(signature, Base64.getUrlDecoder().decode(parts[2]))) {
                    throw new StubServer.ApiError("7002", "Invalid login token");
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
