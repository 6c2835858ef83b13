/*
 * Binds the delete dialog's cancel and confirm buttons by looking up IDs under a given root, and
 * fails at once when any required view is absent.
 */
package app.ui.collection.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.R;

public final class DeleteDialogBinding {
    public final ConstraintLayout rootView;

    public final ImageButton cancelBtn;

    public final ImageButton confirmBtn;

    public DeleteDialogBinding(ConstraintLayout rootView, ImageButton cancelBtn,
            ImageButton confirmBtn, TextView confirmTips) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    public static DeleteDialogBinding bind(View rootView) {
        int id;
        // Each lookup records its ID first, so the labeled break leaves id pointing at the first
        // view that was not found.
        missingId: {
            id = R.id.cancel_btn;
            ImageButton cancelBtn = (ImageButton) rootView.findViewById(R.id.cancel_btn);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_delete_btn;
            ImageButton confirmBtn = (ImageButton) rootView.findViewById(R.id.confirm_delete_btn);
            if (confirmBtn == null) {
                break missingId;
            }

            // confirm_tips must exist for binding to succeed, even though the constructor does not
            // keep it.
            id = R.id.confirm_tips;
            TextView confirmTips = (TextView) rootView.findViewById(R.id.confirm_tips);
            if (confirmTips == null) {
                break missingId;
            }

            // The root is cast without a check, so bind needs a ConstraintLayout root.
            return new DeleteDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
                    confirmTips);
        }
        // getResourceName expands the numeric ID into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
