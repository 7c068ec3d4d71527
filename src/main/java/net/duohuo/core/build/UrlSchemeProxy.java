/*
 * Fluent builders for scheme links: each subclass fixes the authority and adds typed setters that
 * append query parameters. go() passes the finished link to UrlScheme.toUrl, and goForResult
 * starts the intent that UrlScheme.toIntent gives. For example, userHome(context).userId(5).url()
 * yields the appcode scheme with authority userHome and query userId=5.
 */
package net.duohuo.core.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.duohuo.magappx.UrlScheme;

/**
 * Builders of the app's scheme links (appcode://name?k=v), handed to UrlScheme.
 */
public class UrlSchemeProxy {

    /**
     * B is the concrete subclass, so put can return it and typed setters chain without casts.
     */
    public static class Builder<B extends Builder<B>> {
        final Context context;
        final Uri.Builder uri;

        Builder(Context context, String name) {
            this.context = context;
            this.uri = new Uri.Builder().scheme(UrlScheme.appcode).authority(name);
        }

        @SuppressWarnings("unchecked")
        B put(String key, Object value) {
            // String.valueOf turns a null value into the text "null"; the key and value are
            // percent-encoded by the Uri builder.
            uri.appendQueryParameter(key, String.valueOf(value));
            // Unchecked but holds as long as each subclass passes itself as B, as ImageZoom,
            // UserHome and ShowView do.
            return (B) this;
        }

        public String url() {
            return uri.build().toString();
        }

        public void go() {
            UrlScheme.toUrl(context, url());
        }

        public void goForResult(int requestCode) {
            Intent intent = UrlScheme.toIntent(context, url());
            // The context must be an Activity here or the cast throws; a null intent starts
            // nothing.
            if (intent != null) ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static class ImageZoom extends Builder<ImageZoom> {
        ImageZoom(Context context) {
            super(context, "image_zoom");
        }

        public ImageZoom file(String file) {
            return put("file", file);
        }

        public ImageZoom topath(String topath) {
            return put("topath", topath);
        }

        public ImageZoom compress(String compress) {
            return put("compress", compress);
        }
    }

    public static class UserHome extends Builder<UserHome> {
        UserHome(Context context) {
            super(context, "userHome");
        }

        public UserHome userId(Object userId) {
            return put("userId", userId);
        }
    }

    public static class ShowView extends Builder<ShowView> {
        ShowView(Context context) {
            super(context, "showView");
        }

        public ShowView id(String id) {
            return put("id", id);
        }
    }

    /**
     * Takes an Activity, so goForResult on the builder can always cast its context.
     */
    public static ImageZoom image_zoom(Activity activity) {
        return new ImageZoom(activity);
    }

    public static UserHome userHome(Context context) {
        return new UserHome(context);
    }

    public static ShowView showView(Context context) {
        return new ShowView(context);
    }
}
