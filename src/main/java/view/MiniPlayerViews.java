/*
 * Holds the mini player's root layout and button. The cover and description views given to the
 * constructor are not stored.
 */
package view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MiniPlayerViews {
    public final ConstraintLayout root;
    public final Button button;

    public MiniPlayerViews(ConstraintLayout root, Button button,
                           ImageView cover, TextView desc) {
        this.root = root;
        this.button = button;
    }
}
