/*
 * Shows a single full-screen enter button. The guide is marked as seen in the app preferences as
 * soon as this screen is created, not when the button is tapped, so leaving by back still counts
 * as seen. The button opens the main screen and finishes this one.
 */
package net.duohuo.magappx.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.base.LyeahActivity;
import net.duohuo.magappx.common.util.AppPreference;

/**
 * The guide on first run: once shown it is marked as seen, and it goes on to the main screen.
 */
public class GuideActivity extends LyeahActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        TextView enter = new TextView(this);
        enter.setText("立即体验");
        enter.setTextSize(18);
        enter.setTextColor(Color.WHITE);
        enter.setBackgroundColor(Color.parseColor("#26A69A"));
        enter.setGravity(Gravity.CENTER);
        enter.setOnClickListener(v -> {
            startActivity(new Intent(this, IndexTabActivity.class));
            // Finishing takes the guide off the back stack, so back from the main screen doesn't
            // return here.
            finish();
        });
        setContentView(enter);
    }
}
