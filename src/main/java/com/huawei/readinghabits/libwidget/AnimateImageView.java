/*
 * Plays an AnimationDrawable only while the view is attached to a window. The constructor captures
 * the drawable, attaching starts it and detaching stops it.
 */
package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimateImageView
        extends AppCompatImageView {
    public AnimationDrawable animationDrawable;

    public AnimateImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            // Captured only once, here. An animation set later, for example through
            // setImageDrawable, is never stored, so it will not be started or stopped.
            animationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationDrawable != null) {
            // The field stays null when the inflated image is not an AnimationDrawable, so attach
            // and detach then only do the superclass work.
            animationDrawable.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
