/*
 * Declares the Retrofit calls for book, collection, play-record, play-info and push endpoints.
 * Each is a POST whose target is the full or relative URL given as the first argument through
 * @Url, so no path is fixed here. Every request wraps its payload in BaseRequestBodyEntity, and
 * every reply is read as BaseResponseBodyEntity, whose retCode and retMsg BaseRequestSubscriber
 * checks when a Flowable form is subscribed with it. Flowable methods start the HTTP call on
 * subscription and need an RxJava 3 call adapter on the Retrofit instance. Call methods do nothing
 * until execute or enqueue, and each Call runs at most once. ServiceProvider.getBookService builds
 * the shared instance from the play client.
 */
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

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BookService {
    /**
     * The reply's data is typed, so a BaseRequestSubscriber's onSuccess receives a
     * BookCharacterResponseEntity directly.
     */
    @POST
    Flowable<BaseResponseBodyEntity<BookCharacterResponseEntity>> getBookCharacter(@Url String url,
                                                                                       @Body BaseRequestBodyEntity<BookCharacterRequestEntity> body);
    /**
     * Data is typed Object, so Gson fills it with generic maps, lists or primitives, and only
     * retCode and retMsg carry typed information.
     */
    @POST
    Flowable<BaseResponseBodyEntity<Object>> reportPlayRecord(@Url String url,
                                                                            @Body BaseRequestBodyEntity<ReportPlayRecordRequestEntity> body);
    @POST
    Flowable<BaseResponseBodyEntity<BookCharacterRightResponseEntity>> getBookCharacterRight(@Url String url,
                                                                                                 @Body BaseRequestBodyEntity<BookCharacterRightRequestEntity> body);
    /**
     * Rx twin of getCollections: it has the same request and response types, but the call starts
     * when the Flowable is subscribed, not on execute or enqueue.
     */
    @POST
    Flowable<BaseResponseBodyEntity<CollectionsBookResponseEntity>> getCollectionsRx(@Url String url,
                                                                                         @Body BaseRequestBodyEntity<CollectionBookRequestEntity> body);
    /**
     * Posts the same SendPushMessageEntity body as PushService.sendPush, but types the reply's
     * data as Object rather than leaving the envelope raw.
     */
    @POST
    Flowable<BaseResponseBodyEntity<Object>> sendPushMessage(@Url String url,
                                                                            @Body BaseRequestBodyEntity<SendPushMessageEntity> body);
    /**
     * Rx twin of addCollect; both post a BookCollectRequestEntity and get back an untyped data
     * field.
     */
    @POST
    Flowable<BaseResponseBodyEntity<Object>> addCollectRx(@Url String url,
                                                                          @Body BaseRequestBodyEntity<BookCollectRequestEntity> body);

    /**
     * Returns a Call, so the caller picks blocking execute, which Android forbids on the main
     * thread, or asynchronous enqueue with a callback.
     */
    @POST
    Call<BaseResponseBodyEntity<PushedBookResponseEntity>> getPushedBooks(@Url String url,
                                                                         @Body BaseRequestBodyEntity<PushedBookRequestEntity> body);

    @POST
    Flowable<BaseResponseBodyEntity<PlayInfoResponseEntity>> getPlayInfoRx(@Url String serverUrl,
                                                                                           @Body BaseRequestBodyEntity<PlayInfoRequestEntity> body);

    @POST
    Call<BaseResponseBodyEntity<Object>> cancelCollect(@Url String serverUrl,
                                                                 @Body BaseRequestBodyEntity<CancelCollectRequestEntity> body);

    /**
     * Call form with typed BookDetailResponseEntity data; a non-2xx status still yields a Response
     * whose body() is null.
     */
    @POST
    Call<BaseResponseBodyEntity<BookDetailResponseEntity>> getBookDetail(@Url String serverUrl,
                                                                         @Body BaseRequestBodyEntity<BookDetailRequestEntity> body);

    @POST
    Call<BaseResponseBodyEntity<PlayRecordResponseEntity>> getPlayRecord(@Url String serverUrl,
                                                                         @Body BaseRequestBodyEntity<PlayRecordRequestEntity> body);
    @POST
    Call<BaseResponseBodyEntity<CollectionsBookResponseEntity>> getCollections(@Url String serverUrl,
                                                                               @Body BaseRequestBodyEntity<CollectionBookRequestEntity> body);
    @POST
    Call<BaseResponseBodyEntity<Object>> addCollect(@Url String serverUrl,
                                                              @Body BaseRequestBodyEntity<BookCollectRequestEntity> body);
    /**
     * The raw BaseResponseBodyEntity type leaves data untyped, so Gson parses it as generic JSON
     * structures, and reading it needs unchecked casts.
     */
    @POST
    Flowable<BaseResponseBodyEntity> syncPushToken(@Url String serverUrl,
                                                              @Body BaseRequestBodyEntity<SyncPushTokenRequestEntity> body);

    /**
     * Rx twin of cancelCollect; both share CancelCollectRequestEntity.
     */
    @POST
    Flowable<BaseResponseBodyEntity<Object>> cancelCollectRx(@Url String serverUrl,
                                                      @Body BaseRequestBodyEntity<CancelCollectRequestEntity> body);
}
