/*
 * Covers the shelf's less common page states against a local server holding only its own books.
 * These are: no network at the first start, no network with a shelf kept from an earlier start, a
 * refresh still running, fed straight to the refresh-state consumer, and collect or un-collect
 * calls that fail. Each test gets a fresh server, Wi-Fi and the watch host, and uses the shelf
 * harness to start the shelf and poll until the screen changes.
 */
package com.huawei.readinghabits.modulebook.bookshelf;

import static com.huawei.readinghabits.modulebook.BookScreens.lastToast;
import static com.huawei.readinghabits.modulebook.BookScreens.network;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.bookNames;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.row;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.startLoadedShelf;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.startShelf;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.tap;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.ConnectivityManager;
import android.view.View;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.bookshelf.RefreshStateConsumer;
import app.bookshelf.adapter.BookShelfContentAdapter;
import app.paging.PagingRequestHelper;
import host.WatchHost;
import server.LocalServer;

/**
 * The shelf's page states off the main path: without network (with and without a kept shelf), a
 * refresh that is still running, and a collect or un-collect the server does not take.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfStatesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // No extra books: the shelf has only the server's own books.
        server = ShelfHarness.server(folder.getRoot().toPath(), 0);
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineFirstStartShowsNoNetworkAndReloadsOnceOnline() throws Exception {
        // Offline before the shelf starts, so the very first load ends on the no-network view.
        network(-1);
        BookShelfActivity shelf = startShelf(app);
        waitFor(() -> shelf.binding.loadingLayout.noNetworkView.getVisibility() == View.VISIBLE);

        network(ConnectivityManager.TYPE_WIFI);
        // The no-network view has its own btn_reload, apart from the error view's btn_retry.
        tap(shelf.findViewById(R.id.btn_reload));
        waitFor(() -> bookNames(shelf).contains("Stories of the Moon"));
    }

    @Test
    public void offlineStartShowsTheKeptShelf() throws Exception {
        // This first, online start loads and keeps the shelf; once it is finished, the offline
        // start that follows has only the kept data to show.
        startLoadedShelf(app).finish();
        network(-1);
        BookShelfActivity shelf = startShelf(app);
        waitFor(() -> shelf.binding.loadingLayout.getVisibility() == View.GONE
                && bookNames(shelf).equals(List.of("Stories of the Moon", "The Little Red Hen", "Counting Stars")));
    }

    @Test
    public void refreshStaysOpenWhileRunningAndEndsWithItsToast() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        // Pulled past the threshold and released: refreshing.
        shelf.binding.refreshView.state = 4;
        // Built directly on the shelf, so states can be fed without any paging request running.
        RefreshStateConsumer consumer = new RefreshStateConsumer(shelf);
        consumer.accept(PagingRequestHelper.State.RUNNING);
        // RUNNING leaves the state as it was, so the header stays open.
        assertEquals(4, shelf.binding.refreshView.state);

        consumer.accept(PagingRequestHelper.State.FAILED);
        // FAILED moves the state to 5 and shows the refresh_failed toast.
        assertEquals(5, shelf.binding.refreshView.state);
        assertEquals(app.getString(R.string.refresh_failed), lastToast());
    }

    @Test
    public void collectTheServerCannotTakeLeavesBookUncollected() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        // Stopped only after the first page loaded, so it is the collect call alone that fails.
        server.stop();
        BookShelfContentAdapter.ContentViewHolder hen = row(shelf, "The Little Red Hen");
        hen.itemView.performLongClick();
        tap(hen.btnFavorite);
        waitFor(() -> app.getString(R.string.fail_collection).equals(lastToast()));
        assertEquals(View.INVISIBLE, row(shelf, "The Little Red Hen").icCollection.getVisibility());
        // The local collection stays empty as well; onIo runs the DAO query off the main thread.
        assertTrue(onIo(() -> MeldeVikDatabase.getInstance().getBookShelfDao().collectionBooks()).isEmpty());
    }

    @Test
    public void uncollectWithoutNetworkKeepsMark() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        BookShelfContentAdapter.ContentViewHolder hen = row(shelf, "The Little Red Hen");
        hen.itemView.performLongClick();
        tap(hen.btnFavorite);
        waitFor(() -> row(shelf, "The Little Red Hen").icCollection.getVisibility() == View.VISIBLE);

        // The server is still up, so only the lost network can make the cancel fail.
        network(-1);
        hen = row(shelf, "The Little Red Hen");
        hen.itemView.performLongClick();
        tap(hen.btnCancelFavorite);
        waitFor(() -> app.getString(R.string.fail_cancel_collection).equals(lastToast()));
        assertEquals(View.VISIBLE, row(shelf, "The Little Red Hen").icCollection.getVisibility());
        // The server still holds the one collection.
        assertEquals(1, server.state().collections().size());
    }

    /**
     * Runs the query on a new single-thread executor and blocks until it finishes; a query
     * exception comes back wrapped in an ExecutionException.
     */
    private static <T> T onIo(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }
}
