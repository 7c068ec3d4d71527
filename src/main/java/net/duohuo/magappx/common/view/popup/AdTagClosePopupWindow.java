/*
 * setAdTag sets up an ad's tag image: its visibility follows showLabel, and it gets a click
 * listener only when the ad may be closed. Each tap builds a new popup below the tag. Tapping the
 * popup's single text row dismisses the popup and then runs the callback.
 */
package net.duohuo.magappx.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;

/**
 * The tag on an ad: shown when the ad wants its label; when the ad may be closed, tapping the
 * tag offers 关闭广告, which calls back.
 */
public class AdTagClosePopupWindow extends PopupWindow {

    public interface AdClosecallback {
        void callback();
    }

    /**
     * Private: instances only come from the tag's click listener.
     */
    private AdTagClosePopupWindow(Context context, final AdClosecallback callback) {
        super(context);
        TextView close = new TextView(context);
        int pad = IUtil.dip2px(context, 10);
        close.setPadding(pad, pad, pad, pad);
        close.setText("关闭广告");
        close.setTextColor(Color.parseColor("#333333"));
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(v -> {
            dismiss();
            callback.callback();
        });
        setContentView(close);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so back presses go to the popup rather than to the screen under it.
        setFocusable(true);
    }

    public static void setAdTag(ImageView tag, boolean showLabel, boolean isCanclose, final AdClosecallback callback) {
        tag.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        // A null listener also clears any listener left from an earlier call, which matters when
        // the same tag view is set up again for an ad that can't be closed.
        tag.setOnClickListener(!isCanclose ? null : v -> new AdTagClosePopupWindow(v.getContext(), callback).showAsDropDown(v));
    }
}
