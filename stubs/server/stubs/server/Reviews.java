/*
 * Answers four review endpoints from the review list in Data. route picks a handler by method and
 * lower-cased path, and returns null for anything else, which handle in StubServer turns into a
 * 404. Ids from Filter parameters pass through masterId, so reviews are looked up under whatever
 * id Data.product resolves them to. stats is shared by products and statistics. submit checks
 * every field, returns all errors together, and appends a review unless Action is preview. Parts
 * the stub does not model, such as photos, comments and moderation, come back as fixed zeros,
 * empty lists or APPROVED.
 */
package stubs.server;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

/**
 * The reviews API below {@code /latam/bazaarvoice/conversations/}, in the form of the Conversations
 * API that app/review's DTOs read (parameter names are case-insensitive):
 * <ul>
 *   <li>GET reviews.json?Filter=ProductId:eq:ID&amp;Sort=SubmissionTime:desc|Rating:asc|Helpfulness:desc
 *       &amp;Limit=10&amp;Offset=0&amp;Search=text&amp;Include=Products&amp;Stats=Reviews -&gt; ReviewResponse</li>
 *   <li>POST submitreview.json (query or form: ProductId, Rating, Title, ReviewText, UserNickname, UserEmail,
 *       UserId, IsRecommended, rating_Quality, agreedtotermsandconditions, Action=Submit) -&gt; SubmitReviewResponse</li>
 *   <li>GET statistics.json?Filter=ProductId:ID1,ID2&amp;Stats=Reviews -&gt; {Results:[{ProductStatistics}]}</li>
 *   <li>GET products.json?Filter=Id:ID&amp;Stats=Reviews -&gt; {Results:[ReviewProductResponse]}</li>
 * </ul>
 */
final class Reviews {

    private final Data data;

    Reviews(Data data) {
        this.data = data;
    }

    Reply route(Req r) {
        String path = r.path.toLowerCase(Locale.ROOT);
        if (r.method.equals("GET") && path.equals("reviews.json")) return Reply.ok(list(r));
        if (path.equals("submitreview.json")) return Reply.ok(submit(r));
        if (r.method.equals("GET") && path.equals("statistics.json")) return Reply.ok(statistics(r));
        if (r.method.equals("GET") && path.equals("products.json")) return Reply.ok(products(r));
        return null;
    }

    /** Filter values by field: "ProductId:eq:P1" or "ProductId:P1,P2" (several Filter params allowed). */
    private static List<String> filter(Req r, String field) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            if (!e.getKey().equalsIgnoreCase("filter")) continue;
            for (String f : e.getValue()) {
                String[] parts = f.split(":");
                if (parts.length >= 2 && parts[0].equalsIgnoreCase(field)) {
                    String value = parts.length >= 3 ? parts[2] : parts[1];
                    for (String v : value.split(",")) out.add(v);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> error(String code, String message) {
        return J.obj("Code", code, "Message", message);
    }

    private List<Map<String, Object>> reviewsOf(String productId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rv : data.reviews) {
            if (productId == null || productId.equals(J.s(rv, "productId"))) out.add(rv);
        }
        return out;
    }

    private Map<String, Object> list(Req r) {
        List<String> ids = filter(r, "ProductId");
        String productId = ids.isEmpty() ? null : masterId(ids.get(0));
        List<Map<String, Object>> all = reviewsOf(productId);
        List<String> ratings = filter(r, "Rating");
        if (!ratings.isEmpty()) all.removeIf(rv -> !ratings.contains(J.s(rv, "rating")));
        String search = r.qi("Search");
        if (search != null && !search.isBlank()) {
            String s = search.toLowerCase(Locale.ROOT);
            all.removeIf(rv -> !(J.s(rv, "title") + " " + J.s(rv, "text")).toLowerCase(Locale.ROOT).contains(s));
        }
        String sort = r.qi("Sort") == null ? "SubmissionTime:desc" : r.qi("Sort");
        String[] sp = sort.split(":");
        Comparator<Map<String, Object>> c = switch (sp[0].toLowerCase(Locale.ROOT)) {
            case "rating" -> Comparator.comparingInt(rv -> J.i(rv, "rating", 0));
            case "helpfulness" -> Comparator.comparingInt(rv -> J.i(rv, "helpful", 0) - J.i(rv, "notHelpful", 0));
            default -> Comparator.comparing(rv -> J.s(rv, "submitted"));
        };
        if (sp.length < 2 || sp[1].equalsIgnoreCase("desc")) c = c.reversed();
        all.sort(c);
        int limit = Commerce.parseInt(r.qi("Limit"), 10);
        int offset = Commerce.parseInt(r.qi("Offset"), 0);
        List<Object> results = new ArrayList<>();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) results.add(reviewJson(all.get(i)));
        Map<String, Object> includes = J.obj();
        if (productId != null && r.qi("Include") != null && r.qi("Include").toLowerCase(Locale.ROOT).contains("products")) {
            includes.put("Products", J.obj(productId, productJson(productId)));
            includes.put("ProductsOrder", List.of(productId));
        }
        return J.obj("Limit", limit, "Offset", offset, "TotalResults", all.size(), "Results", results,
                "Includes", includes, "HasErrors", false, "Errors", List.of(), "Locale", "es_MX");
    }

