/*
 * Holds media models for rich content. Pic is a plain record with public fields, and
 * MediaUploadCallback reports the outcome of an upload with the same Pic.
 */
package net.duohuo.magappx.common.view;

/**
 * Media in rich content; a picture carries its local path and, once uploaded, its id and url.
 */
public class RichContent {

    public static class Pic {
        public String path;
        public String aid;
        public String url;

        public interface MediaUploadCallback {
            void sucess(Pic pic);

            void failed(Pic pic);
        }
    }
}
