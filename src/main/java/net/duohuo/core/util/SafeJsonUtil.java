/*
 * Reads values from fastjson objects and parses JSON text, giving an empty string, empty object or
 * list, zero or a fresh bean instead of null or an exception. The number getters parse the string
 * form, so a number sent as text reads the same as a real number.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson reads that give a default instead of throwing.
 */
public class SafeJsonUtil {

    public static String getString(JSONObject jo, String key) {
        try {
            // A null object and a missing key both give "".
            return jo == null ? "" : jo.getString(key) == null ? "" : jo.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static JSONObject getJSONObject(JSONObject jo, String key) {
        try {
            // A null jo throws here, and the catch turns that into a new empty object as well.
            JSONObject value = jo.getJSONObject(key);
            return value == null ? new JSONObject() : value;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static <T> T parseBean(String json, Class<T> type) {
        try {
            T bean = JSON.parseObject(json, type);
            // Empty JSON text parses to null, so a default-constructed bean comes back instead.
            // The result is null only when the type has no usable no-argument constructor.
            return bean != null ? bean : type.newInstance();
        } catch (Exception e) {
            try {
                return type.newInstance();
            } catch (Exception x) {
                return null;
            }
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            List<T> list = JSON.parseArray(json, type);
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** "1" and "true" are true. */
    public static boolean getBoolean(Object value) {
        return value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
    }

    public static int getInteger(JSONObject jo, String key) {
        // A missing key reads as "", which fails to parse, so the result is 0.
        return getInteger(getString(jo, key), 0);
    }

    public static float getFloat(JSONObject jo, String key) {
        try {
            // "1.5" gives 1.5, and a missing or non-numeric value gives 0.
            return Float.parseFloat(getString(jo, key));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInteger(String value, int def) {
        try {
            // The value is trimmed first, so " 12 " gives 12. Null, "" and "1.5" all give def.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
