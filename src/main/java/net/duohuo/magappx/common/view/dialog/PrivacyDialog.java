/*
 * Builds the whole dialog in code: a title, the terms text and a row of two equal-width buttons,
 * stacked in a white padded column. Each button only hands its DialogInterface constant to the
 * callback. The dialog doesn't dismiss itself, so the callback has to close it.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.util.IUtil;

/**
 * The privacy terms, to accept (同意: BUTTON_POSITIVE) or decline (不同意: BUTTON_NEGATIVE);
 * it can't be dismissed otherwise.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context, String title, String content, final DialogCallBack callBack) {
        super(context);
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without this, back or an outside tap would close the dialog with neither answer
        // reported.
        setCancelable(false);
        int pad = IUtil.dip2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView titleV = text(title, "#333333");
        titleV.setTextSize(18);
        box.addView(titleV);
        TextView contentV = text(content, "#666666");
        // The terms are aligned to the start, while the title and the buttons keep the centring
        // from text(); the 16 dp vertical padding sets the terms apart from both.
        contentV.setGravity(Gravity.START);
        contentV.setPadding(0, pad, 0, pad);
        box.addView(contentV);
        LinearLayout buttons = new LinearLayout(context);
        TextView decline = text("不同意", "#9E9E9E");
        TextView accept = text("同意", "#FFFFFF");
        accept.setBackgroundColor(Color.parseColor("#1E88E5"));
        decline.setOnClickListener(v -> callBack.onClick(DialogInterface.BUTTON_NEGATIVE));
        accept.setOnClickListener(v -> callBack.onClick(DialogInterface.BUTTON_POSITIVE));
        // A width of 0 with weight 1 on each button splits the row in half.
        buttons.addView(decline, new LinearLayout.LayoutParams(0, IUtil.dip2px(context, 40), 1));
        buttons.addView(accept, new LinearLayout.LayoutParams(0, IUtil.dip2px(context, 40), 1));
        box.addView(buttons);
        setContentView(box);
    }

    /**
     * Shared builder for centred text in a hex colour; Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private TextView text(String text, String color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
