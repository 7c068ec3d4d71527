package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * The backend stand-in's collection routes: the user's collect_manage permission, the user's and
 * the subscribed collections (20 a page, "page" from 1), create, edit, picture upload, the user's
 * contents for a collection and adding them to it.
 */
public class CollectionRoutes {
    static final int PAGE_SIZE = 20;
    final BackendServer server;
    final JSONObject db;

    CollectionRoutes(BackendServer server) {
        this.server = server;
        this.db = server.db;
    }

    public static void register(BackendServer server) {
        CollectionRoutes routes = new CollectionRoutes(server);
        server.route("/mag/circle/v2/Show/getCircleClass", routes::circleClass);
        server.route("/mag/circle/v1/collect/myCollectList", r -> routes.list(r, false));
        server.route("/mag/circle/v1/collect/mySubCollectList", r -> routes.list(r, true));
        server.route("/mag/circle/v1/collect/createCollect", routes::create);
        server.route("/mag/circle/v1/collect/editCollect", routes::edit);
        server.route("/core/attachment/attachment/uploadPicNew", routes::upload);
        server.route("/mag/circle/v1/collect/userContentList", routes::userContents);
        server.route("/mag/circle/v1/collect/addCollectContent", routes::addContents);
    }

    /** The user's collect_manage, as JSON text at the reply's top level. */
    JSONObject circleClass(BackendServer.Request r) {
        JSONObject manage = r.user == null ? null : r.user.getJSONObject("collect_manage");
        JSONObject privacy = new JSONObject();
        privacy.put("collect_manage", manage == null ? "{\"isShowTip\":false}" : manage.toJSONString());
        JSONObject reply = ok(new JSONObject());
        reply.put("user_publish_privacy", privacy);
        return reply;
    }

    JSONObject list(BackendServer.Request r, boolean subscribed) {
        if (r.user == null) return fail("请先登录");
        String userId = r.user.getString("id");
        JSONArray mine = new JSONArray();
        for (Object o : db.getJSONArray("collections")) {
            JSONObject c = (JSONObject) o;
            if (subscribed ? c.getJSONArray("subscribers").contains(userId) : userId.equals(c.getString("user_id"))) {
                JSONObject item = new JSONObject();
                item.put("id", c.getString("id"));
                item.put("collect_title", c.getString("name"));
                item.put("collect_easy", c.getString("des"));
                item.put("cover", c.getString("cover"));
                item.put("has_open", c.getString("is_open"));
                item.put("status", c.getString("status"));
                mine.add(0, item);
            }
        }
        return okList(page(mine, r));
    }

    /** The "page" param's slice of the list (page 1 when absent). */
    static JSONArray page(JSONArray all, BackendServer.Request r) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    JSONObject create(BackendServer.Request r) {
        if (r.user == null) return fail("请先登录");
        if (r.param("title").trim().isEmpty()) return fail("请输入合集标题");
        JSONArray all = db.getJSONArray("collections");
        int id = 0;
        for (Object o : all) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        JSONObject c = new JSONObject();
        c.put("id", String.valueOf(id + 1));
        c.put("user_id", r.user.getString("id"));
        c.put("status", "1");
        c.put("is_open", "1");
        c.put("click", "0");
        c.put("create_time", LocalDate.now().toString());
        c.put("price_percent", "0");
        c.put("min", "10");
        c.put("max", "100");
        c.put("pay_total", "0.00");
        c.put("can_set_pay", true);
        c.put("subscribers", new JSONArray());
        c.put("buyers", new JSONArray());
        c.put("content_ids", new JSONArray());
        fill(c, r);
        all.add(c);
        JSONObject data = new JSONObject();
        data.put("id", c.getString("id"));
        return ok(data);
    }

    JSONObject edit(BackendServer.Request r) {
        JSONObject c = ownCollection(r);
        if (c == null) return fail("合集不存在");
        if (r.param("title").trim().isEmpty()) return fail("请输入合集标题");
        fill(c, r);
        return ok(new JSONObject());
    }

    JSONObject collection(String id) {
        for (Object o : db.getJSONArray("collections")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    /** The collection named by "id" when it is the user's, or null. */
    JSONObject ownCollection(BackendServer.Request r) {
        JSONObject c = collection(r.param("id"));
        return c != null && r.user != null && r.user.getString("id").equals(c.getString("user_id")) ? c : null;
    }

    /** Title, description, openness and (when an uploaded picture is named) the cover. */
    void fill(JSONObject c, BackendServer.Request r) {
        c.put("name", r.param("title"));
        c.put("des", r.param("des"));
        if (!r.param("is_open").isEmpty()) c.put("is_open", r.param("is_open"));
        for (Object o : db.getJSONArray("uploads")) {
            if (((JSONObject) o).getString("id").equals(r.param("cover_id"))) c.put("cover", ((JSONObject) o).getString("url"));
        }
    }

    /** Stores the multipart "file" part under /pic/upload/ and answers its id and url. */
    JSONObject upload(BackendServer.Request r) {
        if (r.user == null) return fail("请先登录");
        String type = r.contentType == null ? "" : r.contentType;
        if (!type.contains("boundary=")) return fail("没有文件");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            byte[] file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JSONArray uploads = db.getJSONArray("uploads");
            JSONObject pic = new JSONObject();
            pic.put("id", String.valueOf(uploads.size() + 1));
            pic.put("url", "https://app.portal.example/pic/upload/" + pic.getString("id") + ".jpg");
            pic.put("user_id", r.user.getString("id"));
            uploads.add(pic);
            server.files.put("/pic/upload/" + pic.getString("id") + ".jpg", file);
            return ok(pic);
        }
        return fail("没有文件");
    }

    /** The user's contents, 20 a page, in_collect "1" for those already in collect_id's collection. */
    JSONObject userContents(BackendServer.Request r) {
        if (r.user == null) return fail("请先登录");
        JSONObject c = collection(r.param("collect_id"));
        JSONArray in = c == null ? new JSONArray() : c.getJSONArray("content_ids");
        JSONArray mine = new JSONArray();
        for (Object o : db.getJSONArray("contents")) {
            JSONObject content = (JSONObject) o;
            if (!r.user.getString("id").equals(content.getString("user_id"))) continue;
            JSONObject item = new JSONObject();
            item.put("id", content.getString("id"));
            item.put("pic", content.getString("pic"));
            item.put("title", content.getString("title"));
            item.put("in_collect", in.contains(content.getString("id")) ? "1" : "0");
            mine.add(item);
        }
        return okList(page(mine, r));
    }

    /** Adds the user's own contents named in content_ids (comma-joined) to the user's collection "id". */
    JSONObject addContents(BackendServer.Request r) {
        JSONObject c = ownCollection(r);
        if (c == null) return fail("合集不存在");
        JSONArray ids = c.getJSONArray("content_ids");
        for (String id : r.param("content_ids").split(",")) {
            for (Object o : db.getJSONArray("contents")) {
                JSONObject content = (JSONObject) o;
                if (content.getString("id").equals(id) && content.getString("user_id").equals(r.user.getString("id")) && !ids.contains(id)) ids.add(id);
            }
        }
        return ok(new JSONObject());
    }
}
