package app.bookshelf;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

/**
 * Single-method callback that receives the BookShelfActivity to bind to.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityBinder {
    void bind(BookShelfActivity activity);
}
