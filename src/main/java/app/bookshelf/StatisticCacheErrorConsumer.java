/*
 * Used when no cached statistic can be read. It falls back to a network request, then hides the
 * statistic area; a later network response may show it again.
 */
package app.bookshelf;

import android.util.Log;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class StatisticCacheErrorConsumer implements Consumer<Throwable> {
    private final BookShelfPresenter presenter;

    public StatisticCacheErrorConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        Logger.log(Log.DEBUG, "BookShelfPresenter", "onError. There is no cache statistic data");
        presenter.requestStatisticFromNetwork();
        ((BookShelfActivity) presenter.view).hideStatisticData();
    }
}
