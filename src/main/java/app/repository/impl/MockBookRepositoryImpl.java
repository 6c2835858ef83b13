/*
 * Answers each BookCloudApi call with a fixed result built in place and ignores every request
 * argument. The stream methods wrap that result in Flowable.just or Single.just, so each
 * subscriber gets exactly one item and then completion. The sync methods return a new object on
 * every call. The void methods discard what they are given, so nothing saved through one method
 * shows up in a later query.
 */
package app.repository.impl;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.ChaptersEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoEntity;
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

import app.meldevik.MeldeVikApp;
import app.platform.base.core.config.PropertyReader;
import app.repository.BaseRepository;
import app.remote.api.BookCloudApi;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class MockBookRepositoryImpl extends BaseRepository implements BookCloudApi {

    /**
     * 获取音频的播放地址
     *
     * @return 播放地址
     */
    @Override
    public Flowable<BaseResponseBodyEntity<PlayInfoResponseEntity>> queryPlayInfo(PlayInfoRequestEntity requestEntity) {
        // Only this response and the one from queryBookCharacter set a return code; every other
        // body here keeps whatever defaults BaseResponseBodyEntity has.
        BaseResponseBodyEntity<PlayInfoResponseEntity> responseEntity = new BaseResponseBodyEntity<>();
        responseEntity.setRetCode(0);
        PlayInfoResponseEntity playInfoResponse = new PlayInfoResponseEntity();
        PlayInfoEntity playInfo = new PlayInfoEntity();
        // The play URL is read from the "testMp3" key of test_http_url_config.properties through
        // the application context, so every request gets the same URL whatever the request entity
        // holds.
        playInfo.setPlayUrl(PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties", "testMp3"));
        playInfoResponse.setPlayInfo(playInfo);
        responseEntity.setData(playInfoResponse);

        return Flowable.just(responseEntity);
    }

    /**
     * 查询书籍章节信息
     *
     * @return 章节信息
     */
    @Override
    public Flowable<BaseResponseBodyEntity<BookCharacterResponseEntity>> queryBookCharacter(BookCharacterRequestEntity requestEntity) {
        BaseResponseBodyEntity<BookCharacterResponseEntity> responseEntity = new BaseResponseBodyEntity<>();
        responseEntity.setRetCode(0);
        BookCharacterResponseEntity characterResponse = new BookCharacterResponseEntity();
        characterResponse.setHasNextPage(0);
        ChaptersEntity chapters = new ChaptersEntity();
        chapters.setBookId("1");
        chapters.setChapterId("2");
        chapters.setChapterDes("3");
        List<ChaptersEntity> list = new ArrayList<>();
        list.add(chapters);
        // The attached response has hasNextPage as its only set field; no chapter data reaches the
        // caller.
        responseEntity.setData(characterResponse);

        return Flowable.just(responseEntity);
    }

    /**
     * 查询播放资格
     *
     * @return 播放资格
     */
    @Override
    public Flowable<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> queryBookCharacterRight(BookCharacterRightRequestEntity requestEntity) {
        // Emits a bare body with no data and no return code set.
        return Flowable.just(new BaseResponseBodyEntity<>());
    }

    @Override
    public Single<Integer> deleteBookCollection(String bookId) {
        // Reports 0 without touching any stored collection.
        return Single.just(0);
    }

    @Override
    public BaseResponseBodyEntity<PushedBookResponseEntity> queryPushedBookSync(PushedBookRequestEntity requestEntity) {
        // A new empty body on each call; the pushed-book request is not looked at.
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> cancelCollect(CancelCollectRequestEntity requestEntity) {
        // Emits an empty body whatever the request asks to cancel.
        return Flowable.just(new BaseResponseBodyEntity<>());
    }

    @Override
    public BaseResponseBodyEntity<Object> cancelCollectSync(CancelCollectRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> collectBook(BookCollectRequestEntity requestBookEntity) {
        // Emits an empty body; nothing is recorded as collected.
        return Flowable.just(new BaseResponseBodyEntity<>());
    }

    @Override
    public BaseResponseBodyEntity<Object> collectBookSync(BookCollectRequestEntity requestBookEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public BaseResponseBodyEntity<CollectionsBookResponseEntity> queryCollectionBooksSync(CollectionBookRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public Flowable<BaseResponseBodyEntity<CollectionsBookResponseEntity>> queryCollectionBooks(CollectionBookRequestEntity requestEntity) {

        List<CollectionsBookResponseEntity> returnList = new ArrayList<>();
        CollectionsBookResponseEntity collect1 = new CollectionsBookResponseEntity();
        CollectionsBookResponseEntity collect2 = new CollectionsBookResponseEntity();
        returnList.add(collect1);
        returnList.add(collect2);

        // The emitted body is raw and carries neither data nor a return code.
        BaseResponseBodyEntity collectionsResponse = new BaseResponseBodyEntity();
        return Flowable.just(collectionsResponse);
    }

    @Override
    public Flowable<BaseResponseBodyEntity> syncPushToken(SyncPushTokenRequestEntity requestEntity) {
        // One empty body, whatever token the request carries.
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        return Flowable.just(responseBodyEntity);
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> sendPushMessage(SendPushMessageEntity messageEntity) {
        // Emits an empty body; no message is sent.
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        return Flowable.just(responseBodyEntity);
    }

    @Override
    public Single<Object> insertRecentRead(PlayRecordEntity requestEntity) {
        // Completes with 0 and stores nothing.
        return Single.just(0);
    }

    /**
     * Same as insertRecentRead: nothing is kept.
     */
    @Override
    public Single<Object> insertHistoryAndRecent(PlayRecordEntity requestEntity) {
        return Single.just(0);
    }

    @Override
    public Single<BaseResponseBodyEntity<Object>> uploadPlayRecords(
        List<PlayRecordEntity> requestEntities) {
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        // One empty body is emitted whatever the list holds, including when it is empty.
        return Single.just(responseBodyEntity);
    }

    @Override
    public BaseResponseBodyEntity<PlayRecordResponseEntity> queryPlayRecordsSync(
        PlayRecordRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public Flowable<Long> insertChapterInfo(ChaptersEntity chaptersEntity) {
        // Emits 0L once; the chapter is not stored.
        return Flowable.just(0L);
    }

    @Override
    public Flowable<Optional<PlayRecordEntity>> queryLastPlayRecord() {
        // Always empty, so callers take their no-previous-record path.
        return Flowable.just(Optional.empty());
    }

    @Override
    public Single<Boolean> insertBookCollection(BookCollection bookCollection) {
        // Reports TRUE even though nothing is stored.
        return Single.just(Boolean.TRUE);
    }

    /**
     * The list is discarded; nothing is reported anywhere.
     */
    @Override
    public void reportRecordHistory(List<ReportRecordHistory> list) {

    }

    /**
     * The count is discarded, so queryRecordCount cannot return it later.
     */
    @Override
    public void saveRecordCount(RecordCount recordCount) {

    }

    @Override
    public RecordCount queryRecordCount() {
        // A fresh RecordCount on every call, holding only what its constructor sets and unrelated
        // to any value passed to saveRecordCount.
        return new RecordCount();
    }

    @Override
    public BaseResponseBodyEntity<BookDetailResponseEntity> queryBookDetailSync(BookDetailRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public Single<Optional<PlayRecordEntity>> queryLastPlayChapterHistory(String bookId) {
        // Always empty, whatever bookId is passed.
        return Single.just(Optional.empty());
    }

    /**
     * The info is dropped, so queryPushedBook never sees it.
     */
    @Override
    public void savePushedBook(PushedBookInfo pushedBookInfo) {
    }

    @Override
    public Single<PushedBookInfo> queryPushedBook(String bookId) {
        // All four constructor arguments are null, so the fields a caller reads hold whatever
        // PushedBookInfo makes of null.
        PushedBookInfo info = new PushedBookInfo(null, null, null, null);
        return Single.just(info);
    }
}