    private String masterId(String id) {
        Map<String, Object> p = data.product(id);
        return p == null ? id : J.s(p, "id");
    }

    private static Map<String, Object> reviewJson(Map<String, Object> rv) {
        int helpful = J.i(rv, "helpful", 0);
        int notHelpful = J.i(rv, "notHelpful", 0);
        return J.obj("Id", J.s(rv, "id"), "CID", "cid-" + J.s(rv, "id"), "SourceClient", "valnodor-mx",
                "LastModeratedTime", J.s(rv, "submitted"), "LastModificationTime", J.s(rv, "submitted"),
                "ProductId", J.s(rv, "productId"), "OriginalProductName", J.s(rv, "productName"),
                "TotalInappropriateFeedbackCount", 0, "TotalClientResponseCount", 0, "TotalCommentCount", 0,
                "Rating", J.i(rv, "rating", 0), "IsRatingsOnly", false, "IsRecommended", rv.get("recommended"),
                "TotalFeedbackCount", helpful + notHelpful, "TotalNegativeFeedbackCount", notHelpful,
                "TotalPositiveFeedbackCount", helpful, "ModerationStatus", "APPROVED", "SubmissionId", "s-" + J.s(rv, "id"),
                "SubmissionTime", J.s(rv, "submitted"), "ReviewText", J.s(rv, "text"), "Title", J.s(rv, "title"),
                "UserNickname", J.s(rv, "nickname"),
                "SecondaryRatings", rv.get("quality") == null ? J.obj() : J.obj("Quality", J.obj("Id", "Quality",
                        "Value", J.i(rv, "quality", 0), "ValueRange", 5, "DisplayType", "NORMAL")),
                "Photos", List.of());
    }

    Map<String, Object> stats(String productId) {
        List<Map<String, Object>> all = reviewsOf(productId);
        int[] dist = new int[6];
        int sum = 0;
        int recommended = 0;
        int notRecommended = 0;
        int helpful = 0;
        int notHelpful = 0;
        String firstTime = null;
        String lastTime = null;
        for (Map<String, Object> rv : all) {
            int rating = Math.max(1, Math.min(5, J.i(rv, "rating", 0)));
            dist[rating]++;
            sum += rating;
            Object rec = rv.get("recommended");
            if (Boolean.TRUE.equals(rec)) recommended++;
            if (Boolean.FALSE.equals(rec)) notRecommended++;
            helpful += J.i(rv, "helpful", 0);
            notHelpful += J.i(rv, "notHelpful", 0);
            String t = J.s(rv, "submitted");
            if (firstTime == null || t.compareTo(firstTime) < 0) firstTime = t;
            if (lastTime == null || t.compareTo(lastTime) > 0) lastTime = t;
        }
        List<Object> distribution = new ArrayList<>();
        for (int i = 5; i >= 1; i--) {
            if (dist[i] > 0) distribution.add(J.obj("RatingValue", i, "Count", dist[i]));
        }
        double avg = all.isEmpty() ? 0 : Math.round(sum * 100.0 / all.size()) / 100.0;
        return J.obj("FirstSubmissionTime", firstTime == null ? "" : firstTime, "LastSubmissionTime", lastTime == null ? "" : lastTime,
                "TotalReviewCount", all.size(), "NotHelpfulVoteCount", notHelpful, "RatingsOnlyReviewCount", 0,
                "RecommendedCount", recommended, "RatingDistribution", distribution, "AverageOverallRating", avg,
                "FeaturedReviewCount", 0, "NotRecommendedCount", notRecommended, "HelpfulVoteCount", helpful,
                "OverallRatingRange", 5);
    }

