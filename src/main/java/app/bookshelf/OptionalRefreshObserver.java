/*
 * Forwards each present refresh state to a new RefreshStateConsumer for the activity. An empty
 * Optional leaves the refresh view unchanged.
 */
package app.bookshelf;

import androidx.lifecycle.Observer;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.paging.PagingRequestHelper;

import java.util.Optional;

public final class OptionalRefreshObserver implements Observer {

    public final BookShelfActivity activity;

    public OptionalRefreshObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ((Optional<PagingRequestHelper.State>) o).ifPresent(new RefreshStateConsumer(activity));
    }
}
