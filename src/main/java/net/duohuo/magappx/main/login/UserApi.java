/*
 * Both methods read userId from the UserPreference obtained through Ioc, and a null or empty id
 * means no user. afterLogin runs its callback at once when a user is logged in and otherwise only
 * shows a toast. In this code the callback is never held for a later login.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * The logged-in user's checks. There is no login screen in this program: without a user,
 * afterLogin only asks the user to log in.
 */
public class UserApi {

    public interface LoginCallBack {
        void onLogin();
    }

    /** Whether userId is the logged-in user. */
    public static boolean checkSelf(String userId) {
        String self = Ioc.get(UserPreference.class).userId;
        // An empty self never matches, so with nobody logged in checkSelf is false even for null
        // or an empty id.
        return !TextUtils.isEmpty(self) && self.equals(userId);
    }

    public static void afterLogin(Activity activity, LoginCallBack callBack) {
        if (TextUtils.isEmpty(Ioc.get(UserPreference.class).userId)) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        callBack.onLogin();
    }
}
