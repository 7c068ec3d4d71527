/*
 * Turns a link into an intent and starts it. App links are matched to a screen by scanning the
 * package's declared activities for a @SchemeName equal to the link's host. Any other link becomes
 * an ACTION_VIEW intent left to the system. toUrl ignores empty links, falls back to the
 * application context, and shows a toast for unsupported or unopenable links.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;

/**
 * Opens links: appcode://name?k=v starts the activity whose @SchemeName is name, with the query
 * as string extras; any other link goes to ACTION_VIEW.
 */
public class UrlScheme {
    /** The app's own scheme, the app_code string; set when the application starts. */
    public static String appcode;

    public static void toUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        // The application context is not an Activity, so the new-task flag gets added below.
        if (context == null) context = Ioc.getApplicationContext();
        Intent intent = toIntent(context, url);
        if (intent == null) {
            Toast.makeText(context, "暂不支持此链接", Toast.LENGTH_SHORT).show();
            return;
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Catches cases such as an ACTION_VIEW link that no installed app can handle.
            Toast.makeText(context, "无法打开此链接", Toast.LENGTH_SHORT).show();
        }
    }

    /** The intent a link opens, or null for an app link whose name no screen has. */
    public static Intent toIntent(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (!url.startsWith(appcode + "://")) return new Intent(Intent.ACTION_VIEW, uri);
        Class<?> target = find(context, uri.getHost());
        if (target == null) return null;
        Intent intent = new Intent(context, target);
        // Every query value is added as a string extra, so a receiving screen must parse numbers
        // itself.
        for (String key : uri.getQueryParameterNames()) intent.putExtra(key, uri.getQueryParameter(key));
        return intent;
    }

    private static Class<?> find(Context context, String name) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // Each declared activity class is loaded by name. Any exception stops the whole
                // scan, and null is returned.
                Class<?> c = Class.forName(info.name);
                SchemeName scheme = c.getAnnotation(SchemeName.class);
                // The first match in manifest order wins if two screens share a name.
                if (scheme != null && scheme.value().equals(name)) return c;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
