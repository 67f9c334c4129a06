package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stands in for the shop's backend server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 that serves every ApiEndpointInterface call from in-memory state loaded from
 * stubs/backend/seed.json (users, customers, products, pantries, lists, carts, orders, invoices,
 * notifications); changes stay in memory (start() reloads the seed). Calls are dispatched on the last path
 * segment (the method name), so every base URL of the app reaches it. POST /token logs in; every
 * other call needs "Authorization: Bearer &lt;token&gt;", else HTTP 403 (the app's expired session; the JVM's HttpURLConnection drops a 401 body on streamed POSTs).
 * Replies: HTTP 200 {"Message", "ResponseCode" ("200" ok), "Result"}. Request keys are read
 * case-insensitively. Handlers live per area: AccountApi, CatalogApi, CartApi, OrderApi.
 */
public class ShopBackend {

    /** One API method: gets the call, returns the reply object (use ok/reply) or throws Fail. */
    public interface Handler {
        JsonObject handle(Call c) throws Exception;
    }

    /** A domain failure: HTTP 200 with this ResponseCode and Message. */
    @SuppressWarnings("serial")
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final File seedFile;
    private final int requestedPort;
    private HttpServer server;
    /** The whole mutable state: the seed file's object, changed in place by the handlers. */
    JsonObject db;

    public ShopBackend(int port) {
        this.requestedPort = port;
        this.seedFile = findSeed();
        AccountApi.register(this);
        CatalogApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
    }

    /** Adds (or replaces) the handler for a method name; names match case-insensitively. */
    public void on(String method, Handler h) { handlers.put(method.toLowerCase(), h); }

    public synchronized ShopBackend start() throws IOException {
        if (!seedFile.isFile()) throw new IOException("Seed data not found: " + seedFile.getAbsolutePath() + " (set -Dshop.seed=<path of seed.json>)");
        db = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int getPort() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** The live state, for tests that check what the server recorded. */
    public synchronized JsonObject state() { return db; }

    public static void main(String[] args) throws Exception {
        ShopBackend b = new ShopBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8123).start();
        System.out.println("Shop backend stand-in listening on " + b.baseUrl() + " (seed " + b.seedFile + ")");
        Thread.currentThread().join();
    }

