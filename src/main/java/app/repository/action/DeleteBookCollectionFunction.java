package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;

/**
 * Holds no state, so one shared instance serves all callers. It returns whatever the DAO delete
 * returns.
 */
public final class DeleteBookCollectionFunction implements f.a.d.e.e_2 {
    public static final DeleteBookCollectionFunction instance = new DeleteBookCollectionFunction();

    @Override
    public final Object apply(Object obj) {
        return MeldeVikDatabase.getInstance().getBookShelfDao().deleteBookCollection((BookCollection) obj);
    }
}
