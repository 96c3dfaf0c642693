// Backend stand-in (test scope): the events and praise area's operations on the portal server.
// Events keep their registration options as the app sends them ({"1":"姓名",...}); a registration
// form arrives keyed by those option labels and is stored under the registrant's field names.
// Pictures are recorded relative to the portal's upload/event/ folder, in the event's folder (a
// registrant's in its own subfolder by name), as uploaded. Praise comments wait for
// review (status 0) before the item's comment list shows them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.List;
import java.util.Map;

final class EventOps {
    private static final List<String> EVENT_FIELDS = List.of("activityName", "activityStartTime",
            "activityEndTime", "activityAddress", "activityInfo", "activityPictureNum", "isRegistOnce", "by1");
    /** Registration option labels -> registrant fields. */
    private static final Map<String, String> REGIST_FIELDS = Map.of("姓名", "userName", "手机号", "userPhone",
            "工作地址", "userWorkAddress", "性别", "userSex", "身份证", "userCard", "工作单位", "userWorkUnit",
            "职务", "userJob", "家庭住址", "userHouse", "其他", "other");

    private EventOps() {
    }

    /** The item of coll whose field is id, or a new one with a new id when id is empty, "0" or unknown. */
    private static JsonObject upsert(String coll, String field, String id, boolean[] added) {
        Router router = Router.current;
        JsonObject item = id == null || id.isEmpty() || id.equals("0") ? null : router.find(coll, field, id);
        added[0] = item == null;
        if (item == null) {
            item = new JsonObject();
            item.addProperty(field, Integer.parseInt(router.store.newId()));
            item.addProperty("createTime", Store.now());
            router.store.coll(coll).add(item);
        }
        return item;
    }

    private static Router.Out saved(JsonObject item, boolean added) {
        Router.Out out = new Router.Out(new JsonArray());
        out.data.getAsJsonArray().add(item);
        out.msg = added ? "发布成功" : "修改成功";
        return out;
    }

    private static Router.Out taken(String msg) {
        Router.Out out = new Router.Out(JsonNull.INSTANCE);
        out.msg = msg;
        return out;
    }

    private static boolean nameTaken(String coll, String idField, String nameField, Req q) {
        return Router.current.store.coll(coll).stream().anyMatch(i -> String.valueOf(q.p(nameField)).equals(Store.str(i, nameField))
                && !String.valueOf(q.p(idField)).equals(Store.str(i, idField)));
    }

    /** activity/saveEventInfo: the event fields, the numbered registration options, the creator
     *  (userId) of a new event and its pictures. */
    public static Object saveEvent(Router.Route r, Req q) {
        if (nameTaken(r.coll, "activityId", "activityName", q)) return taken("活动名称已存在，请填写新名称");
        boolean[] added = new boolean[1];
        JsonObject e = upsert(r.coll, "activityId", q.p("activityId"), added);
        JsonObject options = new JsonObject();
        for (Map.Entry<String, String> p : q.params.entrySet()) {
            if (EVENT_FIELDS.contains(p.getKey())) e.addProperty(p.getKey(), p.getValue());
            else if (p.getKey().matches("\\d+")) options.addProperty(p.getKey(), p.getValue());
        }
        e.addProperty("registOption", options.toString());
        if (added[0]) e.addProperty("createBy", q.p("userId"));
        pictures(q, "activityPictures", Store.str(e, "activityId"), "0", null);
        return saved(e, added[0]);
    }

    /** activity/saveRegistUser: a new registration (registId "0") or an edit of one. */
    public static Object saveRegist(Router.Route r, Req q) {
        boolean[] added = new boolean[1];
        JsonObject u = upsert(r.coll, "id", q.p("registId"), added);
        for (String f : new String[] {"activityId", "userId", "userPictures"}) if (q.p(f) != null) u.addProperty(f, q.p(f));
        REGIST_FIELDS.forEach((label, field) -> {
            if (q.p(label) != null) u.addProperty(field, q.p(label));
        });
        pictures(q, "userPictures", Store.str(u, "activityId"), Store.str(u, "id"), Store.str(u, "userName"));
        JsonArray data = new JsonArray();
        data.add(u);
        return data;
    }

