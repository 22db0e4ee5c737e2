// Stand-in for the app's backend server (not available here): a small HTTP server on 127.0.0.1 that answers
// the paths of http/HttpService.kt from what it holds (Store, seeded from data.json) and what the app sends.
// Every answer is {"code":200,"msg":"success","data":...}; refusals carry code 500 (or 401) and data null.
// The OSS stand-in (OssServer) starts and stops with it.
package com.zennedor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One endpoint: the request parameters and the calling user (null if none) in, the "data" payload out. */
    public interface Handler {
        Object handle(Map<String, String> params, User me);
    }

    public static final String EXPIRED = "登录已过期，请重新登录";
    static final Gson GSON = new Gson();                                         // payloads: null fields left out
    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create(); // envelope: "data":null kept

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> guests = new HashSet<>();
    private HttpServer http;
    private ExecutorService pool;
    private OssServer oss;

    public BackendServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data from data.json. */
    public static BackendServer start(int port) throws IOException { return start(port, Store.load()); }

    public static BackendServer start(int port, Store store) throws IOException {
        BackendServer s = new BackendServer(store);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.oss = OssServer.start(0, store);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public Store store() { return store; }

    /** The OSS stand-in's endpoint (OssUtils.ENDPOINT_PROPERTY). */
    public String ossUrl() { return oss.url(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        oss.stop();
    }

    /** Adds an endpoint. path as in HttpService.kt (leading "/" added if missing); "PUT /path" for one method only. */
    public void route(String path, Handler h) {
        int sp = path.indexOf(' ');
        String p = sp < 0 ? path : path.substring(sp + 1);
        routes.put((sp < 0 ? "" : path.substring(0, sp + 1)) + (p.startsWith("/") ? p : "/" + p), h);
    }

    /** Adds an endpoint that a guest (a request without a token: me is null) may call too, a read the app makes before a login. */
    public void guest(String path, Handler h) {
        route(path, h);
        guests.add(path.startsWith("/") ? path : "/" + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Handler h = routes.containsKey(method + " " + path) ? routes.get(method + " " + path) : routes.get(path);
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0 && type.contains("json")) {
                JsonObject o = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else if (body.length > 0) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            Object data;
            synchronized (store) {
                String token = ex.getRequestHeaders().getFirst("token");
                User me = store.userByToken(token);
                boolean guest = (token == null || token.isEmpty()) && guests.contains(path);
                if (me == null && path.startsWith("/user/app/") && !guest) throw new ApiError(401, EXPIRED);
                if (h == null) {
                    status = 404;
                    throw new ApiError(404, "接口不存在：" + path);
                }
                data = h.handle(params, me);
            }
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        } catch (ApiError e) {
            env = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = error(500, "服务器繁忙，请稍后再试");
        }
        if (Boolean.getBoolean("backend.log"))
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + env.get("code"));
        byte[] out = OUT.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", JsonNull.INSTANCE);
        return env;
    }

    /** a=1&b=%E4%BD%A0 -> map (UTF-8, '+' is a space). */
    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on " + s.url() + ", OSS stand-in on " + s.ossUrl());
        Thread.currentThread().join();
    }
}
