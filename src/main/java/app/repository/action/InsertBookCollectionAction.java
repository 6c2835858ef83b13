package app.repository.action;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import java.util.ArrayList;

/**
 * Inserts the whole list of collections, then emits true. The emit happens only after the insert
 * has returned.
 */
public final class InsertBookCollectionAction implements f.a.d.b.u {
    public final ArrayList collections;

    public InsertBookCollectionAction(ArrayList localCollections) {
        this.collections = localCollections;
    }

    @Override
    public final void a(f.a.d.b.s emitter) {
        MeldeVikDatabase.getInstance().getBookShelfDao().insertBookCollection(this.collections);
        ((f.a.d.f.d.e.a.a_2) emitter).a(true);
    }
}
