/*
 * Stores a root layout with its RecyclerView and LoadingLayout, passed in that order; it performs
 * no lookup and keeps every argument.
 */
package app.ui.collection.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.libwidget.LoadingLayout;

public final class RecyclerLayoutBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final LoadingLayout loadingLayout;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            LoadingLayout loadingLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
    }
}
