package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in routes of the collection home: detail, contents page, subscribe, report, status,
 * delete, price, and unlocking (order, wallet pay, order check). Billing is a stand-in: wallet
 * pay answers unpaid unless a test sets db "billing_paid" to true on the server object.
 */
public class CollectionHomeRoutes {
    static final String COLLECT = "/mag/circle/v1/collect/";
    static final String HOST = "https://app.portal.example";

    public static void register(BackendServer s) {
        s.route(COLLECT + "collectDetail", r -> detail(s, r));
        s.route(COLLECT + "collectContentPage", r -> contents(s, r));
        s.route(COLLECT + "subscribe", r -> subscribe(s, r));
        s.route("/mag/user/v1/User/userReport", r -> {
            if (r.user == null) return BackendServer.fail("请先登录");
            JSONObject report = new JSONObject();
            for (String key : new String[]{"type", "id", "reason", "user_id"}) report.put(key, r.param(key));
            report.put("by", r.user.getString("id"));
            list(s.db, "reports").add(report);
            return BackendServer.ok(report);
        });
        s.route(COLLECT + "serialOrFinish", r -> {
            JSONObject c = own(s, r);
            if (c == null || !("1".equals(r.param("status")) || "2".equals(r.param("status")))) return BackendServer.fail("无权操作");
            c.put("status", r.param("status"));
            return BackendServer.ok(new JSONObject());
        });
        s.route(COLLECT + "collectDelete", r -> {
            JSONObject c = own(s, r);
            if (c == null) return BackendServer.fail("无权操作");
            s.db.getJSONArray("collections").remove(c);
            return BackendServer.ok(new JSONObject());
        });
        s.route(COLLECT + "setCollectPrice", r -> {
            JSONObject c = own(s, r);
            int percent = Integer.parseInt(r.param("price_percent"));
            if (c == null || percent < c.getIntValue("min") || percent > c.getIntValue("max")) return BackendServer.fail("设置失败");
            c.put("price_percent", String.valueOf(percent));
            return BackendServer.ok(new JSONObject());
        });
        s.route(COLLECT + "setOrder", r -> order(s, r));
        s.route("/core/pay/pay/walletPay", r -> {
            JSONObject order = s.db.getJSONObject("orders") == null ? null : s.db.getJSONObject("orders").getJSONObject(r.param("order_id"));
            if (order == null || r.user == null || !order.getString("user_id").equals(r.user.getString("id"))) return BackendServer.fail("订单不存在");
            if (!s.db.getBooleanValue("billing_paid")) return BackendServer.fail("余额不足，支付未完成");
            order.put("paid", true);
            list(collection(s, order.getString("collection_id")), "buyers").add(order.getString("user_id"));
            return BackendServer.ok(new JSONObject());
        });
        s.route("/core/pay/pay/checkOrderPaySuccess", r -> {
            JSONObject order = s.db.getJSONObject("orders") == null ? null : s.db.getJSONObject("orders").getJSONObject(r.param("order_id"));
            return order != null && order.getBooleanValue("paid") ? BackendServer.ok(order) : BackendServer.fail("订单未支付");
        });
    }

    static JSONArray list(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return o.getJSONArray(key);
    }

    public static JSONObject collection(BackendServer s, String id) {
        for (Object c : s.db.getJSONArray("collections")) {
            if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        }
        return null;
    }

    /** The collection named by "id" if the requesting user owns it. */
    static JSONObject own(BackendServer s, BackendServer.Request r) {
        JSONObject c = collection(s, r.param("id"));
        return c != null && r.user != null && c.getString("user_id").equals(r.user.getString("id")) ? c : null;
    }

    static String me(BackendServer.Request r) {
        return r.user == null ? "" : r.user.getString("id");
    }

    static String abs(String url) {
        return url != null && url.startsWith("/") ? HOST + url : url;
    }

