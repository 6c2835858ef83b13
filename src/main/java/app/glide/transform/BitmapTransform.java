/*
 * Shared base for the app's Glide bitmap transformations. pickConfig keeps RGBA_F16 bitmaps in
 * that half-float config and maps every other config to ARGB_8888. convertBitmap uses that choice
 * to either pass the bitmap through or redraw it onto a same-sized bitmap taken from the pool.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class BitmapTransform extends BitmapTransformation {
    // Returns the bitmap itself if its config is already supported, otherwise a pooled copy.
    public static Bitmap convertBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config config = pickConfig(bitmap);
        if (config.equals(bitmap.getConfig())) {
            return bitmap;
        }
        // A different object comes back only when the config changed, and that copy belongs to the
        // pool's cycle; CollectionIconTransform returns it to the pool after drawing.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(result).drawBitmap(bitmap, 0f, 0f, null);
        return result;
    }

    public static Bitmap.Config pickConfig(Bitmap bitmap) {
        // For example an RGB_565 or ALPHA_8 input yields ARGB_8888, so convertBitmap redraws it.
        if (Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }
}
