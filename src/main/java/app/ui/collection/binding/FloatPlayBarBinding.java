/*
 * Reference holder for the floating play bar: previous, play/pause and next buttons, a cover
 * image, a circular progress view and the bar's layout.
 */
package app.ui.collection.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.CircleProgressView;

public final class FloatPlayBarBinding {
    public final ImageView floatBtnNext;

    public final ImageView floatBtnPlayPause;

    public final ImageView floatBtnPre;

    public final ImageView floatCoverImage;

    public final CircleProgressView progressView;

    public final ConstraintLayout floatLayout;

    /**
     * Unlike the other bindings, the rootView argument is not stored. floatLayout comes from
     * the last argument, and floatLoadingResImage is dropped.
     */
    public FloatPlayBarBinding(ConstraintLayout rootView, ImageView floatBtnNext, ImageView floatBtnPlayPause,
            ImageView floatBtnPre, ImageView floatCoverImage, ImageView floatLoadingResImage,
            CircleProgressView progressView, ConstraintLayout root) {
        this.floatBtnNext = floatBtnNext;
        this.floatBtnPlayPause = floatBtnPlayPause;
        this.floatBtnPre = floatBtnPre;
        this.floatCoverImage = floatCoverImage;
        this.progressView = progressView;
        // The container exposed to callers is whatever was passed as the last ConstraintLayout
        // argument, regardless of what was passed as rootView.
        this.floatLayout = root;
    }
}
