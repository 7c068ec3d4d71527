/*
 * Scales and fades each page of a ViewPager by its distance from the current page, reaching the
 * smallest and palest one page away.
 */
package net.duohuo.magappx.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one of a looping slider are drawn smaller and paler, so the current
 * page stands out between them.
 */
public class LoopTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // ViewPager measures position from its left edge, not from the padding where the
        // current page sits: shift it so the current page is at 0
        ViewPager pager = (ViewPager) page.getParent();
        int content = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        // Example: a pager 1080 wide with 90 padding on each side has content 900 and a shift of
        // 0.1, so the current page's raw 0.1 becomes 0; a zero content width skips the shift.
        if (content > 0) position -= (float) pager.getPaddingLeft() / content;
        // Clamped at 1 so farther pages keep the minimum: position 0.5 gives scale 0.95 and alpha
        // 0.8, position 2 gives 0.9 and 0.6.
        float distance = Math.min(1, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
