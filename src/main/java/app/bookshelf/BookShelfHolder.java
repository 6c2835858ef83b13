/*
 * Only keeps a reference to the bookshelf activity and adds no behaviour of its own.
 */
package app.bookshelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

public final class BookShelfHolder {
    public final BookShelfActivity activity;

    public BookShelfHolder(BookShelfActivity activity) {
        this.activity = activity;
    }
}
