package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Stores the recent-read book given at construction through the play history DAO each time the
 * Single is subscribed. The insert runs on the subscribing thread.
 */
public final class InsertRecentReadAction implements SingleOnSubscribe {
    public final BookRecentRead recentRead;

    public InsertRecentReadAction(BookRecentRead read) {
        this.recentRead = read;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        MeldeVikDatabase.getInstance().getPlayHistoryDao().insertRecentReadBook(this.recentRead);
    }
}
