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
import app.repository.RepositoryFactory;
import app.remote.api.BookCloudApi;

import d.d.a.a.k2.g_2;

import f.a.d.b.d_2;
import f.a.d.b.r;
import f.a.d.f.d.a.p;
import f.a.d.f.d.e.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Answers every BookCloudApi call locally with fixed or default-constructed results. Requests are
 * ignored; nothing is sent or stored.
 */
public class MockBookRepositoryImpl extends RepositoryFactory implements BookCloudApi {

    /**
     * 获取音频的播放地址
     *
     * @return 播放地址
     */
    @Override
    public d_2<BaseResponseBodyEntity<PlayInfoResponseEntity>> queryPlayInfo(PlayInfoRequestEntity requestEntity) {
        // Only retCode and the play URL are set. The URL is the same on every call, whatever the
        // request.
        BaseResponseBodyEntity<PlayInfoResponseEntity> responseEntity = new BaseResponseBodyEntity<>();
        responseEntity.setRetCode(0);
        PlayInfoResponseEntity playInfoResponse = new PlayInfoResponseEntity();
        PlayInfoEntity playInfo = new PlayInfoEntity();
        playInfo.setPlayUrl(g_2.I(MeldeVikApp.context, "test_http_url_config.properties", "testMp3"));
        playInfoResponse.setPlayInfo(playInfo);
        responseEntity.setData(playInfoResponse);

        return new p<>(responseEntity);
    }

    /**
     * 查询书籍章节信息
     *
     * @return 章节信息
     */
    @Override
    public d_2<BaseResponseBodyEntity<BookCharacterResponseEntity>> queryBookCharacter(BookCharacterRequestEntity requestEntity) {
        // Only retCode and hasNextPage are set on the returned body.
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
        responseEntity.setData(characterResponse);

        return new p<>(responseEntity);
    }

    /**
     * 查询播放资格
     *
     * @return 播放资格
     */
    @Override
    public d_2<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> queryBookCharacterRight(BookCharacterRightRequestEntity requestEntity) {
        // Default-constructed body: retCode and data stay at whatever BaseResponseBodyEntity
        // starts with. The other empty-body methods below behave the same way.
        return new p<>(new BaseResponseBodyEntity<>());
    }

    @Override
    public r<Integer> queryBookChapterCount(String bookId) {
        // Always reports 0 chapters, whatever bookId is.
        return r.d(0);
    }

    @Override
    public BaseResponseBodyEntity<PushedBookResponseEntity> queryPushedBookSync(PushedBookRequestEntity requestEntity) {
        // The synchronous variants return the bare entity rather than wrapping it.
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public d_2<BaseResponseBodyEntity<Object>> cancelCollect(CancelCollectRequestEntity requestEntity) {
        return new p<>(new BaseResponseBodyEntity<>());
    }

    @Override
    public BaseResponseBodyEntity<Object> cancelCollectSync(CancelCollectRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public d_2<BaseResponseBodyEntity<Object>> collectBook(BookCollectRequestEntity requestBookEntity) {
        return new p<>(new BaseResponseBodyEntity<>());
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
    public d_2<BaseResponseBodyEntity<CollectionsBookResponseEntity>> queryCollectionBooks(CollectionBookRequestEntity requestEntity) {

        List<CollectionsBookResponseEntity> returnList = new ArrayList<>();
        CollectionsBookResponseEntity collect1 = new CollectionsBookResponseEntity();
        CollectionsBookResponseEntity collect2 = new CollectionsBookResponseEntity();
        returnList.add(collect1);
        returnList.add(collect2);

        BaseResponseBodyEntity collectionsBookResponseEntity = new BaseResponseBodyEntity();
        return new p<>(collectionsBookResponseEntity);
    }

    @Override
    public d_2<BaseResponseBodyEntity> syncPushToken(SyncPushTokenRequestEntity requestEntity) {
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        return new p<>(responseBodyEntity);
    }

    @Override
    public d_2<BaseResponseBodyEntity<Object>> sendPushMessage(SendPushMessageEntity messageEntity) {
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        return new p<>(responseBodyEntity);
    }

    /**
     * The record is dropped; the result is always 0.
     */
    @Override
    public r<Object> insertPlayRecord(PlayRecordEntity requestEntity) {
        return r.d(0);
    }

    /**
     * Same as insertPlayRecord: nothing is kept.
     */
    @Override
    public r<Object> savePlayRecord(PlayRecordEntity requestEntity) {
        return r.d(0);
    }

    @Override
    public r<BaseResponseBodyEntity<Object>> uploadPlayRecords(
        List<PlayRecordEntity> requestEntities) {
        BaseResponseBodyEntity<Object> responseBodyEntity = new BaseResponseBodyEntity<>();
        // The records are ignored; the reply is an empty body.
        return new f_2<>(responseBodyEntity);
    }

    @Override
    public BaseResponseBodyEntity<PlayRecordResponseEntity> uploadPlayRecordSync(
        PlayRecordRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public d_2<Long> queryChapterSize(ChaptersEntity chaptersEntity) {
        // Chapter size is always 0.
        return d_2.e(0L);
    }

    @Override
    public d_2<Optional<PlayRecordEntity>> queryLastPlayRecord() {
        // There is never a last play record.
        return d_2.e(Optional.empty());
    }

    @Override
    public r<Boolean> isBookCollected(BookCollection bookCollection) {
        // Every book reports as collected, whatever is passed in.
        return r.d(Boolean.TRUE);
    }

    /**
     * No-op: the history list is discarded.
     */
    @Override
    public void reportRecordHistory(List<ReportRecordHistory> list) {

    }

    /**
     * No-op, so queryRecordCount never sees a saved value.
     */
    @Override
    public void saveRecordCount(RecordCount recordCount) {

    }

    /**
     * Returns a new RecordCount on each call.
     */
    @Override
    public RecordCount queryRecordCount() {
        return new RecordCount();
    }

    @Override
    public BaseResponseBodyEntity<BookDetailResponseEntity> queryBookDetailSync(BookDetailRequestEntity requestEntity) {
        return new BaseResponseBodyEntity<>();
    }

    @Override
    public r<Optional<PlayRecordEntity>> queryLastPlayChapterHistory(String bookId) {
        // No chapter history exists for any book.
        return r.d(Optional.empty());
    }

    /**
     * No-op: queryPushedBook never returns what was saved here.
     */
    @Override
    public void savePushedBook(PushedBookInfo pushedBookInfo) {
    }

    @Override
    public r<PushedBookInfo> queryPushedBook(String bookId) {
        // All four constructor arguments are null, so callers must tolerate null fields.
        PushedBookInfo info = new PushedBookInfo(null, null, null, null);
        return new f_2<>(info);
    }
}
