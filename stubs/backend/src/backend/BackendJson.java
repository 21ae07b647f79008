// Stand-in for the app's backend REST server, used by tests and the start command: JSON, date and error helpers.
package backend;

import com.google.gson.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;

/** Small helpers shared by {@link BackendServer} and {@link BackendCatalog}. */
final class BackendJson {
    private BackendJson() {}

    /** Wall clock of the stand-in: Belgian local time, written with its offset. */
    static final ZoneId ZONE = ZoneId.of("Europe/Brussels");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** An error reply: HTTP status plus the backend error body. */
    @SuppressWarnings("serial")
    static final class ApiError extends RuntimeException {
        final int http;
        final JsonObject body;

        ApiError(int http, JsonObject body) {
            super(body.toString(), null, false, false);
            this.http = http;
            this.body = body;
        }
    }

    static String date(Instant t) { return t == null ? null : ISO.format(t.atZone(ZONE)); }

    /** Accepts yyyy-MM-dd (local midnight) or an ISO-8601 date-time with offset; null/blank gives null. */
    static Instant parseDate(String s, String field) {
        if (s == null || s.isBlank()) return null;
        try {
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZONE).toInstant();
            return OffsetDateTime.parse(s).toInstant();
        } catch (DateTimeParseException e) {
            throw fail(400, "invalid_" + field, "Invalid date", "The date " + s + " is not valid");
        }
    }

    /** Converts plain Java values (String, Number, Boolean, Instant, Collection, Map, JsonElement) to JSON. */
    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Instant t) return new JsonPrimitive(date(t));
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(tree(x));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), tree(x)));
            return o;
        }
        throw new IllegalArgumentException("no JSON form for " + v.getClass());
    }

    /** Object from key/value pairs: o("a", 1, "b", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) { return (JsonArray) tree(List.of(items)); }

    /** App "Translations" map, keyed by language id: 1 nl, 2 fr, 3 de, 4 en. */
    static JsonObject tr(String nl, String fr, String en) { return o("1", nl, "2", fr, "3", en, "4", en); }

    /** ISO-639 keyed text, as used in error bodies. */
    static JsonObject iso(String nl, String fr, String en) { return o("nl", nl, "fr", fr, "en", en); }

    static JsonObject wrap(int code, String text, JsonElement content) {
        return o("status", o("code", code, "text", text), "content", content);
    }

    private static final Map<String, String[]> ERROR_TEXTS = Map.of(
            "invalid_grant", new String[] {"Aanmelden mislukt", "Échec de la connexion", "Login failed",
                    "Telefoonnummer of wachtwoord is onjuist", "Numéro de téléphone ou mot de passe incorrect",
                    "Phone number or password is incorrect"},
            "invalid_activation_code", new String[] {"Ongeldige code", "Code invalide", "Invalid code",
                    "De activatiecode is onjuist", "Le code d'activation est incorrect",
                    "The activation code is incorrect"},
            "invalid_token", new String[] {"Sessie verlopen", "Session expirée", "Session expired",
                    "Meld je opnieuw aan", "Veuillez vous reconnecter", "Please log in again"});

    /** Builds the error reply; nl/fr texts exist for the common codes, other codes repeat the English text. */
    static ApiError fail(int http, String message, String title, String description) {
        String[] t = ERROR_TEXTS.getOrDefault(message,
                new String[] {title, title, title, description, description, description});
        JsonObject content = o("message", message, "translations",
                o("title", iso(t[0], t[1], t[2]), "description", iso(t[3], t[4], t[5])));
        return new ApiError(http, wrap(http, message, content));
    }

    static ApiError fail(int http, String message) { return fail(http, message, "Error", message.replace('_', ' ')); }

    /** Parses a query string or an x-www-form-urlencoded body; repeated keys keep every value. */
    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static JsonElement get(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) { return get(o, key) == null ? null : get(o, key).getAsString(); }
    static boolean bool(JsonObject o, String key, boolean def) { return get(o, key) == null ? def : get(o, key).getAsBoolean(); }
    static int num(JsonObject o, String key, int def) { return get(o, key) == null ? def : get(o, key).getAsInt(); }

    static JsonElement parseJson(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw fail(400, "invalid_body", "Invalid request", "The body is not valid JSON");
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