    /** activity/exportRegistUser: the registrants with their event's name. */
    public static Object exportRegist(Router.Route r, Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject u : Router.current.filter(r, q)) {
            JsonObject item = u.deepCopy();
            item.addProperty("activityName", Store.str(Router.current.find("events", "activityId", Store.str(u, "activityId")), "activityName"));
            out.add(item);
        }
        return out;
    }

    /** activity/isUserRegistToday: "1" when the member registered for the event today. */
    public static Object registToday(Router.Route r, Req q) {
        String today = Store.now().substring(0, 10);
        boolean done = Router.current.store.coll(r.coll).stream().anyMatch(u -> String.valueOf(q.p("userId")).equals(Store.str(u, "userId"))
                && String.valueOf(q.p("activityId")).equals(Store.str(u, "activityId"))
                && String.valueOf(Store.str(u, "createTime")).startsWith(today));
        return new JsonPrimitive(done ? "1" : "0");
    }

    /** Replaces the pictures of (activityId, registUserId) with the uploaded names the param lists,
     *  found in the event's folder (and the registrant's subfolder, when named). */
    private static void pictures(Req q, String param, String activityId, String registUserId, String userName) {
        if (q.p(param) == null) return;
        Store s = Router.current.store;
        List<JsonObject> pics = s.coll("eventPics");
        pics.removeIf(p -> String.valueOf(activityId).equals(Store.str(p, "activityId")) && registUserId.equals(Store.str(p, "registUserId")));
        JsonArray names = JsonParser.parseString(q.p(param)).getAsJsonArray();
        JsonArray local = q.p("localPathListJson") != null ? JsonParser.parseString(q.p("localPathListJson")).getAsJsonArray() : new JsonArray();
        String folder = Store.str(Router.current.find("events", "activityId", activityId), "activityName")
                + (userName == null || userName.isEmpty() ? "" : "/" + userName) + "/";
        for (int i = 0; i < names.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("activityId", activityId);
            p.addProperty("registUserId", registUserId);
            p.addProperty("serverImgPath", folder + names.get(i).getAsString());
            p.addProperty("localImgPath", i < local.size() ? local.get(i).getAsString() : "");
            pics.add(p);
        }
    }

    /** praise/savePraiseInfo: a new campaign (praiseId "0") or an edit; names are unique. */
    public static Object savePraise(Router.Route r, Req q) {
        if (nameTaken(r.coll, "praiseId", "praiseName", q)) return taken("名称已存在，请填写新名称");
        boolean[] added = new boolean[1];
        JsonObject p = upsert(r.coll, "praiseId", q.p("praiseId"), added);
        for (String f : new String[] {"praiseName", "praiseStartTime", "praiseEndTime", "praiseInfo"}) p.addProperty(f, q.p(f));
        return saved(p, added[0]);
    }

    /** praise/savePublishment: a new item of a campaign (praisePublishmentId "0"), named after the
     *  member who posts it, or an edit of one. */
    public static Object savePublishment(Router.Route r, Req q) {
        boolean[] added = new boolean[1];
        JsonObject p = upsert(r.coll, "publishmentId", q.p("praisePublishmentId"), added);
        p.addProperty("publishmentInfo", q.p("publishmentInfo"));
        if (added[0]) {
            p.addProperty("praiseId", q.p("praiseId"));
            p.addProperty("userId", q.p("userId"));
            p.addProperty("createName", Store.str(Router.current.find("members", "memberId", q.p("userId")), "nickName"));
            p.addProperty("publishmentDemand", "");
        }
        return saved(p, added[0]);
    }

    /** praise/saveNewsComment and saveCommentAddition: saves as the route says (id=, now=, set=)
     *  with the poster's name and avatar. */
    public static Object comment(Router.Route r, Req q) {
        JsonObject c = (JsonObject) Router.current.save(r, q);
        JsonObject m = Router.current.find("members", "memberId", q.p("userId"));
        c.addProperty("memberName", Store.str(m, "nickName"));
        c.addProperty("avatar", Store.str(m, "avatar"));
        return JsonNull.INSTANCE;
    }

    /** praise/getExamingList: the comments awaiting review as {id, category, info}. */
    public static Object examingList(Router.Route r, Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Router.current.filter(r, q)) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("commentId"));
            item.add("category", c.get("category"));
            item.add("info", c.get("commentInfo"));
            out.add(item);
        }
        return out;
    }
}
