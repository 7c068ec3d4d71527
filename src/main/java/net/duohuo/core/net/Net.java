/*
 * url starts a builder, param adds query parameters, and get runs the request on a shared thread
 * pool and posts the Result to the task on the main thread. fullUrl applies serverUrl and appends
 * the encoded params. With cache() a successful reply is stored in shared preferences under the
 * full url and returned when the fetch throws. A progress dialog is shown on the current activity
 * unless turned off, and it is dismissed before the task runs.
 */
package net.duohuo.core.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import net.duohuo.core.ioc.Ioc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Request builder: GET with params on a worker thread, the result delivered on the main thread.
 * The system property magapp.server (e.g. http://127.0.0.1:8080), when set, replaces the scheme
 * and host of every request URL.
 */
public class Net {
    /** Adds headers to every request (the app's RequestInterceptor). */
    public interface Interceptor {
        void intercept(HttpURLConnection connection);
    }

    /**
     * Static and shared by every request; it is called on the worker thread before the response is
     * read.
     */
    public static Interceptor interceptor;
    /**
     * Requests run in parallel, so replies may arrive in any order.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Shown by default; call showProgress(false) to skip it.
     */
    private boolean showProgress = true;
    private boolean cache;

    private Net(String url) {
        this.url = url;
    }

    public static Net url(String url) {
        return new Net(url);
    }

    public Net param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Net showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /** Keeps the last good reply, and gives it when the server can't be reached. */
    public Net cache() {
        this.cache = true;
        return this;
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("magapp.server");
        // Without the property, or with a null url, the url is returned as it is.
        if (server == null || server.isEmpty() || url == null) return url;
        Uri uri = Uri.parse(url);
        // A relative url has no scheme or authority and is never rewritten.
        if (uri.getScheme() == null || uri.getAuthority() == null) return url;
        return server + url.substring(url.indexOf(uri.getAuthority()) + uri.getAuthority().length());
    }

    public String fullUrl() {
        StringBuilder sb = new StringBuilder(serverUrl(url));
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // A url that already has a query gets &, so a?x=1 plus page 2 becomes a?x=1&page=2.
            sb.append(sb.indexOf("?") < 0 ? '?' : '&');
            // A null value is sent as the text "null".
            sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // Falls back to the raw text if the encoding is not available.
            return s;
        }
    }

    public void get(final Task<Result> task) {
        // Built on the calling thread, so params changed after get do not alter this request.
        final String full = fullUrl();
        final ProgressDialog progress = showProgress ? showProgressDialog() : null;
        worker.execute(() -> {
            Result result;
            try {
                result = Result.parse(fetch(full));
                // Only successful replies are stored, keyed by the full url with its params, so
                // each page has its own entry.
                if (cache && result.success()) cachePrefs().edit().putString(full, result.jo.toJSONString()).apply();
            } catch (Exception e) {
                String cached = cache ? cachePrefs().getString(full, null) : null;
                // With no cache entry the task gets a failure Result whose success() is false.
                result = cached != null ? Result.parse(cached) : Result.failure("网络不太好");
            }
            final Result r = result;
            main.post(() -> {
                if (progress != null) {
                    try {
                        // Dismiss can fail once the dialog's activity is gone, and the failure is
                        // ignored so the task still runs.
                        progress.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                if (task != null) {
                    // Set before onResult, so getResult works inside the callback.
                    task.result = r;
                    task.onResult(r);
                }
            });
        });
    }

    private static String fetch(String full) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
        // Connect times out after 10 seconds and reading after 20.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (interceptor != null) interceptor.intercept(connection);
        // For status 400 and above the error body is read, so the server's reply still reaches
        // Result.parse.
        try (InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // A null stream gives an empty body.
            for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static SharedPreferences cachePrefs() {
        return Ioc.getApplicationContext().getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    private static ProgressDialog showProgressDialog() {
        Activity activity = Ioc.getCurrentActivity();
        // No dialog without a live current activity; the request runs anyway.
        if (activity == null || activity.isFinishing()) return null;
        try {
            return ProgressDialog.show(activity, null, "加载中...");
        } catch (Exception e) {
            return null;
        }
    }
}
