/*
 * Each method builds a new GradientDrawable and sets it as the view's background, replacing any
 * previous one. Colors given as strings go through Color.parseColor, which throws
 * IllegalArgumentException for text it cannot parse, so a bad color fails at the call.
 */
package net.duohuo.magappx.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Solid shape backgrounds for views.
 */
public class ShapeUtil {

    public static void shapeRect(View view, int radius, String color) {
        // Same as the int overload after parsing, e.g. "#80FF0000" is red at half opacity.
        shapeRect(view, radius, Color.parseColor(color));
    }

    public static void shapeRect(View view, int radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        // Radius in pixels; 0 gives square corners.
        shape.setCornerRadius(radius);
        shape.setColor(color);
        view.setBackground(shape);
    }

    public static void shapeRectStroke(View view, int radius, int strokeWidth, String strokeColor, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        // Stroke width in pixels, with the stroke color parsed the same way as the fill.
        shape.setStroke(strokeWidth, Color.parseColor(strokeColor));
        shape.setColor(Color.parseColor(color));
        view.setBackground(shape);
    }

    /** radii: eight values, two per corner from the top left, clockwise. */
    public static void setShapeColor(View view, String color, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        // Per-corner radii replace a single radius, e.g. {r,r,r,r,0,0,0,0} rounds only the top two
        // corners.
        shape.setCornerRadii(radii);
        shape.setColor(Color.parseColor(color));
        view.setBackground(shape);
    }

    public static void shapeOval(View view, int strokeWidth, String color) {
        GradientDrawable shape = new GradientDrawable();
        // The oval fills the view's bounds, so a square view gets a circle.
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor(color));
        view.setBackground(shape);
    }

    public static void shapeRectShadow(View view, String startColor, String endColor, int radius, GradientDrawable.Orientation orientation) {
        // The two colors form a gradient along orientation, e.g. TOP_BOTTOM fades from startColor
        // at the top to endColor at the bottom.
        GradientDrawable shape = new GradientDrawable(orientation, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        shape.setCornerRadius(radius);
        view.setBackground(shape);
    }
}
