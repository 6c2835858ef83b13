package app.bookshelf;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

/**
 * BookShelfCallback casts the activity component to this type to inject the BookShelfActivity.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface BookShelfInjector {
    void inject(BookShelfActivity activity);
}