    private Map<String, Object> productJson(String id) {
        Map<String, Object> p = data.product(id);
        Map<String, Object> st = stats(id);
        return J.obj("FamilyIds", List.of(), "Description", p == null ? "" : J.s(p, "description"),
                "Name", p == null ? id : J.s(p, "name"), "ImageUrl", "/images/" + id + ".png", "Id", id,
                "CategoryId", p == null ? "" : J.strings(p, "categories").get(0), "Active", p != null, "Disabled", p == null,
                "ReviewStatistics", st, "TotalReviewCount", J.i(st, "TotalReviewCount", 0), "FilteredReviewStatistics", st);
    }

    private Map<String, Object> statistics(Req r) {
        List<Object> results = new ArrayList<>();
        for (String id : filter(r, "ProductId")) {
            Map<String, Object> st = stats(masterId(id));
            results.add(J.obj("ProductStatistics", J.obj("ProductId", id, "ReviewStatistics",
                    J.obj("AverageOverallRating", st.get("AverageOverallRating"), "TotalReviewCount", st.get("TotalReviewCount"),
                            "OverallRatingRange", 5))));
        }
        return J.obj("Results", results, "TotalResults", results.size(), "HasErrors", false, "Errors", List.of());
    }

    private Map<String, Object> products(Req r) {
        List<Object> results = new ArrayList<>();
        for (String id : filter(r, "Id")) results.add(productJson(masterId(id)));
        return J.obj("Results", results, "TotalResults", results.size(), "Limit", results.size(), "Offset", 0,
                "HasErrors", false, "Errors", List.of());
    }

    private Map<String, Object> submit(Req r) {
        List<Object> errors = new ArrayList<>();
        String productId = r.qi("ProductId");
        if (productId == null || data.product(productId) == null) errors.add(error("ERROR_PARAM_INVALID_PRODUCT_ID", "El producto no existe."));
        int rating = Commerce.parseInt(r.qi("Rating"), 0);
        if (rating < 1 || rating > 5) errors.add(error("ERROR_FORM_REQUIRED", "La calificación es obligatoria."));
        String text = r.qi("ReviewText");
        if (text == null || text.trim().length() < 10) errors.add(error("ERROR_FORM_TOO_SHORT", "La opinión debe tener al menos 10 caracteres."));
        String nickname = r.qi("UserNickname");
        if (nickname == null || nickname.isBlank()) errors.add(error("ERROR_FORM_REQUIRED", "El apodo es obligatorio."));
        String terms = r.qi("agreedtotermsandconditions");
        if (terms != null && !Boolean.parseBoolean(terms)) errors.add(error("ERROR_FORM_REJECTED", "Debes aceptar los términos y condiciones."));
        if (!errors.isEmpty()) {
            return J.obj("HasErrors", true, "Errors", errors);
        }
        boolean preview = "preview".equalsIgnoreCase(r.qi("Action"));
        if (!preview) {
            String rec = r.qi("IsRecommended");
            data.reviews.add(J.obj("id", data.nextId("R"), "productId", masterId(productId), "rating", rating,
                    "title", r.qi("Title"), "text", text, "nickname", nickname, "email", r.qi("UserEmail"),
                    "userId", r.qi("UserId"), "recommended", rec == null ? null : Boolean.parseBoolean(rec),
                    "quality", r.qi("rating_Quality") == null ? null : Commerce.parseInt(r.qi("rating_Quality"), 0),
                    "submitted", OffsetDateTime.now(ZoneOffset.UTC).toString(), "helpful", 0, "notHelpful", 0));
        }
        return J.obj("HasErrors", false, "Errors", List.of());
    }
}
