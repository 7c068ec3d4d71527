/*
 * Initialises umeng with the app key and message secret from string resources, then registers the
 * device for push and logs the outcome.
 */
package net.duohuo.magappx;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;

/**
 * Starts umeng's analytics and push once the user has accepted the privacy terms.
 */
public class UmengInitializer {

    public static void init(Application application) {
        // The channel is fixed as "magapp" and the device type as phone.
        UMConfigure.init(application, application.getString(R.string.umeng_appkey), "magapp",
                UMConfigure.DEVICE_TYPE_PHONE, application.getString(R.string.umeng_message_secret));
        PushAgent.getInstance(application).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only logged: nothing here stores it or sends it anywhere.
                LogUtil.i("umeng", "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed registration is only logged and is not retried here.
                LogUtil.i("umeng", "push not registered: " + code + " " + msg);
            }
        });
    }
}
