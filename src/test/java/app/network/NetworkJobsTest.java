package app.network;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;

import app.network.interceptor.RetrofitClientHolder;
import app.network.interceptor.RetrofitFactory;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.util.AppPreferences;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.support.data.repository.factory.RepositoryFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Set;

import host.WatchHost;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import server.LocalServer;

/**
 * The repository jobs through RepositoryFactory.getBookCloudApi(false), as the app calls them, against the
 * local server; each starts with no stored access token, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    private BookCloudApi api;

    private TokenService tokens;

    @Before
    public void startServer() throws IOException {
        server = new LocalServer();
        server.start();
        WatchHost.install(RuntimeEnvironment.getApplication());
        api = RepositoryFactory.getBookCloudApi(false);
        tokens = RepositoryFactory.getTokenService(false);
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

    /**
     * A request without a body, answered 301101, gets that answer back once the token is renewed (here
     * a GET of a served file that holds such an answer).
     */
    @Test
    public void aBodilessRequestAnsweredTokenInvalidGetsThatAnswerBack() throws IOException {
        Path dir = folder.getRoot().toPath();
        Files.copy(Paths.get("stubs/server/server-data.json"), dir.resolve("server-data.json"));
        String expired = "{\"retCode\":301101,\"retMsg\":\"access token invalid\"}";
        Files.writeString(dir.resolve("point-rules.json"), expired);
        LocalServer files = new LocalServer(0, dir);
        files.start();
        try {
            Request get = new Request.Builder().url("http://localhost:" + files.getPort() + "/files/point-rules.json").build();
            try (Response response = RetrofitFactory.createClient(new HashMap<>()).newCall(get).execute()) {
                assertEquals(expired, response.body().string());
            }
            assertEquals(Set.of(tokens.getAccessToken()), server.state().issuedTokens());
        } finally {
            files.stop();
        }
    }

    /** The token client, built on the token server's looked-up address, fetches an access token. */
    @Test
    public void theTokenClientFetchesAnAccessToken() {
        RetrofitClientHolder holder = RetrofitClientHolder.SingletonHolder.INSTANCE;
        Retrofit shared = holder.tokenClient;
        holder.tokenClient = null;
        try {
            String token = new app.repository.impl.TokenRepositoryImpl().getTokenResponse().getAccessToken();
            assertEquals(Set.of(token), server.state().issuedTokens());
        } finally {
            holder.tokenClient = shared;
        }
    }

    /** Without a signed-in account the account's service token and user id are empty, not an error. */
    @Test
    public void withoutASignedInAccountItsTokenAndUserIdAreEmpty() {
        AccountManager.get(RuntimeEnvironment.getApplication()).removeAccountExplicitly(
                new Account("kid", WatchHost.ACCOUNT_TYPE));
        UserInfoSource account = RepositoryFactory.getUserInfoSource(false);
        assertEquals("", account.observeAccessToken().blockingFirst());
        assertEquals("", account.observeUserId().blockingFirst());
    }

    private static CollectionBookRequestEntity collectionsRequest() {
        CollectionBookRequestEntity request = new CollectionBookRequestEntity();
        request.setCategory("2");
        request.setLastVersion("0");
        return request;
    }
}
