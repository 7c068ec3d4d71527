/*
 * Shows the app name as the main screen and, right after the content is set, passes the intent's
 * "toUrl" extra to UrlScheme.toUrl, or null when the extra is absent.
 */
package net.duohuo.magappx.main;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.LyeahActivity;

/**
 * The main screen. A "toUrl" extra (a push message's or an ad's link) is opened on arrival.
 */
public class IndexTabActivity extends LyeahActivity {
    public static boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        // Runs in onCreate, so the link is passed on every creation of this activity from its
        // intent.
        UrlScheme.toUrl(getActivity(), getIntent().getStringExtra("toUrl"));
    }
}
