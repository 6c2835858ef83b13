/*
 * Glide transformation that decodes a drawable resource into a pooled bitmap and draws it at the
 * top-left of the incoming bitmap. It then whitens a thin band and returns the incoming bitmap
 * itself instead of a new one. Only the resource ID distinguishes instances, so equality, hash and
 * the disk cache key all derive from resId.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ImageTransform extends BitmapTransform {
    public static final byte[] idBytes =
            ("com.huawei.readinghabits.moudulebook.glide.ImageTransform").getBytes(Key.CHARSET);
    public final int resId;
    public final Context appContext;

    public ImageTransform(int id, Context context) {
        this.resId = id;
        // Keeping the application context rather than the caller's means a cached transform does
        // not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && ImageTransform.class == o.getClass()) {
                ImageTransform that = (ImageTransform)o;
                // Only resId is compared, so instances built from different contexts with the same
                // resource are equal.
                return resId == that.resId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode("com.huawei.readinghabits.moudulebook.glide.ImageTransform",
                this.resId);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Four big-endian bytes of resId follow the type bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.resId).array());
    }

    // Draws the resource image over the bitmap, then paints the top row white.
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // A bounds-only decode sizes the pooled bitmap to the resource's decoded dimensions so the
        // full decode can reuse it through inBitmap, which needs a mutable target.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.appContext.getResources(), this.resId, options);
        options.inBitmap = pool.get(
                options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        options.inJustDecodeBounds = false;
        Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap logo = BitmapFactory.decodeResource(this.appContext.getResources(), this.resId, options);
        // Draws onto toTransform directly, so no new output bitmap is taken from the pool and the
        // input object becomes the result.
        Canvas canvas = new Canvas(toTransform);
        // The resource is drawn unscaled at (0, 0), so any part larger than the bitmap is cut off
        // at the right and bottom edges.
        canvas.drawBitmap(logo, 0.0F, 0.0F, rectPaint);
        canvas.save();
        // The clip spans x from 0 to outWidth and y from 0 to 1, so drawColor touches one pixel
        // row, 300 pixels when outWidth is 300; restore then drops the clip.
        canvas.clipRect(0.0F, 0.0F, outWidth, 1.0F);
        canvas.drawColor(Color.WHITE);
        canvas.restore();
        // The decoded overlay is no longer needed once drawn and goes back to the pool.
        pool.put(logo);
        return toTransform;
    }
}
