package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for MagicIndicator's ViewPagerHelper (served by no registry): the pager's selected
 * page becomes the indicator's selected title.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only selection is passed on; the library also forwards scrolling, so its
                // indicator moves during a swipe.
                indicator.onPageSelected(position);
            }
        });
    }
}
