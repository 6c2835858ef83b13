/*
 * Binding for a row with two picture views. It is either built from all of its views, or bound
 * from an inflated root through bind, which needs only picture_left and picture_right.
 */
package app.ui.collection.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.R;

public final class PictureItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView pictureLeft;

    public final ImageView pictureRight;

    public PictureItemBinding(ConstraintLayout rootView, ImageView extractedImage,
            DeleteDialogBinding collectionOperation, TextView txtAuthor, TextView txtTitle,
            ImageView pictureLeft, ImageView pictureRight) {
        this.rootView = rootView;
        this.pictureLeft = pictureLeft;
        this.pictureRight = pictureRight;
    }

    /**
     * Binds the two covers of an inflated header row. The views this binding drops are not looked
     * up. Throws NullPointerException naming the first missing ID.
     */
    public static PictureItemBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that the error message names the view that was
        // missing.
        missingId: {
            id = R.id.picture_left;
            ImageView pictureLeft = (ImageView) rootView.findViewById(R.id.picture_left);
            if (pictureLeft == null) {
                break missingId;
            }
            id = R.id.picture_right;
            ImageView pictureRight = (ImageView) rootView.findViewById(R.id.picture_right);
            if (pictureRight == null) {
                break missingId;
            }
            // null is passed for the four ignored constructor arguments, which the constructor
            // never reads; the root must be a ConstraintLayout for the unchecked cast.
            return new PictureItemBinding((ConstraintLayout) rootView, null, null, null, null,
                    pictureLeft, pictureRight);
        }
        // Reached only through a break, with id holding the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
