package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;

/**
 * The stand-in server's gifts, daily sign-in, day box and programs. Coins are the account's
 * "diamonds"; VIP is its "vip_state" with "vip_expire_at". A gift sent reaches the receiver's
 * chat as a "gift" message on the IM relay. A refused program order offers a rewarded ad (8003 VIP,
 * 8102 coins) while today's ad reward is still to be had, else the store (8001, 8101). The ad
 * network reports each ad watched to the end; one shown for get_more_cards earns a card.
 */
final class GiftApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.route("gift/list", call -> server.list("gifts"));
        server.route("gift/send", call -> sendGift(server, call));
        server.route("sign/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("auto_show", !signedToday(call.me()));
            return config;
        });
        server.route("sign/list", call -> signList(server, call.me()));
        server.route("sign/in", call -> {
            JsonObject me = call.me();
            if (signedToday(me)) {
                throw new StubServer.ApiError("6301", "You have already checked in today");
            }
            int day = nextSignDay(me);
            addNum(me, "diamonds", server.list("sign_rewards").get(day - 1).getAsInt());
            me.addProperty("sign_day", day);
            me.addProperty("sign_date", LocalDate.now().toString());
            return signList(server, me);
        });
        server.route("ad/reward", call -> adReward(server, call));
        server.route("ad/watched", call -> {
            JsonObject user = server.account(call.intParam("user_id"));
            JsonElement placement = user.remove("ad_placement");
            if (placement != null && placement.getAsString().equals("get_more_cards")) {
                addNum(user, "card_num", server.db.getAsJsonObject("ad_rewards").get("card_num").getAsInt());
                user.addProperty("ad_reward_card", LocalDate.now().toString());
            }
            return null;
        });
        server.route("program/list", call -> programs(server, call.me(), call.param("anchor_id")));
        server.route("program/order", call -> placeProgram(server, call));
        server.route("box/config", call -> boxConfig(server, call.me()));
        server.route("box/open", call -> {
            JsonObject me = call.me();
            if (num(me, "box_open_at") > System.currentTimeMillis()) {
                throw new StubServer.ApiError("6201", "The box is not ready yet");
            }
            JsonObject box = server.db.getAsJsonObject("day_box");
            JsonArray turntable = box.getAsJsonArray("turntable");
            String multiple = turntable.get(RANDOM.nextInt(turntable.size())).getAsString();
            int reward = box.get("diamonds").getAsInt() * Integer.parseInt(multiple.substring(1));
            addNum(me, "diamonds", reward);
            me.addProperty("box_open_at", System.currentTimeMillis() + box.get("wait_seconds").getAsLong() * 1000);
            JsonObject config = boxConfig(server, me);
            config.addProperty("reward", reward);
            return config;
        });
    }

    private static Object adReward(StubServer server, StubServer.Call call) {
        JsonObject me = call.me();
        String type = call.param("type");
        if (!adOffered(me, type)) {
            throw new StubServer.ApiError("6401", "Come back tomorrow for another reward");
        }
        me.addProperty("ad_reward_" + type, LocalDate.now().toString());
        JsonObject rewards = server.db.getAsJsonObject("ad_rewards");
        if (type.equals("coin")) {
            addNum(me, "diamonds", rewards.get("diamonds").getAsInt());
            return rewards.get("diamonds");
        }
        if (num(me, "vip_state") != 1) {
            LocalDate from = isVip(me) ? LocalDate.parse(me.get("vip_expire_at").getAsString()) : LocalDate.now();
            me.addProperty("vip_state", 2);
            me.addProperty("vip_expire_at", from.plusDays(rewards.get("vip_days").getAsInt()).toString());
        }
        return rewards.get("vip_days");
    }

    /** Whether today's ad reward of the type ("coin" or "vip") is still to be had. */
    static boolean adOffered(JsonObject me, String type) {
        return (type.equals("coin") || type.equals("vip")) && !isToday(me, "ad_reward_" + type);
    }

    /** Whether the account's date under the key is today. */
    static boolean isToday(JsonObject me, String key) {
        return me.has(key) && me.get(key).getAsString().equals(LocalDate.now().toString());
    }

    /** The anchor's programs: the official ones and their own, each with the seconds it stays locked. */
    private static JsonArray programs(StubServer server, JsonObject me, String anchorId) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.list("programs")) {
            JsonObject program = item.getAsJsonObject();
            if (!program.has("anchor_id") || program.get("anchor_id").getAsString().equals(anchorId)) {
                JsonObject shown = program.deepCopy();
                shown.addProperty("second", lockedSeconds(server, me, anchorId, program));
                list.add(shown);
            }
        }
        return list;
    }

    /** A program ordered from an anchor stays locked for its cooldown after the order. */
    private static long lockedSeconds(StubServer server, JsonObject me, String anchorId, JsonObject program) {
        long until = 0;
        for (JsonElement item : server.list("program_orders")) {
            JsonObject order = item.getAsJsonObject();
            if (order.get("account").equals(me.get("id")) && order.get("anchor_id").getAsString().equals(anchorId)
                    && order.get("program_id").equals(program.get("programId"))) {
                until = Math.max(until, order.get("time").getAsLong() + program.get("cooldown_seconds").getAsLong() * 1000);
            }
        }
        return Math.max(0, (until - System.currentTimeMillis() + 999) / 1000);
    }

    private static JsonObject placeProgram(StubServer server, StubServer.Call call) {
        JsonObject me = call.me();
        String anchorId = call.param("anchor_id");
        JsonObject program = find(programs(server, me, anchorId), "programId", call.param("program_id"));
        if (program == null) {
            throw new StubServer.ApiError("6501", "This program is not offered");
        }
        if (program.get("second").getAsLong() > 0) {
            throw new StubServer.ApiError("6502", "This program is locked for now");
        }
        if (program.has("vip") && !isVip(me)) {
            throw adOffered(me, "vip") ? new StubServer.ApiError("8003", "Watch an ad for VIP")
                    : new StubServer.ApiError("8001", "This program is for VIP members");
        }
        int price = program.get("programPrice").getAsInt();
        if (num(me, "diamonds") < price) {
            throw adOffered(me, "coin") ? new StubServer.ApiError("8102", "Watch an ad for coins")
                    : new StubServer.ApiError("8101", "Not enough coins");
        }
        addNum(me, "diamonds", -price);
        JsonObject order = new JsonObject();
        order.add("account", me.get("id"));
        order.addProperty("anchor_id", anchorId);
        order.add("program_id", program.get("programId"));
        order.addProperty("price", price);
        order.addProperty("source", call.param("source", ""));
        order.addProperty("project", call.param("project", ""));
        order.addProperty("time", System.currentTimeMillis());
        server.list("program_orders").add(order);
        return find(programs(server, me, anchorId), "programId", call.param("program_id"));
    }

    private static JsonObject sendGift(StubServer server, StubServer.Call call) {
        JsonObject me = call.me();
        JsonObject gift = find(server.list("gifts"), "id", call.param("gift_id"));
        if (gift == null) {
            throw new StubServer.ApiError("6001", "This gift is no longer available");
        }
        int amount = call.intParam("amount");
        if (amount < 1) {
            throw new StubServer.ApiError("6004", "Choose how many to send");
        }
        int cost = gift.get("price").getAsInt() * amount;
        if (gift.has("vip") && !isVip(me)) {
            throw new StubServer.ApiError("6002", "This gift is for VIP members");
        }
        if (gift.has("paid_only") && !StoreApi.hasPaid(server, me)) {
            throw new StubServer.ApiError("6020", "Recharge once to send this gift");
        }
        if (num(me, "diamonds") < cost) {
            throw new StubServer.ApiError("6003", "Not enough coins");
        }
        addNum(me, "diamonds", -cost);
        JsonObject record = new JsonObject();
        record.add("from", me.get("id"));
        record.addProperty("to", call.intParam("peer_id"));
        record.add("gift_id", gift.get("id"));
        record.addProperty("amount", amount);
        record.addProperty("cost", cost);
        record.addProperty("trade_type", call.intParam("trade_type"));
        record.addProperty("channel", call.param("channel", ""));
        record.addProperty("send_type", call.param("send_type", ""));
        record.addProperty("extra", call.param("extra", ""));
        record.addProperty("time", System.currentTimeMillis());
        server.list("gift_records").add(record);
        JsonObject message = new JsonObject();
        message.add("gift_id", gift.get("id"));
        message.add("title", gift.get("title"));
        message.add("icon", gift.get("icon"));
        message.addProperty("amount", amount);
        MessageApi.relay(server, me.get("id").getAsString(), call.param("peer_id"),
                "gift-" + server.list("gift_records").size(), "gift", message);
        JsonObject account = new JsonObject();
        account.add("diamonds", me.get("diamonds"));
        return account;
    }

    private static boolean signedToday(JsonObject me) {
        return isToday(me, "sign_date");
    }

    /** The streak day today's check-in gives: the next after yesterday's, else day 1. */
    private static int nextSignDay(JsonObject me) {
        boolean yesterday = me.has("sign_date")
                && me.get("sign_date").getAsString().equals(LocalDate.now().minusDays(1).toString());
        return yesterday ? (int) num(me, "sign_day") % 7 + 1 : 1;
    }

    private static JsonObject signList(StubServer server, JsonObject me) {
        boolean signed = signedToday(me);
        int today = signed ? (int) num(me, "sign_day") : nextSignDay(me);
        JsonArray days = new JsonArray();
        JsonArray rewards = server.list("sign_rewards");
        for (int day = 1; day <= rewards.size(); day++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", day);
            item.add("diamonds", rewards.get(day - 1));
            item.addProperty("signed", day < today || day == today && signed);
            days.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("days", days);
        data.addProperty("today", today);
        data.addProperty("signed", signed);
        return data;
    }

    private static JsonObject boxConfig(StubServer server, JsonObject me) {
        JsonObject box = server.db.getAsJsonObject("day_box");
        long left = Math.max(0, (num(me, "box_open_at") - System.currentTimeMillis() + 999) / 1000);
        JsonObject config = new JsonObject();
        config.addProperty("open_box", left == 0);
        config.addProperty("left_seconds", left);
        config.add("total_seconds", box.get("wait_seconds"));
        config.add("turntable", box.get("turntable"));
        return config;
    }

    /** vip_state 1 is VIP for good, 2 VIP until vip_expire_at (a date). */
    static boolean isVip(JsonObject me) {
        long state = num(me, "vip_state");
        return state == 1 || state == 2
                && !LocalDate.parse(me.get("vip_expire_at").getAsString()).isBefore(LocalDate.now());
    }

    /** A number of the account; an account made before the field existed has 0. */
    static long num(JsonObject me, String field) {
        return me.has(field) ? me.get(field).getAsLong() : 0;
    }

    static void addNum(JsonObject me, String field, long add) {
        me.addProperty(field, num(me, field) + add);
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
