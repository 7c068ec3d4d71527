/*
 * Installs a controller listener before starting the load, so the width is adjusted once Fresco
 * has the final image and its dimensions.
 */
package net.duohuo.magappx.common.util;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import net.duohuo.core.fresco.FrescoImageView;

/**
 * Loads a picture into a view of fixed height and sets the view's width to the picture's
 * proportions (badges and labels of any shape).
 */
public class FrescoResizeUtil {

    public static void loadPic(final FrescoImageView view, String url) {
        view.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A fixed layout height wins; for wrap_content or match_parent (negative values)
                // the measured height is used, which is 0 before layout.
                int height = params.height > 0 ? params.height : view.getHeight();
                // Returns without resizing when either side has no usable height, which also
                // avoids dividing by zero.
                if (info == null || info.getHeight() <= 0 || height <= 0) return;
                // Width keeps the picture's shape: height 40 and a 300x100 picture give 40*300/100
                // = 120; integer division truncates.
                params.width = height * info.getWidth() / info.getHeight();
                view.setLayoutParams(params);
            }
        });
        view.loadView(url, android.R.color.transparent);
    }
}
