/*
 * decode(Context, ...) downloads the picture on a new thread, decode(Bitmap) hands its pixels to
 * ZXing's QR reader, and the result is posted back to the main thread, which either opens it
 * through UrlScheme or shows a toast. Any failure along the way ends in that same toast.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import net.duohuo.core.net.Net;
import net.duohuo.magappx.UrlScheme;

/**
 * Reads a QR code in a picture (long press on a picture) and opens what it holds.
 */
public class RecognitionUtil {

    /** Fetches the picture off the main thread, then opens the code's text or says none was found. */
    public static void decode(final Context context, final String imageUrl, String contentId) {
        // Results are posted to the main thread because the toast and the opened page must not run
        // on the download thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = null;
            // Net.serverUrl is applied to the given address before the download;
            // try-with-resources closes the stream when the block ends.
            try (InputStream in = new URL(Net.serverUrl(imageUrl)).openStream()) {
                // decodeStream returns null for data that is not a picture, and decode(null) then
                // throws, so that case also lands in the catch.
                text = decode(BitmapFactory.decodeStream(in));
            } catch (Exception ignored) {
                // not a picture, or no code in it
            }
            // Copied into a final local so the posted lambda can capture it.
            final String found = text;
            main.post(() -> {
                if (found == null) {
                    Toast.makeText(context, "未识别到二维码", Toast.LENGTH_SHORT).show();
                } else {
                    UrlScheme.toUrl(context, found);
                }
            });
        }).start();
    }

    static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000x1000 picture needs a 4 MB array.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // TRY_HARDER makes ZXing search longer; decode throws when no code is found, which the
        // caller treats as not found.
        return new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
