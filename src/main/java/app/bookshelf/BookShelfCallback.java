package app.bookshelf;

import android.content.Context;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

public class BookShelfCallback implements c.a.d.b_2 {

    public final BookShelfBase owner;

    public BookShelfCallback(BookShelfBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        BookShelfBase activity = owner;
        // 只注入一次
        if (!activity.injected) {
            // The flag is set before binding, so a later call never binds again, even if the first
            // bind threw.
            activity.injected = true;
            ((ActivityBinder) activity.e()).bind((BookShelfActivity) activity);
        }
    }
}
