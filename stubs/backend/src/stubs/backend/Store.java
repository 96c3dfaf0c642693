// Backend stand-in (test scope): the in-memory data of all stood-in servers. Collections start as
// the merge of data/seed/*.json (each file an object of collection name -> array of items, arrays
// of the same name appended in file-name order) and return to that on reset(). Also holds the login
// tokens, the SMS and captcha codes sent, the ids a test marked paid, uploaded files and the log.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    private final Map<String, JsonArray> seed = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> memberId
    final Map<String, String> sms = new HashMap<>();      // phone -> last SMS code
    final Map<String, String> captcha = new HashMap<>();  // phone -> last captcha code
    final Set<String> paid = new HashSet<>();
    final Map<String, Long> slow = new ConcurrentHashMap<>(); // path part -> ms its answers wait
    final Map<String, Router.Reply> files = new HashMap<>();
    final List<JsonObject> log = new ArrayList<>();
    final Map<OutputStream, String> sockets = new ConcurrentHashMap<>(); // open WebSockets -> path
    private long nextId;

    Store() throws IOException {
        for (Path f : dataFiles("seed", ".json")) {
            JsonObject o = JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                seed.computeIfAbsent(e.getKey(), k -> new JsonArray()).addAll(e.getValue().getAsJsonArray());
            }
        }
        reset();
    }

    synchronized void reset() {
        data.clear();
        for (Map.Entry<String, JsonArray> e : seed.entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement i : e.getValue()) items.add(i.deepCopy().getAsJsonObject());
            data.put(e.getKey(), items);
        }
        tokens.clear();
        sms.clear();
        captcha.clear();
        paid.clear();
        slow.clear();
        files.clear();
        log.clear();
        nextId = 90001;
    }

    List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The files of data/<dir> with the given ending, sorted by name: from the test class path
     *  (stubs-backend/<dir>), else from stubs/backend/data/<dir> under the working directory. */
    static List<Path> dataFiles(String dir, String ending) throws IOException {
        Path root;
        URL url = Store.class.getClassLoader().getResource("stubs-backend/" + dir);
        try {
            root = url != null && "file".equals(url.getProtocol()) ? Paths.get(url.toURI())
                    : new File("stubs/backend/data/" + dir).toPath();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        File[] fs = root.toFile().listFiles((d, n) -> n.endsWith(ending));
        if (fs == null) throw new IOException("backend stand-in data not found: " + root);
        Arrays.sort(fs);
        List<Path> out = new ArrayList<>();
        for (File f : fs) out.add(f.toPath());
        return out;
    }
}
