/*
 * Exposes the collection screen to the paging layer. Load status comes from CollectionLiveData and
 * items from the LiveData passed in, while retry calls requestNextPage on that same
 * CollectionLiveData.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.bookinfo.BookInfoPair;
import app.paging.PagedSource;

import java.util.List;
import java.util.Optional;

public class CollectionDataSource implements PagedSource<BookInfoPair> {
    public final CollectionLiveData collection;

    public final LiveData data;

    public CollectionDataSource(CollectionModule collectionModule, CollectionLiveData collectionLiveData, LiveData liveData) {
        this.collection = collectionLiveData;
        this.data = liveData;
    }

    @Override
    public Optional<Runnable> getRetryAction() {
        // Always present, so every retry starts another load.
        return Optional.of(this.collection::requestNextPage);
    }

    @Override
    public LiveData<Integer> getLoadStatus() {
        return this.collection;
    }

    @Override
    public LiveData<List<BookInfoPair>> getItems() {
        return this.data;
    }
}
