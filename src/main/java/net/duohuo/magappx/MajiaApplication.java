/*
 * Sets up the process at start: the Ioc container and dialog binding, Fresco's image pipeline, the
 * link scheme, the request interceptor and the list corner radius, then umeng if the privacy terms
 * are already accepted. Activity lifecycle callbacks then keep Ioc's current activity up to date
 * and tell the splash ad manager about each start and stop.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import net.duohuo.core.dialog.AlertIDialog;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.ServerNetworkFetcher;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.SplashAdMananger;

public class MajiaApplication extends Application {
    /** Corner radius of list pictures, in pixels. */
    public static float listRadius;

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, because the Ioc.get calls below and the lifecycle callbacks depend on it.
        Ioc.init(this);
        Ioc.bind(IDialog.class, AlertIDialog.class);
        // Pictures follow the magapp.server setting too, and are buffered in Java memory and
        // transcoded in Java (Fresco's native memory and JPEG transcoder need their own libraries
        // loaded; without them local pictures never show).
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setNetworkFetcher(new ServerNetworkFetcher())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        // Has to be set before any link is opened, since UrlScheme.toIntent compares every link
        // against it.
        UrlScheme.appcode = getString(R.string.app_code);
        Net.interceptor = new RequestInterceptor();
        // 4 dp in whole pixels: at density 2 that is 8.
        listRadius = IUtil.dip2px(this, 4);
        // Once the privacy terms are accepted (the launch screen asks), umeng starts with the app.
        if (!Ioc.get(AppPreference.class).needShowPrivacy) UmengInitializer.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
                // Every activity start is passed on, so the splash ad manager sees each screen
                // coming to the front.
                Ioc.get(SplashAdMananger.class).onStart(activity);
            }

            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the current one, so it is what Ioc hands out while
                // it is in front.
                Ioc.setCurrentActivity(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                // Paired with onStart above, so the manager also learns when a screen leaves the
                // front.
                Ioc.get(SplashAdMananger.class).onStop();
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the current one. When a newer
                // activity has already resumed, its reference is kept.
                if (Ioc.getCurrentActivity() == activity) Ioc.setCurrentActivity(null);
            }
        });
    }
}
