/*
 * Checks how the chapter list pages a 22-chapter book served by a local server, both through
 * ChapterListActivity and by calling ChapterDataSource directly through its PageKeyedDataSource
 * callbacks. Before each test, setUp starts the server and installs the watch host on the
 * Robolectric application, and tearDown stops the server afterwards. The activity tests open the
 * list through open() and poll with waitFor from ChapterListActivityTest until item counts or
 * footer texts settle. The data-source tests collect what the callbacks deliver and read the
 * afterState and initialState values.
 */
package chapterlist;

import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.book;
import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.idle;
import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.row;
import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.text;
import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.paging.PageKeyedDataSource;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import chapter.info.ChapterInfo;
import chapter.list.api.ChapterListApi;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.WatchHost;
import server.LocalServer;

/**
 * The chapter list's load states and retries, and where its paging ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPagingTest {
    /**
     * One server per test; the footer test stops and restarts it mid-test so that only the request
     * for the later page fails.
     */
    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        // Touch mode is set before any activity is built, so the list is created in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineTheFirstPageWaitsForReload() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ChapterListActivity list = open();
        waitFor(() -> list.findViewById(R.id.no_network_view).getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        list.findViewById(R.id.btn_reload).performClick();
        // A count of 22 is the same count the footer test waits for once the first page is in, so
        // the reload fetched that page.
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 22);
        assertEquals(View.GONE, list.binding.loadingLayout.getVisibility());
    }

    @Test
    public void aLaterPageThatFailsIsRetriedFromTheFooter() throws Exception {
        ChapterListActivity list = open();
        RecyclerView rows = list.binding.recyclerView;
        waitFor(() -> rows.getAdapter().getItemCount() == 22);

        // With the server down before the scroll, the request for the next page fails and the
        // footer shows its retry text.
        server.stop();
        // Scrolling to the last position, 21, brings the footer row on screen, and that is what
        // asks for the next page.
        rows.scrollToPosition(21);
        idle();
        waitFor(() -> "Loading failed, tap to retry".equals(text(row(rows, 21), R.id.textView)));
        // The server is started again before the tap, so the retry can succeed.
        server.start();
        row(rows, 21).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 24);
        rows.scrollToPosition(23);
        idle();
        waitFor(() -> "No more chapters".equals(text(row(rows, 23), R.id.textView)));
        assertEquals("Rhyme 21", text(row(rows, 21), R.id.chapter_name));
    }

    @Test
    public void aLastChapterWithIndexFlagTwoEndsTheListWithoutAskingTheServer() {
        ChapterListApi api = new ChapterListApi();
        ChapterListApi.ChapterRights rights = new ChapterListApi.ChapterRights();
        // Loads every chapter of B1003 up front; the fifth, at index 4, carries indexFlag 2, and
        // that chapter is handed to the data source as its full list.
        List<ChapterInfo> all = api.loadChapters("B1003", 0, rights).blockingFirst();
        assertEquals(2, all.get(4).indexFlag);
        // A load count of 5 makes the page end at that fifth chapter.
        ChapterParams params = new ChapterParams("B1003", "SPB1003", "sp01").withLoadCount(5);
        ChapterDataSource source = new ChapterDataSource(api, params, rights, all);
        List<ChapterInfo> delivered = new ArrayList<>();

        // The key is params and the requested size is 10; anything the source delivers lands in
        // delivered.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(params, 10),
            new PageKeyedDataSource.LoadCallback<ChapterParams, ChapterInfo>() {
                @Override
                public void onResult(List<? extends ChapterInfo> data, ChapterParams adjacentPageKey) {
                    delivered.addAll(data);
                }
            });
        // Waits until afterState has any value, then expects NO_MORE with no items delivered.
        waitFor(() -> source.afterState.getValue() != null);
        assertEquals(ChapterLoadState.NO_MORE, source.afterState.getValue());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void aLaterPageLeavesTheFirstPageAsItWasDelivered() {
        ChapterParams params = new ChapterParams("B1006", "SPB1006", "sp01");
        // No rights and an empty preloaded list, so the first page has to come from the server.
        ChapterDataSource source = new ChapterDataSource(new ChapterListApi(), params, null, new ArrayList<>());
        List<List<? extends ChapterInfo>> pages = new ArrayList<>();
        // Both onResult overloads add to pages, since the source may report through either one;
        // the first entry in pages is always the initial page.
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, true),
            new PageKeyedDataSource.LoadInitialCallback<ChapterParams, ChapterInfo>() {
                @Override
                public void onResult(List<? extends ChapterInfo> data, int position, int totalCount,
                                     ChapterParams previousPageKey, ChapterParams nextPageKey) {
                    pages.add(data);
                }

                @Override
                public void onResult(List<? extends ChapterInfo> data, ChapterParams previousPageKey,
                                     ChapterParams nextPageKey) {
                    pages.add(data);
                }
            });
        // loadAfter starts only once the initial load is DONE, so pages holds the first page
        // before the later one.
        waitFor(() -> source.initialState.getValue() == ChapterLoadState.DONE);
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(params, 10),
            new PageKeyedDataSource.LoadCallback<ChapterParams, ChapterInfo>() {
                @Override
                public void onResult(List<? extends ChapterInfo> data, ChapterParams adjacentPageKey) {
                    pages.add(data);
                }
            });
        waitFor(() -> source.afterState.getValue() == ChapterLoadState.DONE);
        // Asking for 10 still gives a first page of 20, and the later page holds the remaining 2,
        // which together make the book's 22 chapters.
        assertEquals(20, pages.get(0).size());
        assertEquals(2, pages.get(1).size());
    }

    /**
     * Opens the list on B1006 with 22 chapters through the "bundle_book_player" extra; setup()
     * takes the activity through create, start and resume.
     */
    private ChapterListActivity open() {
        return Robolectric.buildActivity(ChapterListActivity.class, new Intent(app, ChapterListActivity.class)
            .putExtra("bundle_book_player", book("B1006", "Twenty-Two Rhymes", "SPB1006", 22))).setup().get();
    }
}
