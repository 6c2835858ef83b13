/*
 * Error handler for the network statistic request. It only logs a warning, so a failed request
 * leaves whatever the screen already shows.
 */
package app.bookshelf;

import android.util.Log;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class StatisticNetworkErrorConsumer implements Consumer<Throwable> {
    public static final StatisticNetworkErrorConsumer INSTANCE = new StatisticNetworkErrorConsumer();

    public StatisticNetworkErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger.log(Log.WARN, "BookShelfPresenter", "requestStatisticDataFromNetwork() request error!");
    }
}
