// Backend stand-in (test scope): one HTTP request as the stand-in received it, with its parameters
// gathered from the query, a form, a JSON object body or a multipart body into one map.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    String method;
    String host;
    String path;
    String query = "";
    final Map<String, String> headers = new LinkedHashMap<>();
    byte[] body = new byte[0];
    final Map<String, String> params = new LinkedHashMap<>();
    JsonObject json;
    final List<Part> files = new ArrayList<>();

    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] data;
    }

    String p(String name) {
        return params.get(name);
    }

    String header(String name) {
        return headers.get(name.toLowerCase());
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Reads one request; null at end of stream. tunnelHost is the CONNECT host once a tunnel is open. */
    static Req read(InputStream in, String tunnelHost) throws IOException {
        String line = line(in);
        while (line != null && line.isEmpty()) line = line(in);
        if (line == null) return null;
        String[] rl = line.split(" ");
        Req q = new Req();
        q.method = rl[0];
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int c = h.indexOf(':');
            // A header name that appears more than once keeps only its last value here, whereas
            // HTTP allows a field to repeat and gives weight to every one of its values.
            if (c > 0) q.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
        }
        String target = rl.length > 1 ? rl[1] : "/";
        if ("CONNECT".equals(q.method)) {
            q.host = target.replaceFirst(":\\d+$", "");
            q.path = "";
            return q;
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            URI u = URI.create(target.replace(" ", "%20").replace("|", "%7C"));
            q.host = u.getHost();
            target = target.substring(target.indexOf('/', target.indexOf("//") + 2) < 0 ? target.length()
                    : target.indexOf('/', target.indexOf("//") + 2));
        } else {
            q.host = tunnelHost != null ? tunnelHost : String.valueOf(q.header("host")).replaceFirst(":\\d+$", "");
        }
        int qm = target.indexOf('?');
        q.path = decode((qm < 0 ? target : target.substring(0, qm)).replace("+", "%2B")).replaceAll("/{2,}", "/");
        if (q.path.length() > 1 && q.path.endsWith("/")) q.path = q.path.substring(0, q.path.length() - 1);
        if (q.path.isEmpty()) q.path = "/";
        if (qm >= 0) q.query = target.substring(qm + 1);
        q.body = body(in, q);
        q.parse();
        return q;
    }

    private void parse() {
        form(query);
        String type = String.valueOf(header("content-type")).toLowerCase();
        if (type.contains("x-www-form-urlencoded")) {
            form(text());
        } else if (type.contains("multipart/")) {
            multipart(type.contains("boundary=") ? header("content-type").replaceFirst("(?i).*boundary=\"?([^\";]+).*", "$1") : "");
        } else if (body.length > 0 && (type.contains("json") || text().trim().startsWith("{"))) {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : json.entrySet()) {
                        if (f.getValue().isJsonNull()) continue;
                        params.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the body stays available as bytes
            }
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            params.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }

    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                Part p = new Part();
                p.name = name;
                p.fileName = head.replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1");
                p.type = head.toLowerCase().contains("content-type:")
                        ? head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                p.data = data;
                files.add(p);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] body(InputStream in, Req q) throws IOException {
        String len = q.header("content-length");
        if (len != null) return in.readNBytes(Integer.parseInt(len.trim()));
        if (!"chunked".equalsIgnoreCase(q.header("transfer-encoding"))) return new byte[0];
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (String size = line(in); size != null; size = line(in)) {
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                while (true) {
                    String t = line(in);
                    if (t == null || t.isEmpty()) break;
                }
                break;
            }
            b.writeBytes(in.readNBytes(n));
            line(in);
        }
        return b.toByteArray();
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
