/*
 * Mirrors three flags of their own SharedPreferences file in public fields: the constructor loads
 * them, and callers change the fields and then must call commit to keep the change. Calling load
 * again discards field changes that were not committed.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/**
 * The app's own settings, kept across starts.
 */
public class AppPreference {
    /** The privacy terms still wait for the user's consent. */
    public boolean needShowPrivacy;
    /** Weather messages are pushed. */
    public boolean weatherPush;
    public boolean hasShowGuide;

    public AppPreference() {
        load();
    }

    private static SharedPreferences prefs() {
        return Ioc.getApplicationContext().getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public void load() {
        SharedPreferences prefs = prefs();
        // Defaults on a fresh install: privacy pending and weather push on (true), guide not yet
        // shown (false).
        needShowPrivacy = prefs.getBoolean("needShowPrivacy", true);
        weatherPush = prefs.getBoolean("weatherPush", true);
        hasShowGuide = prefs.getBoolean("hasShowGuide", false);
    }

    public void commit() {
        // All three flags are written together, so commit saves every field as it currently is,
        // not only the changed one; apply writes asynchronously.
        prefs().edit().putBoolean("needShowPrivacy", needShowPrivacy).putBoolean("weatherPush", weatherPush)
                .putBoolean("hasShowGuide", hasShowGuide).apply();
    }
}
