package app.ui.collection.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PictureItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView pictureLeft;

    public final ImageView pictureRight;

    /**
     * Only pictureLeft and pictureRight are stored. The nested DeleteDialogBinding,
     * extractedImage, txtAuthor and txtTitle are dropped.
     */
    public PictureItemBinding(ConstraintLayout rootView, ImageView extractedImage,
            DeleteDialogBinding collectionOperation, TextView txtAuthor, TextView txtTitle,
            ImageView pictureLeft, ImageView pictureRight) {
        this.rootView = rootView;
        this.pictureLeft = pictureLeft;
        this.pictureRight = pictureRight;
    }
}
