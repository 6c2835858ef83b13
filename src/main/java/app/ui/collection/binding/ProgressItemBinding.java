package app.ui.collection.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.CircleProgressView;

public final class ProgressItemBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView coverImage;

    public final ImageButton closeButton;

    public final TextView progressText;

    public final CircleProgressView progressView;

    public final ImageView checkImage;

    /**
     * extractingImage is the only argument not stored. The root and the other six views are
     * exposed as final fields, assigned once here.
     */
    public ProgressItemBinding(ConstraintLayout rootView, TextView titleText, ImageView coverImage,
            ImageButton closeButton, TextView progressText, CircleProgressView progressView,
            ImageView extractingImage, ImageView checkImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.closeButton = closeButton;
        this.progressText = progressText;
        this.progressView = progressView;
        this.checkImage = checkImage;
    }
}
