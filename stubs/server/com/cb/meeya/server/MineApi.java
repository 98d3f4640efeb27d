package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's calls of the Mine tab: the user's data with balance, VIP, cards and level,
 * the call log, the account's id and password, and deleting the account.
 */
final class MineApi {

    private static final int PAGE_SIZE = 10;
    private static final String[] USER_FIELDS = {"id", "nickname", "avatar", "avatar_verify", "gender",
            "login_type", "role", "vip_state", "vip_expire_at", "introduction", "birthday"};

    static void register(StubServer server) {
        server.route("user/info", call -> userData(server, call.me()));
        server.route("user/callLogs", call -> {
            int id = call.me().get("id").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement record : server.list("call_records")) {
                if (record.getAsJsonObject().get("uid").getAsInt() == id) {
                    mine.add(record.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparing((JsonObject r) -> r.get("created_at").getAsString()).reversed());
            JsonArray records = new JsonArray();
            int from = (call.intParam("page") - 1) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, mine.size()); i++) {
                records.add(mine.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            return page;
        });
        server.route("user/accountPwd", call -> {
            JsonObject pwd = new JsonObject();
            pwd.add("id", call.me().get("id"));
            pwd.add("pwd", call.me().get("password"));
            return pwd;
        });
        server.route("user/destroyAccount", call -> {
            call.me().addProperty("cancelled", true);
            return null;
        });
    }

    /** What the app knows as UserData for the account; its level follows its experience. */
    static JsonObject userData(StubServer server, JsonObject account) {
        JsonObject user = new JsonObject();
        for (String field : USER_FIELDS) {
            if (account.has(field)) {
                user.add(field, account.get(field));
            }
        }
        int vipState = number(account, "vip_state");
        int cards = number(account, "card_num");
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("diamonds", number(account, "diamonds"));
        data.addProperty("card_num", cards);
        data.addProperty("is_card_flag", cards > 0);
        data.addProperty("is_vip_flag", vipState == 1 || vipState == 2);
        data.add("user_levels_info", level(server.list("user_levels"), number(account, "experience")));
        return data;
    }

    /** thresholds[n] is the experience that reaches level n. */
    private static JsonObject level(JsonArray thresholds, int experience) {
        int level = 0;
        while (level + 1 < thresholds.size() && thresholds.get(level + 1).getAsInt() <= experience) {
            level++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_levels", level);
        info.addProperty("empirical_cur", String.valueOf(experience));
        info.addProperty("empirical_value", thresholds.get(Math.min(level + 1, thresholds.size() - 1)).getAsString());
        return info;
    }

    private static int number(JsonObject account, String field) {
        return account.has(field) ? account.get(field).getAsInt() : 0;
    }
}
