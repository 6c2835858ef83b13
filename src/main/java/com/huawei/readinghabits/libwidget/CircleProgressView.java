/*
 * Draws a progress ring as a stroked arc that starts at twelve o'clock and sweeps clockwise by
 * progress out of max. Its colour comes from index 0 of the CIRCLE_PROGRESS attributes.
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

import app.ui.retry.AttrIds;

public class CircleProgressView
        extends View {
    public int max = 100;
    public int progress = 0;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint();
    public int progressColor;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.CIRCLE_PROGRESS);
        // White when the attribute is unset.
        progressColor = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The arc is forced into a square so it stays circular. For example, a 200x120 view draws
        // inside a 120x120 box at its top left.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        paint.setStrokeWidth(7.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is centred on the arc path, so insetting the box by the 7-pixel stroke width
        // keeps the whole ring inside the view.
        rect.left = 7.0F;
        rect.top = 7.0F;
        rect.right = (width - 7);
        rect.bottom = (height - 7);
        // The float cast avoids integer division, which would give 0 for any progress below max.
        // With progress 25 and max 100 the sweep is 0.25 * 360 = 90 degrees, a quarter ring.
        canvas.drawArc(rect, -90.0F, (float) progress / max * 360.0F, false, paint);
    }

    public void setProgress(int value) {
        progress = value;
        // Invalidating schedules onDraw, so the new sweep appears on the next frame.
        invalidate();
    }

    public void setProgressColor(int newColor) {
        // This does not invalidate the view. The new colour shows only at the next redraw, such as
        // the one after the next setProgress call.
        progressColor = newColor;
    }
}
