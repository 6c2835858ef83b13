package app.bookshelf;

import android.util.Log;
import app.util.Logger;
import f.a.d.e.d_2;

/**
 * Stateless, so one shared INSTANCE serves every request. Failures are only logged.
 */
public final class PlayHistoryErrorConsumer implements d_2<Throwable> {
    public static final PlayHistoryErrorConsumer INSTANCE = new PlayHistoryErrorConsumer();

    public PlayHistoryErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        Logger.log(Log.DEBUG, "BookShelfPresenter", "requestPlayHistory method error");
    }
}
