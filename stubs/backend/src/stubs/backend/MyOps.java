// Backend stand-in (test scope): the "my" area's operations on the portal server: the profile save,
// which keeps the shown sex and birthday in step with the posted codes, and the avatar upload by
// file stream, which stores the picture and makes it the member's avatar.
package stubs.backend;

import com.google.gson.JsonObject;

final class MyOps {
    private MyOps() {
    }

    /** member/updateMemberInfo: the posted fields on the member (route args as for save); sex "0"
     *  shows 男, "1" 女; birthDate is the shown birthString. Answers the member. */
    public static Object updateMember(Router.Route r, Req q) {
        JsonObject m = (JsonObject) Router.current.save(r, q);
        String sex = Store.str(m, "sex");
        if ("0".equals(sex) || "1".equals(sex)) m.addProperty("sexStr", "0".equals(sex) ? "男" : "女");
        if (Store.str(m, "birthDate") != null) m.addProperty("birthString", Store.str(m, "birthDate"));
        return m;
    }

    /** upload/uploadByStream on the portal host: the body is the picture, its name in the fileName
     *  header; it is served under /mydy/upload/avatar/ and becomes the caller's avatar (a path
     *  relative to the portal's /mydy/). Answers the member. */
    public static Object avatar(Router.Route r, Req q) {
        Router router = Router.current;
        JsonObject m = router.find(r.coll, "memberId", Custom.viewer(router, q));
        if (m == null) throw new Router.Fail("1", "用户不存在");
        if (q.body.length == 0) throw new Router.Fail("1", "上传文件为空");
        String path = "upload/avatar/" + router.store.newId() + "_" + String.valueOf(q.header("filename")).replaceAll("[^\\w.\\-]", "_");
        router.store.files.put("/mydy/" + path, new Router.Reply("image/png", q.body));
        m.addProperty("avatar", path);
        return m;
    }
}
