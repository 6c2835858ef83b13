/*
 * Shows an integer after a prefix, which defaults to "+". For example, setNumber(5) displays "+5".
 */
package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class RunTextView
        extends AppCompatTextView {
    public int number;
    public String prefix = "+";

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int value) {
        number = value;
        // Locale.ROOT keeps the output independent of the device locale. A changed prefix shows
        // only after the next setNumber call.
        setText(String.format(Locale.ROOT, "%s%s", prefix, value));
    }
}
