/*
 * Bundles the bookshelf screen's root layout with the nested float play bar binding, the loading
 * layout, the pull-to-refresh view and the shelf's recycler view. All of them are passed in and
 * stored as final references.
 */
package app.ui.collection.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.libwidget.PurePullRefreshView;
import com.huawei.readinghabits.modulebook.bookshelf.adapter.BookshelfRecyclerView;

public final class BookshelfBinding {
    public final ConstraintLayout rootView;

    /**
     * The floating play bar's buttons, cover and progress view are reached through this nested
     * binding.
     */
    public final FloatPlayBarBinding content;

    public final LoadingLayout loadingLayout;

    public final BookshelfRecyclerView recyclerView;

    public final PurePullRefreshView refreshView;

    public BookshelfBinding(ConstraintLayout rootView, FloatPlayBarBinding content,
            LoadingLayout loadingLayout, BookshelfRecyclerView recyclerView,
            PurePullRefreshView refreshView) {
        this.rootView = rootView;
        this.content = content;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }
}
