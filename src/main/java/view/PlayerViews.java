/*
 * Groups the full player's views as final references set once by the constructor: the root layout,
 * RunTextView, button, cover and play icon.
 */
package view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.RunTextView;

public final class PlayerViews {
    public final ConstraintLayout root;
    public final RunTextView runText;
    public final Button button;
    public final ImageView cover;
    public final ImageView playIcon;

    /**
     * desc is accepted but not kept, so a caller that needs the description view must hold its own
     * reference.
     */
    public PlayerViews(ConstraintLayout root, RunTextView runText,
                       Button button, ImageView cover,
                       ImageView playIcon, TextView desc) {
        this.root = root;
        this.runText = runText;
        this.button = button;
        this.cover = cover;
        this.playIcon = playIcon;
    }
}
