/*
 * Builds and reads the loose JSON values the stub server passes around: Gson turns text into
 * LinkedHashMaps and ArrayLists, and each getter reads one key and falls back to a default or null
 * when the map or key is missing or holds another type. Gson reads JSON numbers into Double here,
 * so s prints whole numbers without ".0".
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small JSON helpers for the stub server: values are plain maps, lists, strings, numbers. */
final class J {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** A map from alternating keys and values; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static Map<String, Object> parse(String json) {
        if (json == null || json.isBlank()) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> m = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    static List<Object> parseList(String json) {
        if (json == null || json.isBlank()) {
            return new ArrayList<>();
        }
        if (json.trim().startsWith("{")) {
            List<Object> one = new ArrayList<>();
            one.add(parse(json));
            return one;
        }
        return GSON.fromJson(json, new TypeToken<ArrayList<Object>>() { }.getType());
    }

    /** A deep copy through JSON. */
    static Map<String, Object> copy(Map<String, Object> m) {
        return parse(GSON.toJson(m));
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? null : v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString();
    }

    static double d(Map<String, Object> m, String k, double def) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number n) {
            return n.doubleValue();
        }
        if (v instanceof String str && !str.isBlank()) {
            return Double.parseDouble(str);
        }
        return def;
    }

    static int i(Map<String, Object> m, String k, int def) {
        return (int) d(m, k, def);
    }

    static boolean b(Map<String, Object> m, String k, boolean def) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Boolean bool) {
            return bool;
        }
        if (v instanceof String str) {
            return Boolean.parseBoolean(str);
        }
        return def;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List<?> l) {
            for (Object o : l) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    static List<String> strings(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        List<String> out = new ArrayList<>();
        if (v instanceof List<?> l) {
            for (Object o : l) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** Money rounded to cents, as a float the app's Float fields read. */
    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
