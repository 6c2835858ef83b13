/*
 * Reference holder for the collection header layout, built from views that were already found; it
 * performs no lookups, so every argument it keeps must already be resolved.
 */
package app.ui.collection.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CollectionHeaderBinding {
    public final ConstraintLayout rootView;

    public final TextView collectionBookCount;

    public final ImageView pictureLeft;

    public final ImageView pictureRight;

    public final TextView withdrewBookCount;

    /**
     * Only collectionBookCount, pictureLeft, pictureRight and withdrewBookCount are kept. background, collectionSlogan,
     * collectionTitle, linearLayout and linearLayout2 are accepted and dropped.
     */
    public CollectionHeaderBinding(ConstraintLayout rootView, ImageView background, TextView collectionBookCount,
            TextView collectionSlogan, TextView collectionTitle, LinearLayout linearLayout,
            LinearLayout linearLayout2, ImageView pictureLeft, ImageView pictureRight, TextView withdrewBookCount) {
        this.rootView = rootView;
        this.collectionBookCount = collectionBookCount;
        this.pictureLeft = pictureLeft;
        this.pictureRight = pictureRight;
        this.withdrewBookCount = withdrewBookCount;
    }
}
