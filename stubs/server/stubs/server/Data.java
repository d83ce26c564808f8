package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's state: the seed (catalogue, stores, postal codes, customers, coupons, content)
 * and what the clients make of it (sessions, baskets, orders, lists, reviews, events).
 */
public final class Data {

    /** Seconds added to the wall clock (see StubServer.advanceClock). */
    static volatile long clockOffset;

    static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    Map<String, Object> seed;
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    /** variant id -> its master product */
    final Map<String, Map<String, Object>> variantOwner = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> baskets = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reviews = new ArrayList<>();
    final List<Map<String, Object>> availabilityNotifications = new ArrayList<>();
    final List<Map<String, Object>> passwordResets = new ArrayList<>();
    final List<Map<String, Object>> beaconEvents = new ArrayList<>();
    final List<Map<String, Object>> searchEvents = new ArrayList<>();
    int counter = 1000;

    /** One issued token: access, gateway or refresh. */
    static final class Session {
        final String subject;
        final boolean guest;
        final String kind;
        final long expires;

        Session(String subject, boolean guest, String kind, long expires) {
            this.subject = subject;
            this.guest = guest;
            this.kind = kind;
            this.expires = expires;
        }
    }

    static Data load() throws IOException {
        Data d = new Data();
        d.reset();
        return d;
    }

    static Path seedPath() {
        String prop = System.getProperty("valnodor.stub.seed");
        if (prop != null) {
            return Path.of(prop);
        }
        Path p = Path.of("stubs/server/seed.json");
        if (Files.exists(p)) {
            return p;
        }
        // started from another folder of the project
        Path up = Path.of("..").resolve(p);
        return Files.exists(up) ? up : p;
    }

    synchronized void reset() {
        try {
            seed = J.parse(Files.readString(seedPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found: " + seedPath().toAbsolutePath()
                    + " (set -Dvalnodor.stub.seed)", e);
        }
        products.clear();
        variantOwner.clear();
        categories.clear();
        brands.clear();
        customers.clear();
        sessions.clear();
        baskets.clear();
        orders.clear();
        reviews.clear();
        availabilityNotifications.clear();
        passwordResets.clear();
        beaconEvents.clear();
        searchEvents.clear();
        counter = 1000;
        for (Map<String, Object> p : J.maps(seed, "products")) {
            products.put(J.s(p, "id"), p);
            for (Map<String, Object> v : J.maps(p, "variants")) {
                variantOwner.put(J.s(v, "id"), p);
            }
        }
        for (Map<String, Object> c : J.maps(seed, "categories")) {
            categories.put(J.s(c, "id"), c);
        }
        for (Map<String, Object> b : J.maps(seed, "brands")) {
            brands.put(J.s(b, "id"), b);
        }
        for (Map<String, Object> c : J.maps(seed, "customers")) {
            Map<String, Object> copy = J.copy(c);
            customers.put(J.s(copy, "id"), copy);
        }
        for (Map<String, Object> r : J.maps(seed, "reviews")) {
            reviews.add(J.copy(r));
        }
    }

    String nextId(String prefix) {
        return prefix + (++counter);
    }

    // ---------------------------------------------------------------------------------------
    // catalogue

    Map<String, Object> variant(String id) {
        Map<String, Object> p = variantOwner.get(id);
        if (p == null) {
            return null;
        }
        for (Map<String, Object> v : J.maps(p, "variants")) {
            if (id.equals(J.s(v, "id"))) {
                return v;
            }
        }
        return null;
    }

    /** A master product by its id or by one of its variants' ids. */
    Map<String, Object> product(String id) {
        Map<String, Object> p = products.get(id);
        return p != null ? p : variantOwner.get(id);
    }

    String brandName(Map<String, Object> product) {
        Map<String, Object> b = brands.get(J.s(product, "brand"));
        return b == null ? J.s(product, "brand") : J.s(b, "name");
    }

    /** Category ids of the product and all their ancestors. */
    List<String> categoryPath(Map<String, Object> product) {
        List<String> out = new ArrayList<>();
        for (String c : J.strings(product, "categories")) {
            String id = c;
            while (id != null && !"root".equals(id) && !out.contains(id)) {
                out.add(id);
                Map<String, Object> cat = categories.get(id);
                id = cat == null ? null : J.s(cat, "parent");
            }
        }
        return out;
    }

    List<Map<String, Object>> childCategories(String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) {
            if (parent.equals(J.s(c, "parent"))) {
                out.add(c);
            }
        }
        return out;
    }

