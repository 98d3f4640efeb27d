package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's calls of the Message tab: the IM relay between accounts (an account sends
 * and learns whom it wrote to, the receiver's app polls for what came), intimacy lists, like lists
 * and their unlock, the do-not-disturb switch, the message-page ads and the video history.
 */
final class MessageApi {

    private static final int PAGE_SIZE = 20;

    static void register(StubServer server) {
        server.route("im/send", call -> {
            JsonObject me = call.me();
            if (person(server, call.param("to")) == null) {
                throw new StubServer.ApiError("404", "No such user");
            }
            if (UgcApi.block(server, call.intParam("to"), me.get("id").getAsInt()) != null) {
                throw new StubServer.ApiError("403", "This user has blocked you");
            }
            JsonObject m = relay(server, me.get("id").getAsString(), call.param("to"), call.param("msg_id"), call.param("type"),
                    JsonParser.parseString(call.param("content")));
            JsonObject sender = person(server, me.get("id").getAsString());
            if (call.param("type").equals("blur_text") && sender.has("price")) {
                // an anchor's paid text (an anchor's record has a price): the receiver gets it blurred and
                // im/unlock shows it for the anchor's price
                JsonObject content = m.getAsJsonObject("content");
                m.add("hidden", content.remove("message_content"));
                m.add("price", sender.get("price"));
                content.addProperty("is_blur", true);
            }
            return user(person(server, call.param("to")));
        });
        server.route("im/sync", call -> {
            String me = call.me().get("id").getAsString();
            long since = Long.parseLong(call.param("since", "0"));
            JsonArray messages = new JsonArray();
            JsonArray users = new JsonArray();
            for (JsonElement e : server.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("to").getAsString().equals(me) && m.get("id").getAsLong() > since) {
                    messages.add(m);
                    users.add(user(person(server, m.get("from").getAsString())));
                }
            }
            JsonObject sync = new JsonObject();
            sync.add("messages", messages);
            sync.add("users", users);
            sync.addProperty("i_like", likes(server, me, "from").size());
            sync.addProperty("liked_me", likes(server, me, "to").size());
            sync.add("broadcasts", server.db.get("broadcasts"));
            return sync;
        });
        server.route("im/intimacy", call -> {
            String me = call.me().get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("intimacy")) {
                JsonObject entry = e.getAsJsonObject();
                JsonArray pair = entry.getAsJsonArray("users");
                if (entry.get("type").getAsString().equals(call.param("type")) && pair.contains(call.me().get("id"))) {
                    String other = pair.get(0).getAsString().equals(me) ? pair.get(1).getAsString() : pair.get(0).getAsString();
                    list.add(person(server, other));
                }
            }
            return list;
        });
        server.route("user/disturbStatus", call -> disturb(call.me()));
        server.route("user/setDisturbStatus", call -> {
            JsonObject me = call.me();
            me.addProperty("disturb", !disturb(me).get("is_switch").getAsBoolean());
            return disturb(me);
        });
        server.route("common/ads", call -> {
            JsonObject ads = server.db.getAsJsonObject("ads");
            return ads != null && ads.has(call.param("type")) ? ads.get(call.param("type")) : new JsonObject();
        });
        server.route("user/adShow", call -> {
            JsonObject config = server.db.getAsJsonObject("ad_show");
            JsonObject view = new JsonObject();
            view.addProperty("view", config != null && config.has(call.param("key")) && config.get(call.param("key")).getAsBoolean());
            if (view.get("view").getAsBoolean()) {
                // the placement of the ad the app shows next, for the ad network's report of it
                call.me().addProperty("ad_placement", call.param("key"));
            }
            return view;
        });
        server.route("user/likeList", call -> likePage(server, call, "from", "to"));
        server.route("user/likedMeList", call -> likePage(server, call, "to", "from"));
        server.route("user/blurPay", call -> {
            int vipState = call.me().has("vip_state") ? call.me().get("vip_state").getAsInt() : 0;
            if (vipState != 1 && vipState != 2) {
                throw new StubServer.ApiError("8001", "Become VIP to see who likes you");
            }
            return null;
        });
        server.route("video/history", call -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : server.list("video_history")) {
                if (e.getAsJsonObject().get("uid").equals(call.me().get("id"))) {
                    mine.add(e);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", page(mine, call.intParam("page")));
            return page;
        });
    }

    /** Puts a message from one account to another on the relay, for the receiver's next poll. */
    static JsonObject relay(StubServer server, String from, String to, String msgId, String type, JsonElement content) {
        JsonArray messages = server.list("messages");
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.size() + 1);
        m.addProperty("msg_id", msgId);
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("type", type);
        m.add("content", content);
        m.addProperty("time", System.currentTimeMillis());
        messages.add(m);
        return m;
    }

    /** An account or anchor as others may see it (an anchor record when there is one). */
    static JsonObject person(StubServer server, String id) {
        for (String list : new String[]{"anchors", "accounts"}) {
            JsonArray people = server.list(list);
            for (int i = 0; people != null && i < people.size(); i++) {
                JsonObject p = people.get(i).getAsJsonObject();
                if (p.get("id").getAsString().equals(id)) {
                    JsonObject seen = p.deepCopy();
                    seen.remove("password");
                    return seen;
                }
            }
        }
        return null;
    }

    /** How the IM service shows a person: id, name and avatar. */
    private static JsonObject user(JsonObject person) {
        JsonObject user = new JsonObject();
        user.addProperty("id", person.get("id").getAsString());
        user.add("nickname", person.get("nickname"));
        user.add("avatar", person.get("avatar"));
        return user;
    }

    private static JsonObject disturb(JsonObject account) {
        JsonObject status = new JsonObject();
        status.addProperty("is_switch", account.has("disturb") && account.get("disturb").getAsBoolean());
        return status;
    }

    /** The likes whose [side] ("from" or "to") is the account, newest first. */
    private static List<JsonObject> likes(StubServer server, String id, String side) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("likes")) {
            if (e.getAsJsonObject().get(side).getAsString().equals(id)) {
                found.add(0, e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject likePage(StubServer server, StubServer.Call call, String mySide, String otherSide) {
        List<JsonElement> people = new ArrayList<>();
        for (JsonObject like : likes(server, call.me().get("id").getAsString(), mySide)) {
            JsonObject person = person(server, like.get(otherSide).getAsString());
            if (person != null) {
                people.add(person);
            }
        }
        JsonObject data = new JsonObject();
        data.add("likelist", page(people, call.intParam("page")));
        data.addProperty("total", people.size());
        return data;
    }

    private static JsonArray page(List<JsonElement> all, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(page * PAGE_SIZE, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
