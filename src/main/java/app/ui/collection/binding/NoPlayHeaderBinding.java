/*
 * Keeps only the root layout; the icon image and title text passed to the constructor are not
 * stored.
 */
package app.ui.collection.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NoPlayHeaderBinding {
    public final ConstraintLayout rootView;

    public NoPlayHeaderBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
    }
}
