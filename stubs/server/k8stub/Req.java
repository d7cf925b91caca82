// Stand-in for the app's server, which cannot be had: request parsing and reply helpers.
package k8stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One parsed HTTP request, as the app sends it (absolute URL in the request line, raw JSON in the query). */
final class Req {
    final String verb;
    final String path;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, List<String>> raw = new LinkedHashMap<>();
    byte[] body = new byte[0];

    Req(String verb, String target) {
        this.verb = verb;
        String t = target.trim();
        int scheme = t.indexOf("://");
        if (scheme > 0 && scheme < 10) {
            int slash = t.indexOf('/', scheme + 3);
            t = slash < 0 ? "/" : t.substring(slash);
        }
        int frag = t.indexOf('#');
        if (frag >= 0) t = t.substring(0, frag);
        int q = t.indexOf('?');
        path = q < 0 ? t : t.substring(0, q);
        if (q >= 0) {
            for (String part : t.substring(q + 1).split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                raw.computeIfAbsent(decode(k).trim(), x -> new ArrayList<>()).add(v);
            }
        }
    }

    /** First value of a query key, %-decoded; "" when absent. Literal quotes around it are dropped. */
    String p(String key) {
        List<String> l = raw.get(key);
        if (l == null || l.isEmpty()) return "";
        String v = decode(l.get(0)).trim();
        if (v.endsWith("}") && !v.startsWith("{")) v = v.substring(0, v.length() - 1);
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
        return v.trim();
    }

    /** The API name: the first method= value that looks like one (method= can appear twice). */
    String api() {
        List<String> l = raw.get("method");
        if (l == null) return "";
        for (String v : l) {
            String d = decode(v).trim();
            if (d.startsWith("k8.") || d.startsWith("com.k8.") || d.startsWith("query")) return d;
        }
        return decode(l.get(0)).trim();
    }

    /** Raw (undecoded) payload of a key such as json=, userDetail=, userBlock=, userApplication=. */
    String rawValue(String key) {
        List<String> l = raw.get(key);
        return l == null || l.isEmpty() ? "" : l.get(0).trim();
    }

    /**
     * The JSON object in a payload parameter, parsed from its %-decoded text as a web server reads
     * a parameter; where that is no valid JSON, key by key with a regex. A bare value (json=123)
     * comes back as {"_": "123"}.
     */
    JsonObject obj(String key) {
        String r = rawValue(key);
        JsonObject o = new JsonObject();
        if (r.isEmpty()) return o;
        String d = decode(r).trim();
        if (!d.startsWith("{")) {
            if (d.length() >= 2 && d.startsWith("\"") && d.endsWith("\"")) d = d.substring(1, d.length() - 1);
            o.addProperty("_", d);
            return o;
        }
        JsonObject parsed = tryParse(d);
        if (parsed != null) return parsed;
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)").matcher(d);
        while (m.find()) {
            if (m.group(3) != null) o.addProperty(m.group(1), m.group(3));
            else if (!"null".equals(m.group(2))) o.addProperty(m.group(1), m.group(2));
        }
        return o;
    }

    private static JsonObject tryParse(String s) {
        try {
            JsonReader jr = new JsonReader(new StringReader(s));
            JsonElement e = JsonParser.parseReader(jr);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Lenient %-decoding (UTF-8, '+' is a space); a malformed escape is kept as is. */
    static String decode(String s) {
        if (s == null) return "";
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    // ---- typed reads from a payload object; numbers may arrive quoted, absent or null ----

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e instanceof JsonNull) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        try {
            return v.isEmpty() || v.equals("null") ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return (int) l(o, k, def);
    }

    static int num(String v, int def) {
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    // ---- reply bodies ----

    /** The standard envelope: {"respcode":"<code>","json":"<payload as a string>"}. */
    static String env(int code, String payload) {
        JsonObject o = new JsonObject();
        o.addProperty("respcode", String.valueOf(code));
        o.addProperty("json", payload);
        return o.toString();
    }

    static String ok(String payload) {
        return env(200, payload);
    }

    static String ok(JsonElement payload) {
        return env(200, payload.toString());
    }
}
