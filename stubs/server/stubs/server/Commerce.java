package stubs.server;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

/**
 * The commerce backend below {@code /latam/bff/Mexico/v2/}: every path that the app's Retrofit
 * interfaces declare (catalogue, baskets, checkout, orders, customers, loyalty, content).
 * JSON names follow the app's DTOs (@SerializedName).
 */
final class Commerce {

    private final Data data;
    private String[] m;

    Commerce(Data data) {
        this.data = data;
    }

    /** Matches "a/{}/b" against the request path; the {} parts land in m[0..]. */
    private boolean on(Req req, String method, String pattern) {
        if (!req.method.equals(method)) {
            return false;
        }
        String[] want = pattern.split("/");
        String[] got = req.path.split("/", -1);
        if (want.length != got.length) {
            return false;
        }
        List<String> caps = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) {
                if (got[i].isEmpty()) {
                    return false;
                }
                caps.add(got[i]);
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        m = caps.toArray(new String[0]);
        return true;
    }

    Reply route(Req r) throws Exception {
        // ---- catalogue
        if (on(r, "GET", "product_search")) return Reply.ok(productSearch(r));
        if (on(r, "GET", "categories/brands")) return Reply.ok(brands(r));
        if (on(r, "GET", "categories/root")) return Reply.ok(J.obj("categories", categoryTree("root", 2, r)));
        if (on(r, "GET", "categories/{}")) return Reply.ok(category(m[0], r));
        if (on(r, "GET", "products/{}/shipping_methods")) return Reply.ok(productShippingMethods(m[0], r));
        if (on(r, "GET", "products/{}")) return Reply.ok(productDetails(m[0], r));
        if (on(r, "GET", "promotions/{}")) return Reply.ok(promotions(m[0]));
        if (on(r, "PUT", "customers/availabilityNotifications")) return availabilityNotification(r);
        if (on(r, "GET", "stores")) return Reply.ok(stores(r));
        if (on(r, "GET", "giftWrap")) return Reply.ok(giftWrap(r));
        if (on(r, "GET", "ads")) return Reply.ok(ads(r));
        // ---- content
        if (on(r, "GET", "home")) return Reply.ok(content(J.map(data.seed, "home"), r));
        if (on(r, "GET", "landingPages/{}")) return Reply.ok(content(lookup("landingPages", m[0]), r));
        if (on(r, "GET", "highlightContents/{}")) return Reply.ok(content(lookup("highlightContents", m[0]), r));
        if (on(r, "GET", "settings")) return Reply.ok(J.obj("settings", J.map(data.seed, "settings")));
        if (on(r, "GET", "deeplinks")) return Reply.ok(deeplinks(r.q("handle")));
        if (on(r, "GET", "helpCenter/contactMethods")) {
            Map<String, Object> hc = J.map(data.seed, "helpCenter");
            return Reply.ok(J.obj("contacts", hc.get("contacts"), "workingHours", hc.get("workingHours")));
        }
        if (on(r, "GET", "helpCenter/faq")) return Reply.ok(J.obj("texts", J.map(data.seed, "helpCenter").get("faq")));
        if (on(r, "GET", "helpCenter/returnPolicy")) return Reply.ok(J.obj("texts", J.map(data.seed, "helpCenter").get("returnPolicy")));
        if (on(r, "GET", "loyalty/menu")) return Reply.ok(loyaltyMenu(r));
        if (on(r, "GET", "address")) return Reply.ok(postalCode(r.q("postalCode")));
        // ---- customers and sessions
        if (on(r, "GET", "customers/lookup")) return Reply.ok(J.obj("isCustomerRegistered", data.customerByLogin(r.q("email")) != null));
        if (on(r, "POST", "customers/auth")) return auth(r);
        if (on(r, "POST", "customers/socialAuthentication")) return socialAuth(r);
        if (on(r, "POST", "customers/password_reset")) return passwordReset(r);
        if (on(r, "POST", "customers")) return register(r);
        if (on(r, "PATCH", "customers/{}")) return Reply.ok(updateCustomer(customer(r, m[0]), r));
        if (on(r, "DELETE", "customers/{}")) return deleteCustomer(customer(r, m[0]));
        if (on(r, "PUT", "customers/{}/password")) return changePassword(customer(r, m[0]), r);
        if (on(r, "GET", "customers/{}/loyalty/score")) return Reply.ok(loyaltyScore(customer(r, m[0])));
        if (on(r, "GET", "customers/{}/loyalty/history")) return Reply.ok(loyaltyHistory(customer(r, m[0])));
        if (on(r, "GET", "customers/{}/loyalty/prizes")) return Reply.ok(prizes(customer(r, m[0]), r, "true".equals(r.q("showUnavailable"))));
        if (on(r, "GET", "customers/{}/addresses")) return Reply.ok(addressList(customer(r, m[0]), r));
        if (on(r, "POST", "customers/{}/addresses")) return Reply.ok(saveAddress(customer(r, m[0]), null, r));
        if (on(r, "PATCH", "customers/{}/addresses/{}")) return Reply.ok(saveAddress(customer(r, m[0]), m[1], r));
        if (on(r, "DELETE", "customers/{}/addresses/{}")) return deleteAddress(customer(r, m[0]), m[1]);
        if (on(r, "GET", "customers/{}/payment_instruments")) return Reply.ok(customerPayments(customer(r, m[0])));
        if (on(r, "DELETE", "customers/{}/payment_instruments/{}")) return deleteCustomerPayment(customer(r, m[0]), m[1]);
        if (on(r, "GET", "customers/{}/product_lists")) return Reply.ok(productLists(customer(r, m[0]), r));
        if (on(r, "POST", "customers/{}/product_lists")) return Reply.ok(createProductList(customer(r, m[0]), r));
        if (on(r, "POST", "customers/{}/product_lists/{}/items")) return Reply.ok(addListItem(customer(r, m[0]), m[1], r));
        if (on(r, "DELETE", "customers/{}/product_lists/{}/items/{}")) return deleteListItem(customer(r, m[0]), m[1], m[2]);
        if (on(r, "GET", "customers/{}/orders")) return Reply.ok(customerOrders(customer(r, m[0]), r));
        if (on(r, "GET", "customers/{}/baskets")) return Reply.ok(customerBaskets(r, m[0]));
        // ---- baskets and checkout
        if (on(r, "GET", "baskets/freeShipping")) return Reply.ok(J.obj("minimumValue", J.d(data.seed, "freeShippingMinimum", 0),
                "disclaimer", "Envío gratis en compras desde $" + (int) J.d(data.seed, "freeShippingMinimum", 0), "active", true));
        if (on(r, "GET", "baskets/message")) return Reply.ok(J.obj("message", "Envío gratis en compras desde $"
                + (int) J.d(data.seed, "freeShippingMinimum", 0)));
        if (on(r, "POST", "baskets/reference")) return Reply.ok(basketFromReference(r));
        if (on(r, "POST", "baskets")) return Reply.ok(createBasket(r));
        if (on(r, "GET", "baskets/{}")) return Reply.ok(basketJson(basket(r, m[0]), r));
        if (on(r, "DELETE", "baskets/{}")) {
            data.baskets.remove(J.s(basket(r, m[0]), "id"));
            return Reply.noContent();
        }
        if (on(r, "PATCH", "baskets/{}")) return Reply.ok(basketJson(basket(r, m[0]), r));
        if (on(r, "POST", "baskets/{}/items")) return Reply.ok(addItems(basket(r, m[0]), r));
        if (on(r, "PATCH", "baskets/{}/items/{}")) return Reply.ok(updateItem(basket(r, m[0]), m[1], r));
        if (on(r, "DELETE", "baskets/{}/items/{}")) return Reply.ok(removeItem(basket(r, m[0]), m[1], r));
        if (on(r, "POST", "baskets/{}/coupons")) return Reply.ok(addCoupon(basket(r, m[0]), r));
        if (on(r, "DELETE", "baskets/{}/coupons/{}")) return Reply.ok(removeCoupon(basket(r, m[0]), m[1], r));
        if (on(r, "GET", "baskets/{}/shipments/me/shipping_methods")) return Reply.ok(shippingMethods(basket(r, m[0]), r));
        if (on(r, "PUT", "baskets/{}/shipments/me/shipping_method")) return Reply.ok(setShippingMethod(basket(r, m[0]), r));
        if (on(r, "PUT", "baskets/{}/shipments/me/shipping_address")) return Reply.ok(setAddress(basket(r, m[0]), "shippingAddress", r));
        if (on(r, "PUT", "baskets/{}/billing_address")) return Reply.ok(setAddress(basket(r, m[0]), "billingAddress", r));
        if (on(r, "GET", "baskets/{}/payment_methods")) return Reply.ok(paymentMethods(basket(r, m[0]), r));
        if (on(r, "POST", "baskets/{}/payment_instruments")) return Reply.ok(addPayment(basket(r, m[0]), r));
        if (on(r, "DELETE", "baskets/{}/payment_instruments/{}")) return Reply.ok(deletePayment(basket(r, m[0]), m[1], r));
        if (on(r, "POST", "gift_certificate")) return Reply.ok(giftCertificate(r));
        if (on(r, "POST", "orders")) return Reply.ok(placeOrder(r));
        if (on(r, "GET", "orders/{}")) return Reply.ok(orderJson(order(r, m[0]), r));
        if (on(r, "PATCH", "orders/{}/payment_instruments/{}")) return Reply.ok(authorizePayment(order(r, m[0]), m[1], r));
        return null;
    }

    // =========================================================================================
    // catalogue

