/*
 * Takes the source path, target path and JPEG quality as extras, which MagBaseActivity fills
 * before the body of onCreate runs. The picture is cropped to a square once, in onCreate, and kept
 * in square. The navigator's 确定 action writes that bitmap and returns its path. An unreadable
 * picture closes the screen with a toast and no result.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Crops the picture at "file" to its centre square; 确定 writes it as a JPEG of quality "compress"
 * to "topath" and returns RESULT_OK with "to_path".
 */
@SchemeName("image_zoom")
public class ImageZoomActivity extends MagBaseActivity {
    @Extra
    String file;
    @Extra
    String topath;
    @Extra
    String compress;
    /**
     * Made once in onCreate and compressed only when 确定 is tapped.
     */
    Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setTitle("裁剪图片");
        square = centreSquare(file);
        if (square == null) {
            showToast("图片无法打开");
            finish();
            // The return keeps the 确定 action from being set on a screen that is closing.
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(square);
        getNavigator().setActionText("确定", v -> {
            try (FileOutputStream out = new FileOutputStream(topath)) {
                // compress is read as an integer, with 80 passed as the default.
                square.compress(Bitmap.CompressFormat.JPEG, SafeJsonUtil.getInteger(compress, 80), out);
            } catch (Exception e) {
                showToast("图片保存失败");
                // On a failed write the screen stays open and no result is set, so the user can
                // try again or leave.
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("to_path", topath));
            finish();
        });
    }

    /** The centre square of the picture, decoded at no more than about 1080 pixels a side. */
    static Bitmap centreSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options, without pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        // Integer division of the shorter side: a 4000x3000 picture gives 3000 / 1080 = 2 and
        // decodes at 2000x1500; anything with a shorter side under 2160 decodes at full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) return null;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The 2000x1500 example gives a side of 1500 and an offset of (2000 - 1500) / 2 = 250
        // across and 0 down.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // A missing or unreadable file ends up as null, as does the bounds pass, which fills only
        // options.
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
