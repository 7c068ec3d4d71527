/*
 * Binds the add view to AddCollectionActivity.addV and routes its clicks through a debouncing
 * listener to add(). unbind() detaches the listener and clears the field and the references.
 */
package net.duohuo.magappx.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AddCollectionActivity_ViewBinding implements Unbinder {
    private AddCollectionActivity target;

    private View addClickView;

    @UiThread
    public AddCollectionActivity_ViewBinding(AddCollectionActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCollectionActivity_ViewBinding(final AddCollectionActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout has no view with id add.
        view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'add'");
        target.addV = view;
        addClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.add(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCollectionActivity target = this.target;
        // A second unbind throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addV = null;

        addClickView.setOnClickListener(null);
        addClickView = null;
    }
}
