/*
 * Counts started activities to tell when the whole app leaves and returns: onStop marks the app as
 * gone to background when the count reaches zero, and the next onStart then shows the cached
 * "first_page" ads. One instance must receive every activity's start and stop, in order, or the
 * count drifts.
 */
package net.duohuo.magappx.common.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.main.WelcomeActivity;

/**
 * Shows the cached launch ads again when the app comes back to the foreground: it opens
 * WelcomeActivity with INTENT_SPLASH_TAG holding the ads as JSON, which only shows an ad and
 * finishes. The application reports each activity's start and stop.
 */
public class SplashAdMananger {
    public static final String INTENT_SPLASH_TAG = "splash_ads";
    private int started;
    private boolean wentToBackground;

    public void onStart(Activity activity) {
        // Only the first start of a return counts (started goes from 0 to 1); a cold start shows
        // nothing because wentToBackground begins false, and a return to the welcome screen itself
        // shows no extra ad.
        if (started++ > 0 || !wentToBackground || activity instanceof WelcomeActivity) return;
        // Reads only the cache, with no network call, so the ads shown are those the last loadAd
        // for that place stored.
        List<PicAd> ads = Ioc.get(ConfigService.class).listAdFromCache("first_page");
        if (ads.size() > 0) {
            activity.startActivity(new Intent(activity, WelcomeActivity.class).putExtra(INTENT_SPLASH_TAG, JSON.toJSONString(ads)));
        }
    }

    public void onStop() {
        // The count reaching zero means no activity of the app is started, e.g. after the home
        // button.
        if (--started == 0) wentToBackground = true;
    }
}
