/*
 * Rounds the corners of the source bitmap into a pooled bitmap of the same size and, when
 * showBadge is nonzero, draws the ic_new_book drawable over its top-left corner at its decoded
 * size. The drawable is decoded twice: once for bounds only, then into a pooled ARGB_8888 bitmap
 * of those bounds that is offered for reuse. Radius and showBadge alone form the cache key, the
 * hash and equality.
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

/**
 * new 角标
 *
 */
public class NewIconTransformation extends BitmapTransform {
    private static final String ID = "com.huawei.readinghabits.moudulebook.glide.NewIcon";

    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public final Resources resources;
    public final int radius;
    public final int showBadge;

    public NewIconTransformation(Context context, int showBadge) {
        resources = context.getResources();
        radius = context.getResources().getDimensionPixelOffset(R.dimen.round_radius);
        this.showBadge = showBadge;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform,
        int outWidth, int outHeight) {
        Bitmap.Config config = pickConfig(toTransform);
        Bitmap source = convertBitmap(pool, toTransform);

        // outWidth and outHeight are not read; the output takes the source's dimensions.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), config);
        bitmap.setHasAlpha(true);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills outWidth and outHeight without decoding pixels, which sizes the pooled
        // bitmap below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.drawable.ic_new_book, options);

        Bitmap pooledBitmap = pool.get(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        options.inJustDecodeBounds = false;
        options.inBitmap = pooledBitmap;

        Bitmap icon = BitmapFactory.decodeResource(resources, R.drawable.ic_new_book, options);

        //池中取出的bitmap未被解码复用时，归还到池中
        if (icon == pooledBitmap) {
            Logger.log(Log.VERBOSE, "NewIcon", "has reused");
        } else {
            pool.put(pooledBitmap);
        }

        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);

        // The rect spans the whole output, so the clamped shader paints every pixel except those
        // cut away by the corner arcs.
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (showBadge != 0) {
            canvas.save();
            canvas.drawBitmap(icon, 0, 0, new Paint());
            canvas.restore();
        }

        canvas.setBitmap(null);

        // convertBitmap may return toTransform itself; only a separate bitmap goes back to the
        // pool, which leaves the input untouched.
        if (!source.equals(toTransform)) {
            pool.put(source);
        }

        if (icon != null) {
            pool.put(icon);
        }

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes, showBadge then radius as big-endian ints: showBadge 1 and radius 12 give 00
        // 00 00 01 00 00 00 0C.
        byte[] radiusData = ByteBuffer.allocate(8).putInt(showBadge).putInt(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public int hashCode() {
        // For showBadge 1 and radius 12 the mixed int is (1 + 527) * 31 + 12 = 16380.
        return Util.hashCode(ID, (showBadge + 527) * 31 + radius);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so a subclass instance never compares equal.
        if (o == null || NewIconTransformation.class != o.getClass()) {
            return false;
        }
        NewIconTransformation other = (NewIconTransformation) o;
        return radius == other.radius && showBadge == other.showBadge;
    }
}
