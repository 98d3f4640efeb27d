package com.cb.meeya.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's calls about the user's own account.
 */
final class UserApi {

    static void register(StubServer server) {
        server.route("user/favLanguage", call -> {
            String mine = call.me().get("fav_language").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement language : server.list("fav_languages")) {
                JsonObject bean = language.getAsJsonObject().deepCopy();
                bean.addProperty("checked", bean.get("code").getAsString().equals(mine));
                list.add(bean);
            }
            JsonObject favLanguage = new JsonObject();
            favLanguage.add("list", list);
            return favLanguage;
        });
        server.route("user/setFavLanguage", call -> {
            call.me().addProperty("fav_language", call.param("code"));
            return null;
        });
    }
}
