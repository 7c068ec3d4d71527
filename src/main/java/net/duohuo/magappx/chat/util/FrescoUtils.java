/*
 * Adds a border to a Fresco view's existing rounding parameters and reapplies them, so the corner
 * rounding stays.
 */
package net.duohuo.magappx.chat.util;

import com.facebook.drawee.generic.RoundingParams;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;

/**
 * Fresco view helpers.
 */
public class FrescoUtils {

    /** A thin light-grey border around the picture, keeping its rounding. */
    public static void setBorder(FrescoImageView view) {
        RoundingParams params = view.getRoundingParams();
        // The width is 0.5 dp in pixels, but never under 1 px: at density 0.75 it rounds to 0 and
        // is raised to 1. The colour is black at alpha 0x1A.
        params.setBorder(0x1A000000, Math.max(1, IUtil.dip2px(view.getContext(), 0.5f)));
        view.getHierarchy().setRoundingParams(params);
    }
}
