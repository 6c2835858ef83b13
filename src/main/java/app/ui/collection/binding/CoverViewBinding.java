package app.ui.collection.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.CircleProgressView;

public final class CoverViewBinding {
    public final ImageView coverImage;

    public final ImageView iconImage;

    public final ImageView shadowImage;

    public final ImageView badgeImage;

    public final CircleProgressView progressView;

    public final ConstraintLayout floatLayout;

    /**
     * Unlike the other bindings, the rootView argument is not stored. floatLayout comes from
     * the last argument, and extractedImage is dropped.
     */
    public CoverViewBinding(ConstraintLayout rootView, ImageView coverImage, ImageView iconImage,
            ImageView shadowImage, ImageView badgeImage, ImageView extractedImage,
            CircleProgressView progressView, ConstraintLayout root) {
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.shadowImage = shadowImage;
        this.badgeImage = badgeImage;
        this.progressView = progressView;
        this.floatLayout = root;
    }
}
