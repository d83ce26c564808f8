package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

/**
 * The ads beacon ({@code /v1/beacon/...}: records every event), product images
 * ({@code /images/NAME.png}: a solid square per name) and the search service that the search
 * SDK's stand-in calls ({@code /search-api/}), over the same catalogue:
 * <ul>
 *   <li>GET search/{term} and GET browse/{filterName}/{filterValue}, with offset, num_results_per_page,
 *       sort_by (relevance, price, newest, discount, best_seller), sort_order (ascending, descending) and
 *       filters[name]=value (brand, group_id, price as "min-max", discount) -&gt; {response: {results, facets,
 *       groups, sort_options, total_num_results, refined_content}, result_id}</li>
 *   <li>GET autocomplete/{term}?num_results_Products=&amp;num_results_Search Suggestions= -&gt; {sections, result_id}</li>
 *   <li>GET recommendations/v1/pods/{pod}?num_results=&amp;item_id=&amp;term= -&gt; {response: {pod, results,
 *       total_num_results}, result_id}</li>
 *   <li>POST behavior/{event}: tracking, recorded</li>
 * </ul>
 */
final class Extras {

    private final Data data;

    Extras(Data data) {
        this.data = data;
    }

    Reply beacon(Req r) {
        Map<String, Object> event = J.obj("path", r.path, "query", r.exchange.getRequestURI().getRawQuery(),
                "method", r.method, "body", r.body.isBlank() ? null : J.parseList(r.body).size() == 1 ? J.parseList(r.body).get(0) : r.body,
                "at", Data.now());
        data.beaconEvents.add(event);
        return new Reply(202, J.obj("status", "accepted"));
    }

    Reply image(Req r) throws IOException {
        String name = r.path.replace(".png", "");
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // Every image is a flat 48×48 square whose hue comes from the name's hash, so any name
        // gets a 200 PNG, including names that match no product or variant.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Reply reply = new Reply(200, null);
        reply.raw = out.toByteArray();
        reply.contentType = "image/png";
        return reply;
    }

    // ---------------------------------------------------------------------------------------
    // search service

