package rtc.host;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the video channel SDK, which can't be had here: users join and leave named
 * channels of this process, and each one in a channel hears the others join and leave. No media
 * flows.
 */
public final class VideoChannel {

    /** What one user in a channel hears of the others. */
    public interface Listener {
        void onUserJoined(String uid);

        void onUserOffline(String uid);
    }

    private static final Map<String, Map<String, Listener>> channels = new HashMap<>();

    private VideoChannel() {
    }

    /** Joins; the joiner hears of those already there, and they of the joiner. */
    public static synchronized void join(String channel, String uid, Listener listener) {
        Map<String, Listener> users = channels.computeIfAbsent(channel, c -> new LinkedHashMap<>());
        for (Map.Entry<String, Listener> other : users.entrySet()) {
            other.getValue().onUserJoined(uid);
            listener.onUserJoined(other.getKey());
        }
        users.put(uid, listener);
    }

    public static synchronized void leave(String channel, String uid) {
        Map<String, Listener> users = channels.get(channel);
        if (users == null || users.remove(uid) == null) {
            return;
        }
        for (Listener other : users.values()) {
            other.onUserOffline(uid);
        }
        if (users.isEmpty()) {
            channels.remove(channel);
        }
    }
}
