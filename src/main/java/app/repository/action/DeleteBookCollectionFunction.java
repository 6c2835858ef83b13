package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;

import io.reactivex.rxjava3.functions.Function;

/**
 * Deletes the given BookCollection through the shared database's bookshelf DAO and returns the
 * DAO's result. Its single stateless instance can be reused by every caller.
 */
public final class DeleteBookCollectionFunction implements Function {
    public static final DeleteBookCollectionFunction instance = new DeleteBookCollectionFunction();

    @Override
    public final Object apply(Object obj) {
        return MeldeVikDatabase.getInstance().getBookShelfDao().deleteBookCollection((BookCollection) obj);
    }
}
