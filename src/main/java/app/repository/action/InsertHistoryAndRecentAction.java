package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistory;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Writes a play history entry and its recent-read entry through one call to the play history DAO
 * when the Single is subscribed. Both records are fixed at construction. The write runs on
 * whichever thread subscribes.
 */
public final class InsertHistoryAndRecentAction implements SingleOnSubscribe {
    public final PlayHistory playHistory;
    public final BookRecentRead recentRead;

    public InsertHistoryAndRecentAction(PlayHistory history, BookRecentRead read) {
        this.playHistory = history;
        this.recentRead = read;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        MeldeVikDatabase.getInstance().getPlayHistoryDao().insertHistoryAndRecent(this.playHistory, this.recentRead);
    }
}
