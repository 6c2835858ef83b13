/*
 * Draws the same clockwise progress ring as CircleProgressView, with a full 360-degree track
 * underneath. The track colour comes from a colour resource, and the progress colour comes from
 * the layout attributes. Both are drawn with one shared Paint in each onDraw.
 */
package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.readinghabits.R;

import app.ui.retry.AttrIds;

public class CircleVolumeProgressView
        extends View {
    public int max = 100;
    public int progress = 0;
    public final Context context;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint();
    public int normalColor;
    public int progressColor;

    public CircleVolumeProgressView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        // The track colour is read from resources, not from the layout attributes, so XML cannot
        // set it.
        normalColor = paramContext.getColor(R.color.circle_volume_progress_normal);
        TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, AttrIds.CIRCLE_PROGRESS);
        // This is index 0 of CIRCLE_PROGRESS. It falls back to white when the attribute is unset.
        progressColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Clamping to a square keeps the track and the arc circular, with the box anchored at the
        // top left.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }
        paint.setAntiAlias(true);
        // The track is painted first, so the progress arc drawn after it with the same stroke
        // settings lies on top.
        paint.setColor(normalColor);
        paint.setStrokeWidth(7.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        rect.left = 7.0F;
        rect.top = 7.0F;
        rect.right = (width - 7);
        rect.bottom = (height - 7);
        canvas.drawArc(rect, -90.0F, 360.0F, false, paint);
        // Only the colour changes between the two arcs; width, style and cap carry over from the
        // track.
        paint.setColor(progressColor);
        // With progress 60 and max 100 the arc sweeps 216 degrees clockwise from the top. The
        // remaining 144 degrees of track stay visible.
        canvas.drawArc(rect, -90.0F, (float) progress / max * 360.0F, false, paint);
    }

    public void setProgress(int value) {
        progress = value;
        invalidate();
    }

    public void setProgressColor(int newColor) {
        // No redraw is requested, so the colour takes effect on the next onDraw.
        progressColor = newColor;
    }
}
