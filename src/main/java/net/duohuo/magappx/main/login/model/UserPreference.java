/*
 * Loads userId and token from the private "user" shared preferences when constructed; commit
 * writes both back asynchronously through apply.
 */
package net.duohuo.magappx.main.login.model;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/**
 * The logged-in user, kept across starts. No userId means nobody is logged in.
 */
public class UserPreference {
    public String userId;
    public String token;

    public UserPreference() {
        SharedPreferences prefs = prefs();
        userId = prefs.getString("userId", null);
        token = prefs.getString("token", null);
    }

    private static SharedPreferences prefs() {
        return Ioc.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void commit() {
        // putString with null removes the key, so committing a null userId leaves nobody logged in
        // on the next start.
        prefs().edit().putString("userId", userId).putString("token", token).apply();
    }
}
