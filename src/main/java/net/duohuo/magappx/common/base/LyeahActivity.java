/*
 * Base activity whose getActivity returns the activity itself; once created, it hands the screen
 * to ProxyTool.clickAlpha.
 */
package net.duohuo.magappx.common.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import net.duohuo.core.ProxyTool;

/**
 * Base of the app's screens.
 */
public class LyeahActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after the subclass's onCreate has set its content, so the views it
        // gets are already in place.
        ProxyTool.clickAlpha(this);
    }
}
