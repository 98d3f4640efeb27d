package com.cb.meeya.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's anchor page: an anchor's profile with its likes, album and whether the
 * user has unlocked it, comments and tags.
 */
final class AnchorApi {

    static void register(StubServer server) {
        server.route("anchor/info", call -> {
            JsonObject me = call.me();
            JsonObject anchor = HomeApi.anchor(server, call.intParam("anchor_id"));
            int likes = anchor.get("like_num").getAsInt();
            boolean liked = false;
            for (JsonElement like : server.list("likes")) {
                if (like.getAsJsonObject().get("to").equals(anchor.get("id"))) {
                    likes++;
                    liked |= like.getAsJsonObject().get("from").equals(me.get("id"));
                }
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("like", likes);
            JsonObject data = new JsonObject();
            data.add("anchor", anchor);
            data.addProperty("checkLike", liked ? 1 : 2);
            data.add("profile", profile);
            data.add("album", anchor.get("albums"));
            data.addProperty("albums_unlock", me.has("unlocked_albums")
                    && me.getAsJsonArray("unlocked_albums").contains(anchor.get("id")));
            data.add("marks", anchor.get("marks"));
            data.add("mark_counts", anchor.get("mark_counts"));
            return data;
        });
    }
}
