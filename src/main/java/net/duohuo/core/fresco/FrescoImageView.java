/*
 * A Fresco drawee view whose loads use the current post-processor, decode size and controller
 * listener. Remote urls go through Net.serverUrl and local paths through a file Uri. An empty url
 * or path clears the controller, so only the placeholder shows. The setters for those three
 * options change nothing on screen by themselves; they take effect at the next loadView or
 * loadLocalImage. Rounding and the placeholder are set on the hierarchy directly and apply at
 * once.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import net.duohuo.core.net.Net;

/**
 * A Fresco view that loads a url (through the magapp.server setting) or a local file, with an
 * optional decode size, post-processor, rounding and controller listener.
 */
public class FrescoImageView extends SimpleDraweeView {
    /**
     * Applied to the request built by the next load; null means no post-processing.
     */
    private Postprocessor postprocessor;
    private ResizeOptions resizeOptions;
    private ControllerListener controllerListener;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadView(String url, int placeholderRes) {
        getHierarchy().setPlaceholderImage(placeholderRes);
        // Empty or null urls never reach Uri.parse, so nothing is fetched.
        load(TextUtils.isEmpty(url) ? null : Uri.parse(Net.serverUrl(url)));
    }

    public void loadView(String url, int placeholderRes, boolean circle) {
        // Passing false leaves whatever rounding the view already has.
        if (circle) getHierarchy().setRoundingParams(RoundingParams.asCircle());
        loadView(url, placeholderRes);
    }

    public void loadLocalImage(String path, int placeholderRes) {
        getHierarchy().setPlaceholderImage(placeholderRes);
        // The path is taken as a local file, so it needs no scheme.
        load(TextUtils.isEmpty(path) ? null : Uri.fromFile(new java.io.File(path)));
    }

    private void load(Uri uri) {
        if (uri == null) {
            // Removing the controller drops any image from an earlier load.
            setController(null);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(resizeOptions).setPostprocessor(postprocessor).build())
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .build());
    }

    public void setPostProcessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
    }

    /** Decodes the next picture at about this size. */
    public void setImageSize(int width, int height) {
        // A width or height of zero or less clears the size, so the picture decodes at full size.
        resizeOptions = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
    }

    public void setWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are made only when the view has none yet, such as before it is added to a
        // parent.
        if (params == null) params = new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /** Rounds the corners with this radius in pixels. */
    public void asCircle(int radius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }

    @SuppressWarnings("rawtypes")
    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    /** The current rounding, or a new one with no rounding. */
    public RoundingParams getRoundingParams() {
        RoundingParams params = getHierarchy().getRoundingParams();
        // The fallback is not attached to the view; changes to it take effect only through
        // setRoundingParmas.
        return params != null ? params : new RoundingParams();
    }

    public void setRoundingParmas(RoundingParams params) {
        getHierarchy().setRoundingParams(params);
    }
}
