// Backend stand-in (test scope): the news area's operations.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;

final class NewsOps {
    /** Article types of the audio-visual search (type 2): paper, video, live, TV, radio. */
    private static final List<String> MEDIA = Arrays.asList("20", "40", "70", "80", "81");

    private NewsOps() {
    }

    /** Keyword search: the route's filters, then type 1 keeps articles and type 2 audio-visual
     *  items; the first pageSize of them (the app asks for more at once to page). */
    public static Object search(Router.Route r, Req q) {
        String type = q.p("type");
        int size = Router.num(q.p("pageSize"), 20);
        JsonArray out = new JsonArray();
        for (JsonObject i : Router.current.filter(r, q)) {
            boolean media = MEDIA.contains(Store.str(i, "articleType"));
            if (out.size() < size && (type == null || type.equals("2") == media)) out.add(i);
        }
        return out;
    }

    /** News comment: stored with the commenter's IP place, the member's place loginByMemberId gives the my tab. */
    public static Object comment(Router.Route r, Req q) {
        JsonObject c = (JsonObject) Router.current.save(r, q);
        c.addProperty("cname", Store.str(Router.current.find("members", "memberId", q.p("memberId")), "cname"));
        return JsonNull.INSTANCE;
    }
}
