/*
 * Serves book, collection, play-record and push data from remote endpoints and from the local
 * MeldeVikDatabase. Each remote request wraps its payload in a BaseRequestBodyEntity with app,
 * device and user info, and builds its URL from a GrsUrlProvider service key, port and path. The
 * reactive variants start from userInfoSource.observeUserInfo() and flatMap each emitted user to a
 * request built by a helper function that holds this repository. Local writes turn a
 * PlayRecordEntity into a PlayHistory through toPlayHistory and run DAO calls, some of them inside
 * Single actions.
 */
package app.repository.action;

import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;
import app.remote.api.BookCloudApi;
import app.repository.BaseRepository;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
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
import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;
import com.huawei.meldevik.corerepository.entity.records.ReportPlayRecordRequestEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;
import com.huawei.meldevik.libdatabase.chapter.ChapterDBInfo;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistory;
import com.huawei.meldevik.libdatabase.playhistory.RecordCount;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;
import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Book, collection, play-record and push-token access. The methods ending in Sync block the
 * caller, throw IOException on network failure, and return only the body of the call response.
 * Local data goes through MeldeVikDatabase.
 */
public class BookListRepositoryImpl extends BaseRepository implements BookCloudApi {
    /**
     * Within this class it is only null-checked, in sendPushMessage. Requests go through the
     * static accessors of ServiceProvider.
     */
    public final ServiceProvider apiService;

    public BookListRepositoryImpl(ServiceProvider serviceProvider) {
        this.apiService = serviceProvider;
    }

