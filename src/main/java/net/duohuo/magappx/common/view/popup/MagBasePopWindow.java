/*
 * Serves as the base for bottom sheets built as full-screen translucent dialogs. The constructor
 * inflates the subclass's layout, makes the window transparent and full size, then binds
 * ButterKnife fields and listeners against the inflated view.
 */
package net.duohuo.magappx.common.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A bottom popup: inflates its layout over the whole screen (the layout draws its dimmed outside
 * and its panel at the bottom) and binds the subclass's views to it. Shown as a dialog window.
 */
public class MagBasePopWindow extends Dialog {
    protected final Activity activity;
    protected final View view;

    public MagBasePopWindow(Activity activity, int layoutRes) {
        // The translucent no-title theme lets the layout's own dimmed area show over the activity.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(layoutRes, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Runs inside the base constructor, before subclass field initializers. A bound subclass
        // field must therefore have no initializer, or that initializer would overwrite the bound
        // view.
        ButterKnife.bind(this, view);
    }

    public void show(Activity activity) {
        // Showing a dialog for a finishing activity can throw BadTokenException, so that case is
        // skipped.
        if (!activity.isFinishing()) show();
    }
}
