/*
 * Subclasses hold a root view and the data shown in it. setView binds the subclass's ButterKnife
 * fields to the view, and setData stores the value and calls bindView. A view must therefore be
 * set before setData, or bindView finds its bound fields unset.
 */
package net.duohuo.core.dataview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A part of a screen that shows one piece of data in its root view. The subclass's bound views
 * are looked up when the root view is set.
 */
public abstract class DataView<T> {
    protected Context context;
    private View rootView;
    private T data;

    public DataView(Context context) {
        this.context = context;
    }

    public DataView(Context context, View view) {
        this(context);
        setView(view);
    }

    public void setView(View view) {
        rootView = view;
        // Binds the annotated fields of this instance, so a subclass's fields refer to views
        // inside this root.
        ButterKnife.bind(this, view);
    }

    /** Keeps the data for getData and shows it. */
    public void setData(T data) {
        this.data = data;
        bindView(data);
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public abstract void bindView(T data);
}
