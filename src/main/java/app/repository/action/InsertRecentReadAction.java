package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;

/**
 * Inserts the given recent-read record when subscribed. The emitter is never signalled here.
 */
public final class InsertRecentReadAction implements f.a.d.b.u {
    public final BookRecentRead recentRead;

    public InsertRecentReadAction(BookRecentRead read) {
        this.recentRead = read;
    }

    @Override
    public final void a(f.a.d.b.s emitter) {
        MeldeVikDatabase.getInstance().getPlayHistoryDao().insertRecentReadBook(this.recentRead);
    }
}
