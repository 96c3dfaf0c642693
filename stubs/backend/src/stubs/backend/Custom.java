// Backend stand-in (test scope): the operations a table row cannot express (login and tokens,
// captcha and SMS codes, uploads, payments, joined views, union membership) and the control URLs.
// Codes are random and only readable through the control URLs; payments stay unpaid until a test
// marks them paid.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Custom {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Custom() {
    }

    static void register(Router router) {
        Map<String, Router.Op> ops = router.ops;
        Store s = router.store;
        // ---- login, codes, member
        ops.put("captchaImage", (r, q) -> captchaImage(s, q.p("phone")));
        ops.put("verifyCaptcha", (r, q) -> {
            String want = s.captcha.get(String.valueOf(q.p("phone")));
            if (want == null || !want.equalsIgnoreCase(String.valueOf(q.p("code")))) throw new Router.Fail("1", "图形验证码错误");
            return JsonNull.INSTANCE;
        });
        ops.put("smsCode", (r, q) -> {
            String phone = q.p(r.arg("phone", "phone"));
            if (phone == null || !phone.matches("1\\d{10}")) throw new Router.Fail("1", "请输入正确的手机号");
            s.sms.put(phone, digits(6));
            return JsonNull.INSTANCE;
        });
        ops.put("checkCode", (r, q) -> {
            if (!s.sms.containsValue(String.valueOf(q.p("code")))) throw new Router.Fail("1", "验证码错误");
            return JsonNull.INSTANCE;
        });
        ops.put("loginBySms", (r, q) -> {
            String phone = String.valueOf(q.p("phone"));
            if (!String.valueOf(q.p("code")).equals(s.sms.get(phone))) throw new Router.Fail("1", "验证码错误");
            s.sms.remove(phone);
            JsonObject m = router.find(r.coll, "phone", phone);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("memberId", s.newId());
                m.addProperty("phone", phone);
                m.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
                m.addProperty("memberName", "");
                m.addProperty("avatar", "");
                m.addProperty("invitationCode", "");
                m.addProperty("createTime", Store.now());
                s.coll(r.coll).add(m);
            }
            Router.Out out = new Router.Out(m);
            out.extra.addProperty("Authorization", issueToken(router, Store.str(m, "memberId")));
            return out;
        });
        ops.put("loginByMemberId", (r, q) -> {
            JsonObject m = router.find(r.coll, "memberId", q.p("memberId"));
            if (m == null) throw new Router.Fail("1", "用户不存在");
            return m;
        });
        ops.put("showInviteCode", (r, q) -> {
            JsonObject m = router.find(r.coll, "memberId", viewer(router, q));
            String code = Store.str(m, "invitationCode");
            return new JsonPrimitive(m != null && (code == null || code.isEmpty()) ? "1" : "0");
        });
        ops.put("logout", (r, q) -> {
            s.tokens.remove(String.valueOf(q.header("authorization")));
            return JsonNull.INSTANCE;
        });
        ops.put("logOff", (r, q) -> {
            JsonObject m = router.find(r.coll, "phone", q.p("phone"));
            if (m == null) throw new Router.Fail("1", "用户不存在");
            s.coll(r.coll).remove(m);
            s.tokens.values().removeIf(id -> id.equals(Store.str(m, "memberId")));
            return JsonNull.INSTANCE;
        });
        ops.put("textCensor", (r, q) -> {
            String text = String.valueOf(q.p("text"));
            for (JsonObject w : s.coll(r.coll)) {
                if (text.contains(String.valueOf(Store.str(w, "word")))) throw new Router.Fail("1", "内容含有敏感词，请修改");
            }
            return JsonNull.INSTANCE;
        });
        ops.put("upload", (r, q) -> upload(router, r, q));
        // ---- news
        ops.put("topicDetail", (r, q) -> {
            JsonObject t = router.find(r.coll, "topicListId", q.p("id"));
            if (t == null) return JsonNull.INSTANCE;
            JsonObject out = t.deepCopy();
            for (JsonElement sub : out.getAsJsonArray("topics")) {
                JsonArray articles = new JsonArray();
                s.coll("news").stream().filter(n -> String.valueOf(Store.str(sub.getAsJsonObject(), "topicId")).equals(Store.str(n, "channelId")))
                        .limit(20).forEach(articles::add);
                sub.getAsJsonObject().add("articles", articles);
            }
            return out;
        });
        ops.put("newsOther", (r, q) -> {
            String member = viewer(router, q);
            String id = q.p("globalId");
            JsonObject o = new JsonObject();
            o.addProperty("supportFlag", has(s.coll(r.coll), member, id, "1") ? "1" : "0");
            o.addProperty("collectionFlag", has(s.coll(r.coll), member, id, "2") ? "1" : "0");
            JsonArray comments = new JsonArray();
            for (JsonObject c : s.coll("comments")) {
                if (!String.valueOf(id).equals(Store.str(c, "globalId"))) continue;
                JsonObject item = c.deepCopy();
                JsonObject m = router.find("members", "memberId", Store.str(c, "memberId"));
                if (m != null) item.addProperty("avatar", Store.str(m, "avatar"));
                comments.add(item);
            }
            o.add("comments", comments);
            return o;
        });
        ops.put("memberCollection", (r, q) -> {
            String member = viewer(router, q);
            JsonArray out = new JsonArray();
            for (JsonObject a : s.coll(r.coll)) {
                if (!String.valueOf(member).equals(Store.str(a, "memberId")) || !"2".equals(Store.str(a, "classType"))) continue;
                JsonObject n = router.find("news", "globalId", Store.str(a, "globalId"));
                if (n == null) {
                    n = a.deepCopy();
                    JsonArray thumbs = new JsonArray();
                    if (Store.str(a, "thumbnail") != null && !Store.str(a, "thumbnail").isEmpty()) thumbs.add(Store.str(a, "thumbnail"));
                    n.add("thumbnailsJson", thumbs);
                }
                out.add(n);
            }
            return out;
        });
        // ---- applications, feedback
        ops.put("appCategories", (r, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : sorted(s.coll(r.arg("cats")), "weight")) {
                JsonObject cat = c.deepCopy();
                JsonArray apps = new JsonArray();
                for (JsonObject a : sorted(s.coll(r.coll), "weight")) {
                    if (String.valueOf(Store.str(c, "categoryKey")).equals(Store.str(a, "appCategoryKey"))) apps.add(a);
                }
                cat.add("appInfos", apps);
                out.add(cat);
            }
            return out;
        });
        ops.put("politics", (r, q) -> {
            Router.Out out = new Router.Out(router.list(r, q));
            long answered = s.coll(r.coll).stream().filter(i -> "1".equals(Store.str(i, "type")) && "1".equals(Store.str(i, "isAnswered"))).count();
            long asked = s.coll(r.coll).stream().filter(i -> "1".equals(Store.str(i, "type"))).count() - answered;
            JsonObject count = new JsonObject();
            count.addProperty("noAnswerCount", asked);
            count.addProperty("answeredCount", answered);
            out.extra.add("count", count);
            return out;
        });
        // ---- transit
        ops.put("busLine", (r, q) -> {
            JsonObject line = router.find(r.coll, "busLineId", q.p("lineId"));
            if (line == null) throw new Router.Fail("1", "线路不存在");
            String dir = q.p("upDown") == null ? "1" : q.p("upDown"); // directions are 1 and 2
            JsonObject out = line.deepCopy();
            out.addProperty("updown", Integer.parseInt(dir));
            JsonArray st = stations(s, Store.str(line, "busLineId"), dir);
            out.add("stationDetailList", st);
            if (st.size() > 0) { // the ends of this direction
                out.add("startStation", st.get(0).getAsJsonObject().get("stationName"));
                out.add("endStation", st.get(st.size() - 1).getAsJsonObject().get("stationName"));
            }
            JsonArray buses = new JsonArray();
            s.coll("buses").stream().filter(b -> String.valueOf(Store.str(line, "busLineId")).equals(Store.str(b, "busLineId"))
                    && dir.equals(Store.str(b, "upDown"))).forEach(buses::add);
            out.add("busList", buses);
            return out;
        });
        ops.put("busLinesAtSite", (r, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject line : s.coll(r.coll)) {
                for (String dir : new String[] {"1", "2"}) {
                    if (q.p("upDown") != null && !q.p("upDown").isEmpty() && !q.p("upDown").equals(dir)) continue;
                    JsonArray st = stations(s, Store.str(line, "busLineId"), dir);
                    for (int i = 0; i < st.size(); i++) {
                        if (!String.valueOf(q.p("siteId")).equals(Store.str(st.get(i).getAsJsonObject(), "stationId"))) continue;
                        JsonObject card = line.deepCopy();
                        card.addProperty("upDown", Integer.parseInt(dir));
                        card.addProperty("pos", i);
                        out.add(card);
                    }
                }
            }
            return out;
        });
        // ---- parking members (the older parking API)
        ops.put("parkUser", (r, q) -> {
            JsonObject u = router.find(r.coll, "memberId", q.p("memberId"));
            if (u == null) throw new Router.Fail("-1", "用户不存在");
            JsonObject o = new JsonObject();
            o.add("userInfo", u);
            return o;
        });
        ops.put("payPassword", (r, q) -> {
            JsonObject u = router.find(r.coll, "memberId", q.p("memberId"));
            if (u == null || !String.valueOf(q.p("password")).equals(Store.str(u, "memberPwd"))) throw new Router.Fail("1", "支付密码错误");
            return JsonNull.INSTANCE;
        });
        // ---- payments (unpaid unless a test marked the id paid)
        ops.put("wxOrder", (r, q) -> {
            JsonObject o = newPayOrder(router, r, q.p("tradeNo") != null ? q.p("tradeNo") : "T" + s.newId());
            o.addProperty("orderId", q.p("orderId"));
            o.addProperty("memberId", q.p("memberId"));
            return o;
        });
        ops.put("wxPayParam", (r, q) -> { // the merchant's parameters for an order the client signs itself
            JsonObject p = new JsonObject();
            p.addProperty("appid", "wxstubappid0000");
            p.addProperty("mch_id", "1900000109");
            p.addProperty("nonce_str", digits(16));
            p.addProperty("key", digits(32));
            p.addProperty("notify_url", "http://notify.example/wxpay");
            p.addProperty("trade_type", "APP");
            for (String f : new String[] {"out_trade_no", "total_fee", "spbill_create_ip"}) p.addProperty(f, q.p(f));
            JsonObject o = new JsonObject();
            o.add("mKWechartPayParam", p);
            return o;
        });
        ops.put("payState", (r, q) -> {
            if (!s.paid.contains(String.valueOf(q.p("tradeNo")))) throw new Router.Fail("1", "订单未支付");
            return JsonNull.INSTANCE;
        });
        ops.put("payFinish", (r, q) -> {
            String ids = q.p("orderId") != null ? q.p("orderId") : String.valueOf(q.p("orderIds"));
            for (String id : ids.split(",")) if (!s.paid.contains(id.trim())) throw new Router.Fail("1", "支付未完成");
            for (String id : ids.split(",")) {
                JsonObject bill = router.find(r.coll, "orderId", id.trim());
                if (bill != null) bill.addProperty("payStatus", "1");
            }
            return JsonNull.INSTANCE;
        });
        ops.put("millis", (r, q) -> new JsonPrimitive(String.valueOf(System.currentTimeMillis())));
        ops.put("payCode", (r, q) -> {
            JsonObject c = new JsonObject();
            c.addProperty("payCode", digits(18));
            c.addProperty("token", q.p("token"));
            c.addProperty("cardId", q.p("cardId"));
            c.addProperty("memberId", viewer(router, q));
            c.addProperty("createTime", Store.now());
            s.coll(r.coll).add(c);
            return c.get("payCode");
        });
        ops.put("wxSign", (r, q) -> new JsonPrimitive(sign(q.params)));
        // This answers in the XML shape of WeChat Pay's order query, but unlike that service it
        // never checks the request's signature and its reply carries no sign field.
        ops.put("wxOrderQuery", (r, q) -> {
            Map<String, String> in = xml(q.text());
            String no = in.getOrDefault("out_trade_no", in.getOrDefault("transaction_id", ""));
            boolean paid = s.paid.contains(no);
            Map<String, String> out = new TreeMap<>();
            out.put("return_code", "SUCCESS");
            out.put("return_msg", "OK");
            out.put("result_code", "SUCCESS");
            out.put("appid", in.getOrDefault("appid", ""));
            out.put("mch_id", in.getOrDefault("mch_id", ""));
            out.put("nonce_str", digits(16));
            out.put("out_trade_no", no);
            out.put("trade_state", paid ? "SUCCESS" : "NOTPAY");
            out.put("trade_state_desc", paid ? "支付成功" : "订单未支付");
            return xmlReply(out);
        });
        // ---- trade union
        ops.put("ghMemberInfo", (r, q) -> {
            JsonObject m = router.find(r.coll, "memberId", q.p("memberId"));
            if (m == null) throw new Router.Fail("10006", "您还不是工会会员");
            JsonObject o = new JsonObject();
            o.add("ghMember", m);
            o.addProperty("isGhMember", true);
            o.addProperty("memberStatus", Store.str(m, "memberStatus") == null ? "1" : Store.str(m, "memberStatus"));
            o.addProperty("ghMemberApproveEditStatus", Store.str(m, "approveEditStatus") == null ? "0" : Store.str(m, "approveEditStatus"));
            return o;
        });
        ops.put("ghFirstVerify", (r, q) -> {
            JsonObject m = router.find(r.coll, "memberId", q.p("memberId"));
            for (JsonObject g : s.coll(r.coll)) {
                String bound = Store.str(g, "memberId");
                if (m == null && (bound == null || bound.isEmpty()) && String.valueOf(q.p("memberPhone")).equals(Store.str(g, "ghPhone"))) m = g;
            }
            return m == null ? JsonNull.INSTANCE : m;
        });
        ops.put("ghApply", (r, q) -> {
            checkPhoneCode(s, q.p("ghPhone"), q.p("phoneCode"));
            if (router.find(r.coll, "memberId", q.p("memberId")) != null) throw new Router.Fail("1", "您已是工会会员");
            JsonObject m = new JsonObject();
            m.addProperty("ghMemberId", s.newId());
            m.addProperty("authTime", Store.now());
            m.addProperty("memberStatus", "1");
            router.copy(q, m, "ghMemberId", null);
            m.remove("phoneCode");
            m.addProperty("ghGroupName", groupName(s.coll("ghGroups"), q.p("ghGroupId")));
            s.coll(r.coll).add(m);
            return JsonNull.INSTANCE;
        });
        ops.put("ghUpdate", (r, q) -> {
            String gh = q.p("ghMemberId");
            JsonObject m = gh != null && !gh.isEmpty() ? router.find(r.coll, "ghMemberId", gh) : router.find(r.coll, "memberId", q.p("memberId"));
            if (m == null) throw new Router.Fail("10006", "您还不是工会会员");
            if (q.p("phoneCode") != null) checkPhoneCode(s, q.p("ghPhone") != null ? q.p("ghPhone") : Store.str(m, "ghPhone"), q.p("phoneCode"));
            router.copy(q, m, "ghMemberId", null);
            m.remove("phoneCode");
            m.remove("type");
            if (q.p("ghGroupId") != null) m.addProperty("ghGroupName", groupName(s.coll("ghGroups"), q.p("ghGroupId")));
            return JsonNull.INSTANCE;
        });
        ops.put("ghSignIn", (r, q) -> {
            String gh = q.p("ghMemberId");
            String date = q.p("signInDate") != null ? q.p("signInDate") : Store.now().substring(0, 10);
            if (s.coll(r.coll).stream().anyMatch(i -> String.valueOf(gh).equals(Store.str(i, "ghMemberId")) && date.equals(Store.str(i, "date")))) {
                throw new Router.Fail("1", "今日已签到");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("ghMemberId", gh);
            sign.addProperty("date", date);
            sign.addProperty("type", q.p("type"));
            sign.addProperty("scoreDetailId", s.newId());
            s.coll(r.coll).add(sign);
            JsonObject score = new JsonObject();
            score.addProperty("scoreDetailId", Store.str(sign, "scoreDetailId"));
            score.addProperty("memberId", q.p("memberId"));
            score.addProperty("ghMemberId", gh);
            score.addProperty("scoreSource", q.p("type"));
            score.addProperty("scoreSourceName", "3".equals(q.p("type")) ? "补签" : "签到");
            score.addProperty("score", "1");
            score.addProperty("signatureDate", date);
            score.addProperty("createTime", Store.now());
            s.coll("ghScores").add(score);
            return JsonNull.INSTANCE;
        });
        ops.put("ghScore", (r, q) -> {
            String gh = String.valueOf(q.p("ghMemberId"));
            LocalDate today = LocalDate.parse(Store.now().substring(0, 10));
            JsonArray days = new JsonArray();
            String todayStatus = "0";
            for (int back = 6; back >= 0; back--) {
                String date = today.minusDays(back).toString();
                JsonObject sign = s.coll(r.coll).stream().filter(i -> gh.equals(Store.str(i, "ghMemberId")) && date.equals(Store.str(i, "date")))
                        .findFirst().orElse(null);
                JsonObject d = new JsonObject();
                d.addProperty("date", date);
                d.addProperty("returnDate", back == 0 ? "今天" : today.minusDays(back).format(DateTimeFormatter.ofPattern("MM.dd")));
                d.addProperty("signInStatus", sign != null ? "1" : back == 0 ? "0" : "2");
                d.addProperty("scoreDetailId", Store.str(sign, "scoreDetailId"));
                days.add(d);
                if (back == 0 && sign != null) todayStatus = "1";
            }
            int total = 0;
            for (JsonObject sc : s.coll("ghScores")) if (gh.equals(Store.str(sc, "ghMemberId"))) total += Router.num(Store.str(sc, "score"), 0);
            Router.Out out = new Router.Out(days);
            out.extra.addProperty("totalScore", String.valueOf(total));
            out.extra.addProperty("todaySignStatus", todayStatus);
            return out;
        });
        ops.put("ghMessages", (r, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : sorted(s.coll(r.coll), "-createTime")) {
                String id = Store.str(m, "ghMessageBoardId");
                List<JsonObject> likes = new ArrayList<>();
                s.coll("ghMessageSupports").stream().filter(l -> String.valueOf(id).equals(Store.str(l, "ghMessageBoardId"))).forEach(likes::add);
                JsonObject item = m.deepCopy();
                item.addProperty("count", String.valueOf(likes.size()));
                item.addProperty("supportFlag", likes.stream().anyMatch(l -> String.valueOf(q.p("ghMemberId")).equals(Store.str(l, "ghMemberId"))) ? "1" : "0");
                out.add(item);
            }
            return out;
        });
        ops.put("ghAddMessage", (r, q) -> {
            JsonObject m = new JsonObject();
            m.addProperty("ghMessageBoardId", s.newId());
            m.addProperty("createTime", Store.now());
            router.copy(q, m, "ghMessageBoardId", null);
            m.addProperty("phone", Store.str(router.find("ghMembers", "ghMemberId", q.p("ghMemberId")), "ghPhone"));
            s.coll(r.coll).add(m);
            return JsonNull.INSTANCE;
        });
        ops.put("ghNotices", (r, q) -> {
            String type = q.p("ghNoticeType");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : sorted(s.coll(r.coll), "-ghNoticeTime")) {
                if (type != null && !type.isEmpty() && !type.equals(Store.str(n, "noticeType"))) continue;
                JsonObject item = n.deepCopy();
                item.addProperty("readStatus", read(s, q.p("ghMemberId"), Store.str(n, "ghNoticeId")) ? "1" : "0");
                all.add(item);
            }
            int size = Router.num(q.p("pageSize"), 20);
            int from = (Math.max(1, Router.num(q.p("pageNum"), 1)) - 1) * size;
            JsonArray out = new JsonArray();
            all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).forEach(out::add);
            return out;
        });
        ops.put("ghNoticeTypes", (r, q) -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : sorted(s.coll("ghNoticeTypes"), "dictSort")) {
                long unread = s.coll(r.coll).stream().filter(n -> String.valueOf(Store.str(t, "dictValue")).equals(Store.str(n, "noticeType"))
                        && !read(s, q.p("ghMemberId"), Store.str(n, "ghNoticeId"))).count();
                JsonObject item = t.deepCopy();
                item.addProperty("unreadCount", String.valueOf(unread));
                out.add(item);
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ checks used by Router

    /** 20001: no token; 20002: a token the stand-in never issued (or revoked); 20003: the token
     *  belongs to another member than the request names. */
    static void requireToken(Router router, Req q) {
        String token = q.header("authorization");
        if (token == null || token.isBlank()) throw new Router.Fail("20001", "请先登录");
        String owner = router.store.tokens.get(token);
        if (owner == null) throw new Router.Fail("20002", "登录已失效，请重新登录");
        String member = q.p("memberId") != null && !q.p("memberId").isEmpty() ? q.p("memberId") : q.header("memberid");
        if (member != null && !member.isEmpty() && !member.equals(owner)) throw new Router.Fail("20003", "登录信息不一致，请重新登录");
    }

    /** 10006 unless the request's ghMemberId (or memberId) is a union member. */
    static void requireUnionMember(Router router, Req q) {
        String gh = q.p("ghMemberId") != null && !q.p("ghMemberId").isEmpty() ? q.p("ghMemberId") : q.header("ghmemberid");
        JsonObject m = gh != null && !gh.isEmpty() ? router.find("ghMembers", "ghMemberId", gh) : router.find("ghMembers", "memberId", viewer(router, q));
        if (m == null || Store.str(m, "memberId") == null || Store.str(m, "memberId").isEmpty()) throw new Router.Fail("10006", "您还不是工会会员");
    }

    /** The member a request speaks for: its memberId parameter, else its memberId header, else its token's owner. */
    static String viewer(Router router, Req q) {
        if (q.p("memberId") != null && !q.p("memberId").isEmpty()) return q.p("memberId");
        if (q.header("memberid") != null && !q.header("memberid").isEmpty()) return q.header("memberid");
        return router.store.tokens.get(String.valueOf(q.header("authorization")));
    }

    // ------------------------------------------------------------------ control URLs

    static Router.Reply control(Router router, Req q) {
        Store s = router.store;
        switch (q.path.substring("/__stub/".length())) {
            case "reset":
                s.reset();
                return text("ok");
            case "log":
                JsonArray a = new JsonArray();
                s.log.forEach(a::add);
                return Router.json(200, a);
            case "code":
                return text(("sms".equals(q.p("kind")) ? s.sms : s.captcha).getOrDefault(q.p("phone"), ""));
            case "paid":
                s.paid.add(q.p("id"));
                for (Map.Entry<OutputStream, String> ws : s.sockets.entrySet()) {
                    if (ws.getValue().endsWith("/" + q.p("id"))) push(ws.getKey());
                }
                return text("ok");
            case "token":
                return text(issueToken(router, q.p("memberId")));
            case "slow":
                s.slow.put(q.p("path"), Long.parseLong(q.p("ms")));
                return text("ok");
            case "add":
                s.coll(q.p("coll")).add(JsonParser.parseString(q.p("item")).getAsJsonObject());
                return text("ok");
            case "data":
                JsonArray d = new JsonArray();
                s.coll(q.p("coll")).forEach(d::add);
                return Router.json(200, d);
            default:
                Router.Reply r = text("unknown control " + q.path);
                r.status = 404;
                return r;
        }
    }

    static void webSocketOpened(Router router, Req q, OutputStream out) {
        synchronized (router) {
            JsonObject entry = new JsonObject();
            entry.addProperty("method", "WEBSOCKET");
            entry.addProperty("host", q.host);
            entry.addProperty("path", q.path);
            router.store.log.add(entry);
            String last = q.path.substring(q.path.lastIndexOf('/') + 1);
            if (router.store.paid.contains(last)) push(out);
        }
    }

    private static void push(OutputStream out) {
        try {
            Server.frame(out, 0x81, "{\"code\":\"0\",\"msg\":\"支付成功\"}".getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            // the app closed the socket
        }
    }

    /** Uploaded files are served back at their path; other picture paths get a plain placeholder. */
    static Router.Reply file(Router router, Req q) {
        Router.Reply f = router.store.files.get(q.path);
        if (f != null) return f;
        if (!"GET".equals(q.method) || !q.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$")) return null;
        return new Router.Reply("image/png", png(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), new Color(0x90A4AE)));
    }

    // ------------------------------------------------------------------ helpers

    static Router.Reply text(String s) {
        return new Router.Reply("text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static String issueToken(Router router, String memberId) {
        String token = digits(8) + Long.toHexString(RANDOM.nextLong());
        router.store.tokens.put(token, memberId);
        return token;
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    private static Router.Reply captchaImage(Store s, String phone) {
        String code = digits(4);
        s.captcha.put(String.valueOf(phone), code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xECEFF1));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x37474F));
        try {
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(code, 18, 30);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets an image; the code stays readable for tests
        }
        return new Router.Reply("image/png", png(img, null));
    }

    private static byte[] png(BufferedImage img, Color fill) {
        if (fill != null) {
            Graphics2D g = img.createGraphics();
            g.setColor(fill);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        }
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the multipart files, the base64 'file' parameter or the raw body under
     *  /mydy/upload/<dir>/... (an event's pictures under <activityName>/[<registUserName>/]), as
     *  <id>_<name> (keep: as the file's own name); answers the URL (reply=names: the stored file names). */
    private static Object upload(Router router, Router.Route r, Req q) {
        Store s = router.store;
        List<Req.Part> parts = new ArrayList<>(q.files);
        if (parts.isEmpty()) {
            Req.Part p = new Req.Part();
            p.data = q.p("file") != null ? Base64.getMimeDecoder().decode(q.p("file").replaceFirst("^data:[^,]*,", "")) : q.body;
            String name = q.p("fileName") != null ? q.p("fileName") : q.header("filename");
            for (Map.Entry<String, String> h : q.headers.entrySet()) if (name == null && h.getKey().endsWith("name")) name = h.getValue();
            p.fileName = name == null ? "upload" : URLDecoder.decode(URLDecoder.decode(name, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            parts.add(p);
        }
        if (parts.get(0).data == null || parts.get(0).data.length == 0) throw new Router.Fail("1", "上传文件为空");
        String dir = r.arg("dir", "files") + (q.p("activityName") != null ? "/" + q.p("activityName") : "")
                + (q.p("registUserName") != null && !q.p("registUserName").isEmpty() ? "/" + q.p("registUserName") : "");
        boolean keep = r.args.containsKey("keep");
        JsonArray names = new JsonArray();
        String url = null;
        for (Req.Part p : parts) {
            String base = p.fileName.replaceAll(".*[/,\\\\]", "");
            if (!keep) { // a safe name, made unique as <id>_<name>
                base = base.replaceAll("[^\\w.\\-]", "_");
                base = s.newId() + "_" + (base.contains(".") ? base : base + ".jpg");
            }
            String path = "/mydy/upload/" + dir + "/" + base;
            String ext = base.substring(base.lastIndexOf('.') + 1).toLowerCase();
            s.files.put(path, new Router.Reply(ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : "image/jpeg", p.data));
            names.add(base);
            if (url == null) url = "http://" + q.host + path;
        }
        return "names".equals(r.arg("reply")) ? names : new JsonPrimitive(url);
    }

    private static JsonArray stations(Store s, String lineId, String dir) {
        JsonArray out = new JsonArray();
        sorted(s.coll("busStations"), "stationNo").stream()
                .filter(st -> String.valueOf(lineId).equals(Store.str(st, "busLineId")) && dir.equals(Store.str(st, "updown")))
                .forEach(out::add);
        return out;
    }

    private static JsonObject newPayOrder(Router router, Router.Route r, String tradeNo) {
        JsonObject o = new JsonObject();
        o.addProperty("tradeNo", tradeNo);
        o.addProperty("return_code", "SUCCESS");
        o.addProperty("return_msg", "OK");
        o.addProperty("result_code", "SUCCESS");
        o.addProperty("appid", "wxstubappid0000");
        o.addProperty("mch_id", "1900000109");
        o.addProperty("nonce_str", digits(16));
        o.addProperty("prepay_id", "wx" + digits(20));
        o.addProperty("trade_type", "APP");
        o.addProperty("pay_config_id", "1");
        o.addProperty("trade_state", "NOTPAY");
        Map<String, String> fields = new TreeMap<>();
        o.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
        o.addProperty("sign", sign(fields));
        o.addProperty("createTime", Store.now());
        router.store.coll(r.coll).add(o);
        return o;
    }

    /**
     * Like WeChat Pay's MD5 signing, this joins the fields as key=value in key order and writes
     * the digest as upper-case hex. Unlike it, this leaves a trailing & instead of appending key=
     * and a merchant key, and it keeps empty values, which the real scheme drops.
     */
    private static String sign(Map<String, String> fields) {
        try {
            StringBuilder b = new StringBuilder();
            new TreeMap<>(fields).forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> xml(String body) {
        Map<String, String> m = new TreeMap<>();
        Matcher x = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)\\]\\]>|([^<]*))</\\1>", Pattern.DOTALL).matcher(body);
        while (x.find()) m.put(x.group(1), x.group(2) != null ? x.group(2) : x.group(3));
        return m;
    }

    private static Router.Reply xmlReply(Map<String, String> fields) {
        StringBuilder b = new StringBuilder("<xml>");
        fields.forEach((k, v) -> b.append('<').append(k).append("><![CDATA[").append(v == null ? "" : v).append("]]></").append(k).append('>'));
        return new Router.Reply("text/xml;charset=utf-8", b.append("</xml>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean has(List<JsonObject> actions, String member, String globalId, String classType) {
        return actions.stream().anyMatch(a -> String.valueOf(member).equals(Store.str(a, "memberId"))
                && String.valueOf(globalId).equals(Store.str(a, "globalId")) && classType.equals(Store.str(a, "classType")));
    }

    private static boolean read(Store s, String ghMemberId, String noticeId) {
        return s.coll("ghNoticeReads").stream().anyMatch(r -> String.valueOf(ghMemberId).equals(Store.str(r, "ghMemberId"))
                && String.valueOf(noticeId).equals(Store.str(r, "ghNoticeId")));
    }

    private static void checkPhoneCode(Store s, String phone, String code) {
        if (code == null || !code.equals(s.sms.get(String.valueOf(phone)))) throw new Router.Fail("1", "验证码错误");
        s.sms.remove(phone);
    }

    private static String groupName(List<JsonObject> tree, String id) {
        for (JsonObject g : tree) {
            if (String.valueOf(id).equals(Store.str(g, "ghGroupId"))) return Store.str(g, "ghGroupName");
            if (g.has("children")) {
                List<JsonObject> kids = new ArrayList<>();
                g.getAsJsonArray("children").forEach(k -> kids.add(k.getAsJsonObject()));
                String n = groupName(kids, id);
                if (n != null) return n;
            }
        }
        return null;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String field) {
        return Router.sorted(items, field);
    }
}
