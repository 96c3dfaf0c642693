// Backend stand-in (test scope): the start and home area's operations: the update package of a
// published version, the home screen's top apps, the district H5 pages and the transit server's
// X-Auth-Token session.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StartOps {
    private StartOps() {
    }

    /** The package (a zip) of the version whose androidDownloadUrl names this file; its manifest
     *  entry carries that version's code and notes. */
    public static Object apk(Router.Route r, Req q) throws IOException {
        JsonObject v = null;
        for (JsonObject i : Router.current.store.coll(r.coll)) {
            if (String.valueOf(Store.str(i, "androidDownloadUrl")).endsWith("/" + q.p("file"))) v = i;
        }
        if (v == null) throw new Router.Fail("404", "安装包不存在");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Code: " + Store.str(v, "androidVersion") + "\nVersion-Info: "
                    + Store.str(v, "androidVersionInfo") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return new Router.Reply("application/vnd.android.package-archive", b.toByteArray());
    }

    /** A plain H5 page: the item whose page field names the requested file, as its title and intro
     *  (404 for a page no item names). */
    public static Object page(Router.Route r, Req q) {
        JsonObject p = Router.current.find(r.coll, "page", q.p("page"));
        if (p == null) {
            Router.Reply none = Custom.text("no page " + q.path);
            none.status = 404;
            return none;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.str(p, "title") + "</title></head><body><h1>"
                + Store.str(p, "title") + "</h1><p>" + Store.str(p, "intro") + "</p></body></html>";
        return new Router.Reply("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The member's own choice of apps (saved from the catalogue), else the hot apps by weight. */
    public static Object topApps(Router.Route r, Req q) {
        Router router = Router.current;
        JsonObject mine = router.find("memberApps", "memberId", Custom.viewer(router, q));
        if (mine != null && mine.has("apps") && mine.getAsJsonArray("apps").size() > 0) return mine.get("apps");
        JsonArray hot = new JsonArray();
        for (JsonObject a : Router.sorted(router.store.coll(r.coll), "weight")) if ("1".equals(Store.str(a, "hotFlag"))) hot.add(a);
        return hot;
    }

    /** The transit server keeps a session by the X-Auth-Token header: a request without one gets
     *  a new token in the same response header. */
    static void busSession(Req q, Router.Reply reply) {
        String token = q.header("x-auth-token");
        reply.headers.put("X-Auth-Token", token != null && !token.isEmpty() ? token : "bus-" + Long.toHexString(System.nanoTime()));
    }
}
