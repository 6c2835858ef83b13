package app.bookshelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

public final class BookShelfDataObserver implements c.j.t {
    public final BookShelfActivity activity;

    public BookShelfDataObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        // Each emission replaces the shelf adapter's header binding. A value of another type
        // throws ClassCastException.
        activity.shelfAdapter.bindHeader((c.m.a0) o);
    }
}
