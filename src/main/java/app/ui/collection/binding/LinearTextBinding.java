/*
 * Pairs a LinearLayout root with one title TextView; BookShelfHeaderBinding holds one as its
 * reading-time widget.
 */
package app.ui.collection.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public LinearTextBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }
}
