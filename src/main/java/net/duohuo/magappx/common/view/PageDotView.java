/*
 * Draws a pager indicator: bindPgeView builds one child view per item and hooks a page listener,
 * and select paints the child for page % count as chosen. setDotSize only counts at the next bind,
 * while setCheckBg repaints at once if a pager is bound. Without drawable resources, plain ovals
 * are drawn, opaque white for the chosen dot and half-transparent white for the rest.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per item of a pager; the dot of the shown item is highlighted. The pager may
 * loop over its items (page % count). Dots are 6 size units wide with 3 units between them.
 */
public class PageDotView extends LinearLayout {
    /**
     * Size unit in pixels; 0 or less counts as 1 when binding.
     */
    private int dotSize;
    /**
     * Drawable resources for the chosen dot and for the other dots; 0 means an oval is drawn
     * instead.
     */
    private int selectedRes;
    private int normalRes;
    private ViewPager pager;
    /**
     * One listener object, so a later bind can remove it from the previous pager before adding it
     * to the new one.
     */
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PageDotView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public PageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void bindPgeView(ViewPager viewPager, int count) {
        // Without this removal, the old pager would keep repainting these dots.
        if (pager != null) pager.removeOnPageChangeListener(listener);
        pager = viewPager;
        removeAllViews();
        // With dotSize 2, each dot is 12×12 px and each dot after the first sits 6 px from the one
        // before.
        int unit = Math.max(1, dotSize);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(unit * 6, unit * 6);
            lp.leftMargin = i == 0 ? 0 : unit * 3;
            addView(new View(getContext()), lp);
        }
        viewPager.addOnPageChangeListener(listener);
        // Paints the dots right away, because the listener only fires on later page changes.
        select(viewPager.getCurrentItem());
    }

    public void setCheckBg(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        if (pager != null) select(pager.getCurrentItem());
    }

    private void select(int page) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Pages past count wrap around: with 3 dots, page 7 highlights dot 1. With no dots the
            // loop body never runs, so the modulo by zero is never reached.
            boolean selected = i == page % count;
            View dot = getChildAt(i);
            dot.setSelected(selected);
            // Each dot gets both the selected state and a background, so a selector drawable and
            // the fallback colours both show which dot is chosen.
            dot.setBackground(selected ? dot(selectedRes, 0xFFFFFFFF) : dot(normalRes, 0x80FFFFFF));
        }
    }

    private Drawable dot(int res, int color) {
        // A nonzero resource wins; the colour only counts for the oval fallback.
        if (res != 0) return getContext().getResources().getDrawable(res);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }
}
