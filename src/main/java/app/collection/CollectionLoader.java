/*
 * Reloads the collected books into the local database on the io thread and posts an integer
 * outcome to state. It clears the stored collection first. Only with a network does it fetch the
 * favorites, then request book details in chunks of 32 ids and write each chunk through the book
 * shelf DAO. It posts 2 when offline, 5 for no favorites and 3 once all chunks are written; thrown
 * exceptions reach CollectionLoadErrorHandler.
 */
package app.collection;

import androidx.lifecycle.MutableLiveData;

import app.paging.BookPairUtils;
import app.meldevik.AppUtils;
import app.util.Logger;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfo;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class CollectionLoader implements Function {
    public final CollectionLiveData liveData;

    public final MutableLiveData state;

    @Override
    public final Object apply(Object o) throws IOException {
        // Clearing happens before the network check, so an offline load leaves the stored
        // collection empty.
        MeldeVikDatabase.getInstance().getBookShelfDao().clearCollection();
        boolean networkAvailable = AppUtils.isNetworkAvailable();
        int result = 2;
        if (networkAvailable) {
            CollectionBookRequestEntity request = new CollectionBookRequestEntity();
            request.setCategory("2");
            request.setLastVersion("0");
            BaseResponseBodyEntity<CollectionsBookResponseEntity> response = liveData.repository.queryCollectionBooksSync(request);
            AppUtils.reportGetInterfaceEvent(6, response.getRetCode());
            CollectionsBookResponseEntity data = response.getData();
            List<BookCollection> collections;
            // A missing body, a null list or an empty list all give no collections, and so status
            // 5.
            if (data != null && data.getFavorites() != null && !data.getFavorites().isEmpty()) {
                collections = data.getFavorites().stream().map(CollectionsBookResponseEntity.Favorite::toBookCollection)
                        .collect(Collectors.toList());
            } else {
                collections = Collections.emptyList();
            }
            List bookIds = collections.stream().map(BookCollection::getBookId).collect(Collectors.toList());
            if (bookIds.isEmpty()) {
                result = 5;
            } else {
                // Split the ids into chunks of 32 and request the details chunk by chunk.
                List chunks = (List) IntStream.range(0, (bookIds.size() + 32 - 1) / 32).map(ChunkOffsetOperator.INSTANCE).parallel()
                        .mapToObj(new BookChunkFunction(bookIds)).collect(Collectors.toList());
                Logger.log(2, "CollectionLoadLiveData", "start request detail!");
                // Fetched once and passed to every chunk's database update.
                List<PushedTimeInfo> pushedTimes = BookPairUtils.fetchAllPushedTimes();
                for (List chunk : (List<List>) chunks) {
                    BookDetailRequestEntity detailRequest = new BookDetailRequestEntity();
                    detailRequest.setBookId(chunk);
                    BaseResponseBodyEntity bookDetail = liveData.repository.queryBookDetailSync(detailRequest);
                    AppUtils.reportGetInterfaceEvent(1, bookDetail.getRetCode());
                    List books = ((BookDetailResponseEntity) bookDetail.getData()).getBookInfo().stream()
                            .map(BookInfoEntity::mapWithNewInstance).collect(Collectors.toList());
                    MeldeVikDatabase.getInstance().getBookShelfDao().updateCollectionBooks(books, collections, pushedTimes);
                }
                result = 3;
            }
        }
        state.postValue(result);
        return liveData.repository;
    }

    public CollectionLoader(CollectionLiveData collectionLiveData, MutableLiveData state) {
        this.liveData = collectionLiveData;
        this.state = state;
    }
}
