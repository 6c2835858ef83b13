package app.bookshelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.paging.TaskStatusTracker;

import java.util.Optional;

public final class OptionalRefreshObserver implements c.j.t {

    public final BookShelfActivity activity;

    public OptionalRefreshObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty Optional does nothing. A present state goes to RefreshStateConsumer.
     */
    @Override
    public final void a(Object o) {
        ((Optional<TaskStatusTracker.State>) o).ifPresent(new RefreshStateConsumer(activity));
    }
}