    private static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Products that match the free text q (name, brand, category, description). */
    List<Map<String, Object>> matchText(String q) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] words = fold(q).trim().split("\\s+");
        for (Map<String, Object> p : data.products.values()) {
            if (data.categoryPath(p).contains("envolturas")) {
                continue;
            }
            StringBuilder text = new StringBuilder(J.s(p, "name")).append(' ').append(data.brandName(p))
                    .append(' ').append(J.s(p, "description")).append(' ').append(J.s(p, "id"));
            for (String c : data.categoryPath(p)) {
                text.append(' ').append(J.s(data.categories.get(c), "name"));
            }
            String t = fold(text.toString());
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !t.contains(w)) {
                    all = false;
                }
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    /** Sorts by one of the app's sort ids. */
    static void sort(List<Map<String, Object>> list, String sort) {
        if (sort == null) {
            return;
        }
        Comparator<Map<String, Object>> c = switch (sort) {
            case "priceAsc", "price-low-to-high" -> Comparator.comparingDouble(Data::minPrice);
            case "priceDesc", "price-high-to-low" -> Comparator.comparingDouble(Data::minPrice).reversed();
            case "creationDesc", "newest" -> Comparator.comparing((Map<String, Object> p) -> J.s(p, "created")).reversed();
            case "DiscountDesc", "discountDesc" -> Comparator.comparingDouble(Data::discountPercent).reversed();
            default -> Comparator.comparingDouble((Map<String, Object> p) -> J.d(p, "sold", 0)).reversed();
        };
        list.sort(c);
    }

    private Map<String, Object> productSearch(Req r) {
        String q = r.q("q");
        List<Map<String, Object>> hits = q == null || q.isBlank() ? new ArrayList<>(data.products.values()) : matchText(q);
        Map<String, String> selected = new LinkedHashMap<>();
        for (int n = 1; n <= 20; n++) {
            String refine = r.q("refine_" + n);
            if (refine == null) {
                refine = n == 1 ? r.q("refine") : null;
            }
            if (refine == null || !refine.contains("=")) {
                continue;
            }
            String key = refine.substring(0, refine.indexOf('='));
            String value = refine.substring(refine.indexOf('=') + 1);
            selected.put(key, value);
        }
        hits.removeIf(p -> !refined(p, selected));
        if (!selected.containsKey("cgid")) {
            hits.removeIf(p -> data.categoryPath(p).contains("envolturas"));
        }
        String sort = r.q("sort") != null ? r.q("sort") : "bestSellerDesc";
        sort(hits, sort);
        int start = Math.max(0, parseInt(r.q("start"), 0));
        int count = Math.max(1, parseInt(r.q("count"), 25));
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(hits.size(), start + count); i++) {
            page.add(hit(hits.get(i), r));
        }
        String next = start + count < hits.size()
                ? r.origin() + StubServer.API_PATH + "product_search?start=" + (start + count) + "&count=" + count : null;
        List<Object> sorts = new ArrayList<>();
        for (String[] s : new String[][] {{"bestSellerDesc", "Más vendidos"}, {"creationDesc", "Novedades"},
                {"DiscountDesc", "Mayor descuento"}, {"priceAsc", "Menor precio"}, {"priceDesc", "Mayor precio"}}) {
            sorts.add(J.obj("id", s[0], "label", s[1]));
        }
        return J.obj("hits", page, "refinements", refinements(hits), "selected_refinements", selected,
                "total", hits.size(), "next", next, "selected_sorting_option", sort, "sorting_options", sorts,
                "start", start, "count", page.size(), "query", q);
    }

    private boolean refined(Map<String, Object> p, Map<String, String> selected) {
        for (Map.Entry<String, String> e : selected.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "cgid" -> {
                    if (!data.categoryPath(p).contains(v)) return false;
                }
                case "c_brand", "brand" -> {
                    boolean any = false;
                    for (String b : v.split("\\|")) {
                        any |= b.equalsIgnoreCase(J.s(p, "brand")) || b.equalsIgnoreCase(data.brandName(p));
                    }
                    if (!any) return false;
                }
                case "price" -> {
                    String range = v.replace("(", "").replace(")", "");
                    String[] parts = range.split("\\.\\.");
                    double min = parts.length > 0 && !parts[0].isBlank() ? Double.parseDouble(parts[0]) : 0;
                    double max = parts.length > 1 && !parts[1].isBlank() ? Double.parseDouble(parts[1]) : Double.MAX_VALUE;
                    double price = Data.minPrice(p);
                    if (price < min || price > max) return false;
                }
                case "c_discountPercentage" -> {
                    if (Data.discountPercent(p) <= 0) return false;
                }
                case "c_isWebExclusive" -> {
                    boolean exclusive = J.strings(p, "tags").contains("Exclusivo en línea");
                    if (exclusive != Boolean.parseBoolean(v)) return false;
                }
                case "orderable_only", "c_availability" -> {
                    if (!Data.inStock(p)) return false;
                }
                default -> {
                    // htype, c_excludeFromSearch, c_keepOutOfSales: every seeded product passes
                }
            }
        }
        return true;
    }

    private List<Object> refinements(List<Map<String, Object>> hits) {
        Map<String, Integer> cats = new LinkedHashMap<>();
        Map<String, Integer> brands = new LinkedHashMap<>();
        for (Map<String, Object> p : hits) {
            for (String c : data.categoryPath(p)) {
                cats.merge(c, 1, Integer::sum);
            }
            brands.merge(J.s(p, "brand"), 1, Integer::sum);
        }
        List<Object> catValues = new ArrayList<>();
        cats.forEach((id, n) -> catValues.add(J.obj("hit_count", n, "label", J.s(data.categories.get(id), "name"), "value", id)));
        List<Object> brandValues = new ArrayList<>();
        brands.forEach((id, n) -> brandValues.add(J.obj("hit_count", n, "label",
                data.brands.containsKey(id) ? J.s(data.brands.get(id), "name") : id, "value", id)));
        List<Object> prices = new ArrayList<>();
        double[][] bands = {{0, 499.99}, {500, 999.99}, {1000, 1999.99}, {2000, 100000}};
        String[] labels = {"Menos de $500", "$500 a $999", "$1,000 a $1,999", "$2,000 o más"};
        for (int i = 0; i < bands.length; i++) {
            int n = 0;
            for (Map<String, Object> p : hits) {
                double price = Data.minPrice(p);
                if (price >= bands[i][0] && price <= bands[i][1]) n++;
            }
            if (n > 0) {
                prices.add(J.obj("hit_count", n, "label", labels[i], "value", "(" + bands[i][0] + ".." + bands[i][1] + ")"));
            }
        }
        return List.of(J.obj("attribute_id", "cgid", "label", "Categoría", "values", catValues),
                J.obj("attribute_id", "c_brand", "label", "Marca", "values", brandValues),
                J.obj("attribute_id", "price", "label", "Precio", "values", prices));
    }

    /** One product_search hit (ShoppingProductResponse). */
    private Map<String, Object> hit(Map<String, Object> p, Req r) {
        List<Map<String, Object>> variants = J.maps(p, "variants");
        Map<String, Object> first = variants.get(0);
        List<Object> cv = new ArrayList<>();
        for (Map<String, Object> v : variants) {
            cv.add(J.obj("product_id", J.s(v, "id"), "c_currentBasePrice", Data.listPrice(v),
                    "c_activeTagsArray", J.strings(p, "tags")));
        }
        String brandId = J.s(p, "brand");
        return J.obj("product_id", J.s(p, "id"), "product_name", J.s(p, "name"), "price", Data.minPrice(p),
                "c_variants", cv, "orderable", Data.inStock(p),
                "c_image_groups", List.of(J.obj("images", List.of(J.obj("alt", J.s(p, "name"),
                        "link", Data.imageUrl(r.origin(), J.s(p, "id")), "dis_base_link", Data.imageUrl(r.origin(), J.s(p, "id")),
                        "title", J.s(p, "name"))))),
                "c_brand", J.obj("id", brandId, "name", data.brandName(p)), "c_variantsCount", variants.size(),
                "c_default_variant_id", J.s(first, "id"), "c_salesPrice", Data.price(first),
                "c_primary_category_display_name", J.s(data.categories.get(J.strings(p, "categories").get(0)), "name"),
                "c_activeTagsArray", J.strings(p, "tags"));
    }

    private Map<String, Object> brands(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : data.brands.values()) {
            boolean hasProducts = data.products.values().stream().anyMatch(p -> J.s(b, "id").equals(J.s(p, "brand")));
            list.add(J.obj("id", J.s(b, "id"), "name", J.s(b, "name"), "image", r.origin() + "/images/marca-" + J.s(b, "id") + ".png",
                    "c_isTopBrand", J.b(b, "topBrand", false), "c_hasNoProduct", !hasProducts));
        }
        return J.obj("categories", list);
    }

    private List<Object> categoryTree(String parent, int levels, Req r) {
        List<Object> out = new ArrayList<>();
        if (levels <= 0) {
            return out;
        }
        for (Map<String, Object> c : data.childCategories(parent)) {
            out.add(categoryJson(c, levels - 1, r));
        }
        return out;
    }

    private Map<String, Object> categoryJson(Map<String, Object> c, int levels, Req r) {
        List<Object> children = categoryTree(J.s(c, "id"), levels, r);
        return J.obj("id", J.s(c, "id"), "name", J.s(c, "name"), "c_showInMenu", J.b(c, "showInMenu", true),
                "thumbnail", r.origin() + "/images/cat-" + J.s(c, "id") + ".png", "categories", children.isEmpty() ? null : children);
    }

    /** Serves CategoryPropertiesResponse, CategoryResponse ("categories") and CategoryTreeResponse ("data") at once. */
    private Map<String, Object> category(String id, Req r) throws Fail {
        int levels = parseInt(r.q("levels"), 1);
        if ("root".equals(id)) {
            List<Object> tree = categoryTree("root", Math.max(1, levels), r);
            return J.obj("id", "root", "name", "Catálogo", "c_showInMenu", true, "categories", tree, "data", tree);
        }
        if (id.startsWith("(") && id.endsWith(")")) {
            // several categories at once, "(a,b)": each with its tree
            List<Object> list = new ArrayList<>();
            for (String one : id.substring(1, id.length() - 1).split(",")) {
                Map<String, Object> c = data.categories.get(one.trim());
                if (c != null) list.add(categoryJson(c, Math.max(1, levels), r));
            }
            return J.obj("data", list);
        }
        Map<String, Object> c = data.categories.get(id);
        if (c == null) {
            throw new Fail(404, "CategoryNotFoundException", "No existe la categoría " + id + ".");
        }
        Map<String, Object> json = categoryJson(c, Math.max(1, levels), r);
        List<Object> children = categoryTree(id, Math.max(1, levels), r);
        json.put("categories", children);
        json.put("data", children);
        return json;
    }

    private Map<String, Object> productDetails(String id, Req r) throws Fail {
        Map<String, Object> p = data.product(id);
        if (p == null) {
            throw new Fail(404, "ProductNotFoundException", "No existe el producto " + id + ".");
        }
        String origin = r.origin();
        Map<String, Object> selectedVariant = data.variant(id);
        List<Map<String, Object>> variants = J.maps(p, "variants");
        Map<String, Object> def = selectedVariant != null ? selectedVariant : variants.get(0);
        String attr = J.s(p, "variationAttribute");
        List<Object> variantJson = new ArrayList<>();
        List<Object> customVariants = new ArrayList<>();
        List<Object> attrValues = new ArrayList<>();
        int ats = 0;
        for (Map<String, Object> v : variants) {
            String vid = J.s(v, "id");
            variantJson.add(J.obj("product_id", vid, "c_currentBasePrice", Data.listPrice(v), "price", Data.price(v),
                    "orderable", Data.stock(v) > 0, "variation_values", J.obj(attr, vid)));
            customVariants.add(J.obj("c_product_id", vid, "c_swatchImage", images(origin, vid, J.s(v, "name"), "swatch"),
                    "c_salesPrice", Data.price(v), "c_price", Data.price(v), "c_currentBasePrice", Data.listPrice(v),
                    "c_activeTagsArray", J.strings(p, "tags"), "c_enableClickCollect", true));
            attrValues.add(J.obj("name", J.s(v, "name"), "value", vid));
            ats += Data.stock(v);
        }
        List<Object> cats = new ArrayList<>();
        for (String c : data.categoryPath(p)) {
            cats.add(J.obj("ID", c, "categoryName", J.s(data.categories.get(c), "name")));
        }
        List<Object> promos = new ArrayList<>();
        if (Data.listPrice(def) > Data.price(def)) {
            promos.add(J.obj("promotion_id", "PROMO-OTONO", "callout_msg", "Precio especial por tiempo limitado",
                    "promotional_price", Data.price(def)));
        }
        Map<String, Object> fav = null;
        String favStore = null;
        try {
            Data.Session s = data.session(r.header("sfcc_authentication_token"), "access");
            Map<String, Object> c = s.guest ? null : data.customers.get(s.subject);
            favStore = c == null ? null : J.s(c, "favoriteStore");
        } catch (Fail ignored) {
            // no customer: no favourite store
        }
        if (favStore != null) {
            fav = J.obj("available", Data.stock(def) > 0, "storeName", storeName(favStore));
        }
        return J.obj("id", J.s(def, "id"), "name", J.s(p, "name") + (variants.size() > 1 ? " - " + J.s(def, "name") : ""),
                "c_master_name", J.s(p, "name"), "manufacturer_name", data.brandName(p), "c_brand", data.brandName(p),
                "c_brand_id", J.s(p, "brand"), "short_description", J.s(p, "description"), "long_description", J.s(p, "description"),
                "c_usage", J.s(p, "usage"), "c_ingredients", J.s(p, "ingredients"), "price", Data.price(def),
                "price_max", Data.listPrice(def), "price_per_unit", Data.price(def), "c_lastPriceExported", Data.listPrice(def),
                "image_groups", images(origin, J.s(def, "id"), J.s(p, "name"), "large"),
                "variants", variantJson, "variation_attributes", List.of(J.obj("id", attr, "values", attrValues)),
                "master", J.obj("link", origin + StubServer.API_PATH + "products/" + J.s(p, "id"), "master_id", J.s(p, "id"),
                        "orderable", Data.inStock(p), "price", Data.minPrice(p)),
                "c_default_variant_id", J.s(def, "id"), "c_default_variant_image_groups", images(origin, J.s(def, "id"), J.s(p, "name"), "large"),
                "c_variants", customVariants,
                "inventory", J.obj("orderable", Data.stock(def) > 0, "ats", Data.stock(def)),
                "c_primary_category_display_name", J.s(data.categories.get(J.strings(p, "categories").get(0)), "name"),
                "c_categories", cats, "c_activeTagsArray", J.strings(p, "tags"), "product_promotions", promos,
                "c_enableClickCollect", true, "c_cnc_favorite_store_ats", fav, "c_cnc_variant_fav_store_ats", fav,
                "c_availableInWarehouseQuantity", ats);
    }

    static List<Object> images(String origin, String id, String title, String viewType) {
        return List.of(J.obj("view_type", viewType, "images", List.of(J.obj("link", Data.imageUrl(origin, id), "title", title, "alt", title))));
    }

    private String storeName(String id) {
        for (Map<String, Object> s : J.maps(data.seed, "stores")) {
            if (id.equals(J.s(s, "id"))) {
                return J.s(s, "name");
            }
        }
        return null;
    }

    private Map<String, Object> promotions(String joined) {
        List<Object> out = new ArrayList<>();
        for (String id : joined.split(",")) {
            for (Map<String, Object> p : J.maps(data.seed, "promotions")) {
                if (id.trim().equals(J.s(p, "id"))) {
                    out.add(J.obj("id", J.s(p, "id"), "c_promotionBanner", J.s(p, "banner"), "c_promotionLegals", J.s(p, "legals"),
                            "start_date", J.s(p, "start"), "end_date", J.s(p, "end"), "c_promotionDescription2", J.s(p, "description")));
                }
            }
        }
        return J.obj("data", out, "count", out.size());
    }

    private Reply availabilityNotification(Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        if (data.product(J.s(body, "productId")) == null) {
            throw new Fail(404, "ProductNotFoundException", "No existe el producto.");
        }
        if (J.s(body, "email") == null || !J.s(body, "email").contains("@")) {
            throw new Fail(400, "InvalidEmail", "El correo electrónico no es válido.");
        }
        data.availabilityNotifications.add(body);
        return Reply.noContent();
    }

    // ---- stores

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String hoursText(Map<String, Object> store) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> h : J.maps(store, "hours")) {
            if (sb.length() > 0) sb.append("\n");
            sb.append(capital(J.s(h, "day"))).append(": ").append(J.s(h, "open")).append(" - ").append(J.s(h, "close"));
        }
        return sb.toString();
    }

    static String capital(String s) {
        return s == null || s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    private List<Map<String, Object>> storesNear(double lat, double lon, boolean cncOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : J.maps(data.seed, "stores")) {
            if (cncOnly && !J.b(s, "clickAndCollect", false)) continue;
            Map<String, Object> c = new LinkedHashMap<>(s);
            c.put("_distance", J.money(distanceKm(lat, lon, J.d(s, "latitude", 0), J.d(s, "longitude", 0))));
            list.add(c);
        }
        list.sort(Comparator.comparingDouble(s -> J.d(s, "_distance", 0)));
        return list;
    }

    private Map<String, Object> stores(Req r) {
        double lat = Double.parseDouble(r.q("latitude") == null ? "19.4326" : r.q("latitude"));
        double lon = Double.parseDouble(r.q("longitude") == null ? "-99.1332" : r.q("longitude"));
        int count = parseInt(r.q("count"), 20);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : storesNear(lat, lon, "true".equals(r.q("filterCnc")))) {
            if (out.size() >= count) break;
            out.add(J.obj("id", J.s(s, "id"), "name", J.s(s, "name"), "address1", J.s(s, "address1"), "address2", J.s(s, "address2"),
                    "city", J.s(s, "city"), "state_code", J.s(s, "stateCode"), "postal_code", J.s(s, "postalCode"),
                    "country_code", "MX", "phone", J.s(s, "phone"), "store_hours", hoursText(s),
                    "latitude", J.d(s, "latitude", 0), "longitude", J.d(s, "longitude", 0),
                    "distance", J.d(s, "_distance", 0), "distance_unit", "km", "c_isClickAndCollect", J.b(s, "clickAndCollect", false)));
        }
        return J.obj("count", out.size(), "data", out, "total", out.size());
    }

    /** Opening state of a store now (FulfilmentSchedule). */
    static Map<String, Object> schedule(Map<String, Object> store) {
        String[] days = {"lunes", "martes", "miércoles", "jueves", "viernes", "sábado", "domingo"};
        LocalDate today = LocalDate.now();
        List<Object> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            String day = days[d.getDayOfWeek().getValue() - 1];
            for (Map<String, Object> h : J.maps(store, "hours")) {
                if (day.equals(J.s(h, "day"))) {
                    week.add(J.obj("date", d.toString(), "dayOfWeek", capital(day), "status", "open",
                            "time", J.s(h, "open") + " - " + J.s(h, "close")));
                }
            }
        }
        return J.obj("currentSchedule", week, "currentlyOpen", true, "openUntil", "21:00", "nextTimeOpen", "10:00");
    }

    // ---- gift wrap and ads

    private Map<String, Object> giftWrap(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : data.products.values()) {
            if (data.categoryPath(p).contains("envolturas")) {
                Map<String, Object> v = J.maps(p, "variants").get(0);
                out.add(J.obj("id", J.s(v, "id"), "name", J.s(p, "name"), "brand", data.brandName(p),
                        "thumbnailUrl", Data.imageUrl(r.origin(), J.s(v, "id")), "price", Data.price(v),
                        "primaryCategoryName", "Envolturas de regalo"));
            }
        }
        return J.obj("giftWrap", out);
    }

    /** Sponsored products, each with beacon links (impression, view, click) on this server. */
    private Map<String, Object> ads(Req r) {
        Map<String, Object> ads = J.map(data.seed, "ads");
        String session = r.q("sessionId") != null ? r.q("sessionId") : "anon";
        String beacon = r.origin() + StubServer.BEACON_PATH;
        List<Object> products = new ArrayList<>();
        for (String vid : J.strings(ads, "products")) {
            Map<String, Object> p = data.product(vid);
            Map<String, Object> v = data.variant(vid);
            if (p == null || v == null) continue;
            String q = "?ad=" + vid + "&session=" + session;
            Map<String, Object> last = showcaseProduct(p, v, r.origin());
            products.add(last);
            last.put("isAdProduct", true);
            last.put("clickUrl", beacon + "click" + q);
            last.put("impressionUrl", beacon + "impression" + q);
            last.put("viewUrl", beacon + "view" + q);
        }
        Map<String, Object> showcase = J.obj("title", J.s(ads, "title"), "products", products,
                "impressionUrl", beacon + "impression?session=" + session, "viewUrl", beacon + "view?session=" + session,
                "clickUrl", beacon + "click?session=" + session);
        return J.obj("title", J.s(ads, "title"), "products", products, "showcases", List.of(showcase), "banners", List.of());
    }

    Map<String, Object> showcaseProduct(Map<String, Object> p, Map<String, Object> v, String origin) {
        double list = Data.listPrice(v);
        return J.obj("id", J.s(v, "id"), "redirectId", J.s(p, "id"), "brand", data.brandName(p), "name", J.s(p, "name"),
                "thumbnailUrl", Data.imageUrl(origin, J.s(v, "id")), "price", Data.price(v), "stampUrls", List.of(),
                "badges", J.strings(p, "tags"), "numberOfOptions", J.maps(p, "variants").size(),
                "listPrice", list > Data.price(v) ? list : null,
                "primaryCategoryName", J.s(data.categories.get(J.strings(p, "categories").get(0)), "name"));
    }

    // ---- content

    private Map<String, Object> lookup(String group, String key) throws Fail {
        Map<String, Object> m = J.map(J.map(data.seed, group), key);
        if (m == null) {
            throw new Fail(404, "ContentNotFound", "No existe el contenido " + key + ".");
        }
        return m;
    }

    /** Content with relative image paths made absolute on this server. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> content(Map<String, Object> page, Req r) {
        Map<String, Object> copy = J.copy(page);
        absolutize(copy, r.origin());
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static void absolutize(Object node, String origin) {
        if (node instanceof Map<?, ?> map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map).entrySet()) {
                if (e.getValue() instanceof String s && s.startsWith("/images/")) {
                    e.setValue(origin + s);
                } else {
                    absolutize(e.getValue(), origin);
                }
            }
        } else if (node instanceof List<?> list) {
            for (Object o : list) {
                absolutize(o, origin);
            }
        }
    }

    private Map<String, Object> deeplinks(String handle) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : J.maps(data.seed, "deeplinks")) {
            if (handle == null || handle.equalsIgnoreCase(J.s(d, "handle"))) {
                out.add(d);
            }
        }
        return J.obj("deeplinks", out);
    }

    private Map<String, Object> loyaltyMenu(Req r) {
        return J.obj("smallBanner", J.obj("imageUrl", r.origin() + "/images/banner-club.png", "alt", "Club de belleza",
                        "redirectParams", J.obj("type", "Loyalty")),
                "levelsInfo", J.maps(data.seed, "levels"), "items", J.maps(data.seed, "loyaltyMenu"));
    }

    private Map<String, Object> postalCode(String code) throws Fail {
        for (Map<String, Object> p : J.maps(data.seed, "postalCodes")) {
            if (J.s(p, "postalCode").equals(code)) {
                List<String> hoods = J.strings(p, "neighborhoods");
                return J.obj("street", J.s(p, "street"), "neighborhood", hoods.isEmpty() ? null : hoods.get(0),
                        "possibleNeighborhoods", hoods, "neighborhoodOptions", hoods, "city", J.s(p, "city"),
                        "state", J.s(p, "state"), "stateCode", J.s(p, "stateCode"));
            }
        }
        throw new Fail(404, "PostalCodeNotFound", "No encontramos el código postal " + code + ".");
    }

    // =========================================================================================
    // customers

    /** The customer of the path, checked against the request's access token. */
    private Map<String, Object> customer(Req r, String id) throws Fail {
        Data.Session s = data.session(r.header("sfcc_authentication_token"), "access");
        if (s.guest || !s.subject.equals(id)) {
            throw new Fail(403, "InvalidAccessTokenException", "El token no corresponde al cliente " + id + ".");
        }
        Map<String, Object> c = data.customers.get(id);
        if (c == null) {
            throw new Fail(404, "CustomerNotFound", "No existe el cliente " + id + ".");
        }
        return c;
    }

    Map<String, Object> customerJson(Map<String, Object> c) {
        return J.obj("customer_id", J.s(c, "id"), "customer_no", J.s(c, "customerNo"), "login", J.s(c, "login"),
                "email", J.s(c, "email"), "first_name", J.s(c, "firstName"), "last_name", J.s(c, "lastName"),
                "birthday", J.s(c, "birthday"), "gender", J.i(c, "gender", 0), "c_nationalid", J.s(c, "nationalId"),
                "phone_mobile", J.s(c, "phoneMobile"), "phone_home", J.s(c, "phoneHome"), "preferred_locale", "es_MX",
                "creation_date", J.s(c, "creationDate"), "c_acceptBeautyClubTerms", J.b(c, "beautyClubMember", false),
                "c_hubLastUpdates", J.s(c, "creationDate"), "c_isBeautyClubMember", J.b(c, "beautyClubMember", false),
                "c_isConsentMinor", J.b(c, "consentMinor", false), "c_isSubscribedByEmail", J.b(c, "subscribedEmail", false),
                "c_isSubscribedByTextMessage", J.b(c, "subscribedSms", false), "c_favoriteStore", J.s(c, "favoriteStore"),
                "c_isSubscribedByWhatsapp", J.b(c, "subscribedWhatsapp", false), "c_constructor_user_id", J.s(c, "id"),
                "c_bcUserId", J.b(c, "beautyClubMember", false) ? "BC-" + J.s(c, "customerNo") : null,
                "auth_type", "registered");
    }

    /** Access, gateway and refresh tokens for a subject. */
    private Map<String, Object> tokens(String subject, boolean guest) {
        return J.obj("sfccAuthenticationToken", data.issue(subject, guest, "access", data.tokenTtl()),
                "gatewayAuthenticationToken", data.issue(subject, guest, "gateway", data.tokenTtl()),
                "refreshToken", data.issue(subject, guest, "refresh", data.refreshTtl()));
    }

    private Reply withTokenHeaders(Reply reply, Map<String, Object> t) {
        return reply.header("Authorization", J.s(t, "sfccAuthenticationToken"))
                .header("x-sf-cc-gateway-authorization", J.s(t, "gatewayAuthenticationToken"))
                .header("x-authorization-refresh-token", J.s(t, "refreshToken"));
    }

    private Reply auth(Req r) throws Fail {
        String type = r.q("type");
        if (type == null) {
            type = J.s(J.parse(r.body), "type");
        }
        if ("refresh".equals(type)) {
            Data.Session s = data.session(r.header("x-authorization-refresh-token"), "refresh");
            Map<String, Object> c = data.customers.get(s.subject);
            if (!s.guest && c == null) {
                throw new Fail(401, "CustomerNotFound", "El cliente ya no existe.");
            }
            Map<String, Object> t = tokens(s.subject, s.guest);
            Map<String, Object> body = new LinkedHashMap<>(t);
            body.put("customer", c == null ? J.obj("customer_id", s.subject, "auth_type", "guest") : customerJson(c));
            return withTokenHeaders(Reply.ok(body), t);
        }
        if ("guest".equals(type)) {
            String id = data.nextId("G");
            return withTokenHeaders(Reply.ok(J.obj("customer_id", id, "auth_type", "guest")), tokens(id, true));
        }
        if ("credentials".equals(type)) {
            String header = r.header("Authorization");
            if (header == null || !header.startsWith("Basic ")) {
                throw new Fail(401, "AuthenticationFailedException", "Faltan las credenciales.");
            }
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            String login = colon < 0 ? decoded : decoded.substring(0, colon);
            String password = colon < 0 ? "" : decoded.substring(colon + 1);
            Map<String, Object> c = data.customerByLogin(login);
            if (c == null || !password.equals(J.s(c, "password"))) {
                throw new Fail(401, "AuthenticationFailedException", "Credenciales inválidas.");
            }
            Map<String, Object> t = tokens(J.s(c, "id"), false);
            Map<String, Object> body = customerJson(c);
            body.putAll(t);
            return withTokenHeaders(Reply.ok(body), t);
        }
        throw new Fail(400, "BadRequest", "Tipo de autenticación desconocido: " + type);
    }

    /**
     * Social sign-in: the stand-in sign-in SDKs hand out tokens "provider-token-<login>" (or a
     * token seeded in the customer's socialLogins). Unknown accounts get 404 CustomerNotFound.
     */
    private Reply socialAuth(Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> c = socialCustomer(J.s(body, "oAuthProvider"), J.s(body, "oAuthToken"));
        if (c == null) {
            throw new Fail(404, "CustomerNotFound", "No hay una cuenta con este inicio de sesión.");
        }
        Map<String, Object> t = tokens(J.s(c, "id"), false);
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.put("customer", customerJson(c));
        return withTokenHeaders(Reply.ok(out), t);
    }

    private Map<String, Object> socialCustomer(String provider, String token) {
        if (token == null) {
            return null;
        }
        for (Map<String, Object> c : data.customers.values()) {
            Map<String, Object> social = J.map(c, "socialLogins");
            if (social != null && token.equals(J.s(social, provider))) {
                return c;
            }
        }
        int at = token.lastIndexOf("-token-");
        return at < 0 ? null : data.customerByLogin(token.substring(at + 7));
    }

    private Reply register(Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> in = J.map(body, "customer");
        if (in == null || J.s(in, "email") == null) {
            throw new Fail(400, "BadRequest", "Faltan los datos del cliente.");
        }
        String password = J.s(body, "password");
        if (password == null || password.length() < 8) {
            throw new Fail(400, "InvalidPasswordException", "La contraseña debe tener al menos 8 caracteres.");
        }
        String email = J.s(in, "email");
        if (data.customerByLogin(email) != null) {
            throw new Fail(400, "CustomerAlreadyExists", "Ya existe una cuenta registrada con ese correo.");
        }
        String id = data.nextId("C");
        Map<String, Object> c = J.obj("id", id, "customerNo", String.format("%08d", data.counter), "login",
                J.s(in, "login") != null ? J.s(in, "login") : email, "email", email, "password", password,
                "firstName", J.s(in, "first_name"), "lastName", J.s(in, "last_name"), "birthday", J.s(in, "birthday"),
                "gender", J.i(in, "gender", 0), "nationalId", J.s(in, "c_nationalid"), "phoneMobile", J.s(in, "phone_mobile"),
                "phoneHome", J.s(in, "phone_home"), "subscribedEmail", J.b(in, "c_isSubscribedByEmail", false),
                "subscribedSms", J.b(in, "c_isSubscribedByTextMessage", false), "consentMinor", J.b(in, "c_isConsentMinor", false),
                "beautyClubMember", J.b(in, "c_subscribeBeautyClub", false), "points", 0, "level", "BC", "moneySpent", 0.0,
                "memberSince", LocalDate.now().toString(), "creationDate", Instant.now().toString(),
                "addresses", new ArrayList<>(), "paymentInstruments", new ArrayList<>(), "loyaltyHistory", new ArrayList<>(),
                "wishlist", new ArrayList<>());
        if (J.s(body, "oAuthProvider") != null) {
            c.put("socialLogins", new LinkedHashMap<>(Map.of(J.s(body, "oAuthProvider"), J.s(body, "oAuthToken"))));
        }
        data.customers.put(id, c);
        Map<String, Object> t = tokens(id, false);
        if (J.s(body, "oAuthProvider") != null) {
            Map<String, Object> out = new LinkedHashMap<>(t);
            out.put("customer", customerJson(c));
            return withTokenHeaders(Reply.ok(out), t);
        }
        return withTokenHeaders(Reply.ok(customerJson(c)), t);
    }

    private Reply passwordReset(Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> c = data.customerByLogin(J.s(body, "identification"));
        if (c == null) {
            throw new Fail(404, "CustomerNotFound", "El correo electrónico es incorrecto.");
        }
        data.passwordResets.add(J.obj("customerId", J.s(c, "id"), "email", J.s(c, "email"), "at", Data.now()));
        return Reply.noContent();
    }

    private Map<String, Object> updateCustomer(Map<String, Object> c, Req r) {
        Map<String, Object> b = J.parse(r.body);
        String[][] fields = {{"first_name", "firstName"}, {"last_name", "lastName"}, {"login", "login"},
                {"phone_mobile", "phoneMobile"}, {"phone_home", "phoneHome"}, {"c_favoriteStore", "favoriteStore"}};
        for (String[] f : fields) {
            if (b.get(f[0]) != null) c.put(f[1], J.s(b, f[0]));
        }
        if (b.get("gender") != null) c.put("gender", J.i(b, "gender", 0));
        if (b.get("c_isSubscribedByEmail") != null) c.put("subscribedEmail", J.b(b, "c_isSubscribedByEmail", false));
        if (b.get("c_isSubscribedByWhatsapp") != null) c.put("subscribedWhatsapp", J.b(b, "c_isSubscribedByWhatsapp", false));
        if (J.b(b, "c_subscribeBeautyClub", false) || "true".equals(r.q("register-bc"))) c.put("beautyClubMember", true);
        return customerJson(c);
    }

    private Reply deleteCustomer(Map<String, Object> c) {
        data.customers.remove(J.s(c, "id"));
        data.sessions.values().removeIf(s -> s.subject.equals(J.s(c, "id")));
        return Reply.noContent();
    }

    private Reply changePassword(Map<String, Object> c, Req r) throws Fail {
        Map<String, Object> b = J.parse(r.body);
        if (!J.s(c, "password").equals(J.s(b, "current_password"))) {
            throw new Fail(400, "UpdatePasswordException", "La contraseña actual no es correcta.");
        }
        String next = J.s(b, "password");
        if (next == null || next.length() < 8) {
            throw new Fail(400, "InvalidPasswordException", "La contraseña debe tener al menos 8 caracteres.");
        }
        c.put("password", next);
        return Reply.noContent();
    }

    // ---- loyalty

    private Map<String, Object> level(double spent) {
        Map<String, Object> found = null;
        for (Map<String, Object> l : J.maps(data.seed, "levels")) {
            if (spent >= J.d(l, "minValue", 0)) found = l;
        }
        return found;
    }

    private Map<String, Object> loyaltyScore(Map<String, Object> c) throws Fail {
        if (!J.b(c, "beautyClubMember", false)) {
            throw new Fail(404, "NotLoyaltyMember", "El cliente no pertenece al club de belleza.");
        }
        double spent = J.d(c, "moneySpent", 0);
        Map<String, Object> lvl = level(spent);
        List<Map<String, Object>> levels = J.maps(data.seed, "levels");
        Map<String, Object> next = null;
        for (int i = 0; i < levels.size() - 1; i++) {
            if (levels.get(i) == lvl) next = levels.get(i + 1);
        }
        return J.obj("score", J.i(c, "points", 0), "level", J.s(lvl, "type"), "moneySpent", spent,
                "remainingMoney", next == null ? null : J.d(next, "minValue", 0) - spent,
                "levelStartDate", J.s(c, "memberSince"), "levelExpirationDate", LocalDate.now().plusYears(1).toString(),
                "memberSince", J.s(c, "memberSince"), "nextTier", next == null ? null : J.s(next, "type"));
    }

    private Map<String, Object> loyaltyHistory(Map<String, Object> c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : J.maps(c, "loyaltyHistory")) {
            int pts = J.i(t, "points", 0);
            out.add(J.obj("type", J.s(t, "type"), "date", J.s(t, "date"), "points", pts,
                    "earnedPoints", pts > 0 ? pts : null, "spentPoints", pts < 0 ? -pts : null,
                    "description", J.s(t, "description"), "expirationDate", J.s(t, "expirationDate")));
        }
        return J.obj("transactions", out);
    }

    private List<Object> prizes(Map<String, Object> c, Req r, boolean showUnavailable) {
        int points = J.i(c, "points", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : J.maps(data.seed, "prizes")) {
            if (!showUnavailable && J.i(p, "points", 0) > points) continue;
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("imageUrl", Data.imageUrl(r.origin(), J.s(p, "sku")));
            out.add(copy);
        }
        return out;
    }

    // ---- addresses

    static Map<String, Object> addressJson(Map<String, Object> a) {
        if (a == null) return null;
        return J.obj("address_id", J.s(a, "id"), "postal_code", J.s(a, "postalCode"), "address1", J.s(a, "address1"),
                "address2", J.s(a, "address2"), "c_address3", J.s(a, "address3"), "c_outdoorNumber", J.s(a, "outdoorNumber"),
                "c_indoorNumber", J.s(a, "indoorNumber"), "city", J.s(a, "city"), "first_name", J.s(a, "firstName"),
                "last_name", J.s(a, "lastName"), "phone", J.s(a, "phone"), "c_phone2", J.s(a, "phone2"),
                "preferred", J.b(a, "preferred", false), "state_code", J.s(a, "stateCode"), "country_code", "MX",
                "c_neighborhood", J.s(a, "neighborhood"), "c_ibgeCode", J.s(a, "ibgeCode"),
                "c_isStore", J.b(a, "isStore", false) ? true : null, "c_storeId", J.s(a, "storeId"), "c_storeName", J.s(a, "storeName"));
    }

    /** Reads an address body in the app's snake_case (AddressRequest) or camelCase (Address) form. */
    static Map<String, Object> addressFrom(Map<String, Object> b, String id) {
        return J.obj("id", id, "postalCode", first(b, "postal_code", "postalCode"), "address1", first(b, "address1", "street"),
                "address2", first(b, "address2", "complement"), "address3", first(b, "c_address3", "references"),
                "outdoorNumber", first(b, "c_outdoorNumber", "number"), "indoorNumber", J.s(b, "c_indoorNumber"),
                "city", J.s(b, "city"), "firstName", first(b, "first_name", "firstName"), "lastName", first(b, "last_name", "lastName"),
                "phone", J.s(b, "phone"), "phone2", first(b, "c_phone2", "mobilePhone"), "neighborhood", first(b, "c_neighborhood", "neighborhood"),
                "stateCode", first(b, "state_code", "stateCode"), "preferred", b.get("preferred"), "ibgeCode", first(b, "c_ibgeCode", "ibgeCode"));
    }

    private static String first(Map<String, Object> b, String a, String c) {
        return J.s(b, a) != null ? J.s(b, a) : J.s(b, c);
    }

    private Map<String, Object> addressList(Map<String, Object> c, Req r) {
        List<Map<String, Object>> all = J.maps(c, "addresses");
        int start = parseInt(r.q("start"), 0);
        int count = parseInt(r.q("count"), 25);
        List<Object> out = new ArrayList<>();
        for (int i = start; i < Math.min(all.size(), start + count); i++) {
            out.add(addressJson(all.get(i)));
        }
        return J.obj("count", out.size(), "data", out, "total", all.size(), "start", start);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> saveAddress(Map<String, Object> c, String id, Req r) throws Fail {
        Map<String, Object> b = J.parse(r.body);
        List<Object> list = (List<Object>) c.computeIfAbsent("addresses", k -> new ArrayList<>());
        String newId = J.s(b, "address_id") != null ? J.s(b, "address_id") : id;
        if (newId == null || newId.isBlank()) {
            throw new Fail(400, "BadRequest", "La dirección necesita un nombre.");
        }
        if (first(b, "postal_code", "postalCode") == null || first(b, "address1", "street") == null) {
            throw new Fail(400, "BadRequest", "Faltan el código postal o la calle.");
        }
        Map<String, Object> existing = null;
        for (Map<String, Object> a : J.maps(c, "addresses")) {
            if (a.get("id").equals(id != null ? id : newId)) existing = a;
            if (id == null && a.get("id").equals(newId)) {
                throw new Fail(400, "AddressIdAlreadyInUseException", "Ya existe una dirección con ese nombre.");
            }
            if (id != null && !id.equals(newId) && a.get("id").equals(newId)) {
                throw new Fail(400, "AddressIdAlreadyInUseException", "Ya existe una dirección con ese nombre.");
            }
        }
        if (id != null && existing == null) {
            throw new Fail(404, "AddressNotFound", "No existe la dirección " + id + ".");
        }
        Map<String, Object> addr = addressFrom(b, newId);
        boolean preferred = J.b(addr, "preferred", false) || J.maps(c, "addresses").isEmpty();
        if (preferred) {
            for (Map<String, Object> a : J.maps(c, "addresses")) a.put("preferred", false);
        }
        addr.put("preferred", preferred);
        if (existing != null) {
            existing.clear();
            existing.putAll(addr);
        } else {
            list.add(addr);
        }
        return addressJson(addr);
    }

    private Reply deleteAddress(Map<String, Object> c, String id) throws Fail {
        boolean removed = J.maps(c, "addresses").stream().anyMatch(a -> id.equals(J.s(a, "id")));
        if (!removed) {
            throw new Fail(404, "AddressNotFound", "No existe la dirección " + id + ".");
        }
        ((List<?>) c.get("addresses")).removeIf(a -> id.equals(J.s(castMap(a), "id")));
        return Reply.noContent();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    // ---- saved payment cards

    private Map<String, Object> customerPayments(Map<String, Object> c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : J.maps(c, "paymentInstruments")) {
            boolean expired = LocalDate.of(J.i(p, "expirationYear", 2000), J.i(p, "expirationMonth", 1), 1)
                    .plusMonths(1).isBefore(LocalDate.now());
            out.add(J.obj("payment_instrument_id", J.s(p, "id"), "payment_method_id", "CREDIT_CARD",
                    "payment_card", J.obj("card_type", J.s(p, "cardType"), "credit_card_expired", expired,
                            "credit_card_token", J.s(p, "token"), "expiration_month", J.i(p, "expirationMonth", 1),
                            "expiration_year", J.i(p, "expirationYear", 2000), "holder", J.s(p, "holder"),
                            "masked_number", J.s(p, "maskedNumber"), "number_last_digits", J.s(p, "lastDigits"))));
        }
        return J.obj("count", out.size(), "data", out, "total", out.size());
    }

    private Reply deleteCustomerPayment(Map<String, Object> c, String id) throws Fail {
        List<?> list = (List<?>) c.get("paymentInstruments");
        if (list == null || !list.removeIf(p -> id.equals(J.s(castMap(p), "id")))) {
            throw new Fail(404, "PaymentInstrumentNotFound", "No existe el medio de pago " + id + ".");
        }
        return Reply.noContent();
    }

    // ---- wishlist (product lists)

    private static final String WISHLIST_ID = "wishlist";

    private Map<String, Object> productLists(Map<String, Object> c, Req r) {
        if (!c.containsKey("wishlist")) {
            return J.obj("count", 0, "data", List.of());
        }
        List<Object> items = new ArrayList<>();
        for (String vid : J.strings(c, "wishlist")) {
            Map<String, Object> p = data.product(vid);
            Map<String, Object> v = data.variant(vid);
            if (p == null) continue;
            if (v == null) v = J.maps(p, "variants").get(0);
            items.add(J.obj("id", "item-" + vid, "product_id", vid, "c_brand", J.obj("id", J.s(p, "brand"), "name", data.brandName(p)),
                    "c_price", Data.price(v), "c_currentBasePrice", Data.listPrice(v), "c_master_name", J.s(p, "name"),
                    "c_master_product_id", J.s(p, "id"),
                    "product", J.obj("id", vid, "name", J.s(p, "name"), "price", Data.price(v),
                            "image_groups", images(r.origin(), vid, J.s(p, "name"), "hi-res"),
                            "inventories", List.of(J.obj("orderable", Data.stock(v) > 0, "preorderable", false, "backorderable", false)))));
        }
        return J.obj("count", 1, "data", List.of(J.obj("id", WISHLIST_ID, "type", "wish_list", "public", false,
                "customer_product_list_items", items)));
    }

    private Map<String, Object> createProductList(Map<String, Object> c, Req r) {
        c.putIfAbsent("wishlist", new ArrayList<>());
        return J.obj("id", WISHLIST_ID, "type", J.s(J.parse(r.body), "type"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> addListItem(Map<String, Object> c, String listId, Req r) throws Fail {
        if (!WISHLIST_ID.equals(listId) || !c.containsKey("wishlist")) {
            throw new Fail(404, "ProductListNotFound", "No existe la lista " + listId + ".");
        }
        String pid = J.s(J.parse(r.body), "product_id");
        if (data.product(pid) == null) {
            throw new Fail(404, "ProductNotFoundException", "No existe el producto " + pid + ".");
        }
        List<Object> list = (List<Object>) c.get("wishlist");
        if (!list.contains(pid)) list.add(pid);
        return J.obj("id", "item-" + pid, "product_id", pid);
    }

    private Reply deleteListItem(Map<String, Object> c, String listId, String itemId) throws Fail {
        List<?> list = (List<?>) c.get("wishlist");
        String pid = itemId.startsWith("item-") ? itemId.substring(5) : itemId;
        if (!WISHLIST_ID.equals(listId) || list == null || !list.remove(pid)) {
            throw new Fail(404, "ProductListItemNotFound", "No existe el artículo " + itemId + ".");
        }
        return Reply.noContent();
    }

    // =========================================================================================
    // baskets

    private Data.Session access(Req r) throws Fail {
        return data.session(r.header("sfcc_authentication_token"), "access");
    }

    private Map<String, Object> basket(Req r, String id) throws Fail {
        Data.Session s = access(r);
        Map<String, Object> b = data.baskets.get(id);
        if (b == null) {
            throw new Fail(404, "BasketNotFoundException", "No existe el carrito " + id + ".");
        }
        if (!s.subject.equals(J.s(b, "owner"))) {
            throw new Fail(403, "InvalidAccessTokenException", "El carrito pertenece a otro cliente.");
        }
        return b;
    }

    private Map<String, Object> createBasket(Req r) throws Fail {
        Data.Session s = access(r);
        for (Map<String, Object> b : data.baskets.values()) {
            if (s.subject.equals(J.s(b, "owner"))) {
                return basketJson(b, r);
            }
        }
        Map<String, Object> b = newBasket(s.subject);
        return basketJson(b, r);
    }

    private Map<String, Object> newBasket(String owner) {
        String id = "B" + Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 10) + data.counter++;
        Map<String, Object> b = J.obj("id", id, "owner", owner, "items", new ArrayList<>(), "coupons", new ArrayList<>(),
                "payments", new ArrayList<>());
        data.baskets.put(id, b);
        return b;
    }

    private Map<String, Object> customerBaskets(Req r, String customerId) throws Fail {
        // A guest's token reads its own baskets too (the app asks for them before it makes one).
        Data.Session s = access(r);
        if (!s.guest || !s.subject.equals(customerId)) customer(r, customerId);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : data.baskets.values()) {
            if (customerId.equals(J.s(b, "owner"))) list.add(basketJson(b, r));
        }
        return J.obj("total", list.size(), "baskets", list);
    }

    /**
     * Moves a guest basket's items into the signed-in customer's basket: customer_id names the
     * referenced basket's customer (the guest), the basket made or filled is the token's customer's.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> basketFromReference(Req r) throws Fail {
        Data.Session s = access(r);
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> source = data.baskets.get(J.s(body, "basket_id"));
        if (source == null) {
            throw new Fail(404, "BasketNotFoundException", "No existe el carrito " + J.s(body, "basket_id") + ".");
        }
        String owner = s.subject;
        if (J.s(body, "customer_id") != null && !J.s(body, "customer_id").equals(J.s(source, "owner"))) {
            throw new Fail(403, "InvalidAccessTokenException", "El carrito pertenece a otro cliente.");
        }
        Map<String, Object> target = null;
        for (Map<String, Object> b : data.baskets.values()) {
            if (owner.equals(J.s(b, "owner")) && b != source) target = b;
        }
        if (target == null) target = newBasket(owner);
        for (Map<String, Object> item : J.maps(source, "items")) {
            mergeItem(target, J.s(item, "productId"), J.i(item, "quantity", 1));
        }
        for (Map<String, Object> coupon : J.maps(source, "coupons")) {
            if (J.maps(target, "coupons").stream().noneMatch(c -> J.s(c, "code").equals(J.s(coupon, "code")))) {
                ((List<Object>) target.get("coupons")).add(coupon);
            }
        }
        data.baskets.remove(J.s(source, "id"));
        return basketJson(target, r);
    }

    @SuppressWarnings("unchecked")
    private void mergeItem(Map<String, Object> b, String vid, int qty) {
        mergeItem(b, vid, qty, false);
    }

    /** A prize (an item redeemed with points, the app's bc-item) stands apart from the same product bought. */
    @SuppressWarnings("unchecked")
    private void mergeItem(Map<String, Object> b, String vid, int qty, boolean prize) {
        for (Map<String, Object> item : J.maps(b, "items")) {
            if (vid.equals(J.s(item, "productId")) && prize == J.b(item, "prize", false)) {
                item.put("quantity", J.i(item, "quantity", 0) + qty);
                return;
            }
        }
        ((List<Object>) b.get("items")).add(J.obj("itemId", "i" + (++data.counter), "productId", vid, "quantity", qty, "prize", prize));
    }

    private void checkStock(String vid, int qty) throws Fail {
        Map<String, Object> v = data.variant(vid);
        if (v == null) {
            throw new Fail(400, "ProductItemNotAvailableException", "El producto " + vid + " no existe o no es una variante.");
        }
        int max = J.i(data.seed, "maxQuantityPerItem", 10);
        if (qty > max) {
            throw new Fail(400, "ProductMaxQtyError", "Máximo " + max + " piezas por producto.");
        }
        if (qty > Data.stock(v)) {
            throw new Fail(400, "ProductItemNotAvailableException", "Producto no disponible para esta cantidad.");
        }
    }

    private Map<String, Object> addItems(Map<String, Object> b, Req r) throws Fail {
        for (Object o : J.parseList(r.body)) {
            Map<String, Object> in = castMap(o);
            String vid = J.s(in, "product_id");
            int qty = Math.max(1, J.i(in, "quantity", 1));
            Map<String, Object> p = data.product(vid);
            if (p != null && data.variant(vid) == null && J.maps(p, "variants").size() == 1) {
                vid = J.s(J.maps(p, "variants").get(0), "id");
            }
            int already = 0;
            for (Map<String, Object> item : J.maps(b, "items")) {
                if (vid.equals(J.s(item, "productId"))) already = J.i(item, "quantity", 0);
            }
            checkStock(vid, already + qty);
            mergeItem(b, vid, qty, "true".equals(r.q("bc-item")) && prize(vid) != null);
        }
        return basketJson(b, r);
    }

    private Map<String, Object> updateItem(Map<String, Object> b, String itemId, Req r) throws Fail {
        int qty = J.i(J.parse(r.body), "quantity", 1);
        Map<String, Object> item = item(b, itemId);
        if (qty <= 0) {
            return removeItem(b, itemId, r);
        }
        checkStock(J.s(item, "productId"), qty);
        item.put("quantity", qty);
        return basketJson(b, r);
    }

    private Map<String, Object> removeItem(Map<String, Object> b, String itemId, Req r) throws Fail {
        Map<String, Object> item = item(b, itemId);
        ((List<?>) b.get("items")).remove(item);
        return basketJson(b, r);
    }

    private Map<String, Object> item(Map<String, Object> b, String itemId) throws Fail {
        for (Map<String, Object> item : J.maps(b, "items")) {
            if (itemId.equals(J.s(item, "itemId"))) return item;
        }
        throw new Fail(404, "ProductItemNotFound", "No existe el artículo " + itemId + " en el carrito.");
    }

    private Map<String, Object> coupon(String code) {
        for (Map<String, Object> c : J.maps(data.seed, "coupons")) {
            if (J.s(c, "code").equalsIgnoreCase(code)) return c;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> addCoupon(Map<String, Object> b, Req r) throws Fail {
        String code = J.s(J.parse(r.body), "code");
        if (code == null || code.isBlank()) {
            throw new Fail(400, "COUPON_CODE_MISSING", "Cupón es un campo obligatorio.");
        }
        Map<String, Object> c = coupon(code.trim());
        if (c == null) {
            throw new Fail(400, "COUPON_CODE_UNKNOWN", "El cupón " + code + " no existe.");
        }
        if (J.b(c, "expired", false)) {
            throw new Fail(400, "COUPON_DISABLED", "El cupón " + code + " está caducado.");
        }
        for (Map<String, Object> have : J.maps(b, "coupons")) {
            if (J.s(have, "code").equalsIgnoreCase(code)) {
                throw new Fail(400, "COUPON_CODE_ALREADY_REDEEMED", "El cupón " + code + " ya ha sido utilizado.");
            }
        }
        if (subtotal(b) < J.d(c, "minTotal", 0)) {
            throw new Fail(400, "NO_APPLICABLE_PROMOTION", "El cupón " + code + " no es válido para los productos de tu carrito.");
        }
        ((List<Object>) b.get("coupons")).add(J.obj("id", "cp" + (++data.counter), "code", J.s(c, "code")));
        return basketJson(b, r);
    }

    private Map<String, Object> removeCoupon(Map<String, Object> b, String couponId, Req r) throws Fail {
        if (!((List<?>) b.get("coupons")).removeIf(c -> couponId.equals(J.s(castMap(c), "id")))) {
            throw new Fail(404, "CouponNotFound", "No existe el cupón " + couponId + " en el carrito.");
        }
        return basketJson(b, r);
    }

    // ---- totals

    double subtotal(Map<String, Object> b) {
        double sum = 0;
        for (Map<String, Object> item : J.maps(b, "items")) {
            Map<String, Object> v = data.variant(J.s(item, "productId"));
            if (v != null) sum += unitPrice(item, v) * J.i(item, "quantity", 0);
        }
        return J.money(sum);
    }

    Map<String, Object> prize(String sku) {
        for (Map<String, Object> p : J.maps(data.seed, "prizes")) {
            if (J.s(p, "sku").equals(sku)) return p;
        }
        return null;
    }

    /** A prize is paid with points: it costs nothing. */
    double unitPrice(Map<String, Object> item, Map<String, Object> v) {
        return J.b(item, "prize", false) ? 0 : Data.price(v);
    }

    /** The points the basket's prizes take. */
    int burned(Map<String, Object> b) {
        int sum = 0;
        for (Map<String, Object> item : J.maps(b, "items")) {
            if (J.b(item, "prize", false)) sum += J.i(prize(J.s(item, "productId")), "points", 0) * J.i(item, "quantity", 1);
        }
        return sum;
    }

    double discount(Map<String, Object> b) {
        double subtotal = subtotal(b);
        double off = 0;
        for (Map<String, Object> have : J.maps(b, "coupons")) {
            Map<String, Object> c = coupon(J.s(have, "code"));
            if (c == null || subtotal < J.d(c, "minTotal", 0)) continue;
            off += subtotal * J.d(c, "percent", 0) / 100.0 + J.d(c, "amount", 0);
        }
        return J.money(Math.min(off, subtotal));
    }

    boolean freeShippingCoupon(Map<String, Object> b) {
        return J.maps(b, "coupons").stream().map(c -> coupon(J.s(c, "code"))).anyMatch(c -> c != null && J.b(c, "freeShipping", false));
    }

    Map<String, Object> shippingMethod(String id) {
        for (Map<String, Object> s : J.maps(data.seed, "shippingMethods")) {
            if (J.s(s, "id").equals(id)) return s;
        }
        return null;
    }

    double shippingPrice(Map<String, Object> b, Map<String, Object> method) {
        if (method == null || J.maps(b, "items").isEmpty()) return 0;
        if (freeShippingCoupon(b) || subtotal(b) - discount(b) >= J.d(data.seed, "freeShippingMinimum", Double.MAX_VALUE)) return 0;
        return J.d(method, "price", 0);
    }

    double total(Map<String, Object> b) {
        Map<String, Object> ship = J.map(b, "shipping");
        double shipping = ship == null ? 0 : shippingPrice(b, shippingMethod(J.s(ship, "methodId")));
        return J.money(subtotal(b) - discount(b) + shipping);
    }

    int points(double total) {
        return (int) Math.ceil(total / J.d(data.seed, "pesosPerPoint", 20));
    }

    /** The basket as the app's BasketResponse reads it. */
    Map<String, Object> basketJson(Map<String, Object> b, Req r) {
        String origin = r.origin();
        List<Object> items = new ArrayList<>();
        boolean giftWrap = false;
        for (Map<String, Object> item : J.maps(b, "items")) {
            String vid = J.s(item, "productId");
            Map<String, Object> p = data.product(vid);
            Map<String, Object> v = data.variant(vid);
            int qty = J.i(item, "quantity", 1);
            boolean wrap = data.categoryPath(p).contains("envolturas");
            giftWrap |= wrap;
            List<Object> cats = new ArrayList<>();
            for (String c : data.categoryPath(p)) cats.add(J.obj("ID", c, "categoryName", J.s(data.categories.get(c), "name")));
            items.add(J.obj("item_id", J.s(item, "itemId"), "product_id", vid, "c_master_product_id", J.s(p, "id"),
                    "product_name", J.s(p, "name") + " - " + J.s(v, "name"), "c_master_name", J.s(p, "name"), "quantity", qty,
                    "price", J.money(unitPrice(item, v) * qty), "price_after_item_discount", J.money(unitPrice(item, v) * qty),
                    "c_currentBasePrice", Data.listPrice(v), "c_isBeautyClubItem", J.b(item, "prize", false),
                    "c_numberOfPoints", points(unitPrice(item, v) * qty),
                    "c_brand", J.obj("id", J.s(p, "brand"), "name", data.brandName(p)),
                    "c_image_groups", images(origin, vid, J.s(p, "name"), "large"), "c_skuName", J.s(v, "name"),
                    "item_text", J.s(p, "name"), "c_out_of_stock", Data.stock(v) < qty,
                    "c_out_of_stock_message", Data.stock(v) < qty ? "Producto no disponible para esta cantidad." : null,
                    "c_primary_category_display_name", J.s(data.categories.get(J.strings(p, "categories").get(0)), "name"),
                    "c_categories", cats, "c_isGifWrap", wrap));
        }
        double subtotal = subtotal(b);
        List<Object> adjustments = new ArrayList<>();
        List<Object> couponItems = new ArrayList<>();
        for (Map<String, Object> have : J.maps(b, "coupons")) {
            Map<String, Object> c = coupon(J.s(have, "code"));
            boolean applies = c != null && subtotal >= J.d(c, "minTotal", 0);
            couponItems.add(J.obj("code", J.s(have, "code"), "coupon_item_id", J.s(have, "id"),
                    "status_code", applies ? "applied" : "no_applicable_promotion", "valid", applies));
            double off = applies ? J.money(Math.min(subtotal, subtotal * J.d(c, "percent", 0) / 100.0 + J.d(c, "amount", 0))) : 0;
            if (applies && off > 0) {
                adjustments.add(J.obj("item_text", J.s(c, "text"), "coupon_code", J.s(have, "code"), "price", -off));
            }
        }
        Map<String, Object> ship = J.map(b, "shipping");
        Map<String, Object> method = ship == null ? null : shippingMethod(J.s(ship, "methodId"));
        double shipping = shippingPrice(b, method);
        double total = total(b);
        Map<String, Object> shipAddr = J.map(b, "shippingAddress");
        Map<String, Object> shipment = J.obj("shipment_id", "me", "shipping_address", addressJson(shipAddr),
                "shipping_method", method == null ? null : J.obj("id", J.s(method, "id"), "name", J.s(method, "name"),
                        "description", J.s(method, "description"), "price", shipping, "c_deliveryTime", J.i(method, "deliveryDays", 0)),
                "shipping_total", shipping);
        List<Object> payments = new ArrayList<>();
        for (Map<String, Object> pi : J.maps(b, "payments")) {
            payments.add(paymentJson(pi));
        }
        Map<String, Object> customer = data.customers.get(J.s(b, "owner"));
        return J.obj("basket_id", J.s(b, "id"), "currency", J.s(data.seed, "currency"), "product_items", items,
                "adjusted_merchandize_total_tax", J.money(total * 0.16 / 1.16), "product_sub_total", subtotal,
                "product_total", J.money(subtotal - discount(b)), "shipping_total", shipping, "order_total", total,
                "c_totalPoints", burned(b), "order_price_adjustments", adjustments, "payment_instruments", payments,
                "shipments", List.of(shipment), "coupon_items", couponItems,
                "billing_address", addressJson(J.map(b, "billingAddress")),
                "customer_info", J.obj("customer_id", J.s(b, "owner"), "email", customer == null ? J.s(b, "email") : J.s(customer, "email")),
                "c_installments", installments(total), "c_containsGiftWrap", giftWrap,
                "c_deliveryTimeIntelipost", method == null ? null : J.i(method, "deliveryDays", 0),
                "c_approachingCouponMessage", approachingMessage(subtotal - discount(b)),
                "c_points_simulation", J.obj("c_total_earn", points(total - shipping), "c_bonus", 0, "c_total_burn", burned(b)));
    }

    private String approachingMessage(double net) {
        double min = J.d(data.seed, "freeShippingMinimum", 0);
        return net > 0 && net < min ? String.format(Locale.ROOT, "Te faltan $%.2f para obtener envío gratis.", min - net) : null;
    }

    static List<Object> installments(double total) {
        List<Object> out = new ArrayList<>();
        for (int n : new int[] {1, 3, 6}) {
            if (n > 1 && total < 300 * n) continue;
            out.add(J.obj("c_label", n == 1 ? "1 pago de $" + String.format(Locale.ROOT, "%.2f", total)
                    : n + " meses sin intereses de $" + String.format(Locale.ROOT, "%.2f", total / n), "c_value", String.valueOf(n), "c_qty", (double) n));
        }
        return out;
    }

    static Map<String, Object> paymentJson(Map<String, Object> pi) {
        return J.obj("amount", J.d(pi, "amount", 0), "payment_instrument_id", J.s(pi, "id"), "payment_method_id", J.s(pi, "method"),
                "payment_card", J.s(pi, "cardType") == null ? null : J.obj("card_type", J.s(pi, "cardType"), "number_last_digits", J.s(pi, "lastDigits")),
                "masked_gift_certificate_code", J.s(pi, "maskedCode"),
                "authorization_status", J.map(pi, "authorization"), "c_currentPaypalTokenForOcapi", J.s(pi, "paypalToken"));
    }

    // ---- checkout

    private Map<String, Object> shippingMethods(Map<String, Object> b, Req r) {
        double lat = r.q("latitude") != null ? Double.parseDouble(r.q("latitude")) : 19.4326;
        double lon = r.q("longitude") != null ? Double.parseDouble(r.q("longitude")) : -99.1332;
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (Map<String, Object> item : J.maps(b, "items")) wanted.put(J.s(item, "productId"), J.i(item, "quantity", 1));
        return shippingMethodsFor(b, wanted, lat, lon, r);
    }

    private Map<String, Object> productShippingMethods(String id, Req r) throws Fail {
        Map<String, Object> p = data.product(id);
        if (p == null) {
            throw new Fail(404, "ProductNotFoundException", "No existe el producto " + id + ".");
        }
        String vid = data.variant(id) != null ? id : J.s(J.maps(p, "variants").get(0), "id");
        double lat = r.q("latitude") != null ? Double.parseDouble(r.q("latitude")) : 19.4326;
        double lon = r.q("longitude") != null ? Double.parseDouble(r.q("longitude")) : -99.1332;
        return shippingMethodsFor(null, Map.of(vid, 1), lat, lon, r);
    }

    private Map<String, Object> shippingMethodsFor(Map<String, Object> b, Map<String, Integer> wanted, double lat, double lon, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : J.maps(data.seed, "shippingMethods")) {
            double price = b == null ? J.d(m, "price", 0) : shippingPrice(b, m);
            boolean cnc = "clickAndCollect".equals(J.s(m, "mode"));
            List<Object> options = null;
            if (cnc) {
                options = new ArrayList<>();
                for (Map<String, Object> s : storesNear(lat, lon, true)) {
                    List<Object> items = new ArrayList<>();
                    boolean all = true;
                    for (Map.Entry<String, Integer> e : wanted.entrySet()) {
                        Map<String, Object> v = data.variant(e.getKey());
                        Map<String, Object> p = data.product(e.getKey());
                        int available = v == null ? 0 : Math.min(Data.stock(v), 5);
                        all &= available >= e.getValue();
                        items.add(J.obj("productRef", e.getKey(), "available", available >= e.getValue(), "availableQuantity", available,
                                "productImage", J.obj("url", Data.imageUrl(r.origin(), e.getKey()), "alt", J.s(p, "name")),
                                "productName", J.s(p, "name"), "brandName", data.brandName(p)));
                    }
                    options.add(J.obj("storeId", J.s(s, "id"), "storeName", J.s(s, "name"),
                            "storeAddress", J.s(s, "address1") + ", " + J.s(s, "city"), "distanceAttr", J.d(s, "_distance", 0),
                            "storeHours", hoursText(s), "items", items, "defaultETA", all ? "Listo en 2 horas" : null,
                            "currentSchedule", schedule(s), "availabilityStatus", all));
                }
            }
            out.add(J.obj("id", J.s(m, "id"), "name", J.s(m, "name"), "description", J.s(m, "description"),
                    "c_mode", J.s(m, "mode"), "price", price, "c_cost", price == 0 ? "Gratis" : String.format(Locale.ROOT, "$%.2f", price),
                    "c_costWithoutFormat", price, "c_shipmentInfoMessage", J.s(m, "description"),
                    "c_fulfilmentOption", options, "c_estimatedCollectionMessage", cnc ? "Recoge tu pedido en 2 horas" : null));
        }
        return J.obj("applicable_shipping_methods", out, "default_shipping_method_id", "estandar");
    }

    private Map<String, Object> setShippingMethod(Map<String, Object> b, Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> method = shippingMethod(J.s(body, "id"));
        if (method == null) {
            throw new Fail(400, "InvalidShippingMethod", "El método de envío " + J.s(body, "id") + " no existe.");
        }
        String storeId = J.s(body, "c_store_id");
        if ("clickAndCollect".equals(J.s(method, "mode"))) {
            Map<String, Object> store = null;
            for (Map<String, Object> s : J.maps(data.seed, "stores")) {
                if (J.s(s, "id").equals(storeId) && J.b(s, "clickAndCollect", false)) store = s;
            }
            if (store == null) {
                throw new Fail(400, "ClickAndCollectError", "Elige una tienda con recolección.");
            }
            b.put("shippingAddress", J.obj("id", "tienda-" + storeId, "address1", J.s(store, "address1"), "city", J.s(store, "city"),
                    "stateCode", J.s(store, "stateCode"), "postalCode", J.s(store, "postalCode"), "phone", J.s(store, "phone"),
                    "isStore", true, "storeId", storeId, "storeName", J.s(store, "name")));
        } else if (J.map(b, "shippingAddress") != null && J.b(J.map(b, "shippingAddress"), "isStore", false)) {
            b.remove("shippingAddress");
        }
        b.put("shipping", J.obj("methodId", J.s(method, "id"), "storeId", storeId));
        return basketJson(b, r);
    }

    private Map<String, Object> setAddress(Map<String, Object> b, String key, Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        String savedId = r.q("customer_address_id");
        Map<String, Object> addr = null;
        Map<String, Object> c = data.customers.get(J.s(b, "owner"));
        if (savedId != null && !savedId.isBlank() && c != null) {
            for (Map<String, Object> a : J.maps(c, "addresses")) {
                if (savedId.equals(J.s(a, "id"))) addr = new LinkedHashMap<>(a);
            }
        }
        if (addr == null) {
            if (first(body, "postal_code", "postalCode") == null) {
                throw new Fail(400, "BadRequest", "Falta el código postal de la dirección.");
            }
            addr = addressFrom(body, savedId == null || savedId.isBlank() ? null : savedId);
        }
        b.put(key, addr);
        if ("true".equals(r.q("use_as_billing"))) {
            b.put("billingAddress", new LinkedHashMap<>(addr));
        }
        return basketJson(b, r);
    }

    private Map<String, Object> paymentMethods(Map<String, Object> b, Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : J.maps(data.seed, "paymentMethods")) {
            Map<String, Object> copy = new LinkedHashMap<>(m);
            if ("CREDIT_CARD".equals(J.s(m, "id")) && "true".equals(r.q("getFlexKey"))) {
                copy.put("c_flexKey", "flex-" + J.s(b, "id"));
            }
            out.add(copy);
        }
        return J.obj("applicable_payment_methods", out);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> addPayment(Map<String, Object> b, Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        String method = J.s(body, "payment_method_id");
        if (method == null) {
            throw new Fail(400, "BadRequest", "Falta el método de pago.");
        }
        List<Object> payments = (List<Object>) b.get("payments");
        double covered = 0;
        for (Map<String, Object> p : J.maps(b, "payments")) covered += J.d(p, "amount", 0);
        Map<String, Object> pi = J.obj("id", "pi" + (++data.counter), "method", method);
        if ("GIFT_CERTIFICATE".equals(method) || "GIFT_CARD".equals(method)) {
            String code = J.s(body, "gift_certificate_code") != null ? J.s(body, "gift_certificate_code") : J.s(body, "c_giftCardNumber");
            Map<String, Object> gc = giftCard(code);
            if (gc == null) {
                throw new Fail(400, "giftcard.codeorpininvalid", "El código de la tarjeta de regalo no es válido.");
            }
            double amount = Math.min(J.d(gc, "balance", 0), total(b) - covered);
            if (amount <= 0) {
                throw new Fail(400, "giftcard.noremainingbalance", "La tarjeta de regalo no tiene saldo.");
            }
            pi.put("amount", J.money(amount));
            pi.put("maskedCode", "****" + code.substring(Math.max(0, code.length() - 3)));
            pi.put("giftCode", code);
        } else {
            // one non-gift instrument at a time: it replaces the previous one
            payments.removeIf(p -> !String.valueOf(castMap(p).get("method")).startsWith("GIFT"));
            covered = 0;
            for (Map<String, Object> p : J.maps(b, "payments")) covered += J.d(p, "amount", 0);
            pi.put("amount", J.money(body.get("amount") != null ? J.d(body, "amount", 0) : total(b) - covered));
            Map<String, Object> card = J.map(body, "payment_card");
            if (card != null) pi.put("cardType", J.s(card, "card_type"));
            if (body.get("c_installmentNumber") != null) pi.put("installments", J.i(body, "c_installmentNumber", 1));
            if ("PayPal".equals(method)) pi.put("paypalToken", "EC-" + J.s(b, "id").toUpperCase(Locale.ROOT));
        }
        payments.add(pi);
        return basketJson(b, r);
    }

    private Map<String, Object> deletePayment(Map<String, Object> b, String id, Req r) throws Fail {
        if (!((List<?>) b.get("payments")).removeIf(p -> id.equals(J.s(castMap(p), "id")))) {
            throw new Fail(404, "PaymentInstrumentNotFound", "No existe el medio de pago " + id + ".");
        }
        return basketJson(b, r);
    }

    private Map<String, Object> giftCard(String code) {
        for (Map<String, Object> g : J.maps(data.seed, "giftCertificates")) {
            if (J.s(g, "code").equalsIgnoreCase(code)) return g;
        }
        return null;
    }

    private Map<String, Object> giftCertificate(Req r) throws Fail {
        String code = J.s(J.parse(r.body), "gift_certificate_code");
        Map<String, Object> g = giftCard(code);
        if (g == null) {
            throw new Fail(404, "giftcard.codeorpininvalid", "El código de la tarjeta de regalo no es válido.");
        }
        return J.obj("amount", J.d(g, "balance", 0), "balance", J.d(g, "balance", 0), "enabled", true,
                "masked_gift_certificate_code", "****" + code.substring(Math.max(0, code.length() - 3)));
    }

    // =========================================================================================
    // orders

    @SuppressWarnings("unchecked")
    private Map<String, Object> placeOrder(Req r) throws Fail {
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> b = basket(r, J.s(body, "basket_id"));
        if (J.maps(b, "items").isEmpty()) {
            throw new Fail(400, "EmptyBasket", "El carrito está vacío.");
        }
        if (J.map(b, "shipping") == null) {
            throw new Fail(400, "MissingShippingMethod", "Elige un método de envío.");
        }
        if (J.map(b, "shippingAddress") == null) {
            throw new Fail(400, "MissingShippingAddress", "Falta la dirección de envío.");
        }
        double total = total(b);
        double covered = 0;
        for (Map<String, Object> p : J.maps(b, "payments")) covered += J.d(p, "amount", 0);
        if (J.money(covered) < total) {
            throw new Fail(400, "AmountDontMatch", "Los medios de pago no cubren el total del pedido.");
        }
        for (Map<String, Object> item : J.maps(b, "items")) {
            checkStock(J.s(item, "productId"), J.i(item, "quantity", 1));
        }
        Map<String, Object> snapshot = basketJson(b, r);
        for (Map<String, Object> item : J.maps(b, "items")) {
            Map<String, Object> v = data.variant(J.s(item, "productId"));
            v.put("stock", Data.stock(v) - J.i(item, "quantity", 1));
        }
        String orderNo = String.format("%08d", 10000000 + (++data.counter));
        boolean giftOnly = true;
        for (Map<String, Object> p : J.maps(b, "payments")) {
            String method = J.s(p, "method");
            giftOnly &= method.startsWith("GIFT");
            if (method.startsWith("GIFT")) {
                Map<String, Object> gc = giftCard(J.s(p, "giftCode"));
                if (gc != null) gc.put("balance", J.money(J.d(gc, "balance", 0) - J.d(p, "amount", 0)));
            }
        }
        Map<String, Object> order = J.obj("orderNo", orderNo, "owner", J.s(b, "owner"), "created", Instant.ofEpochSecond(Data.now()).toString(),
                "snapshot", snapshot, "payments", J.copy(Map.of("l", b.get("payments"))).get("l"),
                "paymentStatus", giftOnly ? "paid" : "not_paid", "status", giftOnly ? "new" : "created", "total", total);
        data.orders.put(orderNo, order);
        data.baskets.remove(J.s(b, "id"));
        Map<String, Object> c = data.customers.get(J.s(b, "owner"));
        if (c != null) {
            int earned = points(total - J.d(snapshot, "shipping_total", 0));
            // The prizes' points are taken as the order is placed.
            c.put("points", J.i(c, "points", 0) + earned - burned(b));
            c.put("moneySpent", J.money(J.d(c, "moneySpent", 0) + total));
            List<Object> history = (List<Object>) c.computeIfAbsent("loyaltyHistory", k -> new ArrayList<>());
            history.add(0, J.obj("type", "earn", "date", LocalDate.now().toString(), "points", earned,
                    "description", "Compra en línea, pedido " + orderNo, "expirationDate", LocalDate.now().plusYears(1).toString()));
            order.put("pointsEarned", earned);
        }
        return orderJson(order, r);
    }

    private Map<String, Object> order(Req r, String orderNo) throws Fail {
        Data.Session s = access(r);
        Map<String, Object> o = data.orders.get(orderNo);
        if (o == null || !s.subject.equals(J.s(o, "owner"))) {
            throw new Fail(404, "OrderNotFound", "No existe el pedido " + orderNo + ".");
        }
        return o;
    }

    Map<String, Object> orderJson(Map<String, Object> o, Req r) {
        Map<String, Object> snap = J.copy(J.map(o, "snapshot"));
        String status = J.s(o, "status");
        List<Object> payments = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        for (Map<String, Object> p : J.maps(o, "payments")) {
            payments.add(paymentJson(p));
            boolean oxxo = "OXXO_CASH".equals(J.s(p, "method"));
            details.add(J.obj("amount", J.d(p, "amount", 0), "paymentAuthorized", "paid".equals(J.s(o, "paymentStatus")),
                    "type", J.s(p, "method"), "card_type", J.s(p, "cardType"), "installments", p.get("installments"),
                    "oxxoOrderID", oxxo ? "OX" + J.s(o, "orderNo") : null, "barCodeOXXO", oxxo ? "9" + J.s(o, "orderNo") + "0001" : null,
                    "paymentCode", oxxo ? J.s(o, "orderNo") : null));
        }
        List<Map<String, Object>> shipments = J.maps(snap, "shipments");
        for (Map<String, Object> s : shipments) {
            s.put("c_latamEstimatedDeliveryText", "Llega en 3 a 5 días hábiles");
            s.put("tracking_number", "paid".equals(J.s(o, "paymentStatus")) ? "TRK" + J.s(o, "orderNo") : null);
        }
        Integer earned = o.get("pointsEarned") == null ? null : J.i(o, "pointsEarned", 0);
        return J.obj("order_no", J.s(o, "orderNo"), "creation_date", J.s(o, "created"), "order_total", J.d(o, "total", 0),
                "product_sub_total", J.d(snap, "product_sub_total", 0), "status", status,
                "c_orderStatusBreadcrumb", List.of("Pedido recibido", "Pago confirmado", "En camino", "Entregado"),
                "shipments", shipments, "payment_instruments", payments, "payment_status", J.s(o, "paymentStatus"),
                "product_items", snap.get("product_items"), "order_price_adjustments", snap.get("order_price_adjustments"),
                "billing_address", snap.get("billing_address"), "adjusted_merchandize_total_tax", snap.get("adjusted_merchandize_total_tax"),
                "coupon_items", snap.get("coupon_items"), "c_paymentDetails", details,
                "c_breadcrumb", "paid".equals(J.s(o, "paymentStatus")) ? "Pago confirmado" : "Pedido recibido",
                "c_stateMachineStatus", status, "c_showReturnForm", false,
                "c_maxxingPointsEarnedTotal", earned == null ? null : String.valueOf(earned),
                "c_maxxingBasePointsEarned", earned == null ? null : String.valueOf(earned));
    }

    private Map<String, Object> customerOrders(Map<String, Object> c, Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : data.orders.values()) {
            if (J.s(c, "id").equals(J.s(o, "owner"))) mine.add(0, o);
        }
        String term = r.q("search-term");
        if (term != null) {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> o : mine) {
                Map<String, Object> json = orderJson(o, r);
                boolean hit = J.s(o, "orderNo").contains(term);
                List<Object> products = new ArrayList<>();
                for (Map<String, Object> item : J.maps(json, "product_items")) {
                    hit |= fold(J.s(item, "product_name")).contains(fold(term));
                    products.add(J.obj("c_sku", J.s(item, "product_id"), "c_product_image", Data.imageUrl(r.origin(), J.s(item, "product_id"))));
                }
                if (hit) {
                    found.add(J.obj("c_orderNo", J.s(o, "orderNo"), "c_orderStatusNo", J.s(o, "status"), "c_orderStatus",
                            "paid".equals(J.s(o, "paymentStatus")) ? "Pago confirmado" : "Pedido recibido",
                            "c_orderDate", J.s(o, "created"), "c_orderTotal", J.d(o, "total", 0), "c_products", products));
                }
            }
            return J.obj("data", found, "total", found.size(),
                    "c_searchTermNotFound", found.isEmpty() ? "No encontramos pedidos con \"" + term + "\"." : null);
        }
        int start = parseInt(r.q("start"), 0);
        int count = parseInt(r.q("count"), 10);
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(mine.size(), start + count); i++) page.add(orderJson(mine.get(i), r));
        return J.obj("data", page, "start", start, "total", mine.size(), "count", page.size(),
                "next", start + count < mine.size() ? "start=" + (start + count) : null, "previous", start > 0 ? "start=" + Math.max(0, start - count) : null);
    }

    /** Authorizes the order's payment: a card token, a transient token or a PayPal token settles it. */
    private Map<String, Object> authorizePayment(Map<String, Object> o, String paymentId, Req r) throws Fail {
        Map<String, Object> pi = null;
        for (Map<String, Object> p : J.maps(o, "payments")) {
            if (paymentId.equals(J.s(p, "id"))) pi = p;
        }
        if (pi == null) {
            throw new Fail(404, "PaymentInstrumentNotFound", "No existe el medio de pago " + paymentId + ".");
        }
        Map<String, Object> body = J.parse(r.body);
        Map<String, Object> card = J.map(body, "payment_card");
        String payPal = r.q("token");
        boolean ok;
        boolean oxxo = "OXXO_CASH".equals(J.s(pi, "method"));
        if (oxxo) {
            // a cash payment is authorized with its reference; it is paid later at the store
            ok = true;
        } else if (payPal != null) {
            ok = payPal.equals(J.s(pi, "paypalToken"));
        } else {
            ok = J.s(body, "c_transientTokenPayload") != null
                    || (card != null && (J.s(card, "credit_card_token") != null || J.s(card, "number") != null));
        }
        if (!ok) {
            pi.put("authorization", J.obj("code", "DECLINED", "message", "El pago fue rechazado.", "status", 0));
            throw new Fail(400, "PaymentDeclined", "El pago fue rechazado.");
        }
        if (card != null) {
            pi.put("cardType", J.s(card, "card_type"));
            String number = J.s(card, "number");
            if (number != null && number.length() >= 4) pi.put("lastDigits", number.substring(number.length() - 4));
        }
        pi.put("authorization", J.obj("code", "OK", "message", "Pago autorizado", "status", 1));
        boolean all = J.maps(o, "payments").stream().allMatch(p -> J.s(p, "method").startsWith("GIFT")
                || !"OXXO_CASH".equals(J.s(p, "method")) && J.map(p, "authorization") != null && "OK".equals(J.s(J.map(p, "authorization"), "code")));
        if (all) {
            o.put("paymentStatus", "paid");
            o.put("status", "new");
        }
        return orderJson(o, r);
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
