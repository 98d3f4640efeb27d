package com.cb.meeya.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The stand-in server's calls of the chat screen: a peer's card, chat files kept for the receiver
 * (served back as they came at im/file) and unblurring a blurred message for its price in coins
 * (a shortage answers 8204, the pay-insufficient offer of coins).
 */
final class ChatApi {

    static void register(StubServer server) {
        server.route("im/peer", call -> {
            call.me();
            JsonObject peer = MessageApi.person(server, call.param("uid"));
            if (peer == null) {
                throw new StubServer.ApiError("404", "No such user");
            }
            return peer;
        });
        server.route("im/upload", call -> {
            call.me();
            JsonObject file = new JsonObject();
            file.addProperty("data", call.param("file"));
            server.list("im_files").add(file);
            return server.url() + "im/file?id=" + server.list("im_files").size() + "&ext=" + call.param("ext");
        });
        server.page("im/file", call -> Base64.getDecoder().decode(
                server.list("im_files").get(call.intParam("id") - 1).getAsJsonObject().get("data").getAsString()));
        server.route("im/unlock", call -> {
            JsonObject me = call.me();
            for (JsonElement e : server.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("msg_id").getAsString().equals(call.param("msg_id")) && m.get("to").getAsString().equals(me.get("id").getAsString())
                        && m.has("hidden")) {
                    int price = m.get("price").getAsInt();
                    int diamonds = me.has("diamonds") ? me.get("diamonds").getAsInt() : 0;
                    if (diamonds < price) {
                        throw new StubServer.ApiError("8204", "Not enough coins");
                    }
                    me.addProperty("diamonds", diamonds - price);
                    JsonObject content = m.getAsJsonObject("content");
                    content.add("message_content", m.remove("hidden"));
                    content.addProperty("is_blur", false);
                    return content;
                }
            }
            throw new StubServer.ApiError("404", "No such message");
        });
    }
}
