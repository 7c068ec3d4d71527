/*
 * Sends one analytics event named by the ad's event id, with "exposure" or "click" as its value.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports an ad's exposure or click to the analytics service under the ad's event id.
 */
public class UmengEventUtil {

    public static void uploadEvent(boolean exposure, Context context, String event) {
        // A null or empty event id sends nothing.
        if (TextUtils.isEmpty(event)) return;
        MobclickAgent.onEvent(context, event, exposure ? "exposure" : "click");
    }
}
