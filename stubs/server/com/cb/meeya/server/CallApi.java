package com.cb.meeya.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in server's video calls: setting a call up (refused with a charge code when the caller
 * can't pay its first minute, or has no call card for an anchor whose calls need one), ringing and answering through signals on the IM relay, charging the
 * caller a minute at a time (a call card, else the peer's price in coins), ending it into the call
 * log, and the rating after it.
 */
final class CallApi {

    static void register(StubServer server) {
        server.route("call/create", call -> {
            JsonObject me = call.me();
            JsonObject peer = MessageApi.person(server, call.param("peer_id"));
            if (peer == null) {
                throw new StubServer.ApiError("404", "No such user");
            }
            if (peer.has("vip_only") && !GiftApi.isVip(me)) {
                throw GiftApi.adOffered(me, "vip") ? new StubServer.ApiError("8003", "Watch an ad for VIP")
                        : new StubServer.ApiError("8001", "Only VIP members can call her");
            }
            if (peer.has("card_only") && GiftApi.num(me, "card_num") == 0) {
                // her calls start with a call card: the card store, with an ad that earns one until
                // today's card ad is watched
                throw GiftApi.isToday(me, "ad_reward_card") ? new StubServer.ApiError("8202", "Calls with her need a call card")
                        : new StubServer.ApiError("8201", "Calls with her need a call card");
            }
            if (!canPay(me, peer)) {
                throw GiftApi.adOffered(me, "coin") ? new StubServer.ApiError("8102", "Watch an ad for coins")
                        : new StubServer.ApiError("8101", "Not enough coins for a call");
            }
            JsonObject c = new JsonObject();
            c.addProperty("channel", "call" + (server.list("calls").size() + 1));
            c.add("caller", me.get("id"));
            c.addProperty("callee", peer.get("id").getAsString());
            c.addProperty("source", call.param("source", ""));
            c.addProperty("state", "ringing");
            c.addProperty("consumed", 0);
            server.list("calls").add(c);
            signal(server, c, "invite", me);
            JsonObject data = new JsonObject();
            data.add("channel", c.get("channel"));
            return data;
        });
        server.route("call/info", call -> {
            JsonObject c = ringing(server, call.param("peer_id"), call.me().get("id").getAsString());
            JsonObject data = new JsonObject();
            data.add("channel", c.get("channel"));
            data.add("source", c.get("source"));
            return data;
        });
        server.route("call/answer", call -> {
            JsonObject me = call.me();
            String action = call.param("action");
            boolean mine = action.equals("cancel") || action.equals("missed");
            String id = me.get("id").getAsString();
            JsonObject c = mine ? ringing(server, id, call.param("peer_id")) : ringing(server, call.param("peer_id"), id);
            if (action.equals("accept")) {
                JsonObject caller = server.account(c.get("caller").getAsInt());
                if (!canPay(caller, MessageApi.person(server, id))) {
                    throw new StubServer.ApiError("8101", "The caller can't pay for the call");
                }
                pay(server, c);
                c.addProperty("started", System.currentTimeMillis());
                action = "connected";
            } else if (!action.equals("refuse") && !mine) {
                throw new StubServer.ApiError("400", "No such answer");
            }
            c.addProperty("state", action);
            signal(server, c, action.equals("connected") ? "accept" : action, me);
            return null;
        });
        server.route("call/charge", call -> {
            JsonObject c = byChannel(server, call);
            JsonObject me = call.me();
            if (!c.get("state").getAsString().equals("connected") || !c.get("caller").equals(me.get("id"))) {
                throw new StubServer.ApiError("409", "The call is not on");
            }
            if (!canPay(me, MessageApi.person(server, c.get("callee").getAsString()))) {
                throw new StubServer.ApiError("8101", "Not enough coins to go on");
            }
            pay(server, c);
            return null;
        });
        server.route("call/end", call -> {
            JsonObject c = byChannel(server, call);
            if (c.get("state").getAsString().equals("connected")) {
                c.addProperty("state", "ended");
                c.addProperty("duration", (System.currentTimeMillis() - c.get("started").getAsLong()) / 1000);
                signal(server, c, "end", call.me());
                JsonObject caller = server.account(c.get("caller").getAsInt());
                JsonObject peer = MessageApi.person(server, c.get("callee").getAsString());
                JsonObject record = new JsonObject();
                record.add("uid", caller.get("id"));
                record.add("src_name", peer.get("nickname"));
                record.add("src_avatar", peer.get("avatar"));
                record.add("deduction", c.get("consumed"));
                record.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                record.addProperty("diamonds", GiftApi.num(caller, "diamonds"));
                server.list("call_records").add(record);
            }
            return null;
        });
        server.route("call/income", call -> {
            JsonObject c = byChannel(server, call);
            JsonObject me = call.me();
            JsonObject data = new JsonObject();
            data.addProperty("consumed", c.get("caller").equals(me.get("id")) ? c.get("consumed").getAsInt() : 0);
            data.addProperty("balance", GiftApi.num(me, "diamonds"));
            return data;
        });
        server.route("call/evaluateTags", call -> server.db.get("call_tags"));
        server.route("call/evaluate", call -> {
            JsonObject rating = new JsonObject();
            rating.add("account", call.me().get("id"));
            rating.addProperty("uid", call.param("uid"));
            rating.add("channel", byChannel(server, call).get("channel"));
            rating.addProperty("ids", call.param("ids"));
            rating.addProperty("type", call.intParam("type"));
            server.list("call_ratings").add(rating);
            return null;
        });
    }

    /** A minute of the peer: a call card, else the peer's price in coins. */
    private static boolean canPay(JsonObject me, JsonObject peer) {
        return GiftApi.num(me, "card_num") > 0 || GiftApi.num(me, "diamonds") >= GiftApi.num(peer, "price");
    }

    private static void pay(StubServer server, JsonObject c) {
        JsonObject caller = server.account(c.get("caller").getAsInt());
        if (GiftApi.num(caller, "card_num") > 0) {
            GiftApi.addNum(caller, "card_num", -1);
            return;
        }
        long price = GiftApi.num(MessageApi.person(server, c.get("callee").getAsString()), "price");
        GiftApi.addNum(caller, "diamonds", -price);
        GiftApi.addNum(c, "consumed", price);
    }

    private static JsonObject ringing(StubServer server, String caller, String callee) {
        JsonObject found = null;
        for (JsonElement e : server.list("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("caller").getAsString().equals(caller) && c.get("callee").getAsString().equals(callee)
                    && c.get("state").getAsString().equals("ringing")) {
                found = c;
            }
        }
        if (found == null) {
            throw new StubServer.ApiError("404", "The call is over");
        }
        return found;
    }

    /** The call of the channel, which the user must be in. */
    private static JsonObject byChannel(StubServer server, StubServer.Call call) {
        String me = call.me().get("id").getAsString();
        for (JsonElement e : server.list("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("channel").getAsString().equals(call.param("channel"))
                    && (c.get("caller").getAsString().equals(me) || c.get("callee").getAsString().equals(me))) {
                return c;
            }
        }
        throw new StubServer.ApiError("404", "No such call");
    }

    /** Tells the other side of the call, through the IM relay. */
    private static void signal(StubServer server, JsonObject c, String action, JsonObject from) {
        String me = from.get("id").getAsString();
        String to = c.get("caller").getAsString().equals(me) ? c.get("callee").getAsString() : c.get("caller").getAsString();
        JsonObject content = new JsonObject();
        content.addProperty("action", action);
        content.add("channel", c.get("channel"));
        MessageApi.relay(server, me, to, c.get("channel").getAsString() + "-" + action, "signal", content);
    }
}
