/*
 * Wraps a reply's JSON object, never null, with helpers that treat missing parts as empty or
 * false. parse and failure are used by Net: text that is not a JSON object becomes a failure with
 * a message instead of throwing.
 */
package net.duohuo.core.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A server reply: {"success":true,"msg":"…","data":{…}}, with lists as "list":[…] beside data.
 */
public class Result {
    public JSONObject jo;

    public Result(JSONObject jo) {
        // A null object becomes an empty one, so every getter is null-safe.
        this.jo = jo == null ? new JSONObject() : jo;
    }

    static Result parse(String text) {
        try {
            return new Result(JSON.parseObject(text));
        } catch (Exception e) {
            // Covers malformed text and JSON that is not an object.
            return failure("bad reply");
        }
    }

    static Result failure(String msg) {
        JSONObject jo = new JSONObject();
        jo.put("success", false);
        jo.put("msg", msg);
        return new Result(jo);
    }

    public boolean success() {
        // A missing or non-boolean "success" counts as false.
        return jo.getBooleanValue("success");
    }

    public String msg() {
        return jo.getString("msg");
    }

    public JSONObject json() {
        return jo;
    }

    public JSONObject getData() {
        JSONObject data = jo.getJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    public JSONArray getList() {
        JSONArray list = jo.getJSONArray("list");
        // Never null, so callers may loop over it directly.
        return list == null ? new JSONArray() : list;
    }
}
