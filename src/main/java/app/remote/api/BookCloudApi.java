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

import f.a.d.b.d_2;
import f.a.d.b.r;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

/**
 * Several operations come in two forms: a wrapped form and a ...Sync form that blocks the calling
 * thread and throws IOException.
 */
public interface BookCloudApi {
    d_2<BaseResponseBodyEntity<Object>> cancelCollect(CancelCollectRequestEntity cancelCollectRequestEntity);
    
    /**
     * Blocking counterpart of cancelCollect; failures arrive as IOException.
     */
    public BaseResponseBodyEntity<Object> cancelCollectSync(CancelCollectRequestEntity cancelCollectRequestEntity) throws IOException;
    
    d_2<BaseResponseBodyEntity<Object>> collectBook(BookCollectRequestEntity bookCollectRequestEntity);
    
    /**
     * Blocking counterpart of collectBook; failures arrive as IOException.
     */
    public BaseResponseBodyEntity<Object> collectBookSync(BookCollectRequestEntity bookCollectRequestEntity) throws IOException;
    
    /**
     * The raw BaseResponseBodyEntity type leaves the body unchecked by the compiler.
     */
    d_2<BaseResponseBodyEntity> syncPushToken(SyncPushTokenRequestEntity requestEntity);
    
    d_2<BaseResponseBodyEntity<BookCharacterResponseEntity>> queryBookCharacter(BookCharacterRequestEntity bookCharacterRequestEntity);
    
    d_2<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> queryBookCharacterRight(BookCharacterRightRequestEntity bookCharacterRequestEntity);
    
    d_2<BaseResponseBodyEntity<CollectionsBookResponseEntity>> queryCollectionBooks(CollectionBookRequestEntity collectionBookRequestEntity);
    
    d_2<BaseResponseBodyEntity<PlayInfoResponseEntity>> queryPlayInfo(PlayInfoRequestEntity playInfoRequestEntity);
    
    /**
     * Pushed books are queried only in blocking form here; queryPushedBook takes a string key and
     * returns PushedBookInfo instead.
     */
    BaseResponseBodyEntity<PushedBookResponseEntity> queryPushedBookSync(PushedBookRequestEntity pushedBookRequestEntity) throws IOException;
    
    /**
     * Blocking counterpart of queryCollectionBooks.
     */
    public BaseResponseBodyEntity<CollectionsBookResponseEntity> queryCollectionBooksSync(CollectionBookRequestEntity collectionBookRequestEntity) throws IOException;
    
    d_2<Long> queryChapterSize(ChaptersEntity chaptersEntity);
    
    r<Boolean> isBookCollected(BookCollection bookCollection);
    
    /**
     * An empty Optional means there is no play record to return.
     */
    d_2<Optional<PlayRecordEntity>> queryLastPlayRecord();
    
    r<Optional<PlayRecordEntity>> queryLastPlayChapterHistory(String str);
    
    d_2<BaseResponseBodyEntity<Object>> sendPushMessage(SendPushMessageEntity sendPushMessageEntity);
    
    r<Object> insertPlayRecord(PlayRecordEntity playRecordEntity);
    
    r<Integer> queryBookChapterCount(String str);
    
    r<Object> savePlayRecord(PlayRecordEntity playRecordEntity);
    
    /**
     * Returns void, so callers get no completion signal; only unchecked exceptions can report
     * failure.
     */
    void savePushedBook(PushedBookInfo pushedBookInfo);
    
    r<PushedBookInfo> queryPushedBook(String str);
    
    RecordCount queryRecordCount();
    
    /**
     * Uploads a whole list at once; uploadPlayRecordSync below takes one prepared request entity
     * and blocks.
     */
    r<BaseResponseBodyEntity<Object>> uploadPlayRecords(List<PlayRecordEntity> list);
    
    public BaseResponseBodyEntity<PlayRecordResponseEntity> uploadPlayRecordSync(PlayRecordRequestEntity playRecordRequestEntity) throws IOException;
    
    /**
     * Returns void, like saveRecordCount, so callers get no result back.
     */
    void reportRecordHistory(List<ReportRecordHistory> list);
    
    void saveRecordCount(RecordCount recordCount);
    
    BaseResponseBodyEntity<BookDetailResponseEntity> queryBookDetailSync(BookDetailRequestEntity bookDetailRequestEntity) throws IOException;
}
