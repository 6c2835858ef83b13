package app.bookshelf;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.bookinfo.BookInfo;

public final class BookShelfDataObserver implements Observer {
    public final BookShelfActivity activity;

    public BookShelfDataObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // Each emission replaces the shelf adapter's paged list. A value of another type throws
        // ClassCastException.
        activity.shelfContentAdapter.submitList((PagedList<BookInfo>) o);
    }
}
