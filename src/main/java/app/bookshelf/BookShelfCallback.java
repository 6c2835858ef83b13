package app.bookshelf;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

public class BookShelfCallback implements OnContextAvailableListener {

    public final BookShelfBase owner;

    public BookShelfCallback(BookShelfBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        BookShelfBase activity = owner;
        // 只注入一次
        if (!activity.injected) {
            // The flag is set before injecting, so a later call never injects again, even if the
            // first injection threw.
            activity.injected = true;
            ((BookShelfInjector) activity.generatedComponent()).inject((BookShelfActivity) activity);
        }
    }
}
