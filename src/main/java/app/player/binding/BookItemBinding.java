/*
 * Holds the views of one book item, set once by the constructor and exposed as final fields: the
 * ConstraintLayout root, a plain TextView title, a FocusTextView title and an ImageView cover.
 */
package app.player.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.FocusTextView;

public final class BookItemBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final FocusTextView focusTitleView;
    public final ImageView coverView;

    public BookItemBinding(ConstraintLayout root, TextView titleView, FocusTextView focusTitleView, ImageView coverView) {
        this.root = root;
        this.titleView = titleView;
        this.focusTitleView = focusTitleView;
        this.coverView = coverView;
    }
}