    static JSONObject detail(BackendServer s, BackendServer.Request r) {
        JSONObject c = collection(s, r.param("id"));
        if (c == null) return BackendServer.fail("合集不存在");
        JSONObject owner = s.user(c.getString("user_id"));
        boolean self = c.getString("user_id").equals(me(r));
        JSONObject d = new JSONObject();
        for (String key : new String[]{"id", "name", "des", "status", "is_open", "click", "min", "max", "price_percent", "pay_total", "can_set_pay"}) {
            d.put(key, c.get(key));
        }
        d.put("cover_pic", c.getString("cover"));
        d.put("status_des", "1".equals(c.getString("status")) ? "连载中" : "2".equals(c.getString("status")) ? "已完结" : "付费合集");
        d.put("is_subscribe", list(c, "subscribers").contains(me(r)) ? "1" : "0");
        d.put("is_buy", list(c, "buyers").contains(me(r)) ? "1" : "0");
        d.put("collect_manage", self ? "1" : "0");
        d.put("fee_url", "3".equals(c.getString("status")) ? "/pic/fee.png" : "");
        d.put("create_timestr", c.getString("create_time") + " 创建");
        JSONObject user = new JSONObject();
        user.put("id", owner.getString("id"));
        user.put("name", owner.getString("name"));
        user.put("head", abs(owner.getString("head")));
        user.put("cert_pic_url", abs(owner.getString("cert_pic_url")));
        d.put("user", user);
        JSONObject share = new JSONObject();
        share.put("title", c.getString("name"));
        share.put("des", c.getString("des"));
        share.put("pic", c.getString("cover"));
        share.put("url", HOST + "/collection/" + c.getString("id"));
        d.put("share", share);
        return BackendServer.ok(d);
    }

    /** A page ("page" from 1, "step" per page) of the contents, "asc" in the order added, else newest first. */
    static JSONObject contents(BackendServer s, BackendServer.Request r) {
        JSONObject c = collection(s, r.param("id"));
        if (c == null) return BackendServer.fail("合集不存在");
        List<Object> ids = new ArrayList<>(list(c, "content_ids"));
        if (!"asc".equals(r.param("sort"))) Collections.reverse(ids);
        int step = r.param("step").isEmpty() ? 20 : Integer.parseInt(r.param("step"));
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * step; i < Math.min(ids.size(), page * step); i++) {
            for (Object content : s.db.getJSONArray("contents")) {
                if (((JSONObject) content).getString("id").equals(ids.get(i))) out.add(content);
            }
        }
        return BackendServer.okList(out);
    }

    /** is_subscribe is the client's current state: "1" unsubscribes, anything else subscribes. */
    static JSONObject subscribe(BackendServer s, BackendServer.Request r) {
        JSONObject c = collection(s, r.param("id"));
        if (r.user == null) return BackendServer.fail("请先登录");
        if (c == null || c.getString("user_id").equals(me(r))) return BackendServer.fail("不能订阅");
        JSONArray subscribers = list(c, "subscribers");
        subscribers.remove(me(r));
        if (!"1".equals(r.param("is_subscribe"))) subscribers.add(me(r));
        JSONObject reply = BackendServer.ok(new JSONObject());
        reply.put("is_subscribe", subscribers.contains(me(r)) ? "1" : "0");
        return reply;
    }

    static JSONObject order(BackendServer s, BackendServer.Request r) {
        JSONObject c = collection(s, r.param("id"));
        if (r.user == null) return BackendServer.fail("请先登录");
        if (c == null || !"3".equals(c.getString("status")) || c.getString("user_id").equals(me(r))) return BackendServer.fail("无需解锁");
        if (list(c, "buyers").contains(me(r))) return BackendServer.fail("已解锁");
        if (s.db.getJSONObject("orders") == null) s.db.put("orders", new JSONObject());
        JSONObject order = new JSONObject();
        order.put("order_id", "o" + (s.db.getJSONObject("orders").size() + 1));
        order.put("collection_id", c.getString("id"));
        order.put("user_id", me(r));
        order.put("title", "解锁合集「" + c.getString("name") + "」");
        order.put("money", new BigDecimal(c.getString("pay_total")).multiply(new BigDecimal(c.getString("price_percent")))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString());
        order.put("paid", false);
        s.db.getJSONObject("orders").put(order.getString("order_id"), order);
        JSONObject data = (JSONObject) order.clone();
        data.put("wallet", "1");
        data.put("weixin", "1");
        data.put("balance", r.user.getString("balance") == null ? "0.00" : r.user.getString("balance"));
        return BackendServer.ok(data);
    }
}
