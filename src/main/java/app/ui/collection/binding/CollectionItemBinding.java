package app.ui.collection.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CollectionItemBinding {
    public final ConstraintLayout rootView;

    public final LinearTextBinding header;

    public final ImageButton backButton;

    public final ImageButton moreButton;

    public final TextView titleText;

    public final SimpleItemBinding statusItem;

    public final ProgressItemBinding bookItem;

    public final InfoBinding infoItem;

    public final ImageButton deleteButton;

    /**
     * contentContainer and statusIcon are accepted but not stored. header, statusItem, bookItem
     * and infoItem are nested bindings, so their inner views are reached through those objects,
     * not from here.
     */
    public CollectionItemBinding(ConstraintLayout rootView, LinearTextBinding header,
            ImageButton backButton, FrameLayout contentContainer, ImageButton moreButton,
            TextView titleText, ImageView statusIcon, SimpleItemBinding statusItem,
            ProgressItemBinding bookItem, InfoBinding infoItem, ImageButton deleteButton) {
        this.rootView = rootView;
        this.header = header;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.statusItem = statusItem;
        this.bookItem = bookItem;
        this.infoItem = infoItem;
        this.deleteButton = deleteButton;
    }
}
