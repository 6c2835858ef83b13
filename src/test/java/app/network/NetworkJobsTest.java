package app.network;

import static org.junit.Assert.assertEquals;

import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.util.AppPreferences;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.support.data.repository.factory.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
