/*
 * Stores a dialog's root with its positive and negative buttons; the message text is accepted but
 * not kept, so it cannot be reached from this binding.
 */
package app.ui.collection.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogButtonsBinding {
    public final ConstraintLayout rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    public DialogButtonsBinding(ConstraintLayout rootView, Button positiveButton,
            Button negativeButton, TextView messageText) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
