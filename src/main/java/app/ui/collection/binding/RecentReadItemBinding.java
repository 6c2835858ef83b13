/*
 * Inflates the recent-read and collection item layout and binds it. The nested
 * collection_operation view is bound as a DeleteDialogBinding, and the two pictures are looked up
 * by ID. Any missing view aborts binding with a NullPointerException that names it.
 */
package app.ui.collection.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.R;

public final class RecentReadItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView pictureLeft;

    public final ImageView pictureRight;

    public RecentReadItemBinding(ConstraintLayout rootView,
            DeleteDialogBinding collectionOperation, ImageView pictureLeft, ImageView pictureRight) {
        this.rootView = rootView;
        this.pictureLeft = pictureLeft;
        this.pictureRight = pictureRight;
    }

    public static RecentReadItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding the view by hand keeps root as the inflated layout
        // rather than the parent, which the cast at the end relies on.
        View root = inflater.inflate(R.layout.item_recent_read_and_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // Only this view's presence is checked here; its own children are checked by
            // DeleteDialogBinding.bind.
            id = R.id.collection_operation;
            View collectionOperation = root.findViewById(R.id.collection_operation);
            if (collectionOperation == null) {
                break missingId;
            }
            // bind throws on its own if the nested view lacks its buttons or tips, before the
            // pictures are checked.
            DeleteDialogBinding binding_collectionOperation = DeleteDialogBinding.bind(collectionOperation);

            id = R.id.picture_left;
            ImageView pictureLeft = (ImageView) root.findViewById(R.id.picture_left);
            if (pictureLeft == null) {
                break missingId;
            }

            id = R.id.picture_right;
            ImageView pictureRight = (ImageView) root.findViewById(R.id.picture_right);
            if (pictureRight == null) {
                break missingId;
            }

            return new RecentReadItemBinding((ConstraintLayout) root, binding_collectionOperation, pictureLeft, pictureRight);
        }
        // id still holds the last ID tried, which is the one that was missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
