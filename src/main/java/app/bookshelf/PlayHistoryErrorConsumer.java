/*
 * Error handler for the play history request. It logs a fixed debug line and drops the throwable;
 * the presenter subscribes with the shared INSTANCE.
 */
package app.bookshelf;

import android.util.Log;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class PlayHistoryErrorConsumer implements Consumer<Throwable> {
    public static final PlayHistoryErrorConsumer INSTANCE = new PlayHistoryErrorConsumer();

    public PlayHistoryErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Logger.log(Log.DEBUG, "BookShelfPresenter", "requestPlayHistory method error");
    }
}
