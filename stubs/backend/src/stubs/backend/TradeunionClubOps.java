// Backend stand-in (test scope): the trade-union club services. Joining (an applicant whose phone
// or ID number is already on another member's record is told of the conflict), the appeal of such
// an applicant (kept for review; the member info then reads "under review"), moving to another
// group, the group tree and its name search, the legal-publicity types of one level and the score
// details with today's score.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TradeunionClubOps {
    private TradeunionClubOps() {
    }

    /** applyGhMember: code "2" for a wrong SMS code, "1" for a conflict with another record. */
    public static Object apply(Router.Route r, Req q) throws Exception {
        Store s = Router.current.store;
        if (q.p("phoneCode") == null || !q.p("phoneCode").equals(s.sms.get(String.valueOf(q.p("ghPhone"))))) {
            throw new Router.Fail("2", "验证码错误");
        }
        for (JsonObject m : s.coll(r.coll)) {
            if (String.valueOf(q.p("memberId")).equals(Store.str(m, "memberId"))) continue;
            String card = q.p("idCard");
            if (String.valueOf(q.p("ghPhone")).equals(Store.str(m, "ghPhone")) || card != null && !card.isEmpty() && card.equals(Store.str(m, "idCard"))) {
                throw new Router.Fail("1", "申请信息与已登记的会员信息冲突");
            }
        }
        return Router.current.op("ghApply").run(r, q);
    }

    /** submitGhMemberVerify: the appeal is kept for review and the applicant's record, if any, marked. */
    public static Object appeal(Router.Route r, Req q) {
        Store s = Router.current.store;
        if (q.p("phoneCode") == null || !q.p("phoneCode").equals(s.sms.remove(String.valueOf(q.p("ghPhone"))))) {
            throw new Router.Fail("1", "验证码错误");
        }
        JsonObject appeal = new JsonObject();
        Router.current.copy(q, appeal, null, null);
        appeal.remove("phoneCode");
        appeal.addProperty("createTime", Store.now());
        s.coll(r.coll).add(appeal);
        JsonObject m = Router.current.find("ghMembers", "memberId", q.p("memberId"));
        if (m != null) m.addProperty("approveEditStatus", "1");
        return JsonNull.INSTANCE;
    }

    /** getGhMemberInfo: an applicant with an appeal and no record yet is "under review". */
    public static Object memberInfo(Router.Route r, Req q) throws Exception {
        if (Router.current.find(r.coll, "memberId", q.p("memberId")) == null && Router.current.find("ghAppeals", "memberId", q.p("memberId")) != null) {
            JsonObject o = new JsonObject();
            o.addProperty("isGhMember", false);
            o.addProperty("memberStatus", "2");
            o.addProperty("ghMemberApproveEditStatus", "1");
            return o;
        }
        return Router.current.op("ghMemberInfo").run(r, q);
    }

    /** applyChangeGroup: kept, and the member moves to the group at once. */
    public static Object changeGroup(Router.Route r, Req q) throws Exception {
        String name = null;
        for (JsonObject g : flat(Router.current.store.coll("ghGroups"))) {
            if (String.valueOf(q.p("ghGroupId")).equals(Store.str(g, "ghGroupId"))) name = Store.str(g, "ghGroupName");
        }
        JsonObject m = Router.current.find("ghMembers", "ghMemberId", q.p("ghMemberId"));
        if (name == null || m == null) throw new Router.Fail("1", "工会不存在");
        Router.current.op("save").run(r, q);
        m.addProperty("ghGroupId", q.p("ghGroupId"));
        m.addProperty("ghGroupName", name);
        return JsonNull.INSTANCE;
    }

    /** getTreeGhGroupList: the tree, or with a name the groups of any level whose name holds it. */
    public static Object groups(Router.Route r, Req q) {
        String key = q.p("ghGroupName");
        JsonArray out = new JsonArray();
        List<JsonObject> all = key == null || key.isEmpty() ? Router.current.store.coll(r.coll) : flat(Router.current.store.coll(r.coll));
        for (JsonObject g : all) {
            if (key != null && !key.isEmpty() && !String.valueOf(Store.str(g, "ghGroupName")).contains(key)) continue;
            JsonObject item = g.deepCopy();
            if (key != null && !key.isEmpty()) item.add("children", new JsonArray());
            out.add(item);
        }
        return out;
    }

    /** getLegalPublicityTypeList: the types under ghLegalPublicityTypeId, the top level ("0") for none. */
    public static Object legalTypes(Router.Route r, Req q) {
        String parent = q.p("ghLegalPublicityTypeId") == null || q.p("ghLegalPublicityTypeId").isEmpty() ? "0" : q.p("ghLegalPublicityTypeId");
        JsonArray out = new JsonArray();
        for (JsonObject t : Router.current.store.coll(r.coll)) if (parent.equals(Store.str(t, "parentId"))) out.add(t);
        return out;
    }

    /** getGhMemberScoreDetailById: the list, and the member's score of today as todayScore. */
    public static Object scoreDetail(Router.Route r, Req q) throws Exception {
        JsonElement list = (JsonElement) Router.current.op("list").run(r, q);
        String today = Store.now().substring(0, 10);
        int sum = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            if (String.valueOf(Store.str(e.getAsJsonObject(), "createTime")).startsWith(today)) sum += Router.num(Store.str(e.getAsJsonObject(), "score"), 0);
        }
        Router.Out out = new Router.Out(list);
        out.extra.addProperty("todayScore", String.valueOf(sum));
        return out;
    }

    private static List<JsonObject> flat(List<JsonObject> tree) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : tree) {
            out.add(g);
            if (g.has("children") && g.get("children").isJsonArray()) {
                List<JsonObject> kids = new ArrayList<>();
                g.getAsJsonArray("children").forEach(c -> kids.add(c.getAsJsonObject()));
                out.addAll(flat(kids));
            }
        }
        return out;
    }
}
