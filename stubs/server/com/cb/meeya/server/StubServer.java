package com.cb.meeya.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: a plain HTTP server on a loopback port that
 * keeps its state in memory, seeded from seed.json, and answers the calls of com.net.httpworker
 * in the app's envelope {errorCode, errorMsg, data}. The app finds it through the system property
 * meeya.server, which start() sets.
 */
public final class StubServer {

    /** One call of the app: its form and query fields, and the account its token names. */
    public interface Route {
        Object answer(Call call);
    }

    /** A business error: reaches the app as its errorCode and errorMsg. */
    public static final class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final class Call {
        private final Map<String, String> params;
        private final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new ApiError("400", "Missing " + name);
            }
            return value;
        }

        public String param(String name, String fallback) {
            return params.getOrDefault(name, fallback);
        }

        public int intParam(String name) {
            return Integer.parseInt(param(name));
        }

        /** The logged-in account of the call. */
        public JsonObject me() {
            Integer id = tokens.get(token);
            if (replaced.contains(token)) {
                throw new ApiError("402", "Your account has logged in on another device");
            }
            if (id == null || account(id).has("cancelled")) {
                throw new ApiError("401", "Please log in again");
            }
            return account(id);
        }
    }

    private static StubServer running;

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> pages = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Sessions that a later login of their account ended. */
    private final Set<String> replaced = new HashSet<>();
    private final HttpServer http;
    /** The server's data, as seed.json gives it and the calls change it. */
    public JsonObject db;

    private StubServer() throws IOException {
        UserApi.register(this);
        StoreApi.register(this);
        LoginApi.register(this);
        MineApi.register(this);
        HomeApi.register(this);

        MessageApi.register(this);
        GiftApi.register(this);
        UgcApi.register(this);
        AnchorApi.register(this);
        CallApi.register(this);
        ChatApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    /** Starts the server once per process and points the app at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("meeya.server", running.url());
        }
        return running;
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /** Back to the seed data, with no one logged in; the seed's pictures ("pic/...") are at this server. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"pic/", "\"" + url() + "pic/");
            db = JsonParser.parseString(seed).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        replaced.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A web page: the route answers its HTML (or a file's bytes), a business error shows as the page's text. */
    public void page(String path, Route route) {
        pages.put(path, route);
    }

    /** A new session for the account, which ends its earlier ones; the token is what the app sends back. */
    public synchronized String issueToken(int accountId) {
        String token = UUID.randomUUID().toString();
        tokens.forEach((old, id) -> {
            if (id == accountId) {
                replaced.add(old);
            }
        });
        tokens.put(token, accountId);
        return token;
    }

    public JsonObject account(int id) {
        for (JsonElement account : db.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("id").getAsInt() == id) {
                return account.getAsJsonObject();
            }
        }
        throw new ApiError("404", "No such user");
    }

    public JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parse(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        String token = exchange.getRequestHeaders().getFirst("token");
        if (path.startsWith("pic/")) {
            // the placeholder pictures of stubs/data/pic
            try (InputStream picture = StubServer.class.getResourceAsStream("/" + path)) {
                send(exchange, "image/png", picture.readAllBytes());
            }
            return;
        }
        if (pages.containsKey(path)) {
            Object page;
            synchronized (this) {
                try {
                    page = pages.get(path).answer(new Call(params, token));
                } catch (ApiError e) {
                    page = "<html><body><p>" + e.getMessage() + "</p></body></html>";
                }
            }
            if (page instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) page);
            } else {
                send(exchange, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        synchronized (this) {
            try {
                if (route == null) {
                    throw new ApiError("404", "No such call");
                }
                Object data = route.answer(new Call(params, token));
                envelope.addProperty("errorCode", "0");
                envelope.addProperty("errorMsg", "");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("errorCode", e.code);
                envelope.addProperty("errorMsg", e.getMessage());
            }
        }
        send(exchange, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
