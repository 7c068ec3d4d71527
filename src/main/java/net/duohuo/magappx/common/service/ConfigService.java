/*
 * Fetches server config over the network and stores the raw JSON text in one private
 * SharedPreferences file, under "page", "cloudAdIds" and "ad_" plus the place; the readers parse
 * that text on every call and never wait for the network. Loads are fire-and-forget: a failed
 * request leaves the stored value as it was. Reads of missing data fall back to empty JSON, and
 * loadPage(key) also starts a refresh so that a later read can succeed.
 */
package net.duohuo.magappx.common.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.dataview.model.PicAd;

/**
 * The server's page config, cloud ad ids and ads by place, kept from the last load.
 */
public class ConfigService {

    private static SharedPreferences prefs() {
        return Ioc.getApplicationContext().getSharedPreferences("config_service", Context.MODE_PRIVATE);
    }

    private static JSONObject stored(String key) {
        // A missing key reads as "{}", and the null check means callers always get an object to
        // query.
        JSONObject value = JSON.parseObject(prefs().getString(key, "{}"));
        return value == null ? new JSONObject() : value;
    }

    /** Loads the page config; a key that was missing before is announced on the EventBus under its name. */
    public void loadPage() {
        Net.url(API.Common.page).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (!result.success()) return;
                // The old copy is read before the new one is written, so the comparison is against
                // the previous load.
                JSONObject before = stored("page");
                prefs().edit().putString("page", result.getData().toJSONString()).apply();
                for (String key : result.getData().keySet()) {
                    // A key is announced only the first time it appears: stored {a} and new {a,b}
                    // fires only "b", and on the very first load every key fires; keys the server
                    // drops are not announced.
                    if (!before.containsKey(key)) Ioc.get(EventBus.class).fireEvent(key);
                }
            }
        });
    }

    /** The page config under key as JSON text; "" when missing, which loads the page config again. */
    public String loadPage(String key) {
        String page = SafeJsonUtil.getString(stored("page"), key);
        // A missing key triggers a full reload on each call, so repeated reads of a key the server
        // never sends each start a request.
        if (TextUtils.isEmpty(page)) loadPage();
        return page;
    }

    public void loadCloudAdIds() {
        Net.url(API.Common.getCloudAdIds).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) prefs().edit().putString("cloudAdIds", result.getData().toJSONString()).apply();
            }
        });
    }

    /** The third-party ad id for an ad type, or "". */
    public String loadCloudAdIdByType(String adsType) {
        // An empty type returns "" without reading storage.
        return TextUtils.isEmpty(adsType) ? "" : SafeJsonUtil.getString(stored("cloudAdIds"), adsType);
    }

    /** The ads of a place as the last load left them. */
    public List<PicAd> listAdFromCache(String place) {
        // Nothing stored for a place reads as "[]", giving an empty list, e.g. before the first
        // loadAd of that place.
        return SafeJsonUtil.parseList(prefs().getString("ad_" + place, "[]"), PicAd.class);
    }

    /** Loads the ads of a place that have not ended, keeps them, and hands them on. */
    public void loadAd(final String place, final Task<List<PicAd>> task) {
        Net.url(API.Common.ad).param("place", place).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure the task is never called and the cached ads stay as they were.
                if (!result.success()) return;
                // The raw list is cached before the task runs, so listAdFromCache returns the same
                // ads afterwards.
                prefs().edit().putString("ad_" + place, result.getList().toJSONString()).apply();
                task.onResult(SafeJsonUtil.parseList(result.getList().toJSONString(), PicAd.class));
            }
        });
    }
}