    static int stock(Map<String, Object> variant) {
        return J.i(variant, "stock", 0);
    }

    static double price(Map<String, Object> variant) {
        return J.d(variant, "price", 0);
    }

    static double listPrice(Map<String, Object> variant) {
        return J.d(variant, "listPrice", price(variant));
    }

    /** Lowest variant price of a master. */
    static double minPrice(Map<String, Object> product) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> v : J.maps(product, "variants")) {
            min = Math.min(min, price(v));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static boolean inStock(Map<String, Object> product) {
        for (Map<String, Object> v : J.maps(product, "variants")) {
            if (stock(v) > 0) {
                return true;
            }
        }
        return false;
    }

    static double discountPercent(Map<String, Object> product) {
        double best = 0;
        for (Map<String, Object> v : J.maps(product, "variants")) {
            double list = listPrice(v);
            if (list > 0) {
                best = Math.max(best, (list - price(v)) * 100.0 / list);
            }
        }
        return best;
    }

    static String imageUrl(String origin, String id) {
        return origin + "/images/" + id + ".png";
    }

    // ---------------------------------------------------------------------------------------
    // customers and tokens

    Map<String, Object> customerByLogin(String login) {
        if (login == null) {
            return null;
        }
        for (Map<String, Object> c : customers.values()) {
            if (login.equalsIgnoreCase(J.s(c, "login")) || login.equalsIgnoreCase(J.s(c, "email"))) {
                return c;
            }
        }
        return null;
    }

    long tokenTtl() {
        String prop = System.getProperty("valnodor.stub.tokenTtl");
        return prop != null ? Long.parseLong(prop) : (long) J.d(seed, "tokenTtlSeconds", 1800);
    }

    long refreshTtl() {
        return (long) J.d(seed, "refreshTtlSeconds", 2592000);
    }

    /** A JWT-shaped token (payload with sub and exp) whose session the server keeps. */
    String issue(String subject, boolean guest, String kind, long ttl) {
        long exp = now() + ttl;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(J.GSON.toJson(J.obj("sub", subject, "exp", exp, "typ", kind,
                "isb", guest ? "guest" : "registered", "jti", UUID.randomUUID().toString())).getBytes(StandardCharsets.UTF_8));
        // The header names alg none, which in a standard unsecured JWT leaves the third part
        // empty, yet this stub appends "stub" as a signature. The token is honoured only while it
        // is a key of sessions, so reset() voids every token issued before it, whatever its exp
        // says.
        String token = header + "." + payload + ".stub";
        sessions.put(token, new Session(subject, guest, kind, exp));
        return token;
    }

    /** The session of a token header value ("Bearer " optional), or a Fail 401. */
    Session session(String header, String kind) throws StubServer.Fail {
        if (header == null || header.isBlank()) {
            throw new StubServer.Fail(401, "InvalidAccessTokenException", "Falta el token de acceso.");
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        Session s = sessions.get(token.trim());
        if (s == null || !s.kind.equals(kind)) {
            throw new StubServer.Fail(401, "InvalidAccessTokenException", "El token no es válido.");
        }
        if (s.expires <= now()) {
            throw new StubServer.Fail(401, "ExpiredTokenException", "El token ha caducado.");
        }
        return s;
    }
}
