package net.duohuo.magappx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;

import net.duohuo.core.dialog.AlertIDialog;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.net.RequestInterceptor;

public class MajiaApplication extends Application {
    /** Corner radius of list pictures, in pixels. */
    public static float listRadius;

    @Override
    public void onCreate() {
        super.onCreate();
        Ioc.init(this);
        Ioc.bind(IDialog.class, AlertIDialog.class);
        Fresco.initialize(this);
        UrlScheme.appcode = getString(R.string.app_code);
        Net.interceptor = new RequestInterceptor();
        listRadius = IUtil.dip2px(this, 4);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                Ioc.setCurrentActivity(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (Ioc.getCurrentActivity() == activity) Ioc.setCurrentActivity(null);
            }
        });
    }
}
