/*
 * Holds constant int arrays of one entry each, plus CircleProgressView's styleable array taken
 * from the generated R class.
 */
package app.ui.retry;

import com.huawei.readinghabits.R;

/**
 * 属性ID
 *
 */
public final class AttrIds
{
    public static final int[] ATTRS_7F04011C = new int[]{2130968860};

    public static final int[] ATTRS_7F04008D = new int[]{2130968717};

    public static final int[] ATTRS_7F0400B1 = new int[]{2130968753};

    /**
     * The ring views' progress colour (attr progressColor).
     */
    public static final int[] CIRCLE_PROGRESS = R.styleable.CircleProgressView;
}
