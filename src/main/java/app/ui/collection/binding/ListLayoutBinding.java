/*
 * Stores a list screen's root with a loading layout and a RecyclerView. It has the same views as
 * RecyclerLayoutBinding but takes them in the opposite order, with the loading layout first.
 */
package app.ui.collection.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.libwidget.LoadingLayout;

public final class ListLayoutBinding {
    public final ConstraintLayout rootView;

    public final LoadingLayout loadingLayout;

    public final RecyclerView recyclerView;

    public ListLayoutBinding(ConstraintLayout rootView, LoadingLayout loadingLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
    }
}
