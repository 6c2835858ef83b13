/*
 * Glide transformation that redraws a cover onto a new pooled bitmap with rounded corners. When
 * the badge flag is non-zero, it also stamps a drawable icon flush with the bottom-right corner.
 * The cache key and equality both depend on radius and the flag, so different corner sizes or
 * badge states are cached separately. transform first normalizes the input config through
 * convertBitmap, then decodes the icon into a pooled bitmap, draws, and hands intermediates back
 * to the pool.
 */
package app.glide.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;
import com.huawei.readinghabits.R;

import app.util.Logger;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CollectionIconTransform extends BitmapTransform {
    /**
     * Identifies this transformation type in the disk cache key and is written before the
     * per-instance values.
     */
    public static final byte[] idBytes =
            "com.huawei.readinghabits.moudulebook.glide.CollectionIcon".getBytes(Key.CHARSET);

    public final Resources resources;
    public final int radius;
    /**
     * Used as a flag, 0 meaning off. applyCoverMarks sets it from collected.
     */
    public final int showBadge;

    public CollectionIconTransform(Context context, int showBadge) {
        this.resources = context.getResources();
        // The radius is in pixels, read from a dimension resource; because it is part of the key,
        // a different density gives a different cache entry.
        this.radius = context.getResources().getDimensionPixelOffset(R.dimen.round_radius);
        this.showBadge = showBadge;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Eight bytes, showBadge then radius, each as a big-endian int; flag 1 and radius 24 give
        // 00 00 00 01 00 00 00 18.
        messageDigest.update(ByteBuffer.allocate(8).putInt(showBadge).putInt(radius).array());
    }

    // Rounds the corners and, when enabled, draws the collection icon in the bottom-right corner.
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = pickConfig(toTransform);
        Bitmap source = convertBitmap(pool, toTransform);
        // The target matches the converted source's size and the config pickConfig chose, so the
        // rounded copy keeps half-float precision when the input had it.
        Bitmap target = pool.get(source.getWidth(), source.getHeight(), config);
        // Corners outside the rounded rect must come out transparent, which a pooled bitmap only
        // shows if it carries alpha.
        target.setHasAlpha(true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the icon's size into outWidth and outHeight, so a pooled
        // bitmap of exactly that size can be fetched for the real decode to reuse.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.drawable.ic_recent_read_collection, options);
        Bitmap inBitmap = pool.get(
                options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        options.inJustDecodeBounds = false;
        options.inBitmap = inBitmap;
        Bitmap logo = BitmapFactory.decodeResource(resources, R.drawable.ic_recent_read_collection, options);
        // When the decoder reused the pooled bitmap, logo is that same object; otherwise the
        // unused pooled bitmap goes straight back to the pool.
        if (logo == inBitmap) {
            Logger.log(2, "CollectionIcon", "has reused");
        } else {
            pool.put(inBitmap);
        }
        // The round rect spans exactly the source's size, so the CLAMP edge behaviour never has to
        // fill any area.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, target.getWidth(), target.getHeight());
        Canvas canvas = new Canvas(target);
        // Corners are rounded by painting the source through the shader inside a round rect, not
        // by clipping the canvas.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (showBadge != 0) {
            canvas.save();
            Paint rectPaint = new Paint();
            // The offsets put the icon's bottom-right corner on the target's bottom-right corner;
            // a 300x400 target and a 48x48 icon draw it at (252, 352).
            canvas.drawBitmap(logo, target.getWidth() - logo.getWidth(),
                    target.getHeight() - logo.getHeight(), rectPaint);
            canvas.restore();
        }
        // Detaches the canvas from target before target is handed back to Glide.
        canvas.setBitmap(null);
        // Only a copy made by convertBitmap is returned to the pool; the caller's input bitmap is
        // left alone.
        if (!source.equals(toTransform)) {
            pool.put(source);
        }

        if (logo != null) {
            pool.put(logo);
        }

        return target;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && CollectionIconTransform.class == obj.getClass()) {
                CollectionIconTransform o = (CollectionIconTransform)obj;
                // Two instances are equal when radius and showBadge match, the same two values the
                // cache key writes.
                return radius != o.radius ? false : showBadge == o.showBadge;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the type string together with showBadge * 31 + radius; flag 1 and radius 24
        // combine to 55.
        return Util.hashCode("com.huawei.readinghabits.moudulebook.glide.CollectionIcon",
                showBadge * 31 + radius);
    }
}
