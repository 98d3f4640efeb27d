package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Set;

/**
 * The stand-in server's store: the coin balance, products by shelf, payment methods, orders and
 * their verification, which grants coins, cards or VIP days, and the store's reports. An order is
 * granted only when its payment host has marked it paid (its paid_id) and the app shows the same
 * payment id.
 */
final class StoreApi {

    /** Shelves that offer only to an account that has never paid. */
    private static final Set<String> FIRST_TIME = Set.of("new_pack", "first_charge", "first_vip");

    static void register(StubServer server) {
        server.route("user/account", call -> {
            JsonObject account = new JsonObject();
            account.addProperty("diamonds", balance(call.me(), "diamonds"));
            return account;
        });
        server.route("product/list", call -> shelf(server, call.me(), call.param("shelf")));
        server.route("product/payments", call -> server.list("payments"));
        server.route("product/createOrder", call -> createOrder(server, call));
        server.route("product/verifyOrder", call -> verifyOrder(server, call));
        server.route("product/nextOffer", call -> {
            // the first offer not given to this account today, in the order of the list
            JsonObject me = call.me();
            if (!GiftApi.isToday(me, "offers_day")) {
                me.addProperty("offers_day", LocalDate.now().toString());
                me.add("offers_given", new JsonArray());
            }
            JsonArray given = me.getAsJsonArray("offers_given");
            for (JsonElement offer : server.list("no_thanks")) {
                JsonObject it = offer.getAsJsonObject();
                if (!given.contains(it.get("action"))
                        && (!it.has("shelf") || shelf(server, me, it.get("shelf").getAsString()).size() > 0)) {
                    given.add(it.get("action"));
                    return it.get("action").getAsString();
                }
            }
            return "dismiss";
        });
        server.route("product/popupShow", call -> {
            JsonObject me = call.me();
            String key = "popup_shows_" + call.param("kind");
            me.addProperty(key, me.has(key) ? me.get(key).getAsInt() + 1 : 1);
            return null;
        });
        server.route("report/callLocation", call -> {
            JsonObject report = new JsonObject();
            report.add("account", call.me().get("id"));
            report.addProperty("location", call.param("location"));
            server.list("call_locations").add(report);
            return null;
        });
    }

    /** The products on a shelf for this account. */
    private static JsonArray shelf(StubServer server, JsonObject me, String shelf) {
        JsonArray products = new JsonArray();
        if (FIRST_TIME.contains(shelf) && hasPaid(server, me)) {
            return products;
        }
        for (JsonElement product : server.list("products")) {
            if (product.getAsJsonObject().getAsJsonArray("shelves").contains(new JsonPrimitive(shelf))) {
                products.add(product);
            }
        }
        return products;
    }

    static boolean hasPaid(StubServer server, JsonObject me) {
        for (JsonElement order : server.list("orders")) {
            JsonObject it = order.getAsJsonObject();
            if (it.get("account").equals(me.get("id")) && it.get("state").getAsString().equals("granted")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject createOrder(StubServer server, StubServer.Call call) {
        JsonObject me = call.me();
        JsonObject product = find(server.list("products"), "id", call.param("product_id"));
        if (product == null) {
            throw new StubServer.ApiError("8501", "No such product");
        }
        boolean offered = false;
        for (JsonElement shelf : product.getAsJsonArray("shelves")) {
            offered |= shelf(server, me, shelf.getAsString()).contains(product);
        }
        if (!offered) {
            throw new StubServer.ApiError("8502", "This offer is no longer available");
        }
        JsonObject payment = find(server.list("payments"), "settle_style", call.param("settle_style"));
        if (payment == null) {
            throw new StubServer.ApiError("8503", "This payment method is not available");
        }
        double price = product.get("goo_price").getAsDouble();
        if (price < payment.get("minimum_limit").getAsDouble()) {
            throw new StubServer.ApiError("8504", "The price is below this payment method's minimum");
        }
        JsonArray orders = server.list("orders");
        String orderNo = "MY" + (100001 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.add("account", me.get("id"));
        order.add("product_id", product.get("id"));
        order.add("settle_style", payment.get("settle_style"));
        order.addProperty("source", call.param("source", ""));
        order.add("amount", product.get("goo_price"));
        order.addProperty("state", "created");
        orders.add(order);
        JsonObject pay = order.deepCopy();
        pay.remove("account");
        pay.remove("state");
        if (payment.has("pay_url")) {
            pay.addProperty("pay_url", payment.get("pay_url").getAsString() + "?order_no=" + orderNo
                    + "&amount=" + product.get("goo_price").getAsString());
        }
        return pay;
    }

    /** Grants a paid order's product to its buyer, once. */
    private static String verifyOrder(StubServer server, StubServer.Call call) {
        JsonObject me = call.me();
        JsonObject order = find(server.list("orders"), "order_no", call.param("order_no"));
        if (order == null || !order.get("account").equals(me.get("id"))) {
            throw new StubServer.ApiError("8505", "No such order");
        }
        if (order.get("state").getAsString().equals("granted")) {
            throw new StubServer.ApiError("8506", "This order was already granted");
        }
        if (!order.has("paid_id") || !order.get("paid_id").getAsString().equals(call.param("pay_id", ""))) {
            throw new StubServer.ApiError("8507", "This order is not paid");
        }
        JsonObject grant = find(server.list("products"), "id", order.get("product_id").getAsString())
                .getAsJsonObject("grant");
        for (String balance : new String[]{"diamonds", "card_num"}) {
            if (grant.has(balance)) {
                me.addProperty(balance, balance(me, balance) + grant.get(balance).getAsInt());
            }
        }
        if (grant.has("vip_days")) {
            LocalDate today = LocalDate.now();
            LocalDate until = me.has("vip_expire_at") && balance(me, "vip_state") != 0
                    ? LocalDate.parse(me.get("vip_expire_at").getAsString()) : today;
            me.addProperty("vip_state", Math.max(balance(me, "vip_state"), 1));
            me.addProperty("vip_expire_at", (until.isAfter(today) ? until : today).plusDays(grant.get("vip_days").getAsLong()).toString());
        }
        order.addProperty("state", "granted");
        return order.get("order_no").getAsString();
    }

    private static int balance(JsonObject account, String field) {
        return account.has(field) ? account.get(field).getAsInt() : 0;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
