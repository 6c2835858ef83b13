/*
 * Reports itself as focused at all times, so any TextView behaviour gated on isFocused, such as
 * marquee scrolling, acts as if it had focus.
 */
package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusTextView
        extends AppCompatTextView {
    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
