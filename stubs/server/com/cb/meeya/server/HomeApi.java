package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's calls of the main screen: the anchor lists by country with likes, the
 * countries, the user's list layout and discover page, new users' greetings, the home ads, the
 * rankings, the daily box, the app's config and update, the user's consent and stay time.
 */
final class HomeApi {

    private static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.route("home/anchors", call -> {
            JsonObject me = call.me();
            String code = call.param("country_code", "");
            List<JsonObject> anchors = anchorsOf(server, code);
            JsonObject data = new JsonObject();
            data.addProperty("recommend", anchors.isEmpty());
            if (anchors.isEmpty()) {
                anchors = anchorsOf(server, "ALL");
            }
            data.add("list", page(server, me, anchors, call.intParam("page")));
            return data;
        });
        server.route("home/countries", call -> {
            call.me();
            Map<String, Integer> anchors = new HashMap<>();
            for (JsonObject anchor : anchorsOf(server, "ALL")) {
                anchors.merge(anchor.get("country_code").getAsString(), 1, Integer::sum);
            }
            List<JsonObject> withAnchors = new ArrayList<>();
            for (JsonElement country : server.list("countries")) {
                String code = country.getAsJsonObject().get("code").getAsString();
                if (code.equals("ALL") || anchors.containsKey(code)) {
                    withAnchors.add(country.getAsJsonObject());
                }
            }
            withAnchors.sort(Comparator.comparing((JsonObject c) -> !c.get("code").getAsString().equals("ALL"))
                    .thenComparing(c -> -anchors.getOrDefault(c.get("code").getAsString(), 0)));
            JsonObject data = new JsonObject();
            data.add("languages", server.list("countries"));
            JsonArray newLanguages = new JsonArray();
            withAnchors.forEach(newLanguages::add);
            data.add("newLanguages", newLanguages);
            return data;
        });
        server.route("home/listMode", call -> call.me().has("list_mode") ? call.me().get("list_mode").getAsString() : "a");
        server.route("home/sayHiList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject anchor : call.me().has("said_hi") ? List.<JsonObject>of() : anchorsOf(server, "ALL")) {
                if (anchor.get("online").getAsInt() == 3) {
                    JsonObject bean = new JsonObject();
                    bean.add("id", anchor.get("id"));
                    bean.add("avatar", anchor.get("avatar"));
                    bean.add("hi_text", anchor.get("hi_text"));
                    list.add(bean);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.route("home/sayHi", call -> {
            JsonArray greeted = new JsonArray();
            for (String id : call.param("ids").split(",")) {
                greeted.add(anchor(server, Integer.parseInt(id.trim())).get("id"));
            }
            call.me().add("said_hi", greeted);
            return null;
        });
        server.route("home/ads", call -> {
            call.me();
            JsonObject ads = server.db.getAsJsonObject("home_ads");
            return ads.has(call.param("position")) ? ads.get(call.param("position")) : new JsonArray();
        });
        server.route("home/recommend", call -> {
            JsonObject me = call.me();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject anchor : anchorsOf(server, "ALL")) {
                if (anchor.get("online").getAsInt() == 3 && !anchor.get("id").getAsString().equals(call.param("uid"))) {
                    others.add(anchor);
                }
            }
            return page(server, me, others, 1);
        });
        server.route("home/discover", call -> {
            JsonObject data = new JsonObject();
            data.add("list", page(server, call.me(), anchorsOf(server, "ALL"), call.intParam("page")));
            data.add("config", server.db.get("discover"));
            return data;
        });
        server.route("anchor/like", call -> {
            JsonObject me = call.me();
            JsonElement anchorId = anchor(server, call.intParam("anchor_id")).get("id");
            JsonElement like = likeOf(server, me.get("id"), anchorId);
            if (like != null) {
                server.list("likes").remove(like);
            } else {
                JsonObject added = new JsonObject();
                added.add("from", me.get("id"));
                added.add("to", anchorId);
                server.list("likes").add(added);
            }
            return null;
        });
        server.route("rank/list", call -> {
            call.me();
            List<JsonObject> ranks = new ArrayList<>();
            if (call.intParam("type") == 1) {
                for (JsonObject anchor : anchorsOf(server, "ALL")) {
                    ranks.add(rank(anchor, anchor.get("charm").getAsLong()));
                }
            } else {
                for (JsonElement fortune : server.list("fortunes")) {
                    ranks.add(rank(server.account(fortune.getAsJsonObject().get("uid").getAsInt()),
                            fortune.getAsJsonObject().get("value").getAsLong()));
                }
            }
            ranks.sort(Comparator.comparing((JsonObject r) -> -r.get("value").getAsLong()));
            JsonArray list = new JsonArray();
            ranks.forEach(list::add);
            return list;
        });
        server.route("common/config", call -> {
            JsonObject me = call.me();
            JsonObject config = server.db.getAsJsonObject("app_config").deepCopy();
            config.addProperty("discover", me.has("discover") && me.get("discover").getAsBoolean());
            config.addProperty("privacy", me.has("privacy") && me.get("privacy").getAsBoolean());
            config.addProperty("rate_prompt", me.has("rate_prompt") && me.get("rate_prompt").getAsBoolean());
            me.remove("rate_prompt");
            return config;
        });
        server.route("user/agreePrivacy", call -> {
            call.me().addProperty("privacy", true);
            return null;
        });
        server.route("user/checkUpdate", call -> server.db.get("app_version"));
        server.route("user/status", call -> {
            call.me();
            JsonObject status = new JsonObject();
            status.add("online", anchor(server, call.intParam("uid")).get("online"));
            return status;
        });
        server.route("user/stayTime", call -> {
            JsonObject me = call.me();
            me.addProperty("stay_minutes", call.intParam("minutes"));
            return null;
        });
    }

