/*
 * Pairs a LoadingLayout with the RecyclerView of a book list, both final and set only by the
 * constructor.
 */
package app.player.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.libwidget.LoadingLayout;

public final class BookListBinding {
    public final LoadingLayout loadingLayout;
    public final RecyclerView recyclerView;

    public BookListBinding(LoadingLayout loadingLayout, RecyclerView recyclerView) {
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
    }
}
