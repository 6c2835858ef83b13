package app.ui.collection.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverItemBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView coverImage;

    public final ImageView iconImage;

    public final TextView countText;

    /**
     * Only titleText, coverImage, iconImage and countText are kept. shadowImage, subtitleText,
     * footerText, topBar and bottomBar are accepted and dropped.
     */
    public CoverItemBinding(ConstraintLayout rootView, ImageView shadowImage, TextView titleText,
            TextView subtitleText, TextView footerText, LinearLayout topBar,
            LinearLayout bottomBar, ImageView coverImage, ImageView iconImage, TextView countText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.countText = countText;
    }
}
