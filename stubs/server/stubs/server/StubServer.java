package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, on one port: the commerce backend (base path
 * {@code /latam/bff/Mexico/v2/}), the reviews API ({@code /latam/bazaarvoice/conversations/}),
 * the ads beacon ({@code /v1/beacon/}), the search service that the search SDK's stand-in calls
 * ({@code /search-api/}) and product images ({@code /images/}). State lives in memory, seeded
 * from {@code stubs/server/seed.json} (or the file named by the system property
 * {@code valnodor.stub.seed}).
 *
 * <p>Run: {@code java -cp target/classes:<gson jar> stubs.server.StubServer [port]} (0 = a free
 * port); in a test: {@code StubServer.startAndConfigure()}.
 */
public final class StubServer {

    public static final String API_PATH = "/latam/bff/Mexico/v2/";
    public static final String REVIEWS_PATH = "/latam/bazaarvoice/conversations/";
    public static final String BEACON_PATH = "/v1/beacon/";
    public static final String SEARCH_PATH = "/search-api/";

    private static HttpServer server;
    private static String baseUrl;
    private static Data data;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = start(port);
        System.out.println("Stub server at " + url);
        System.out.println("  -Dvalnodor.api.url=" + url + API_PATH.substring(1));
        System.out.println("  -Dvalnodor.reviews.url=" + url + REVIEWS_PATH.substring(1));
        System.out.println("  -Dvalnodor.beacon.url=" + url + BEACON_PATH.substring(1));
        System.out.println("  -Dvalnodor.search.url=" + url + SEARCH_PATH.substring(1));
    }

    /** Starts the server once (later calls return the same address). Returns "http://127.0.0.1:port/". */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            data = Data.load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't start", e);
        }
        Commerce commerce = new Commerce(data);
        Reviews reviews = new Reviews(data);
        Extras extras = new Extras(data);
        server.createContext(API_PATH, ex -> handle(ex, API_PATH, commerce::route));
        server.createContext(REVIEWS_PATH, ex -> handle(ex, REVIEWS_PATH, reviews::route));
        server.createContext(BEACON_PATH, ex -> handle(ex, BEACON_PATH, extras::beacon));
        server.createContext(SEARCH_PATH, ex -> handle(ex, SEARCH_PATH, extras::search));
        server.createContext("/images/", ex -> handle(ex, "/images/", extras::image));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /**
     * Starts the server on a free port and points the app at it: sets the system properties
     * valnodor.api.url, valnodor.reviews.url, valnodor.beacon.url and valnodor.search.url.
     */
    public static synchronized String startAndConfigure() {
        String url = start(0);
        System.setProperty("valnodor.api.url", url + API_PATH.substring(1));
        System.setProperty("valnodor.reviews.url", url + REVIEWS_PATH.substring(1));
        System.setProperty("valnodor.beacon.url", url + BEACON_PATH.substring(1));
        System.setProperty("valnodor.search.url", url + SEARCH_PATH.substring(1));
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** Reloads the seed, dropping every basket, order, session and recorded event. */
    public static synchronized void reset() {
        if (data != null) {
            data.reset();
        }
    }

    /** Moves the server's clock forward (token expiry), in seconds. */
    public static void advanceClock(long seconds) {
        Data.clockOffset += seconds;
    }

    /** Events the ads beacon received, oldest first: each {"path", "body"}. */
    public static List<Map<String, Object>> beaconEvents() {
        return data == null ? List.of() : new ArrayList<>(data.beaconEvents);
    }

    /** The server's state, for tests that look behind the API. */
    public static Data data() {
        return data;
    }

    // ---------------------------------------------------------------------------------------
    // HTTP plumbing

    interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** One request: method, path below the base path, query, headers and body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final HttpExchange exchange;
        final String body;

        Req(String method, String path, Map<String, List<String>> query, HttpExchange exchange, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Query parameter, case-insensitive name (the reviews API is case-insensitive). */
        String qi(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        List<String> qAll(String name) {
            return query.getOrDefault(name, List.of());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** "http://host:port" as the client reached us, for absolute links. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }
    }

    /** A reply: status, JSON body (or raw bytes) and extra headers. */
    static final class Reply {
        final int status;
        final Object json;
        byte[] raw;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object json) {
            this.status = status;
            this.json = json;
        }

        static Reply ok(Object json) {
            return new Reply(200, json);
        }

        static Reply noContent() {
            return new Reply(204, null);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An error reply in the form the app's SalesforceErrorResponse reads. */
    static final class Fail extends Exception {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Map<String, Object> errorBody(String code, String message) {
        Map<String, Object> detail = J.obj("code", code, "message", message);
        return J.obj("error", J.obj("code", code, "message", message, "detail", detail));
    }

    private static void handle(HttpExchange ex, String base, Route route) throws IOException {
        Reply reply;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.length() > base.length() ? rawPath.substring(base.length()) : "";
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                // form fields count as parameters too (the reviews API takes forms)
                parseQuery(body).forEach((k, v) -> query.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
            Req req = new Req(ex.getRequestMethod(), path, query, ex, body);
            synchronized (data) {
                reply = route.handle(req);
            }
            if (reply == null) {
                reply = new Reply(404, errorBody("NotFound", "No existe " + ex.getRequestMethod() + " " + path));
            }
        } catch (Fail f) {
            reply = new Reply(f.status, errorBody(f.code, f.getMessage()));
        } catch (com.google.gson.JsonParseException | IllegalArgumentException | NullPointerException e) {
            reply = new Reply(400, errorBody("BadRequest", String.valueOf(e.getMessage())));
        } catch (Exception e) {
            reply = new Reply(500, errorBody("TechnicalError", String.valueOf(e)));
        }
        byte[] bytes = reply.raw != null ? reply.raw
                : reply.json == null ? new byte[0] : J.GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (bytes.length > 0) {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        int status = reply.status;
        ex.sendResponseHeaders(status, status == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (status != 204 && bytes.length > 0) {
                out.write(bytes);
            }
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
