// Backend stand-in (test scope): the trade-union notices' read state (the member's unread count,
// marking one notice read or every notice of a type) and the member's check of their record on
// entering the module (confirmed once, it is not asked again).
package stubs.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class TradeunionOps {
    private TradeunionOps() {
    }

    /** The number of notices the request's ghMemberId has not read. */
    public static Object unreadCount(Router.Route r, Req q) {
        Store s = Router.current.store;
        return new JsonPrimitive(s.coll(r.coll).stream().filter(n -> !read(s, q.p("ghMemberId"), Store.str(n, "ghNoticeId"))).count());
    }

    /** Marks the notice ghNoticeId read, or with none every notice of type ghNoticeType. */
    public static Object setRead(Router.Route r, Req q) {
        Store s = Router.current.store;
        String id = q.p("ghNoticeId");
        String type = q.p("ghNoticeType");
        for (JsonObject n : s.coll("ghNotices")) {
            String nid = Store.str(n, "ghNoticeId");
            boolean hit = id != null && !id.isEmpty() ? id.equals(nid) : String.valueOf(type).equals(Store.str(n, "noticeType"));
            if (!hit || read(s, q.p("ghMemberId"), nid)) continue;
            JsonObject mark = new JsonObject();
            mark.addProperty("ghMemberId", q.p("ghMemberId"));
            mark.addProperty("ghNoticeId", nid);
            mark.addProperty("readTime", Store.now());
            s.coll(r.coll).add(mark);
        }
        return JsonNull.INSTANCE;
    }

    /** The member record to check on entry, none once the member confirmed it (type "3"). */
    public static Object firstVerify(Router.Route r, Req q) throws Exception {
        Object m = Router.current.op("ghFirstVerify").run(r, q);
        return m instanceof JsonObject && "3".equals(Store.str((JsonObject) m, "verifyStatus")) ? JsonNull.INSTANCE : m;
    }

    /** submitGhMemberVerify/{type}: "3" confirms the record, "1" puts the check off; other types
     *  change the record. */
    public static Object verify(Router.Route r, Req q) throws Exception {
        String type = q.p("type");
        if (!"1".equals(type) && !"3".equals(type)) return Router.current.op("ghUpdate").run(r, q);
        JsonObject m = Router.current.find(r.coll, "ghMemberId", q.p("ghMemberId"));
        if (m == null) throw new Router.Fail("10006", "您还不是工会会员");
        m.addProperty("verifyStatus", type);
        return JsonNull.INSTANCE;
    }

    private static boolean read(Store s, String ghMemberId, String noticeId) {
        return s.coll("ghNoticeReads").stream().anyMatch(m -> String.valueOf(ghMemberId).equals(Store.str(m, "ghMemberId"))
                && String.valueOf(noticeId).equals(Store.str(m, "ghNoticeId")));
    }
}