    private static File findSeed() {
        String p = System.getProperty("shop.seed");
        if (p != null) return new File(p);
        File f = new File("stubs/backend/seed.json");
        try { // else walk up from where the classes were loaded (e.g. target/test-classes)
            File d = new File(ShopBackend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            while (!f.exists() && d != null) {
                f = new File(d, "stubs/backend/seed.json");
                d = d.getParentFile();
            }
        } catch (Exception ignored) {
        }
        return f.exists() ? f : new File("stubs/backend/seed.json");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String method = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/files/")) { // documents (statement, invoices) fetched by a PDF viewer
            byte[] pdf;
            synchronized (this) {
                pdf = OrderApi.file(this, method);
            }
            send(ex, pdf == null ? 404 : 200, "application/pdf", pdf == null ? new byte[0] : pdf);
            return;
        }
        try {
            JsonObject body = readBody(ex);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (Map.Entry<String, String> e : parseForm(q).entrySet())
                if (!body.has(e.getKey())) body.addProperty(e.getKey(), e.getValue());
            synchronized (this) {
                if (method.equalsIgnoreCase("token")) {
                    out = AccountApi.token(this, body);
                    if (out.has("error")) status = 400;
                } else {
                    JsonObject user = sessions.get(bearer(ex));
                    Handler h = handlers.get(method.toLowerCase());
                    if (user == null) {
                        status = 403;
                        out = reply("401", "Session expired, please log in again.", null);
                    } else if (h == null) {
                        status = 404;
                        out = reply("404", "No such method: " + method, null);
                    } else {
                        try {
                            out = h.handle(new Call(this, body, user));
                        } catch (Fail f) {
                            out = reply(f.code, f.getMessage(), null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            status = e instanceof com.google.gson.JsonParseException ? 400 : 500;
            out = reply("" + status, (status == 400 ? "Bad request: " : "Server error: ") + e, null);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String bearer(HttpExchange ex) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : "";
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        }
        String s = new String(bos.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonObject o = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (s.isEmpty()) return o;
        if (type != null && type.contains("x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : parseForm(s).entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        }
        JsonElement el = JsonParser.parseString(s);
        if (el.isJsonObject()) return el.getAsJsonObject();
        o.add("Body", el);
        return o;
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    // ---------------------------------------------------------------- sessions

    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        sessions.put(token, user);
        return token;
    }

    // ---------------------------------------------------------------- replies

    public static JsonObject reply(String code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        o.addProperty("ResponseCode", code);
        o.add("Result", result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject ok(String message, Object result) { return reply("200", message, result); }

    // ---------------------------------------------------------------- state helpers

    /** A top-level array of the state, created when missing. */
    public JsonArray list(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first object of list whose key equals id (numbers compared as ints), or null. */
    public JsonObject find(String list, String key, int id) {
        for (JsonElement e : list(list)) if (num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return null;
    }

    public JsonObject customer(int id) { return find("customers", "CustomerID", id); }
    public JsonObject product(int id) { return find("products", "ProductID", id); }

    /** Next free id of a counter kept in state "counters" (seeded above the seed's ids). */
    public int nextId(String counter) {
        if (!db.has("counters")) db.add("counters", new JsonObject());
        JsonObject c = db.getAsJsonObject("counters");
        int n = c.has(counter) ? c.get(counter).getAsInt() + 1 : 9001;
        c.addProperty(counter, n);
        return n;
    }

    /** Customer ids this user may act for: own customer, a parent's children, a rep's customers. */
    public boolean mayAct(JsonObject user, int customerId) {
        if (num(user, "CustomerID") == customerId) return true;
        for (JsonElement e : arr(user, "Customers")) if (e.getAsInt() == customerId) return true;
        JsonObject c = customer(customerId);
        return c != null && num(c, "ParentID") != 0 && num(c, "ParentID") == num(user, "CustomerID");
    }

    // ---------------------------------------------------------------- lenient JSON readers

    /** Value of the first of keys present (case-insensitive) and not null, else null. */
    public static JsonElement get(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys)
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    public static String str(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String... keys) { return (int) dbl(o, keys); }

    public static double dbl(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    public static boolean flag(JsonObject o, String... keys) {
        String s = str(o, keys);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    public static JsonArray arr(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static double round2(double d) { return Math.round(d * 100) / 100.0; }
    public static JsonPrimitive money(double d) { return new JsonPrimitive(round2(d)); }

    /** One request: its body (query parameters merged in), the logged-in user, the server. */
    public static class Call {
        public final ShopBackend be;
        public final JsonObject body;
        public final JsonObject user;

        Call(ShopBackend be, JsonObject body, JsonObject user) {
            this.be = be;
            this.body = body;
            this.user = user;
        }

        public String str(String... keys) { return ShopBackend.str(body, keys); }
        public int num(String... keys) { return ShopBackend.num(body, keys); }
        public double dbl(String... keys) { return ShopBackend.dbl(body, keys); }
        public boolean flag(String... keys) { return ShopBackend.flag(body, keys); }
        public boolean has(String... keys) { return ShopBackend.get(body, keys) != null; }
        public boolean isRep() { return "SalesRep".equals(ShopBackend.str(user, "Role")); }
        public int userId() { return ShopBackend.num(user, "UserID"); }

        /** The customer the call is about: the request's customer id, else the user's own one. */
        public int customerId() {
            int id = num("CustomerID", "ListCustomerId");
            if (id == 0) id = ShopBackend.num(user, "CustomerID");
            if (id == 0) throw new Fail("400", "Please choose a customer first.");
            if (be.customer(id) == null) throw new Fail("404", "Customer not found.");
            if (!be.mayAct(user, id)) throw new Fail("403", "You are not allowed to act for this customer.");
            return id;
        }

        public JsonObject customer() { return be.customer(customerId()); }
    }
}
