package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;

/**
 * Inserts the held list of collections through the bookshelf DAO when the Single is subscribed,
 * then emits true. A throw from the DAO comes before onSuccess, so true is not emitted in that
 * case.
 */
public final class InsertBookCollectionAction implements SingleOnSubscribe {
    public final ArrayList collections;

    public InsertBookCollectionAction(ArrayList localCollections) {
        this.collections = localCollections;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        MeldeVikDatabase.getInstance().getBookShelfDao().insertBookCollection(this.collections);
        emitter.onSuccess(true);
    }
}
