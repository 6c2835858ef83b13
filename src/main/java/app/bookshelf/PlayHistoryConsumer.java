/*
 * Handles the play-history lookup result for the presenter. An empty Optional only logs that there
 * is no history, while a present record goes to PlayRecordConsumer.
 */
package app.bookshelf;

import java.util.Objects;
import java.util.Optional;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class PlayHistoryConsumer implements Consumer {

    public final BookShelfPresenter presenter;

    public PlayHistoryConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Optional playHistory = (Optional) o;
        Objects.requireNonNull(presenter);
        Logger.log(2, "BookShelfPresenter", "requestPlayHistory method success");
        // Log levels 2 and 3 are the values of Log.VERBOSE and Log.DEBUG.
        if (!playHistory.isPresent()) {
            Logger.log(3, "BookShelfPresenter", "no play history");
        } else {
            playHistory.ifPresent(new PlayRecordConsumer(presenter));
        }
    }
}
