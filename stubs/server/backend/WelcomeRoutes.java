package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The launch screen's routes on the backend stand-in: the page config, the third-party ad ids
 * by type, and the signed-in user's clock-in tasks (data.json "pages", "cloudAdIds",
 * "clockTasks").
 */
class WelcomeRoutes {

    static void register(BackendServer server) {
        server.route("/mag/index/v2/index/pages", r -> BackendServer.ok(server.db.getJSONObject("pages")));
        server.route("/mag/open/cloudAd/getCloudAdIds", r -> {
            JSONObject ids = server.db.getJSONObject("cloudAdIds").getJSONObject(r.param("type"));
            return ids == null ? BackendServer.fail("type 不存在") : BackendServer.ok(ids);
        });
        server.route("/mag/circle/v1/PunchCard/getTaskList", r -> {
            if (r.user == null) return BackendServer.fail("请先登录");
            JSONArray tasks = new JSONArray();
            for (Object task : server.db.getJSONArray("clockTasks")) {
                if (r.user.getString("id").equals(((JSONObject) task).getString("user_id"))) tasks.add(task);
            }
            return BackendServer.okList(tasks);
        });
    }
}
