// Backend stand-in (test scope): the route table and the generic operations. Each line of
// data/routes/*.tsv is: METHOD <tab> PATH <tab> OP <tab> COLLECTION <tab> ENVELOPE <tab> ARGS.
// PATH matches the path after '//' is collapsed ('{name}' takes a segment as a parameter, '*' any
// one segment); a PATH without a leading '/' starts with a host name. ENVELOPE: std {code:"0",msg,
// data} · bus {code:0,msg,data} · legacy {code:"0",message,data} · jisu {status:0,msg,result} · raw.
// OP: list, get, count, save, delete, toggle, inc, mark, accept (below), a custom one (Custom.java)
// or 'stubs.backend.SomeOps#method' (a static method (Route, Req) -> Object in this package).
// ARGS, 'key=value' split by ';': where=param[:field],… is=field:value|… like=param:field|…
// date=param:field order=[-]field page=orderIndex|NAME size=NAME base=0 wrap=F pick=F key=param:field
// id=F now=F|… touch=F|… set=F:V|… map=param:field|… update reply=none|field:F|wrap:F|text:T
// match=… flag=P ensure count=P field=F msg=TEXT auth (token required) gh (union member required).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Op {
        Object run(Route r, Req q) throws Exception;
    }

    /** An error answer: the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** data plus extra top-level envelope fields and an own message. */
    static final class Out {
        final JsonElement data;
        final JsonObject extra = new JsonObject();
        String msg;

        Out(JsonElement data) {
            this.data = data;
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final class Route {
        String method, host, pattern, op, coll, env, source;
        String[] segs;
        final Map<String, String> args = new HashMap<>();

        String arg(String name) {
            return args.get(name);
        }

        String arg(String name, String def) {
            return args.getOrDefault(name, def);
        }

        int wild() {
            int n = host == null ? 1 : 0;
            for (String s : segs) if (s.startsWith("{") || s.equals("*")) n += 2;
            return n;
        }
    }

    final Store store;
    final List<Route> routes = new ArrayList<>();
    final Map<String, Op> ops = new HashMap<>();
    /** The router of this JVM's stand-in, for the static 'SomeOps#method' operations. */
    static Router current;

    Router(Store store) throws IOException {
        this.store = store;
        current = this;
        for (Path f : Store.dataFiles("routes", ".tsv")) {
            int n = 0;
            for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                n++;
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] c = line.split("\t");
                if (c.length < 5) throw new IOException(f.getFileName() + ":" + n + ": needs 5 or 6 tab-separated columns");
                Route r = new Route();
                r.method = c[0].trim();
                r.pattern = c[1].trim();
                r.op = c[2].trim();
                r.coll = c[3].trim();
                r.env = c[4].trim();
                r.source = f.getFileName() + ":" + n;
                String path = r.pattern;
                if (!path.startsWith("/")) {
                    r.host = path.substring(0, path.indexOf('/'));
                    path = path.substring(path.indexOf('/'));
                }
                r.segs = path.replaceAll("/{2,}", "/").substring(1).split("/");
                if (c.length > 5) {
                    for (String a : c[5].split(";")) {
                        int e = a.indexOf('=');
                        if (!a.isBlank()) r.args.put((e < 0 ? a : a.substring(0, e)).trim(), e < 0 ? "" : a.substring(e + 1).trim());
                    }
                }
                routes.add(r);
            }
        }
        routes.sort(Comparator.comparingInt(Route::wild)); // stable: literal and host routes first
        ops.put("list", this::list);
        ops.put("get", (r, q) -> { // the first item passing the filters; pick=F: its field F
            List<JsonObject> l = filter(r, q);
            JsonElement e = l.isEmpty() ? JsonNull.INSTANCE : r.arg("pick") == null ? l.get(0) : l.get(0).get(r.arg("pick"));
            return e == null || e.isJsonNull() && r.arg("pick") != null ? new JsonArray() : e;
        });
        ops.put("mark", (r, q) -> { // set=F:V|... on every item passing the filters
            for (JsonObject i : filter(r, q)) for (String[] f : pairs(r.arg("set"), "\\|")) i.addProperty(f[0], f[1]);
            return JsonNull.INSTANCE;
        });
        ops.put("count", (r, q) -> new JsonPrimitive(filter(r, q).size()));
        ops.put("save", this::save);
        ops.put("delete", this::delete);
        ops.put("toggle", this::toggle);
        ops.put("inc", this::inc);
        ops.put("accept", (r, q) -> JsonNull.INSTANCE);
        Custom.register(this);
    }

    // ------------------------------------------------------------------ dispatch

    synchronized Reply handle(Req q) {
        if (q.path.startsWith("/__stub/")) return Custom.control(this, q);
        JsonObject entry = new JsonObject();
        entry.addProperty("method", q.method);
        entry.addProperty("host", q.host);
        entry.addProperty("path", q.path);
        entry.addProperty("query", q.query);
        entry.add("params", GSON.toJsonTree(q.params));
        entry.add("headers", GSON.toJsonTree(q.headers));
        store.log.add(entry);
        Map<String, String> found = new HashMap<>();
        Route r = match(q, found);
        entry.addProperty("route", r == null ? null : r.source);
        if (r == null) {
            Router.Reply file = Custom.file(this, q);
            if (file != null) return file;
            Reply nf = json(404, error("std", "404", "no stand-in route for " + q.method + " " + q.host + q.path));
            return nf;
        }
        q.params.putAll(found);
        try {
            if (r.args.containsKey("auth")) Custom.requireToken(this, q);
            if (r.args.containsKey("gh")) Custom.requireUnionMember(this, q);
            Op op = op(r.op);
            Object result = op.run(r, q);
            if (result instanceof Reply) return (Reply) result;
            Out out = result instanceof Out ? (Out) result : new Out(result == null ? JsonNull.INSTANCE : (JsonElement) result);
            Reply reply = json(200, envelope(r.env, out, r.arg("msg", "success")));
            if (r.env.equals("bus")) StartOps.busSession(q, reply);
            return reply;
        } catch (Fail f) {
            return json(200, error(r.env, f.code, f.getMessage()));
        } catch (Exception e) {
            return json(500, error(r.env, "500", String.valueOf(e)));
        }
    }

    /** The first route for the request's host and path, preferring one of its method (a stand-in
     *  request factory may build another method than the real client did). */
    Route match(Req q, Map<String, String> found) {
        Route r = match(q, found, true);
        return r != null ? r : match(q, found, false);
    }

    private Route match(Req q, Map<String, String> found, boolean sameMethod) {
        String[] segs = q.path.substring(1).split("/");
        next:
        for (Route r : routes) {
            if (sameMethod && !r.method.equals("*") && !r.method.equalsIgnoreCase(q.method)) continue;
            if (r.host != null && !r.host.equalsIgnoreCase(q.host)) continue;
            if (r.segs.length != segs.length) continue;
            found.clear();
            for (int i = 0; i < segs.length; i++) {
                String s = r.segs[i];
                if (s.startsWith("{")) found.put(s.substring(1, s.length() - 1), segs[i]);
                else if (!s.equals("*") && !s.equals(segs[i])) continue next;
            }
            return r;
        }
        return null;
    }

    Op op(String name) throws Exception {
        Op op = ops.get(name);
        if (op != null) return op;
        if (!name.contains("#")) throw new IllegalStateException("unknown op " + name);
        java.lang.reflect.Method m = Class.forName(name.substring(0, name.indexOf('#')))
                .getMethod(name.substring(name.indexOf('#') + 1), Route.class, Req.class);
        op = (r, q) -> {
            try {
                return m.invoke(null, r, q);
            } catch (java.lang.reflect.InvocationTargetException e) { // a Fail the method threw answers as such
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        };
        ops.put(name, op);
        return op;
    }

    // ------------------------------------------------------------------ envelopes

    static JsonObject envelope(String env, Out out, String msg) {
        JsonObject o = new JsonObject();
        String m = out.msg != null ? out.msg : msg;
        switch (env) {
            case "raw":
                return out.data.isJsonObject() ? out.data.getAsJsonObject() : wrapRaw(out.data);
            case "bus":
                o.addProperty("code", 0);
                o.addProperty("msg", m);
                o.add("data", out.data);
                break;
            case "legacy":
                o.addProperty("code", "0");
                o.addProperty("message", m);
                o.add("data", out.data);
                break;
            case "jisu":
                o.addProperty("status", 0);
                o.addProperty("msg", "ok");
                o.add("result", out.data);
                break;
            default:
                o.addProperty("code", "0");
                o.addProperty("msg", m);
                o.add("data", out.data);
        }
        for (Map.Entry<String, JsonElement> e : out.extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject wrapRaw(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return o;
    }

    static JsonObject error(String env, String code, String msg) {
        JsonObject o = new JsonObject();
        switch (env) {
            case "bus":
                o.addProperty("code", Integer.parseInt(code));
                o.addProperty("msg", msg);
                break;
            case "legacy":
                o.addProperty("code", code);
                o.addProperty("message", msg);
                break;
            case "jisu":
                o.addProperty("status", Integer.parseInt(code));
                o.addProperty("msg", msg);
                break;
            default:
                o.addProperty("code", code);
                o.addProperty("msg", msg);
        }
        return o;
    }

    static Reply json(int status, JsonElement body) {
        Reply r = new Reply("application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        r.status = status;
        return r;
    }

    // ------------------------------------------------------------------ generic operations

    /** Items of the route's collection that pass where= (param[:field],...), is= (field:value|...)
     *  and like= (param:field|field) filters, in the order order= (field or -field) gives. */
    List<JsonObject> filter(Route r, Req q) {
        List<JsonObject> out = new ArrayList<>();
        items:
        for (JsonObject i : store.coll(r.coll)) {
            for (String[] w : pairs(r.arg("where"), ",")) {
                String v = q.p(w[0]);
                if (v != null && !v.isEmpty() && !v.equals(Store.str(i, w[1]))) continue items;
            }
            for (String[] w : pairs(r.arg("is"), "\\|")) if (!w[1].equals(Store.str(i, w[0]))) continue items;
            for (String[] d : pairs(r.arg("date"), ",")) { // date=param:field: field lists the weekdays (1=Mon..7) it runs
                String days = Store.str(i, d[1]);
                if (days != null && q.p(d[0]) != null && !days.contains(String.valueOf(weekday(q.p(d[0]))))) continue items;
            }
            String like = r.arg("like");
            if (like != null) {
                String[] l = like.split(":", 2);
                String v = q.p(l[0]);
                if (v != null && !v.isEmpty()) {
                    boolean hit = false;
                    for (String f : l[1].split("\\|")) {
                        String s = Store.str(i, f);
                        hit |= s != null && s.toLowerCase().contains(v.toLowerCase());
                    }
                    if (!hit) continue;
                }
            }
            out.add(i);
        }
        return r.arg("order") == null ? out : sorted(out, r.arg("order"));
    }

    /** A copy sorted by the field (numbers by value), descending for "-field". */
    static List<JsonObject> sorted(List<JsonObject> items, String order) {
        List<JsonObject> out = new ArrayList<>(items);
        String f = order.replace("-", "");
        Comparator<JsonObject> c = Comparator.comparing(i -> sortKey(Store.str(i, f)));
        out.sort(order.startsWith("-") ? c.reversed() : c);
        return out;
    }

    static int weekday(String date) {
        try {
            return java.time.LocalDate.parse(date.trim().substring(0, 10)).getDayOfWeek().getValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String sortKey(String s) {
        if (s == null) return "";
        return s.matches("-?\\d+(\\.\\d+)?") ? String.format("%020.4f", Double.parseDouble(s) + 1e12) : s;
    }

    /** "a,b:c" -> [[a,a],[b,c]] */
    static List<String[]> pairs(String spec, String sep) {
        List<String[]> l = new ArrayList<>();
        if (spec == null || spec.isEmpty()) return l;
        for (String p : spec.split(sep)) {
            String[] kv = p.split(":", 2);
            l.add(new String[] {kv[0], kv.length > 1 ? kv[1] : kv[0]});
        }
        return l;
    }

    /** list: filter, then one page. page=orderIndex: after the item whose orderIndex the request
     *  names (first page for "0" or none; a number no item has counts as a 1-based page number);
     *  page=NAME: the 1-based page number in param NAME (base=0: 0-based). Page size from param
     *  size= (default pageSize), 20 when absent. wrap=F: data = {F: items, total: n}. */
    JsonElement list(Route r, Req q) {
        List<JsonObject> items = filter(r, q);
        int total = items.size();
        String mode = r.arg("page");
        if (mode != null) {
            int size = num(q.p(r.arg("size", "pageSize")), 20);
            int from = 0;
            String at = q.p(mode);
            if (mode.equals("orderIndex")) {
                if (at != null && !at.isEmpty() && !at.equals("0")) {
                    from = -1;
                    for (int i = 0; i < items.size(); i++) if (at.equals(Store.str(items.get(i), "orderIndex"))) from = i + 1;
                    if (from < 0) from = (Math.max(1, num(at, 1)) - 1) * size;
                }
            } else {
                int page = num(at, "0".equals(r.arg("base")) ? 0 : 1) + ("0".equals(r.arg("base")) ? 1 : 0);
                from = (Math.max(1, page) - 1) * size;
            }
            items = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        }
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        String wrap = r.arg("wrap");
        if (wrap == null) return a;
        JsonObject o = new JsonObject();
        o.add(wrap, a);
        o.addProperty("total", total);
        return o;
    }

    static int num(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonObject find(String coll, String field, String value) {
        if (value == null) return null;
        for (JsonObject i : store.coll(coll)) if (value.equals(Store.str(i, field))) return i;
        return null;
    }

    /** save: key=param:field updates the item it finds (update: only then), else adds one with id=
     *  field set to a new id; copies every request parameter (map=param:field|... renames some);
     *  set=field:value|... (value [] = an empty list); now=field|... stamps the time on new items, touch=field|... on every
     *  save. reply=none|field:F|wrap:F|text:T (default: the item). */
    Object save(Route r, Req q) {
        String[] key = pairs(r.arg("key"), ",").stream().findFirst().orElse(null);
        JsonObject item = key == null ? null : find(r.coll, key[1], q.p(key[0]));
        if (item == null) {
            if (r.args.containsKey("update")) throw new Fail("1", "记录不存在");
            item = new JsonObject();
            String id = r.arg("id");
            if (id != null && (q.p(id) == null || q.p(id).isEmpty())) item.addProperty(id, store.newId());
            for (String f : r.arg("now", "").split("\\|")) if (!f.isEmpty()) item.addProperty(f, Store.now());
            store.coll(r.coll).add(item);
        }
        copy(q, item, r.arg("id"), r.arg("map"));
        for (String[] s : pairs(r.arg("set"), "\\|")) item.add(s[0], s[1].equals("[]") ? new JsonArray() : new JsonPrimitive(s[1]));
        for (String f : r.arg("touch", "").split("\\|")) if (!f.isEmpty()) item.addProperty(f, Store.now());
        return reply(r, item);
    }

    void copy(Req q, JsonObject item, String idField, String map) {
        Map<String, String> names = new HashMap<>();
        for (String[] m : pairs(map, "\\|")) names.put(m[0], m[1]);
        for (Map.Entry<String, String> p : q.params.entrySet()) {
            if (p.getKey().equals(idField) && p.getValue().isEmpty()) continue;
            JsonElement j = q.json == null ? null : q.json.get(p.getKey());
            item.add(names.getOrDefault(p.getKey(), p.getKey()), j != null && !j.isJsonPrimitive() ? j.deepCopy() : new JsonPrimitive(p.getValue()));
        }
    }

    static Object reply(Route r, JsonObject item) {
        String rep = r.arg("reply", "item");
        if (rep.equals("none")) return JsonNull.INSTANCE;
        if (rep.startsWith("field:")) {
            JsonElement e = item.get(rep.substring(6));
            return e == null ? JsonNull.INSTANCE : e;
        }
        if (rep.startsWith("text:")) return new JsonPrimitive(rep.substring(5));
        if (rep.startsWith("wrap:")) {
            JsonObject o = new JsonObject();
            o.add(rep.substring(5), item);
            return o;
        }
        return item;
    }

    /** delete: the items passing the filters whose key=param:field value is in the param (which
     *  may list several values split by ','). */
    Object delete(Route r, Req q) {
        String[] key = pairs(r.arg("key"), ",").get(0);
        List<String> values = List.of(String.valueOf(q.p(key[0])).split(","));
        List<JsonObject> gone = filter(r, q);
        gone.removeIf(i -> !values.contains(Store.str(i, key[1])));
        store.coll(r.coll).removeAll(gone);
        return JsonNull.INSTANCE;
    }

    /** toggle: match=f1,f2,... removes the items equal in all those params, or adds one (with
     *  now= stamps) when none was there. flag=P: param P "1" adds (if missing), anything else
     *  removes; ensure: only adds. count=F: data = number of items sharing param F after. */
    Object toggle(Route r, Req q) {
        List<String[]> match = pairs(r.arg("match"), ",");
        String flag = r.arg("flag");
        boolean add = r.args.containsKey("ensure") || flag != null && "1".equals(q.p(flag));
        boolean found = false;
        for (Iterator<JsonObject> it = store.coll(r.coll).iterator(); it.hasNext(); ) {
            JsonObject i = it.next();
            boolean same = true;
            for (String[] m : match) same &= String.valueOf(q.p(m[0])).equals(Store.str(i, m[1]));
            if (same) {
                found = true;
                if (!add) it.remove();
            }
        }
        if (!found && (add || flag == null)) {
            JsonObject item = new JsonObject();
            String id = r.arg("id");
            if (id != null) item.addProperty(id, store.newId());
            for (String f : r.arg("now", "").split("\\|")) if (!f.isEmpty()) item.addProperty(f, Store.now());
            copy(q, item, id, null);
            store.coll(r.coll).add(item);
        }
        String count = r.arg("count");
        if (count == null) return JsonNull.INSTANCE;
        String[] c = pairs(count, ",").get(0);
        return new JsonPrimitive(store.coll(r.coll).stream().filter(i -> String.valueOf(q.p(c[0])).equals(Store.str(i, c[1]))).count());
    }

    /** inc: key=param:field finds the item; field=F goes up by one. */
    Object inc(Route r, Req q) {
        String[] key = pairs(r.arg("key"), ",").get(0);
        JsonObject item = find(r.coll, key[1], q.p(key[0]));
        if (item != null) {
            String f = r.arg("field");
            item.addProperty(f, String.valueOf(num(Store.str(item, f), 0) + 1));
        }
        return JsonNull.INSTANCE;
    }
}
