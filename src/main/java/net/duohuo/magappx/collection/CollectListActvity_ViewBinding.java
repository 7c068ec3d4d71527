/*
 * Binds the pager and the tab indicator views into the CollectListActvity fields, and clears them
 * again on unbind.
 */
package net.duohuo.magappx.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectListActvity_ViewBinding implements Unbinder {
    private CollectListActvity target;

    @UiThread
    public CollectListActvity_ViewBinding(CollectListActvity actvity) {
        // Uses the window's decor view as the lookup root.
        this(actvity, actvity.getWindow().getDecorView());
    }

    @UiThread
    public CollectListActvity_ViewBinding(CollectListActvity target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is missing or is not of the stated type.
        target.pageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageView'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectListActvity target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageView = null;
        target.magicIndicator = null;
    }
}
