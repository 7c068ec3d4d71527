package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (served by no registry): a View drawn over the
 * titles that marks the selected one.
 */
public interface IPagerIndicator {
    /**
     * Takes the selected title View, unlike MagicIndicator, whose onPageSelected takes the page
     * index.
     */
    void onPageSelected(View selectedTitle);
}
