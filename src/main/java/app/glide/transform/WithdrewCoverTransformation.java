/*
 * Copies the source into a pooled bitmap of equal size through a clamped shader clipped to a
 * rounded rectangle, and when showBadge is nonzero paints the withdrew_cover drawable at the
 * origin, unscaled. That drawable is sized by a bounds-only decode, then decoded with a pooled
 * ARGB_8888 bitmap of that size offered as inBitmap. Cache identity depends on showBadge and
 * radius only.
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
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;
import com.huawei.readinghabits.R;

import app.util.Logger;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class WithdrewCoverTransformation extends BitmapTransform {
    private static final String ID = "com.huawei.readinghabits.moudulebook.glide.WithdrewCover";

    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final Resources resources;
    public final int radius;
    public final int showBadge;

    public WithdrewCoverTransformation(Context context, int showBadge) {
        resources = context.getResources();
        // Radius in whole pixels from R.dimen.round_radius; the Context is used only here and to
        // get the resources.
        radius = context.getResources().getDimensionPixelOffset(R.dimen.round_radius);
        this.showBadge = showBadge;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = pickConfig(toTransform);
        Bitmap source = convertBitmap(pool, toTransform);

        // Sized from the source, not from outWidth and outHeight.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), config);
        bitmap.setHasAlpha(true);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.drawable.withdrew_cover, options);

        Bitmap pooledBitmap = pool.get(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        options.inJustDecodeBounds = false;
        options.inBitmap = pooledBitmap;

        // This second decode of the same drawable produces pixels, and it may reuse the pooled
        // bitmap that the bounds pass above sized.
        Bitmap withdrew = BitmapFactory.decodeResource(resources, R.drawable.withdrew_cover, options);
        //池中取出的bitmap未被解码复用时，归还到池中
        if (withdrew == pooledBitmap) {
            Logger.log(Log.VERBOSE, "WithdrewCover", "has reused");
        } else {
            pool.put(pooledBitmap);
        }

        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);

        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (showBadge != 0) {
            canvas.save();
            canvas.drawBitmap(withdrew, 0, 0, new Paint());
            canvas.restore();
        }

        // Unbinds the output from the canvas before returning it.
        canvas.setBitmap(null);

        if (!source.equals(toTransform)) {
            pool.put(source);
        }

        if (withdrew != null) {
            // After drawing, the overlay bitmap goes to the pool for later reuse.
            pool.put(withdrew);
        }

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of showBadge then four of radius, big-endian; the ID bytes written before
        // them keep this key apart from the new-icon transform's key.
        byte[] radiusData = ByteBuffer.allocate(8).putInt(showBadge).putInt(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public int hashCode() {
        // showBadge 1 and radius 12 give 1 * 31 + 12 = 43; distinct pairs can collide, such as (0,
        // 31) and (1, 0), and equals tells them apart.
        return Util.hashCode(ID, showBadge * 31 + radius);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WithdrewCoverTransformation.class != o.getClass()) {
            return false;
        }
        WithdrewCoverTransformation other = (WithdrewCoverTransformation) o;
        return radius == other.radius && showBadge == other.showBadge;
    }
}
