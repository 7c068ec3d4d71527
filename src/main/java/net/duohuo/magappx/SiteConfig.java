/*
 * Holds the site settings. The constructor loads the last saved config from preferences; refresh
 * fetches a new one and, on success, applies and saves it. apply derives the two domain fields
 * from config, so they are usable before any refresh.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;

/**
 * The site's settings from the server's config, kept from the last refresh.
 */
public class SiteConfig {
    public String make_friends_domain;
    public String pay_column_domain;
    /** The whole config as the server last gave it. */
    public JSONObject config;

    public SiteConfig() {
        // On first run the saved value is "{}", so both domains fall back to API.basePre.
        apply(JSON.parseObject(prefs().getString("config", "{}")));
    }

    private static SharedPreferences prefs() {
        return Ioc.getApplicationContext().getSharedPreferences("site_config", Context.MODE_PRIVATE);
    }

    private void apply(JSONObject data) {
        // A null body becomes an empty object, so config is never null.
        config = data == null ? new JSONObject() : data;
        make_friends_domain = domain(SafeJsonUtil.getString(config, "make_friends_domain"));
        pay_column_domain = domain(SafeJsonUtil.getString(config, "pay_column_domain"));
    }

    /** Domains are joined with paths that have no leading "/", so they end with one. */
    private static String domain(String value) {
        if (value.isEmpty()) return API.basePre;
        // "a.com" becomes "a.com/", and "a.com/" is kept as it is.
        return value.endsWith("/") ? value : value + "/";
    }

    public void refresh() {
        Net.url(API.Common.config).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    apply(result.getData());
                    // Saved only after a successful apply, so a failed request keeps the earlier
                    // config both on disk and in memory.
                    prefs().edit().putString("config", config.toJSONString()).apply();
                }
            }
        });
    }
}
