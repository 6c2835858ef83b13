/*
 * Reference holder for the playing header: title, chapter name, play/pause button, circular
 * progress, the playing book's cover and a loading image, under a ConstraintLayout root.
 */
package app.ui.collection.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.CircleProgressView;

public final class PlayingHeaderBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView bookShelfLoadingResImage;

    public final ImageButton btnPlayPause;

    public final TextView chapterName;

    /**
     * The same CircleProgressView widget type that FloatPlayBarBinding exposes.
     */
    public final CircleProgressView progressView;

    public final ImageView playingBookCover;

    /**
     * noPlayHeaderCover is the only argument not stored. The root and the other six views are
     * exposed as final fields, assigned once here.
     */
    public PlayingHeaderBinding(ConstraintLayout rootView, TextView titleText, ImageView bookShelfLoadingResImage,
            ImageButton btnPlayPause, TextView chapterName, CircleProgressView progressView,
            ImageView noPlayHeaderCover, ImageView playingBookCover) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bookShelfLoadingResImage = bookShelfLoadingResImage;
        this.btnPlayPause = btnPlayPause;
        this.chapterName = chapterName;
        this.progressView = progressView;
        this.playingBookCover = playingBookCover;
    }
}
