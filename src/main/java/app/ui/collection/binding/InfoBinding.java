/*
 * Pairs a LinearLayout root with one title TextView; BookShelfHeaderBinding holds one as its
 * book-count widget.
 */
package app.ui.collection.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class InfoBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public InfoBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }
}
