/*
 * One static helper that edits the view's current rounding settings in place and applies them back
 * to its hierarchy.
 */
package net.duohuo.magappx.common.util;

import com.facebook.drawee.generic.RoundingParams;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.MajiaApplication;

/**
 * Picture view settings shared by the lists.
 */
public class PicSetUitl {

    /** Rounds all corners with the lists' radius. */
    public static void picWithRadius(FrescoImageView view) {
        RoundingParams params = view.getRoundingParams();
        // listRadius is read at call time, so each call uses its current value.
        params.setCornersRadius(MajiaApplication.listRadius);
        view.getHierarchy().setRoundingParams(params);
    }
}
