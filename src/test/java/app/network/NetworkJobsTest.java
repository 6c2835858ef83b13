package app.network;

import static org.junit.Assert.assertEquals;

import app.reading.core.play.record.RecordToEntityMapper;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.util.AppPreferences;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.BookCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;
import com.support.data.repository.factory.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import host.WatchHost;
import server.LocalServer;

/**
 * The repository jobs through ConfigUtils.getBookCloudApi(false), as the app calls them, against the
 * local server; each starts with no stored access token, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private LocalServer server;

    private BookCloudApi api;

    private TokenService tokens;

    @Before
    public void startServer() throws IOException {
        server = new LocalServer();
        server.start();
        WatchHost.install(RuntimeEnvironment.getApplication());
        api = ConfigUtils.getBookCloudApi(false);
        tokens = ConfigUtils.getTokenService(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The shelf collects a book (CollectBookFunction), the collection screen lists them (CollectionLoader). */
    @Test
    public void collectedBookIsListed() throws IOException {
        CollectionsBookResponseEntity.Favorite favorite = new CollectionsBookResponseEntity.Favorite();
        favorite.setCategory("2");
        favorite.setContentId("B1002");
        favorite.setContentName("The Tortoise and the Hare");
        favorite.setSpContentId("SPB1002");
        favorite.setSpId("sp01");
        BookCollectRequestEntity collect = new BookCollectRequestEntity();
        collect.setFavorites(List.of(favorite));
        collect.setAccessToken(tokens.getAccessToken());
        assertEquals(0, api.collectBookSync(collect).getRetCode());

        BaseResponseBodyEntity<CollectionsBookResponseEntity> listed = api.queryCollectionBooksSync(collectionsRequest());
        assertEquals(0, listed.getRetCode());
        assertEquals(1, listed.getData().getFavorites().size());
        assertEquals("B1002", listed.getData().getFavorites().get(0).getContentId());
    }

    /** The record worker uploads a played chapter, the recent-reads screen lists the records (RecentLoadFunction). */
    @Test
    public void addedPlayRecordIsListed() throws IOException {
        ReportRecordHistory played = new ReportRecordHistory();
        played.contentId = "B1001";
        played.spId = "sp01";
        played.spContentId = "SPB1001";
        played.chapterId = "B1001-02";
        played.playTime = 95;
        played.createTime = System.currentTimeMillis();
        PlayRecordEntity record = (PlayRecordEntity) RecordToEntityMapper.INSTANCE.apply(played);
        assertEquals(0, api.uploadPlayRecords(List.of(record)).blockingGet().getRetCode());

        PlayRecordRequestEntity request = new PlayRecordRequestEntity();
        request.setCategory("2");
        request.setLastVersion("0");
        List<PlayRecordEntity> records = api.uploadPlayRecordSync(request).getData().getPlayRecordEntityList();
        assertEquals(1, records.size());
        assertEquals("B1001", records.get(0).getContentId());
        assertEquals("B1001-02", records.get(0).getChapterId());
        assertEquals(95, records.get(0).getPlayTime());
    }

    /**
     * A stored token the server did not issue gets 301101; TokenInterceptor has TokenRepositoryImpl
     * fetch a new one, which is stored, and the retried call succeeds (here the player's Rx query).
     */
    @Test
    public void staleTokenIsRenewedAndTheCallRetried() {
        AppPreferences.getInstance().editor.putString("access_token", "stale-token").commit();
        CollectionBookRequestEntity request = collectionsRequest();
        request.setAccessToken(tokens.getAccessToken());

        BaseResponseBodyEntity<CollectionsBookResponseEntity> reply = api.queryCollectionBooks(request).blockingFirst();
        assertEquals(0, reply.getRetCode());
        assertEquals(Set.of(tokens.getAccessToken()), server.state().issuedTokens());
    }

    private static CollectionBookRequestEntity collectionsRequest() {
        CollectionBookRequestEntity request = new CollectionBookRequestEntity();
        request.setCategory("2");
        request.setLastVersion("0");
        return request;
    }
}
