/*
 * Holds the bookshelf header's root layout, its buttons and title, and four nested bindings for
 * the reading-time widget, both header variants and the book-count widget. It only stores
 * references handed to it and performs no lookup or inflation itself.
 */
package app.ui.collection.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BookShelfHeaderBinding {
    public final ConstraintLayout rootView;

    /**
     * A nested binding whose only parts are a LinearLayout root and one TextView.
     */
    public final LinearTextBinding readTimeWidget;

    public final ImageButton btnLike;

    public final ImageButton imageIosOperation;

    public final TextView titleText;

    /**
     * A nested binding that exposes nothing but its root ConstraintLayout.
     */
    public final NoPlayHeaderBinding noPlayHeaderContainer;

    /**
     * A nested binding carrying the play/pause button, chapter name, progress view and cover of
     * the playing variant.
     */
    public final PlayingHeaderBinding playingHeaderContainer;

    public final InfoBinding bookCountWidget;

    public final ImageButton recentRead;

    /**
     * flHeaderContainer and myBookShelfLogo are accepted but not stored. readTimeWidget,
     * noPlayHeaderContainer, playingHeaderContainer and bookCountWidget are nested bindings, so
     * their inner views are reached through those objects, not from here.
     */
    public BookShelfHeaderBinding(ConstraintLayout rootView, LinearTextBinding readTimeWidget,
            ImageButton btnLike, FrameLayout flHeaderContainer, ImageButton imageIosOperation,
            TextView titleText, ImageView myBookShelfLogo, NoPlayHeaderBinding noPlayHeaderContainer,
            PlayingHeaderBinding playingHeaderContainer, InfoBinding bookCountWidget, ImageButton recentRead) {
        this.rootView = rootView;
        this.readTimeWidget = readTimeWidget;
        this.btnLike = btnLike;
        this.imageIosOperation = imageIosOperation;
        this.titleText = titleText;
        this.noPlayHeaderContainer = noPlayHeaderContainer;
        this.playingHeaderContainer = playingHeaderContainer;
        this.bookCountWidget = bookCountWidget;
        this.recentRead = recentRead;
    }
}