    static JsonObject anchor(StubServer server, int id) {
        for (JsonElement anchor : server.list("anchors")) {
            if (anchor.getAsJsonObject().get("id").getAsInt() == id) {
                return anchor.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError("404", "No such anchor");
    }

    /** The anchors of a country ("ALL" or "" for all), online ones first, then busy, then offline. */
    private static List<JsonObject> anchorsOf(StubServer server, String countryCode) {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonElement anchor : server.list("anchors")) {
            String code = anchor.getAsJsonObject().get("country_code").getAsString();
            if (countryCode.isEmpty() || countryCode.equals("ALL") || countryCode.equals(code)) {
                anchors.add(anchor.getAsJsonObject());
            }
        }
        anchors.sort(Comparator.comparing((JsonObject a) -> -a.get("online").getAsInt()));
        return anchors;
    }

    /**
     * The [page] of the anchors as the user sees them, with the likes of everyone and the user's own;
     * the user and those the user blocked are left out.
     */
    private static JsonArray page(StubServer server, JsonObject me, List<JsonObject> anchors, int page) {
        anchors = new ArrayList<>(anchors);
        anchors.removeIf(a -> a.get("id").equals(me.get("id"))
                || UgcApi.block(server, me.get("id").getAsInt(), a.get("id").getAsInt()) != null);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(page * PAGE_SIZE, anchors.size()); i++) {
            JsonObject bean = anchors.get(i).deepCopy();
            int likes = 0;
            for (JsonElement like : server.list("likes")) {
                likes += like.getAsJsonObject().get("to").equals(bean.get("id")) ? 1 : 0;
            }
            bean.addProperty("like_num", bean.get("like_num").getAsInt() + likes);
            bean.addProperty("like_state", likeOf(server, me.get("id"), bean.get("id")) != null);
            out.add(bean);
        }
        return out;
    }

    private static JsonElement likeOf(StubServer server, JsonElement from, JsonElement to) {
        for (JsonElement like : server.list("likes")) {
            if (like.getAsJsonObject().get("from").equals(from) && like.getAsJsonObject().get("to").equals(to)) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject rank(JsonObject person, long value) {
        JsonObject rank = new JsonObject();
        rank.add("id", person.get("id"));
        rank.add("nickname", person.get("nickname"));
        rank.add("avatar", person.get("avatar"));
        rank.addProperty("value", value);
        return rank;
    }
}
