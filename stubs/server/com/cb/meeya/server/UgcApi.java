package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The stand-in server's calls of the profile area: changing the profile, unlocking an anchor's
 * album with coins, the users one blocked, and reports about users.
 */
final class UgcApi {

    private static final int PAGE_SIZE = 10;
    private static final String[] ANCHOR_FIELDS = {"id", "nickname", "avatar", "country_icon", "location", "birthday"};

    static void register(StubServer server) {
        server.route("user/update", call -> {
            update(call.me(), call.intParam("type"), call.param("param"));
            return null;
        });
        server.route("user/unlockAlbums", call -> {
            JsonObject me = call.me();
            if (!me.has("unlocked_albums")) {
                me.add("unlocked_albums", new JsonArray());
            }
            JsonArray unlocked = me.getAsJsonArray("unlocked_albums");
            JsonPrimitive anchor = new JsonPrimitive(user(server, call.intParam("anchor_id")).get("id").getAsInt());
            if (!unlocked.contains(anchor)) {
                int price = server.db.getAsJsonObject("app_config").get("lock_album_price").getAsInt();
                if (diamonds(me) < price) {
                    throw new StubServer.ApiError("6003", "Not enough coins");
                }
                me.addProperty("diamonds", diamonds(me) - price);
                unlocked.add(anchor);
            }
            return null;
        });
        server.route("user/blackList", call -> {
            int me = call.me().get("id").getAsInt();
            List<JsonObject> blocked = new ArrayList<>();
            for (JsonElement block : server.list("blocks")) {
                if (block.getAsJsonObject().get("from").getAsInt() == me) {
                    blocked.add(0, anchor(user(server, block.getAsJsonObject().get("to").getAsInt())));
                }
            }
            int from = Math.max((call.intParam("page") - 1) * PAGE_SIZE, 0);
            return blocked.subList(Math.min(from, blocked.size()), Math.min(from + PAGE_SIZE, blocked.size()));
        });
        server.route("user/block", call -> {
            int me = call.me().get("id").getAsInt();
            int uid = user(server, call.intParam("uid")).get("id").getAsInt();
            JsonObject found = block(server, me, uid);
            if (Boolean.parseBoolean(call.param("block")) && found == null) {
                JsonObject block = new JsonObject();
                block.addProperty("from", me);
                block.addProperty("to", uid);
                server.list("blocks").add(block);
            } else if (!Boolean.parseBoolean(call.param("block")) && found != null) {
                server.list("blocks").remove(found);
            }
            return null;
        });
        server.route("user/isBlock", call -> {
            JsonObject block = new JsonObject();
            block.addProperty("uid", call.param("uid"));
            block.addProperty("block", block(server, call.me().get("id").getAsInt(), call.intParam("uid")) != null);
            return block;
        });
        server.route("user/report", call -> {
            JsonObject report = new JsonObject();
            report.add("from", call.me().get("id"));
            report.add("uid", user(server, call.intParam("uid")).get("id"));
            report.addProperty("type", call.intParam("type"));
            report.addProperty("content", call.param("content"));
            server.list("reports").add(report);
            return null;
        });
    }

    /** Type 1 nickname, 2 gender (3 boy, 2 girl), 3 introduction, 4 birthday, 5 avatar in Base64. */
    private static void update(JsonObject me, int type, String param) {
        switch (type) {
            case 1 -> {
                if (param.trim().isEmpty() || param.trim().length() > 20) {
                    throw new StubServer.ApiError("400", "A nickname has 1 to 20 characters");
                }
                me.addProperty("nickname", param.trim());
            }
            case 2 -> {
                if (!param.equals("2") && !param.equals("3")) {
                    throw new StubServer.ApiError("400", "No such gender");
                }
                me.addProperty("gender", Integer.parseInt(param));
            }
            case 3 -> {
                if (param.length() > 200) {
                    throw new StubServer.ApiError("400", "An introduction has at most 200 characters");
                }
                me.addProperty("introduction", param);
            }
            case 4 -> {
                try {
                    if (!LocalDate.parse(param).isBefore(LocalDate.now())) {
                        throw new StubServer.ApiError("400", "A birthday is in the past");
                    }
                } catch (DateTimeParseException e) {
                    throw new StubServer.ApiError("400", "A birthday is yyyy-MM-dd");
                }
                me.addProperty("birthday", param);
            }
            case 5 -> {
                try {
                    if (Base64.getDecoder().decode(param).length == 0) {
                        throw new StubServer.ApiError("400", "No picture");
                    }
                } catch (IllegalArgumentException e) {
                    throw new StubServer.ApiError("400", "The picture is not Base64");
                }
                me.addProperty("avatar", "data:image/jpeg;base64," + param);
            }
            default -> throw new StubServer.ApiError("400", "No such field");
        }
    }

    private static int diamonds(JsonObject account) {
        return account.has("diamonds") ? account.get("diamonds").getAsInt() : 0;
    }

    /** A user by id: an anchor, or else an account. */
    private static JsonObject user(StubServer server, int id) {
        if (server.db.has("anchors")) {
            for (JsonElement anchor : server.list("anchors")) {
                if (anchor.getAsJsonObject().get("id").getAsInt() == id) {
                    return anchor.getAsJsonObject();
                }
            }
        }
        return server.account(id);
    }

    /** What the app knows of a user as AnchorBean in the blacklist. */
    private static JsonObject anchor(JsonObject user) {
        JsonObject anchor = new JsonObject();
        for (String field : ANCHOR_FIELDS) {
            if (user.has(field)) {
                anchor.add(field, user.get(field));
            }
        }
        return anchor;
    }

    static JsonObject block(StubServer server, int from, int to) {
        for (JsonElement block : server.list("blocks")) {
            JsonObject b = block.getAsJsonObject();
            if (b.get("from").getAsInt() == from && b.get("to").getAsInt() == to) {
                return b;
            }
        }
        return null;
    }
}
