/*
 * Fills annotated fields of an object by reflection: inject sets @Inject fields from Ioc and, for
 * an Activity, @Extra fields from its intent extras, while clickAlpha gives @ClickAlpha views a
 * touch listener that dims them. Both walk the class and its superclasses, so fields declared in a
 * base class are handled too. clickAlpha reads the field values, so it only works once the views
 * are already bound.
 */
package net.duohuo.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.ioc.Ioc;

import java.lang.reflect.Field;

/**
 * Fills @Inject fields from Ioc and, for an activity, @Extra fields from its intent.
 */
public class ProxyTool {

    public static void inject(Object target) {
        // Stops before Object, so every declared field of the target's own classes is visited,
        // private ones included.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.set(target, Ioc.get(field.getType()));
                    } else if (field.isAnnotationPresent(Extra.class) && target instanceof Activity) {
                        // A field is left as it is when the intent has no extras and the field is
                        // not a String.
                        Bundle extras = ((Activity) target).getIntent().getExtras();
                        Object value = extras == null ? null : extras.get(field.getName());
                        // Only String fields fall back to def; a missing int or other extra keeps
                        // the field's initial value.
                        if (value == null && field.getType() == String.class) value = field.getAnnotation(Extra.class).def();
                        // A String field takes any extra through toString, so an extra stored as 5
                        // becomes "5".
                        if (value != null) field.set(target, field.getType() == String.class ? value.toString() : value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Gives each bound @ClickAlpha view its pressed look. */
    public static void clickAlpha(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(ClickAlpha.class)) continue;
                try {
                    field.setAccessible(true);
                    Object view = field.get(target);
                    // Fields that are still null or hold something other than a View are skipped
                    // without error.
                    if (view instanceof View) ((View) view).setOnTouchListener((v, event) -> {
                        int action = event.getActionMasked();
                        // Down dims to 0.5, move keeps the current alpha, and up, cancel or any
                        // other action restores 1.
                        v.setAlpha(action == MotionEvent.ACTION_DOWN ? 0.5f : action == MotionEvent.ACTION_MOVE ? v.getAlpha() : 1f);
                        // Returning false leaves the event unconsumed, so the view's own click
                        // handling still runs.
                        return false;
                    });
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
