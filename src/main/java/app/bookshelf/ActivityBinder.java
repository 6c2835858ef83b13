package app.bookshelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

/**
 * Single-method callback that receives the BookShelfActivity to bind to.
 */
public interface ActivityBinder {
    void bind(BookShelfActivity activity);
}
