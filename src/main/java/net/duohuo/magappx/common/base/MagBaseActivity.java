/*
 * Only setContentView(int) builds the vertical root: a 48dp navigator bar first, then the inflated
 * layout filling the rest. Only after that are ButterKnife fields bound and getNavigator non-null.
 * Titles reach the bar through setTitle and onTitleChanged. openPopwindow asks the server about a
 * code word and shows a dialog that can open the returned link.
 */
package net.duohuo.magappx.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;

/**
 * Base of the screens with a navigator bar (back, title, action). Extras and @Inject fields are
 * filled before the subclass's onCreate body runs; setContentView puts the layout under the bar
 * and binds the views.
 */
public class MagBaseActivity extends LyeahActivity {
    /**
     * Null until setContentView(int) runs, which onTitleChanged checks for.
     */
    private Navigator navigator;
    /**
     * Only stored and read back; nothing in this class acts on it.
     */
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProxyTool.inject(this);
    }

    @Override
    public MagBaseActivity getActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigator = new Navigator();
        // An activity without a label of its own has the app's label as its title, and that case
        // shows an empty title instead.
        navigator.setTitle(getTitle() == null || getTitle().equals(getApplicationInfo().loadLabel(getPackageManager())) ? "" : getTitle().toString());
        root.addView(navigator.bar, LinearLayout.LayoutParams.MATCH_PARENT, IUtil.dip2px(this, 48));
        // Inflating into root with attach true makes the layout root's second child, after the
        // bar, which the next line relies on.
        getLayoutInflater().inflate(layoutResID, root, true);
        View content = root.getChildAt(1);
        // Height 0 with weight 1 makes the content take all the height the bar leaves.
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // Binding after super.setContentView means the views are in the window when ButterKnife
        // looks them up.
        ButterKnife.bind(this);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // onPostCreate re-sends the activity's label, which must not replace a title set on the bar
        if (navigator != null && !TextUtils.equals(title, getApplicationInfo().loadLabel(getPackageManager()))) navigator.setTitle(title == null ? "" : title.toString());
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    /** Asks the server what a code word names and offers to open it. */
    public void openPopwindow(String code) {
        Net.url(API.Common.discernCodeWord).param("code", code).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed request shows nothing, and a finishing activity gets no dialog.
                if (!result.success() || isFinishing()) return;
                final String link = SafeJsonUtil.getString(result.getData(), "link");
                Ioc.get(IDialog.class).showDialog(getActivity(), SafeJsonUtil.getString(result.getData(), "title"),
                        SafeJsonUtil.getString(result.getData(), "content"), "取消", "查看", which -> {
                            // Only 查看 with a non-empty link opens it; 取消, or an empty link, just
                            // closes the dialog.
                            if (which == android.content.DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(link)) {
                                UrlScheme.toUrl(getActivity(), link);
                            }
                        });
            }
        });
    }

    /** The bar at the top: back, title and an action on the right. */
    public class Navigator {
        final LinearLayout bar = new LinearLayout(MagBaseActivity.this);
        final TextView titleV;
        final TextView actionV;

        /**
         * Back and action are both 64dp wide and the title takes the rest with weight 1, so the
         * title stays centred; the action is INVISIBLE rather than GONE so it keeps its width
         * until used.
         */
        Navigator() {
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.WHITE);
            TextView back = text("返回");
            back.setOnClickListener(v -> finish());
            titleV = text("");
            titleV.setGravity(Gravity.CENTER);
            titleV.setTextSize(18);
            actionV = text("");
            actionV.setVisibility(View.INVISIBLE);
            bar.addView(back, IUtil.dip2px(MagBaseActivity.this, 64), LinearLayout.LayoutParams.MATCH_PARENT);
            bar.addView(titleV, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            bar.addView(actionV, IUtil.dip2px(MagBaseActivity.this, 64), LinearLayout.LayoutParams.MATCH_PARENT);
        }

        private TextView text(String s) {
            TextView v = new TextView(MagBaseActivity.this);
            v.setText(s);
            // All three bar texts share this colour and centring.
            v.setTextColor(Color.parseColor("#333333"));
            v.setGravity(Gravity.CENTER);
            return v;
        }

        public void setTitle(String title) {
            titleV.setText(title);
        }

        /**
         * Replaces any earlier action text and listener and makes the action visible.
         */
        public void setActionText(String text, View.OnClickListener listener) {
            actionV.setText(text);
            actionV.setOnClickListener(listener);
            actionV.setVisibility(View.VISIBLE);
        }

        /** The "more" action. */
        public void setAction(View.OnClickListener listener) {
            // The same as setActionText with the text "···".
            setActionText("···", listener);
        }

        /**
         * Gives callers the action view itself, for changes setActionText does not cover.
         */
        public TextView getNaviActionTextV() {
            return actionV;
        }
    }
}