    Reply search(Req r) {
        String[] parts = r.path.split("/");
        if (r.path.startsWith("behavior") || r.path.startsWith("v2/behavioral_action")) {
            data.searchEvents.add(J.obj("path", r.path, "query", r.exchange.getRequestURI().getRawQuery(), "body", r.body));
            return Reply.noContent();
        }
        if (r.method.equals("GET") && parts.length == 2 && parts[0].equals("search")) {
            return Reply.ok(results(new Commerce(data).matchText(parts[1]), r, null));
        }
        if (r.method.equals("GET") && parts.length == 3 && parts[0].equals("browse")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : catalogue()) {
                if (matches(p, parts[1], parts[2])) list.add(p);
            }
            return Reply.ok(results(list, r, parts[1].equals("group_id") ? parts[2] : null));
        }
        if (r.method.equals("GET") && parts.length == 2 && parts[0].equals("autocomplete")) {
            return Reply.ok(autocomplete(parts[1], r));
        }
        if (r.method.equals("GET") && parts.length == 4 && r.path.startsWith("recommendations/v1/pods/")) {
            return Reply.ok(recommendations(parts[3], r));
        }
        return null;
    }

    private List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : data.products.values()) {
            if (!data.categoryPath(p).contains("envolturas")) out.add(p);
        }
        return out;
    }

    private boolean matches(Map<String, Object> p, String name, String value) {
        switch (name) {
            case "brand":
                return value.equalsIgnoreCase(data.brandName(p)) || value.equalsIgnoreCase(J.s(p, "brand"));
            case "group_id":
                return data.categoryPath(p).contains(value);
            case "price": {
                String[] mm = value.split("-");
                double price = Data.minPrice(p);
                return price >= Double.parseDouble(mm[0]) && (mm.length < 2 || price <= Double.parseDouble(mm[1]));
            }
            case "discount":
                return Data.discountPercent(p) > 0;
            case "webExclusive":
                return J.strings(p, "tags").contains("Exclusivo en línea") == Boolean.parseBoolean(value);
            default:
                return true;
        }
    }

    /** filters[name]=value parameters. */
    private static Map<String, List<String>> filters(Req r) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("filters[") && k.endsWith("]")) {
                out.put(k.substring(8, k.length() - 1), e.getValue());
            }
        }
        return out;
    }

    private Map<String, Object> results(List<Map<String, Object>> all, Req r, String group) {
        Map<String, List<String>> filters = filters(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : all) {
            boolean ok = true;
            for (Map.Entry<String, List<String>> f : filters.entrySet()) {
                boolean any = false;
                for (String v : f.getValue()) any |= matches(p, f.getKey(), v);
                ok &= any;
            }
            if (ok) list.add(p);
        }
        String sortBy = r.q("sort_by") == null ? "relevance" : r.q("sort_by");
        boolean asc = "ascending".equals(r.q("sort_order"));
        String key = switch (sortBy) {
            case "price" -> asc ? "priceAsc" : "priceDesc";
            case "sale_price_asc" -> "priceAsc";
            case "sale_price_desc" -> "priceDesc";
            case "newest", "created_at", "online_from_desc" -> "creationDesc";
            case "discount", "discount_tag_desc" -> "DiscountDesc";
            default -> "bestSellerDesc";
        };
        Commerce.sort(list, key);
        int perPage = Commerce.parseInt(r.q("num_results_per_page"), 18);
        int offset = r.q("offset") != null ? Commerce.parseInt(r.q("offset"), 0)
                : (Commerce.parseInt(r.q("page"), 1) - 1) * perPage;
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(list.size(), offset + perPage); i++) page.add(result(list.get(i), r));
        List<Object> sorts = new ArrayList<>();
        for (String[] s : new String[][] {{"relevance", "descending", "Relevancia"}, {"price", "ascending", "Menor precio"},
                {"price", "descending", "Mayor precio"}, {"newest", "descending", "Novedades"}, {"discount", "descending", "Mayor descuento"}}) {
            boolean selected = s[0].equals(sortBy) && (!s[0].equals("price") || s[1].equals(asc ? "ascending" : "descending"));
            sorts.add(J.obj("sort_by", s[0], "sort_order", s[1], "display_name", s[2], "status", selected ? "selected" : ""));
        }
        Map<String, Object> response = J.obj("results", page, "facets", facets(list, filters), "groups", groups(list, group),
                "sort_options", sorts, "total_num_results", list.size(), "refined_content", List.of());
        data.searchEvents.add(J.obj("path", r.path, "total", list.size()));
        return J.obj("response", response, "result_id", UUID.randomUUID().toString(),
                "request", J.obj("term", r.path, "offset", offset, "num_results_per_page", perPage));
    }

    private List<Object> facets(List<Map<String, Object>> list, Map<String, List<String>> filters) {
        Map<String, Integer> brands = new LinkedHashMap<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Map<String, Object> p : list) {
            brands.merge(data.brandName(p).toUpperCase(Locale.ROOT), 1, Integer::sum);
            min = Math.min(min, Data.minPrice(p));
            max = Math.max(max, Data.minPrice(p));
        }
        List<Object> options = new ArrayList<>();
        List<String> chosen = filters.getOrDefault("brand", List.of());
        brands.forEach((b, n) -> options.add(J.obj("value", b, "display_name", Commerce.capital(b.toLowerCase(Locale.ROOT)),
                "count", n, "status", chosen.stream().anyMatch(c -> c.equalsIgnoreCase(b)) ? "selected" : "")));
        List<Object> out = new ArrayList<>();
        out.add(J.obj("name", "brand", "display_name", "Marca", "type", "multiple", "options", options, "hidden", false));
        if (!list.isEmpty()) {
            Map<String, Object> status = J.obj();
            for (String v : filters.getOrDefault("price", List.of())) {
                String[] mm = v.split("-");
                status.put("min", Double.parseDouble(mm[0]));
                if (mm.length > 1) status.put("max", Double.parseDouble(mm[1]));
            }
            out.add(J.obj("name", "price", "display_name", "Precio", "type", "range", "min", Math.floor(min),
                    "max", Math.ceil(max), "status", status, "hidden", false));
        }
        return out;
    }

    private Map<String, Object> groupJson(String id, Map<String, Integer> counts, int depth) {
        List<Object> children = new ArrayList<>();
        if (depth > 0) {
            for (Map<String, Object> c : data.childCategories(id)) {
                String cid = J.s(c, "id");
                if (counts.containsKey(cid)) children.add(groupJson(cid, counts, depth - 1));
            }
        }
        String name = "root".equals(id) ? "Todos" : J.s(data.categories.get(id), "name");
        return J.obj("group_id", id, "display_name", name, "count", counts.getOrDefault(id, 0), "children", children, "parents", parents(id));
    }

    private List<Object> parents(String id) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> c = data.categories.get(id);
        String parent = c == null ? null : J.s(c, "parent");
        while (parent != null) {
            out.add(0, J.obj("group_id", parent, "display_name", "root".equals(parent) ? "Todos" : J.s(data.categories.get(parent), "name")));
            Map<String, Object> pc = data.categories.get(parent);
            parent = pc == null ? null : J.s(pc, "parent");
        }
        return out;
    }

    private List<Object> groups(List<Map<String, Object>> list, String group) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : list) {
            for (String c : data.categoryPath(p)) counts.merge(c, 1, Integer::sum);
        }
        counts.put("root", list.size());
        return List.of(groupJson(group == null ? "root" : group, counts, 2));
    }

    /** One result: data holds id, image_url, url and the metadata the app reads. */
    private Map<String, Object> result(Map<String, Object> p, Req r) {
        List<Map<String, Object>> variants = J.maps(p, "variants");
        Map<String, Object> first = variants.get(0);
        Map<String, Object> d = itemData(p, first, r);
        List<Object> vars = new ArrayList<>();
        for (Map<String, Object> v : variants) {
            vars.add(J.obj("value", J.s(p, "name") + " - " + J.s(v, "name"), "data", itemData(p, v, r)));
        }
        return J.obj("value", J.s(p, "name"), "data", d, "variations", vars, "matched_terms", List.of(), "is_slotted", false);
    }

    private Map<String, Object> itemData(Map<String, Object> p, Map<String, Object> v, Req r) {
        List<Object> cats = new ArrayList<>();
        for (String c : data.categoryPath(p)) cats.add(J.obj("ID", c, "categoryName", J.s(data.categories.get(c), "name")));
        List<Object> stores = new ArrayList<>();
        if (Data.stock(v) > 0) {
            for (Map<String, Object> s : J.maps(data.seed, "stores")) {
                if (J.b(s, "clickAndCollect", false)) stores.add(J.s(s, "id"));
            }
        }
        Map<String, Object> stats = new Reviews(data).stats(J.s(p, "id"));
        double price = Data.price(v);
        return J.obj("id", J.s(p, "id"), "variation_id", J.s(v, "id"), "url", "/p/" + J.s(p, "id"),
                "image_url", Data.imageUrl(r.origin(), J.s(v, "id")), "masterProductName", J.s(p, "name"),
                "sale_price_app", price, "price_app", Data.listPrice(v), "brand", data.brandName(p),
                "installments_month", price >= 900 ? 3.0 : null, "installments_amount", price >= 900 ? J.money(price / 3) : null,
                "availability", Data.stock(v) > 0 ? "in stock" : "out of stock", "categories", cats,
                "primaryCategoryDisplayName", J.s(data.categories.get(J.strings(p, "categories").get(0)), "name"),
                "bvAverageRating", stats.get("AverageOverallRating"), "bvReviewCount", stats.get("TotalReviewCount"),
                "availableStores", stores, "availableInWarehouse", Data.stock(v) > 0, "group_ids", data.categoryPath(p));
    }

    private Map<String, Object> autocomplete(String term, Req r) {
        int products = Commerce.parseInt(r.q("num_results_Products"), 5);
        int suggestions = Commerce.parseInt(r.q("num_results_Search Suggestions"), 5);
        List<Map<String, Object>> hits = new Commerce(data).matchText(term);
        Commerce.sort(hits, "bestSellerDesc");
        List<Object> productResults = new ArrayList<>();
        for (int i = 0; i < Math.min(products, hits.size()); i++) productResults.add(result(hits.get(i), r));
        List<Object> terms = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        String t = term.toLowerCase(Locale.ROOT);
        for (Map<String, Object> p : hits) {
            for (String s : new String[] {data.brandName(p).toLowerCase(Locale.ROOT),
                    J.s(data.categories.get(J.strings(p, "categories").get(0)), "name").toLowerCase(Locale.ROOT),
                    J.s(p, "name").toLowerCase(Locale.ROOT)}) {
                if (terms.size() < suggestions && !seen.contains(s) && s.contains(t)) {
                    seen.add(s);
                    terms.add(J.obj("value", s, "data", J.obj("id", s)));
                }
            }
        }
        return J.obj("sections", J.obj("Search Suggestions", terms, "Products", productResults),
                "result_id", UUID.randomUUID().toString(), "request", J.obj("term", term));
    }

    private Map<String, Object> recommendations(String pod, Req r) {
        int n = Commerce.parseInt(r.q("num_results"), 10);
        List<Object> results = new ArrayList<>();
        String name;
        if (pod.equals("popular-searches")) {
            name = "Búsquedas populares";
            for (String s : new String[] {"labial", "base", "perfume", "máscara", "sérum", "hidratante"}) {
                if (results.size() < n) results.add(J.obj("value", s, "data", J.obj("id", s)));
            }
        } else {
            List<Map<String, Object>> list = catalogue();
            String item = r.q("item_id");
            Map<String, Object> seedItem = item == null ? null : data.product(item);
            if (seedItem != null) {
                // similar products: same first category, without the item itself
                String cat = J.strings(seedItem, "categories").get(0);
                list.removeIf(p -> p == seedItem || !data.categoryPath(p).contains(cat));
                name = "Productos similares";
            } else if (pod.equals("empty-query") && r.q("term") != null) {
                name = "Te puede interesar";
            } else if (pod.equals("new-arrivals")) {
                name = "Novedades";
                Commerce.sort(list, "creationDesc");
            } else {
                name = "Lo más vendido";
                Commerce.sort(list, "bestSellerDesc");
            }
            for (int i = 0; i < Math.min(n, list.size()); i++) results.add(result(list.get(i), r));
        }
        return J.obj("response", J.obj("pod", J.obj("id", pod, "display_name", name), "results", results,
                "total_num_results", results.size()), "result_id", UUID.randomUUID().toString());
    }
}
