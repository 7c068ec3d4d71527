/*
 * Keeps the browsing history as one JSON array string in private shared preferences. Each visit
 * reads the whole array, edits it and writes it back.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;

/**
 * The user's browsing history: what was opened (title and link) and when, newest first; opening a
 * link again moves it to the front.
 */
public class BrowseRecords {

    public static void browseRecords(String title, String link) {
        SharedPreferences prefs = Ioc.getApplicationContext().getSharedPreferences("browse_records", Context.MODE_PRIVATE);
        JSONArray records = JSON.parseArray(prefs.getString("records", "[]"));
        // The loop walks backwards so that a removal doesn't shift entries still to be checked.
        // Every earlier entry with the same link is dropped.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (link.equals(records.getJSONObject(i).getString("link"))) records.remove(i);
        }
        JSONObject record = new JSONObject();
        record.put("title", title);
        record.put("link", link);
        // The time is stored in seconds since the epoch, not milliseconds.
        record.put("time", System.currentTimeMillis() / 1000);
        records.add(0, record);
        // apply writes to disk in the background, so the method returns without waiting for the
        // write.
        prefs.edit().putString("records", records.toJSONString()).apply();
    }
}
