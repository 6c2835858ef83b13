package com.huawei.readinghabits.modulebook.collection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModel;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import app.bookinfo.BookInfoPair;
import app.collection.BookCountMapper;
import app.collection.CollectionDataSource;
import app.collection.CollectionLiveData;
import app.collection.CollectionModule;
import app.paging.BookPairUtils;

import java.util.List;

/**
 * 收藏页ViewModel
 *
 * The load status comes from {@link CollectionLiveData}, which fills book_collection from the
 * server; the rows are the stored collection paired two per row, with the header counts on the
 * first pair.
 */
public class CollectionViewModel extends ViewModel {
    public final CollectionDataSource collection;

    public CollectionViewModel() {
        LiveData<List<BookInfoPair>> items = LiveDataReactiveStreams.fromPublisher(
                MeldeVikDatabase.getInstance().getBookShelfDao().queryCollectionBooks()
                        .map(BookPairUtils::pairBooks)
                        .map(BookCountMapper.INSTANCE));
        collection = new CollectionDataSource(new CollectionModule(), new CollectionLiveData(), items);
    }
}
