/*
 * Span that draws its text in its own size and color.
 */
package app.collection;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TextSizeSpan extends ReplacementSpan {
    public final int textColor;

    public final float textSize;

    // Draws the text with its own size and color, vertically centred in the line.
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        charSequence = charSequence.subSequence(start, end);
        // Copying the paint keeps the caller's paint at its original size and color.
        paint = new TextPaint(paint);
        paint.setTextSize(this.textSize);
        paint.setColor(this.textColor);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Shifts the baseline so the text's middle, y plus half of ascent plus descent, meets the
        // line's middle. For example, top 0, bottom 40, y 30, ascent -20 and descent 5 give 30 -
        // (22.5 - 20) = 27.5.
        canvas.drawText(charSequence.toString(), x,
                y - ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2.0F - (bottom + top) / 2.0F), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        charSequence = charSequence.subSequence(start, end);
        paint = new TextPaint(paint);
        paint.setTextSize(this.textSize);
        paint.setColor(this.textColor);
        // Width is measured at the span's own size; fontMetricsInt is left unchanged, so the line
        // height comes from the surrounding text.
        return (int) paint.measureText(charSequence.toString());
    }

    public TextSizeSpan(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