    @Override
    public BaseResponseBodyEntity<Object> cancelCollectSync(CancelCollectRequestEntity cancelCollectRequestEntity) throws IOException {
        Logger.log(2, "BookListRepositoryImpl", "cancel collection to server");
        // User info is read once, synchronously, when the method is called, and that same entity
        // goes into the request body.
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(cancelCollectRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        // The behavior key with port :443 selects the host, and the path selects the endpoint.
        // Most calls below use the same key and port and differ only in the path.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/collect/cancelCollection");
        // The cast is to the raw BaseResponseBodyEntity type, so the body can be returned as the
        // declared generic type.
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().cancelCollect(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public BaseResponseBodyEntity<CollectionsBookResponseEntity> queryCollectionBooksSync(CollectionBookRequestEntity collectionBookRequestEntity) throws IOException {
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        // Unlike cancelCollectSync, this copies the access token into the payload, so the server
        // gets it both there and inside the user info.
        collectionBookRequestEntity.setAccessToken(userInfoEntity.getAccessToken());
        baseRequestBodyEntity.setData(collectionBookRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/collect/getCollections");
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().getCollections(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public Single<Object> insertRecentRead(PlayRecordEntity playRecordEntity) {
        Logger.log(2, "BookListRepositoryImpl", "updateRecent");
        // Writes only the recent-read entry. insertHistoryAndRecent writes the history entry as well.
        return Single.create(new InsertRecentReadAction(BookRecentRead.wrapPlayHistory(toPlayHistory(playRecordEntity))));
    }

    @Override
    public void savePushedBook(PushedBookInfo pushedBookInfo) {
        // The row goes straight to the DAO's update method on the calling thread.
        Logger.log(2, "BookListRepositoryImpl", "updateReadCompleteStatus");
        MeldeVikDatabase.getInstance().getPushedBookInfoDao().updatePushedBookInfo(pushedBookInfo);
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> collectBook(BookCollectRequestEntity bookCollectRequestEntity) {
        Logger.log(2, "BookListRepositoryImpl", "likeBook");
        // Subscribes on an IO thread. Each user info that is emitted maps through
        // AddCollectionFunction to a request, and flatMap merges the results, so a later emission
        // triggers another request.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new AddCollectionFunction(this, bookCollectRequestEntity));
    }

    @Override
    public Flowable<Optional<PlayRecordEntity>> queryLastPlayRecord() {
        // The default PlayHistory below is built right away, even when the DAO stream has rows and
        // the default is never used.
        Flowable recentHistory = MeldeVikDatabase.getInstance().getPlayHistoryDao().queryRecentHistory();
        PlayHistory playHistory = new PlayHistory();
        Objects.requireNonNull(recentHistory);
        // Falls back to an empty history when nothing was played yet
        Flowable defaultHistory = Flowable.just(playHistory);
        // Both a real row and the empty default pass through PlayHistoryToRecordFunction, which
        // produces the Optional that is emitted.
        return recentHistory.switchIfEmpty(defaultHistory).map(new PlayHistoryToRecordFunction(this));
    }

    @Override
    public Flowable<BaseResponseBodyEntity<BookCharacterResponseEntity>> queryBookCharacter(BookCharacterRequestEntity bookCharacterRequestEntity) {
        // Same pattern as collectBook, with BookChaptersFunction building the chapter request for
        // each emitted user.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new BookChaptersFunction(this, bookCharacterRequestEntity));
    }

    @Override
    public BaseResponseBodyEntity<PlayRecordResponseEntity> queryPlayRecordsSync(PlayRecordRequestEntity playRecordRequestEntity) throws IOException {
        Logger.log(2, "BookListRepositoryImpl", "get play record from server");
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        // As in queryCollectionBooksSync, the token goes into the payload as well as into the user
        // info.
        playRecordRequestEntity.setAccessToken(userInfoEntity.getAccessToken());
        baseRequestBodyEntity.setData(playRecordRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/record/getPlayRecords");
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().getPlayRecord(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public Flowable<Long> insertChapterInfo(ChaptersEntity chaptersEntity) {
        // Inserts a chapter row built from five fields of chaptersEntity. The insert runs now,
        // while the argument to Flowable.just is evaluated, not when the result is consumed.
        Logger.log(2, "BookListRepositoryImpl", "insertChapterInfo");
        ChapterDBInfo chapterDBInfo = new ChapterDBInfo();
        chapterDBInfo.setBookId(chaptersEntity.getBookId());
        chapterDBInfo.setChapterName(chaptersEntity.getChapterName());
        chapterDBInfo.setChapterId(chaptersEntity.getChapterId());
        chapterDBInfo.setChapterIndex(chaptersEntity.getChapterIndex());
        chapterDBInfo.setChapterPayType(chaptersEntity.getChapterPayType());
        // Emits the Long returned by the DAO insert.
        return Flowable.just(MeldeVikDatabase.getInstance().getChapterInfoDao().insertChapterInfo(chapterDBInfo));
    }

    @Override
    public void reportRecordHistory(List<ReportRecordHistory> list) {
        // The whole list goes to a single DAO insert call on the calling thread.
        MeldeVikDatabase.getInstance().getReportRecordDao().insert(list);
    }

    @Override
    public void saveRecordCount(RecordCount recordCount) {
        // Stores the count through insertOrUpdate. queryRecordCount reads it back through
        // getLastRecordDate.
        MeldeVikDatabase.getInstance().getReportRecordDao().insertOrUpdate(recordCount);
    }

    @Override
    public RecordCount queryRecordCount() {
        return MeldeVikDatabase.getInstance().getReportRecordDao().getLastRecordDate();
    }

    @Override
    public Single<BaseResponseBodyEntity<Object>> uploadPlayRecords(List<PlayRecordEntity> list) {
        // This token comes from RepositoryFactory.getTokenService(false), not from the user info fetched
        // below, so the two can come from different sources.
        String accessToken = RepositoryFactory.getTokenService(false).getAccessToken();
        ReportPlayRecordRequestEntity reportPlayRecordRequestEntity = new ReportPlayRecordRequestEntity();
        reportPlayRecordRequestEntity.setAccessToken(accessToken);
        reportPlayRecordRequestEntity.setRecords(list);
        // Unlike the observeUserInfo chains, user info is read synchronously here, when the Single
        // is created.
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(reportPlayRecordRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/record/addPlayRecord");
        // Only the call object is created here. It is wrapped to emit its first item as a Single
        // before being returned.
        Flowable addPlayRecordResult = ServiceProvider.getBookService().reportPlayRecord(url, baseRequestBodyEntity);
        Objects.requireNonNull(addPlayRecordResult);
        // If the call stream completes without emitting, firstOrError signals
        // NoSuchElementException.
        return addPlayRecordResult.firstOrError();
    }

    @Override
    public Single<Boolean> insertBookCollection(BookCollection bookCollection) {
        // The single item is put in a list because InsertBookCollectionAction is built from a
        // list.
        ArrayList bookCollections = new ArrayList();
        bookCollections.add(bookCollection);
        return Single.create(new InsertBookCollectionAction(bookCollections));
    }

    @Override
    public Single<Integer> deleteBookCollection(String bookId) {
        BookCollection bookCollection = new BookCollection();
        bookCollection.setBookId(bookId);
        // Only bookId is set on this entity. The map step, and with it the delete, runs only when
        // the Single is subscribed, and it uses the shared DeleteBookCollectionFunction.instance.
        return Single.just(bookCollection).map(DeleteBookCollectionFunction.instance);
    }

    @Override
    public Single<Object> insertHistoryAndRecent(PlayRecordEntity playRecordEntity) {
        Logger.log(2, "BookListRepositoryImpl", "insertHistoryAndRecent");
        // One PlayHistory object serves both writes. It is stored as is and also wrapped as the
        // recent-read entry, so both records carry the same field values.
        PlayHistory playHistory = toPlayHistory(playRecordEntity);
        return Single.create(new InsertHistoryAndRecentAction(playHistory, BookRecentRead.wrapPlayHistory(playHistory)));
    }

    public final PlayHistory toPlayHistory(PlayRecordEntity playRecordEntity) {
        // Copies sixteen fields, several under new names: contentId becomes bookId, spContentId
        // becomes spBookId, progress becomes playProgress, chapterId becomes characterId,
        // contentName becomes bookName, playTime becomes playedDuration, resourceDuration becomes
        // totalDuration and coverUrl becomes urlCover. Any field not set here keeps the default of
        // PlayHistory.
        PlayHistory playHistory = new PlayHistory();
        playHistory.setPlayedDuration(playRecordEntity.getPlayTime());
        playHistory.setBookId(playRecordEntity.getContentId());
        playHistory.setSpId(playRecordEntity.getSpId());
        playHistory.setSpBookId(playRecordEntity.getSpContentId());
        playHistory.setPlayProgress(playRecordEntity.getProgress());
        playHistory.setCharacterId(playRecordEntity.getChapterId());
        playHistory.setBookName(playRecordEntity.getContentName());
        playHistory.setChapterName(playRecordEntity.getChapterName());
        playHistory.setCreateTime(playRecordEntity.getCreateTime());
        playHistory.setChapterIndex(playRecordEntity.getChapterIndex());
        playHistory.setIndexFlag(playRecordEntity.getIndexFlag());
        playHistory.setChapterCount(playRecordEntity.getChapterCount());
        playHistory.setPlayId(playRecordEntity.getPlayId());
        playHistory.setPlayUrl(playRecordEntity.getPlayUrl());
        playHistory.setTotalDuration(playRecordEntity.getResourceDuration());
        playHistory.setUrlCover(playRecordEntity.getCoverUrl());
        return playHistory;
    }

    @Override
    public BaseResponseBodyEntity<PushedBookResponseEntity> queryPushedBookSync(PushedBookRequestEntity pushedBookRequestEntity) throws IOException {
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        // Unlike the collection and play-record queries, this does not copy the access token into
        // the payload.
        baseRequestBodyEntity.setData(pushedBookRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/content/getReceiveContentList");
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().getPushedBooks(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public BaseResponseBodyEntity<Object> collectBookSync(BookCollectRequestEntity bookCollectRequestEntity) throws IOException {
        Logger.log(2, "BookListRepositoryImpl", "add collection to server");
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(bookCollectRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        String url = GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/collect/addCollection");
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().addCollect(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public Flowable<BaseResponseBodyEntity> syncPushToken(SyncPushTokenRequestEntity syncPushTokenRequestEntity) {
        Logger.log(2, "BookListRepositoryImpl", "requestSyncPushToken");
        // Each emitted user info becomes a push-token sync request through SyncPushTokenFunction,
        // subscribed on an IO thread.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new SyncPushTokenFunction(this, syncPushTokenRequestEntity));
    }

    @Override
    public Flowable<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> queryBookCharacterRight(BookCharacterRightRequestEntity bookCharacterRightRequestEntity) {
        Logger.log(2, "BookListRepositoryImpl", "requestBookRight");
        // There is no subscribeOn(Schedulers.io()) step here, unlike the other observeUserInfo chains in this
        // class.
        return this.userInfoSource.observeUserInfo().flatMap(new BookRightFunction(this, bookCharacterRightRequestEntity));
    }

    @Override
    public Single<PushedBookInfo> queryPushedBook(String bookId) {
        // Returned as the DAO gives it, with no scheduler applied here.
        return MeldeVikDatabase.getInstance().getPushedBookInfoDao().queryPushedBookInfoByBookId(bookId);
    }

    @Override
    public BaseResponseBodyEntity<BookDetailResponseEntity> queryBookDetailSync(BookDetailRequestEntity bookDetailRequestEntity) throws IOException {
        UserInfoEntity userInfoEntity = this.userInfoSource.getUserInfo();
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(bookDetailRequestEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
        baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(userInfoEntity);
        // This is the only call in the class that uses the content service key and the
        // readcontentserverservice path instead of behavior.
        String url = GrsUrlProvider.getInstance().getUrlWithParams("content", ":443", "/readcontentserverservice/v1/content/getBookDetail");
        return (BaseResponseBodyEntity) ServiceProvider.getBookService().getBookDetail(url, baseRequestBodyEntity).execute().body();
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> cancelCollect(CancelCollectRequestEntity cancelCollectRequestEntity) {
        Logger.log(2, "BookListRepositoryImpl", "cancelLikeBook");
        // Same pattern as collectBook, with CancelCollectFunction building the cancel request for
        // each emitted user.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new CancelCollectFunction(this, cancelCollectRequestEntity));
    }

    @Override
    public Flowable<BaseResponseBodyEntity<CollectionsBookResponseEntity>> queryCollectionBooks(CollectionBookRequestEntity collectionBookRequestEntity) {
        // Same pattern, with CollectionsFunction building the collection query for each emitted
        // user.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new CollectionsFunction(this, collectionBookRequestEntity));
    }

    @Override
    public Single<Optional<PlayRecordEntity>> queryLastPlayChapterHistory(String bookId) {
        // Each row found is mapped to an Optional record by the same function queryLastPlayRecord
        // uses. Unlike that method, there is no empty-history fallback here.
        return MeldeVikDatabase.getInstance().getPlayHistoryDao().queryLastPlayChapterHistory(bookId).map(new PlayHistoryToRecordFunction(this));
    }

    @Override
    public Flowable<BaseResponseBodyEntity<Object>> sendPushMessage(SendPushMessageEntity sendPushMessageEntity) {
        Logger.log(3, "BookListRepositoryImpl", "reportReadCompleteMessage()");
        // This changes the caller's entity. The user id is always overwritten, while senderName is
        // set only when a nickname exists and otherwise keeps whatever the caller put there.
        sendPushMessageEntity.setUserId(this.userInfoSource.getUserIdValue());
        this.userInfoSource.findNickname().ifPresent(senderName -> sendPushMessageEntity.setSenderName(senderName));
        // The body is built as soon as the method is called, not on subscription, with user info
        // read synchronously.
        BaseRequestBodyEntity baseRequestBodyEntity = new BaseRequestBodyEntity();
        baseRequestBodyEntity.setData(sendPushMessageEntity);
        baseRequestBodyEntity.setAppInfo(this.appInfoRepository.getAppInfo());
                baseRequestBodyEntity.setDeviceInfo(this.deviceInfoRepository.getDeviceInfo());
        baseRequestBodyEntity.setUserInfo(this.userInfoSource.getUserInfo());
        Objects.requireNonNull(this.apiService);
        // Its return value is discarded; the static bookService field is read in the next
        // statement.
        ServiceProvider.getBookService();
        return ServiceProvider.bookService.sendPushMessage(GrsUrlProvider.getInstance().getUrlWithParams("behavior", ":443", "/readuserbehaviorservice/v1/message/sendPushMessage"), baseRequestBodyEntity);
    }

    @Override
    public Flowable<BaseResponseBodyEntity<PlayInfoResponseEntity>> queryPlayInfo(PlayInfoRequestEntity playInfoRequestEntity) {
        // Same pattern, with PlayInfoFunction building the play-info request for each emitted user
        // on an IO thread.
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new PlayInfoFunction(this, playInfoRequestEntity));
    }
}
