/*
 * Net runs intercept on each outgoing connection, setting headers from shared static and injected
 * state; headers must be set before the connection is opened.
 */
package net.duohuo.magappx.common.net;

import android.text.TextUtils;

import java.net.HttpURLConnection;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.magappx.API;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Adds the app's User-Agent and the logged-in user's token to every request.
 */
public class RequestInterceptor implements Net.Interceptor {
    /** The WebView's own agent, set by the launch screen. */
    public static String webviewAgent;

    @Override
    public void intercept(HttpURLConnection connection) {
        // webviewAgent stays null until the launch screen sets it, so requests made before that
        // pass null to API.getUserAgent.
        connection.setRequestProperty("User-Agent", API.getUserAgent(webviewAgent));
        String token = Ioc.get(UserPreference.class).token;
        // The token header is left off entirely when the user has no token (null or empty), so
        // logged-out requests carry only the agent.
        if (!TextUtils.isEmpty(token)) connection.setRequestProperty("token", token);
    }
}
