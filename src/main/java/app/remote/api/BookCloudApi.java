/*
 * Contract for book, collection, play-record and push operations. Results come in three styles.
 * Flowable or Single serve asynchronous calls, methods named with Sync block and throw IOException
 * on failure, and void methods report nothing back. Request methods take a request entity and get
 * a BaseResponseBodyEntity wrapper around the typed response. Methods taking bookshelf or
 * play-history types deal with stored records.
 */
package app.remote.api;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.ChaptersEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoRequestEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoResponseEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordRequestEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordResponseEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.meldevik.corerepository.entity.SyncPushTokenRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.BookCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CancelCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;
import com.huawei.meldevik.libdatabase.playhistory.RecordCount;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

public interface BookCloudApi {
    /**
     * Reactive twin of cancelCollectSync; both take the same request entity and carry an untyped
     * Object body.
     */
    Flowable<BaseResponseBodyEntity<Object>> cancelCollect(CancelCollectRequestEntity cancelCollectRequestEntity);
    
    public BaseResponseBodyEntity<Object> cancelCollectSync(CancelCollectRequestEntity cancelCollectRequestEntity) throws IOException;
    
    /**
     * Same pairing with collectBookSync: use the Flowable for stream composition or the Sync form
     * on a thread that may block.
     */
    Flowable<BaseResponseBodyEntity<Object>> collectBook(BookCollectRequestEntity bookCollectRequestEntity);
    
    public BaseResponseBodyEntity<Object> collectBookSync(BookCollectRequestEntity bookCollectRequestEntity) throws IOException;
    
    /**
     * Returns the raw BaseResponseBodyEntity with no type argument, so callers read its body as an
     * unchecked value.
     */
    Flowable<BaseResponseBodyEntity> syncPushToken(SyncPushTokenRequestEntity requestEntity);
    
    Flowable<BaseResponseBodyEntity<BookCharacterResponseEntity>> queryBookCharacter(BookCharacterRequestEntity bookCharacterRequestEntity);
    
    Flowable<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> queryBookCharacterRight(BookCharacterRightRequestEntity bookCharacterRightRequestEntity);
    
    /**
     * Pairs with queryCollectionBooksSync, which returns the same CollectionsBookResponseEntity
     * body without Rx.
     */
    Flowable<BaseResponseBodyEntity<CollectionsBookResponseEntity>> queryCollectionBooks(CollectionBookRequestEntity collectionBookRequestEntity);
    
    Flowable<BaseResponseBodyEntity<PlayInfoResponseEntity>> queryPlayInfo(PlayInfoRequestEntity playInfoRequestEntity);
    
    /**
     * Takes a request entity and returns a response wrapper; queryPushedBook, by contrast, looks
     * up one PushedBookInfo by book id.
     */
    BaseResponseBodyEntity<PushedBookResponseEntity> queryPushedBookSync(PushedBookRequestEntity pushedBookRequestEntity) throws IOException;
    
    public BaseResponseBodyEntity<CollectionsBookResponseEntity> queryCollectionBooksSync(CollectionBookRequestEntity collectionBookRequestEntity) throws IOException;
    
    /**
     * Emits a Long result rather than a response wrapper.
     */
    Flowable<Long> insertChapterInfo(ChaptersEntity chaptersEntity);
    
    Single<Boolean> insertBookCollection(BookCollection bookCollection);
    
    /**
     * The Optional lets an absent record be emitted as Optional.empty, since RxJava 3 streams
     * cannot carry null.
     */
    Flowable<Optional<PlayRecordEntity>> queryLastPlayRecord();
    
    /**
     * Same Optional convention, scoped to one book id.
     */
    Single<Optional<PlayRecordEntity>> queryLastPlayChapterHistory(String bookId);
    
    Flowable<BaseResponseBodyEntity<Object>> sendPushMessage(SendPushMessageEntity sendPushMessageEntity);
    
    Single<Object> insertRecentRead(PlayRecordEntity playRecordEntity);
    
    Single<Integer> deleteBookCollection(String bookId);
    
    Single<Object> insertHistoryAndRecent(PlayRecordEntity playRecordEntity);
    
    /**
     * Gives no result, so a failure can only surface as an unchecked exception.
     */
    void savePushedBook(PushedBookInfo pushedBookInfo);
    
    Single<PushedBookInfo> queryPushedBook(String bookId);
    
    /**
     * Returns RecordCount directly, with no wrapper and no Rx type, unlike the other record
     * queries.
     */
    RecordCount queryRecordCount();
    
    /**
     * Uploads a whole list at once.
     */
    Single<BaseResponseBodyEntity<Object>> uploadPlayRecords(List<PlayRecordEntity> list);
    
    public BaseResponseBodyEntity<PlayRecordResponseEntity> queryPlayRecordsSync(PlayRecordRequestEntity playRecordRequestEntity) throws IOException;
    
    /**
     * Also void; reportRecordHistory and saveRecordCount give callers no confirmation.
     */
    void reportRecordHistory(List<ReportRecordHistory> list);
    
    void saveRecordCount(RecordCount recordCount);
    
    /**
     * Blocking detail query; IOException is its declared failure path.
     */
    BaseResponseBodyEntity<BookDetailResponseEntity> queryBookDetailSync(BookDetailRequestEntity bookDetailRequestEntity) throws IOException;
}
