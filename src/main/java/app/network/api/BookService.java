package app.network.api;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoRequestEntity;
import com.huawei.meldevik.corerepository.entity.PlayInfoResponseEntity;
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
import com.huawei.meldevik.corerepository.entity.records.ReportPlayRecordRequestEntity;

import m.i0.o;
import m.i0.y;

/**
 * Every call sends a BaseRequestBodyEntity to a caller-supplied address and returns a
 * BaseResponseBodyEntity, the envelope whose retCode BaseRequestSubscriber checks.
 */
public interface BookService {
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<BookCharacterResponseEntity>> getBookCharacter(@y String url,
                                                                                       @m.i0.a BaseRequestBodyEntity<BookCharacterRequestEntity> body);
    /**
     * Object as the data type means the payload is not mapped to a class, so only retCode and
     * retMsg are of use.
     */
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<Object>> reportPlayRecord(@y String url,
                                                                            @m.i0.a BaseRequestBodyEntity<ReportPlayRecordRequestEntity> body);
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> getBookCharacterRight(@y String url,
                                                                                                 @m.i0.a BaseRequestBodyEntity<BookCharacterRightRequestEntity> body);
    /**
     * getCollectionsRx and getCollections share request and response types and differ only in the
     * returned wrapper. The same holds for addCollectRx/addCollect and
     * cancelCollectRx/cancelCollect, so a change to one should be matched in its twin.
     */
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<CollectionsBookResponseEntity>> getCollectionsRx(@y String url,
                                                                                         @m.i0.a BaseRequestBodyEntity<CollectionBookRequestEntity> body);
    /**
     * Takes the same request entity as PushService.sendPush, but its data is typed as Object
     * rather than left raw.
     */
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<Object>> sendPushMessage(@y String url,
                                                                            @m.i0.a BaseRequestBodyEntity<SendPushMessageEntity> body);
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<Object>> addCollectRx(@y String url,
                                                                          @m.i0.a BaseRequestBodyEntity<BookCollectRequestEntity> body);

    @o
    m.d_2<BaseResponseBodyEntity<PushedBookResponseEntity>> getPushedBooks(@y String url,
                                                                         @m.i0.a BaseRequestBodyEntity<PushedBookRequestEntity> body);

    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<PlayInfoResponseEntity>> getPlayInfoRx(@y String serverUrl,
                                                                                           @m.i0.a BaseRequestBodyEntity<PlayInfoRequestEntity> body);

    @o
    m.d_2<BaseResponseBodyEntity<Object>> cancelCollect(@y String serverUrl,
                                                                 @m.i0.a BaseRequestBodyEntity<CancelCollectRequestEntity> body);

    @o
    m.d_2<BaseResponseBodyEntity<BookDetailResponseEntity>> getBookDetail(@y String serverUrl,
                                                                         @m.i0.a BaseRequestBodyEntity<BookDetailRequestEntity> body);

    @o
    m.d_2<BaseResponseBodyEntity<PlayRecordResponseEntity>> getPlayRecord(@y String serverUrl,
                                                                         @m.i0.a BaseRequestBodyEntity<PlayRecordRequestEntity> body);
    @o
    m.d_2<BaseResponseBodyEntity<CollectionsBookResponseEntity>> getCollections(@y String serverUrl,
                                                                               @m.i0.a BaseRequestBodyEntity<CollectionBookRequestEntity> body);
    @o
    m.d_2<BaseResponseBodyEntity<Object>> addCollect(@y String serverUrl,
                                                              @m.i0.a BaseRequestBodyEntity<BookCollectRequestEntity> body);
    /**
     * Raw BaseResponseBodyEntity, so its data has no declared type at compile time.
     */
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity> syncPushToken(@y String serverUrl,
                                                              @m.i0.a BaseRequestBodyEntity<SyncPushTokenRequestEntity> body);

    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<Object>> cancelCollectRx(@y String serverUrl,
                                                      @m.i0.a BaseRequestBodyEntity<CancelCollectRequestEntity> body);
}
