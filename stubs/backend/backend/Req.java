// Backend stand-in for tests: reads the app's requests (query, multipart/mixed or form-data, urlencoded) like the real server did.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Req {
    record Part(String name, String filename, String type, byte[] data) {}

    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern BOUNDARY = Pattern.compile("(?i);\\s*boundary=(?:\"([^\"]*)\"|([^;\\s]*))");

    final String method;
    final String path;
    final Map<String, String> p = new HashMap<>();
    final List<Part> files = new ArrayList<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        pairs(ex.getRequestURI().getRawQuery(), false);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) return;
        String type = ct.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            String b = group(BOUNDARY.matcher(ct));
            if (b != null) multipart(body, b);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            pairs(new String(body, UTF_8), true);
        }
    }

    String get(String key) {
        return p.get(key);
    }

    String need(String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + key);
        return v;
    }

    Part file(String name) {
        for (Part f : files) if (f.name.equals(name)) return f;
        return null;
    }

    /** The client does not encode its queries; OkHttp only percent-encodes non-ASCII, so '+' stays a plus there. */
    private void pairs(String s, boolean plusIsSpace) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        String s = new String(body, ISO_8859_1), delim = "--" + boundary;
        int i = s.indexOf(delim);
        while (i >= 0) {
            int start = i + delim.length();
            if (s.startsWith("--", start)) break;
            int end = s.indexOf("\r\n" + delim, start);
            int sep = s.indexOf("\r\n\r\n", start);
            if (end < 0) break;
            if (sep >= 0 && sep < end) part(new String(s.substring(start, sep).getBytes(ISO_8859_1), UTF_8),
                    Arrays.copyOfRange(body, sep + 4, end));
            i = end + 2;
        }
    }

    private void part(String headers, byte[] data) {
        String disposition = null, type = null;
        for (String line : headers.split("\r\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String h = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
            if (h.equals("content-disposition")) disposition = line.substring(c + 1);
            else if (h.equals("content-type")) type = line.substring(c + 1).trim();
        }
        if (disposition == null) return;
        String name = group(NAME.matcher(disposition));
        if (name == null) return;
        String filename = group(FILENAME.matcher(disposition));
        if (filename != null) files.add(new Part(name, filename, type == null ? "application/octet-stream" : type, data));
        else p.put(name, new String(data, UTF_8));
    }

    private static String group(Matcher m) {
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1) : m.group(2);
    }
}
