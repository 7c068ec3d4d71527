package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (the real one can't be had): a small HTTP server on
 * 127.0.0.1 and a free port that answers the paths the app calls, from data kept in memory and
 * seeded from data.json beside it. Replies: {"success":…,"msg":…,"data":{…}} with lists as
 * "list":[…]. The user is known by the "token" header.
 */
public class BackendServer {
    public interface Route {
        JSONObject handle(Request request) throws Exception;
    }

    public static class Request {
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The user that the token names, or null. */
        public JSONObject user;
        public String userAgent;
        public byte[] body;
        public String contentType;

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    public final JSONObject db;
    /** Stored uploads by path (/pic/…); other /pic/ paths are drawn as a solid square. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    /** Every request's path and query, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Every request's User-Agent, in order. */
    public final List<String> userAgents = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer() throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        route("/mag/index/v2/index/config", r -> ok(db.getJSONObject("config")));
        route("/mag/operative/v1/ad/listNotEndByPlace", this::adsByPlace);
        route("/mag/operative/v1/CodeWord/discernCodeWord", r -> {
            JSONObject word = db.getJSONObject("codeWords").getJSONObject(r.param("code"));
            return word == null ? fail("口令不存在") : ok(word);
        });
        CollectionHomeRoutes.register(this);
        WelcomeRoutes.register(this);
        CollectionRoutes.register(this);
    }

    /** The ads of a place ("place" param) that have not ended (endTime, epoch seconds; none = never). */
    JSONObject adsByPlace(Request r) {
        JSONArray ads = new JSONArray();
        JSONArray all = db.getJSONObject("ads").getJSONArray(r.param("place"));
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject ad = all.getJSONObject(i);
            if (!ad.containsKey("endTime") || ad.getLongValue("endTime") > now) ads.add(ad);
        }
        return okList(ads);
    }

    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JSONObject user(String id) {
        for (Object u : db.getJSONArray("users")) {
            if (((JSONObject) u).getString("id").equals(id)) return (JSONObject) u;
        }
        return null;
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("msg", "");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject okList(JSONArray list) {
        JSONObject reply = ok(new JSONObject());
        reply.put("list", list);
        return reply;
    }

    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("msg", msg);
        return reply;
    }

    private void serve(HttpExchange exchange) {
        try {
            Request request = new Request();
            request.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(request.path + (query == null ? "" : "?" + query));
            request.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            userAgents.add(request.userAgent);
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            request.body = exchange.getRequestBody().readAllBytes();
            parseForm(query, request.params);
            if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            for (Object u : db.getJSONArray("users")) {
                if (token != null && token.equals(((JSONObject) u).getString("token"))) request.user = (JSONObject) u;
            }
            if (request.path.startsWith("/pic/")) {
                byte[] file = files.containsKey(request.path) ? files.get(request.path) : solidPng(request.path);
                send(exchange, 200, file, "image/png");
                return;
            }
            Route route = routes.get(request.path);
            JSONObject reply;
            synchronized (db) {
                reply = route == null ? fail("no such path") : route.handle(request);
            }
            send(exchange, route == null ? 404 : 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            try {
                send(exchange, 500, fail(String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
            } catch (Exception ignored) {
            }
        }
    }

    /** A 64×64 PNG of one colour taken from the path. */
    static byte[] solidPng(String path) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 64);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, byte[] body, String type) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws Exception {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
