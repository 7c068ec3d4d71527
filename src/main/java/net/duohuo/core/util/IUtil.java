/*
 * Screen helpers: dp-to-pixel conversion, screen width and height, status-bar height and a delayed
 * keyboard opening. Width and height come from the metrics cached by init, or from the application
 * context's metrics when init has not run.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.duohuo.core.ioc.Ioc;

public class IUtil {

    private static DisplayMetrics displayMetrics;

    /** Takes the screen's metrics from the first screen shown. */
    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 3, 0.5 dp gives 1.5
        // + 0.5 = 2.0, so 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics() {
        return displayMetrics != null ? displayMetrics : Ioc.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusHeight() {
        Context context = Ioc.getApplicationContext();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so the height is reported as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void delayShowSoftInput(final EditText editText) {
        // The focus and keyboard request runs 300 ms later on the view's thread, and the keyboard
        // step is skipped when the input service is unavailable.
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, 0);
        }, 300);
    }
}
